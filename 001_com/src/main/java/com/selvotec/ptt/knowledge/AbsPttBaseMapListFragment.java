/*
 * Base fragment whose whole content view is a MapListView, for which it also acts as the adapter
 * and the key and value click listener. The base init wires the listeners and the two refresh
 * flags, then hands off to the subclass's init(Bundle). From there the subclass passes data to
 * setData or setData1 and builds rows in getKeyView and getValuesView. The stored list is handed
 * back to the view through getMapList. Every method that touches listView needs init to have run
 * first, or it throws a NullPointerException.
 */
package com.selvotec.ptt.knowledge;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.ptt.knowledge.maplistview.MapListView;
import com.selvotec.ptt.knowledge.maplistview.OnKeysClickListener;
import com.selvotec.ptt.knowledge.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsPttBaseMapListFragment extends AbsBaseFragment implements MapListAdapger, OnValuesClickListener, OnKeysClickListener {

    /**
     * Set only in init; null before that.
     */
    private MapListView listView;
    /**
     * Null until the first setData or setData1 call, and never null after one.
     */
    private List<MapListDataItem> adapterList;

    @Override
    protected int getContentLayout() {
        return R.layout.pre_maplist;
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
        // The root of pre_maplist must be a MapListView, or this cast throws ClassCastException.
        listView = (MapListView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        // The refresh flags come from the overridable hooks before the subclass init runs. The
        // public setters can change them later.
        listView.setOnKeyClickIsRefresh(OnKeyClickIsRefresh());
        listView.setOnValueClickIsRefresh(OnValueClickIsRefresh());
        // Runs after the wiring, so the subclass can call setData and the positioning methods from
        // here.
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    // 设置ListView滚动条是否显示
    protected void setVerticalScrollBarEnabled(boolean b) {
        listView.setVerticalScrollBarVisibility(b);
    }

    /**
     * True before any data is set, and also after setData is given null or an empty list.
     */
    public boolean isEmpty() {
        if (adapterList == null) {
            return true;
        }
        return adapterList.isEmpty();
    }

    protected void setData(List<MapListDataItem> adapterList) {
        // A null or empty list is replaced by a new empty list. A non-empty list is kept by
        // reference, so later edits by the caller appear after notifyDataSetChanged.
        if (adapterList != null && adapterList.size() > 0) {
            this.adapterList = adapterList;

        } else {
            this.adapterList = new ArrayList<>();
        }
        listView.setAdapter(this);
    }

    /**
     * Normalizes the list the same way as setData, but registers through the view's setAdapter1.
     */
    protected void setData1(List<MapListDataItem> adapterList) {
        if (adapterList != null && adapterList.size() > 0) {
            this.adapterList = adapterList;

        } else {
            this.adapterList = new ArrayList<>();
        }
        listView.setAdapter1(this);
    }

    /**
     * errorCode and errorMsg are not used; the view shows its own error state.
     */
    protected void DataError(int errorCode, String errorMsg) {
        listView.setDataError();
    }

    protected void setValueEmptyText(String text) {
        listView.setEmptyText(text);
    }

    protected void notifyDataSetChanged() {
        // Does nothing until data has been set once.
        if (adapterList != null) {
            listView.notifyDataSetChanged();
        }
    }

    /**
     * Only one row type; a subclass with several layouts must override both this and
     * getItemViewType.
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
     * Both refresh hooks default to false.
     */
    protected boolean OnKeyClickIsRefresh() {
        return false;
    }

    protected boolean OnValueClickIsRefresh() {
        return false;
    }

    @Override
    public abstract View getKeyView(View convertView, Object obj);

    @Override
    public abstract View getValuesView(View convertView, Object obj);

    @Override
    public void onValuesClick(int keysPosition, int position, Object item) {
    }

    @Override
    public void onKeysClick(int keysPosition, Object obj) {
    }

    /**
     * Unlike getMapList, this can return null before data is set.
     */
    protected List getData() {
        return this.adapterList;
    }

    @Override
    public List<MapListDataItem> getMapList() {
        // Before data is set, returns a fresh empty list, so the view never receives null; changes
        // to that list are not kept.
        return adapterList == null ? new ArrayList<>() : adapterList;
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

    public void onKeyScrollTo(int position) {
        listView.onKeyScrollTo(position);
    }

    public void onValueScrollTo(int position) {
        listView.onValueScrollTo(position);
    }
}
