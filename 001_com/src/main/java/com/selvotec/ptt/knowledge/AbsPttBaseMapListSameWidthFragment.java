/*
 * Base fragment that makes a MapListSameWidthView its content view and serves as its adapter and
 * its key and value click listener. The flow matches the MapListView-based base fragment: the base
 * init wires the view, then calls the subclass's init(Bundle). The subclass then calls setData and
 * builds rows in getKeyView and getValuesView. This version has no setData1, isEmpty, empty-text
 * or scroll-to pass-throughs. listView is null until init runs, so the pass-through methods must
 * not be called before it.
 */
package com.selvotec.ptt.knowledge;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.ptt.knowledge.maplistview.MapListSameWidthView;
import com.selvotec.ptt.knowledge.maplistview.OnKeysClickListener;
import com.selvotec.ptt.knowledge.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 使用MapListSameWidthView的列表页
 */

public abstract class AbsPttBaseMapListSameWidthFragment extends AbsBaseFragment implements MapListAdapger, OnValuesClickListener, OnKeysClickListener {

    /**
     * Assigned in init from the content view.
     */
    private MapListSameWidthView listView;
    /**
     * Null until setData is first called, then always a list.
     */
    private List<MapListDataItem> adapterList;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_maplist_same_width;
    }

    //设置第一个value的定位
    public void initFirstValueView(final int keyLocation) {
        listView.initFirstValueView(keyLocation);
    }

    //设置Key和Value的定位
    public void initKeyAndValueView(final int keyLocation, final int valuesLocation) {
        listView.initKeyAndValueView(keyLocation, valuesLocation);
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The root of pre_maplist_same_width must be a MapListSameWidthView, or this cast throws
        // ClassCastException.
        listView = (MapListSameWidthView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        // Reads the refresh hooks once, before the subclass init runs.
        listView.setOnKeyClickIsRefresh(OnKeyClickIsRefresh());
        listView.setOnValueClickIsRefresh(OnValueClickIsRefresh());
        // The subclass init runs last, so the view is fully wired when it sets data.
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    // 设置ListView滚动条是否显示
    protected void setVerticalScrollBarEnabled(boolean b) {
        listView.setVerticalScrollBarVisibility(b);
    }

    protected void setData(List<MapListDataItem> adapterList) {
        // Null or empty input becomes a new empty list so getMapList never returns null. A
        // non-empty list is stored by reference, not copied.
        if (adapterList != null && adapterList.size() > 0) {
            this.adapterList = adapterList;

        } else {
            this.adapterList = new ArrayList<MapListDataItem>();
        }
        listView.setAdapter(this);
    }

    /**
     * Only switches the view to its error state; the code and message are dropped.
     */
    protected void DataError(int errorCode, String errorMsg) {
        listView.setDataError();
    }

    protected void notifyDataSetChanged() {
        // Skipped before setData, when there is nothing to show.
        if (adapterList != null) {
            listView.notifyDataSetChanged();
        }
    }

    /**
     * A single row type with getItemViewType fixed at 0; override both to use more layouts.
     */
    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public int getItemViewType(int KeysPosition, int position, Object obj) {
        return 0;
    }

    /**
     * Subclasses override these hooks to turn on refresh on click; both default to false.
     */
    protected boolean OnKeyClickIsRefresh() {
        return false;
    }

    protected boolean OnValueClickIsRefresh() {
        return false;
    }

    @Override
    public abstract android.view.View getKeyView(android.view.View convertView, Object obj);

    @Override
    public abstract android.view.View getValuesView(android.view.View convertView, Object obj);

    @Override
    public void onValuesClick(int keysPosition, int position, Object item) {
    }

    @Override
    public void onKeysClick(int keysPosition, Object obj) {
    }

    /**
     * Returns the stored list itself, which is null before setData.
     */
    protected List getData() {
        return this.adapterList;
    }

    @Override
    public List<MapListDataItem> getMapList() {
        // Falls back to a new empty list when no data is set.
        return adapterList == null ? new ArrayList<MapListDataItem>() : adapterList;
    }

    //控制Key之间的间距
    public void setKeyListSpacing(int paddingTop) {
        listView.setKeyListSpacing(paddingTop);
    }

    //控制Value之间的间距
    public void setValueListSpacing(int paddingTop) {
        listView.setValueListSpacing(paddingTop);
    }

    public void setOnKeyClickIsRefresh(boolean OnKeyClickIsRefresh) {
        listView.setOnKeyClickIsRefresh(OnKeyClickIsRefresh);
    }

    public void setOnValueClickIsRefresh(boolean OnValueClickIsRefresh) {
        listView.setOnValueClickIsRefresh(OnValueClickIsRefresh);
    }
}
