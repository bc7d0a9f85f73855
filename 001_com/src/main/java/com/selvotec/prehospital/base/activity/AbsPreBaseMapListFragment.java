/*
 * Base fragment for a two-level list of keys with their values, shown in a MapListView. The
 * fragment is its own adapter and click listener. Subclasses supply the key and value views and
 * load rows through setData, which hands this fragment to the view as its adapter. The view is
 * bound in init(Bundle, View), so every method that touches listView needs that step to have run
 * first.
 */
package com.selvotec.prehospital.base.activity;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListView;
import com.selvotec.prehospital.base.components.maplistview.OnKeysClickListener;
import com.selvotec.prehospital.base.components.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * KeyList加ValueList的列表
 */
public abstract class AbsPreBaseMapListFragment extends AbsPreBaseFragment implements MapListAdapger, OnValuesClickListener, OnKeysClickListener {


    /**
     * Null until setData receives a non-empty list; getMapList substitutes an empty list until
     * then.
     */
    private List<MapListDataItem> adapterList;
    private MapListView listView;


    @Override
    public void setFragmentType(int fragmentType) {

    }


    @Override
    protected int getContentLayout() {
        return R.layout.pre_maplist;
    }


    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // The root of the content layout must be a MapListView, or this cast fails.
        listView = (MapListView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        // Applies the OnKeyClickIsRefresh hook, so subclasses change the behaviour by overriding
        // it. This happens before their own init runs.
        listView.setOnKeyClickIsRefresh(OnKeyClickIsRefresh());
        init(savedInstanceState);
    }

    protected abstract void init(Bundle savedInstanceState);

    /**
     * 设置数据列表
     *
     * @param adapterList
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    protected void setData(List<MapListDataItem> adapterList) {

        // Null or empty lists are ignored, which leaves the previous data and adapter in place.
        if (adapterList != null && adapterList.size() > 0) {

            this.adapterList = adapterList;
            listView.setAdapter(this);
        }
    }

    protected void DataError(int errorCode, String message) {
        listView.setDataError();
    }

    protected void notifyDataSetChanged() {

        // Skipped until data has been set, because only setData attaches the adapter.
        if (adapterList != null) {
            listView.notifyDataSetChanged();
        }
    }

    protected boolean OnKeyClickIsRefresh() {

        return false;
    }

    @SuppressWarnings("rawtypes")
    protected List getData() {

        return adapterList;
    }

    @Override
    public int getViewTypeCount() {

        return 1;
    }


    @Override
    public int getItemViewType(int KeysPosition, int position, Object obj) {

        return 0;
    }


    @Override
    public List<MapListDataItem> getMapList() {

        // Never returns null; an empty list stands in until setData succeeds.
        return adapterList == null ? new ArrayList<MapListDataItem>() : adapterList;
    }

    /**
     * 设置Key列表间距
     *
     * @param height
     */
    public void setKeyListSpacing(int height) {
        listView.setKeyListSpacing(height);
    }


    public void setValueListSpacing(int height) {
        listView.setValueListSpacing(height);
    }


    public void setOnKeyClickIsRefresh(boolean OnKeyClickIsRefresh) {
        listView.setOnKeyClickIsRefresh(OnKeyClickIsRefresh);
    }

    public abstract View getKeyView(View view, Object obj);


    public abstract View getValuesView(View view, Object obj);


    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {

    }


    @Override
    public void onKeysClick(int keyPosition, Object obj) {

    }
}
