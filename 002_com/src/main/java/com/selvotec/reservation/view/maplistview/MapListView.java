/*
 * Shows a left list of keys and a right list holding the values of the selected key, both fed from
 * one MapListAdapger. setAdapter must run before any row is drawn or notifyDataSetChanged is
 * called, because the inner adapters read mapList and mMapListAdapger directly. keyPosition is
 * shared by both inner adapters and the click handlers: choosing another key moves it, points the
 * right adapter at that key's values and scrolls back to the top. The right adapter's getCount
 * also switches the status overlay between loading, empty and hidden.
 */
package com.selvotec.reservation.view.maplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

/**
 * 自定义左右联动布局(keyList,valueList)
 */
public class MapListView extends RelativeLayout implements View.OnClickListener {
    ListView list1;
    ListView list2;
    RelativeLayout wait;
    OnValuesClickListener mOnValuesClickListener;

    OnKeysClickListener mOnKeysClickListener;

    MyList1Adapter list1Adapter;
    MyList2Adapter list2Adapter;
    MapListAdapger mMapListAdapger;
    TextView pre_maplistview_empty;
    View error;
    View waiting;
    /**
     * 当前选中项
     */
    int keyPosition;
    /**
     * Fetched again from the adapter on each notifyDataSetChanged, so getMapList may return a new
     * list.
     */
    List<MapListDataItem<?, List<?>>> mapList;

    /**
     * 点击是否更新 选中状态
     */
    private boolean isOnKeyClickRefresh;

    public MapListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MapListView(Context context) {
        super(context);
        init(context);
    }

    public MapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }


    private void init(Context c) {
        inflate(c, R.layout.pre_view_maplistview, this);
        list1 = (ListView) findViewById(R.id.pre_maplistview_left);
        list2 = (ListView) findViewById(R.id.pre_maplistview_rght);
        wait = (RelativeLayout) findViewById(R.id.pre_maplistview_wait);
        waiting = findViewById(R.id.pre_maplistview_waiting);
        error = findViewById(R.id.pre_maplistview_error);
        pre_maplistview_empty = (TextView) findViewById(R.id.pre_maplistview_empty);
        error.setOnClickListener(this);
        list1Adapter = new MyList1Adapter();
        list2Adapter = new MyList2Adapter();
        list1.setAdapter(list1Adapter);
        list2.setAdapter(list2Adapter);

        list1.setOnItemClickListener(new List1OnItemClick());
        list2.setOnItemClickListener(new List2OnItemClick());
    }

    /**
     * 设置keyView 点击时是否刷新。
     *
     * @param isRefresh
     */
    public void setOnKeyClickIsRefresh(boolean isRefresh) {
        isOnKeyClickRefresh = isRefresh;
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // A tap on the error view is a retry: show the spinner, hide error and empty, and ask the
        // key listener to reload the current key.
        waiting.setVisibility(VISIBLE);
        error.setVisibility(GONE);
        pre_maplistview_empty.setVisibility(GONE);
        MapListDataItem<?, List<?>> MapListDataItem = mapList.get(keyPosition);
        if (mOnKeysClickListener != null) {
            mOnKeysClickListener.onKeysClick(keyPosition, MapListDataItem.t);
        }
    }

    public void setDataError() {
        waiting.setVisibility(GONE);
        pre_maplistview_empty.setVisibility(GONE);
        error.setVisibility(VISIBLE);
    }

    public void hintKey() {
        list1.setVisibility(GONE);
    }

    public void setDataEmpty() {
        waiting.setVisibility(GONE);
        pre_maplistview_empty.setVisibility(VISIBLE);
        error.setVisibility(GONE);
    }

    /**
     * 设置垂直ListView 的间距
     *
     * @param heigth
     */
    public void setValueListSpacing(int heigth) {
        list1.setDividerHeight(heigth);
    }

    public void setKeyListSpacing(int heigth) {
        list2.setDividerHeight(heigth);
    }

    /**
     * 注册 ListValue --ClickListener
     *
     * @param mOnValuesClickListener
     */
    public void setOnValuesClickListener(OnValuesClickListener mOnValuesClickListener) {
        // A null argument is ignored, so a listener once set cannot be cleared here.
        if (mOnValuesClickListener != null) {
            this.mOnValuesClickListener = mOnValuesClickListener;
        }
    }

    /**
     * 注册 ListKey --ClickListener
     *
     * @param mOnKeysClickListener
     */
    public void setOnKeysClickListener(OnKeysClickListener mOnKeysClickListener) {
        if (mOnKeysClickListener != null) {
            this.mOnKeysClickListener = mOnKeysClickListener;
        }
    }

    /**
     * 设置适配器
     */
    public void setAdapter(MapListAdapger mMapListAdapger) {
        // The selection resets to key 0 and the key listener is told about it, since no click
        // will. The map list needs at least one item: get(0) here and get(keyPosition) in
        // notifyDataSetChanged throw on an empty list.
        keyPosition = 0;
        this.mMapListAdapger = mMapListAdapger;
        mapList = mMapListAdapger.getMapList();
        // The key count is set only here, so a change in the number of keys needs another
        // setAdapter call; notifyDataSetChanged keeps the old count.
        list1Adapter.count = mapList.size();
        if (mOnKeysClickListener != null) {
            mOnKeysClickListener.onKeysClick(keyPosition, mapList.get(0).t);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mapList = mMapListAdapger.getMapList();
        list2Adapter.list = mapList.get(keyPosition).list;
        list1Adapter.notifyDataSetChanged();
        list2Adapter.notifyDataSetChanged();
    }

    /**
     * Right-list adapter; list is the selected key's values, swapped in by notifyDataSetChanged
     * and by key clicks.
     */
    class MyList2Adapter extends BaseAdapter {
        public List list;

        /**
         * 根据数据状态切换 加载中/空数据 提示
         */
        @Override
        public int getCount() {
            // A null value list means still loading: show the overlay with its spinner and no
            // rows. A key built with MapListDataItem(t) shows the spinner until its list is set
            // and the view is notified.
            if (list == null) {
                error.setVisibility(GONE);
                pre_maplistview_empty.setVisibility(GONE);
                wait.setVisibility(VISIBLE);
                waiting.setVisibility(VISIBLE);
                return 0;
            } else if (list.size() == 0) {
                // An empty list keeps the overlay but shows the empty text instead of the spinner.
                error.setVisibility(GONE);
                pre_maplistview_empty.setVisibility(VISIBLE);
                wait.setVisibility(VISIBLE);
                waiting.setVisibility(GONE);
                return 0;
            } else {
                // Only a non-empty list hides the overlay.
                wait.setVisibility(GONE);
                return list.size();
            }
        }

        @Override
        public Object getItem(int position) {
            // Same list as the list field, since both are taken from the item at keyPosition.
            return mapList.get(keyPosition).list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object mapListValue = list.get(position);
            return mMapListAdapger.getValuesView(convertView, mapListValue);
        }

        @Override
        public int getViewTypeCount() {
            // The outer adapter also receives keyPosition and the value, so view types can differ
            // per key; without one, BaseAdapter's single type is used.
            return mMapListAdapger != null ? mMapListAdapger.getViewTypeCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mMapListAdapger != null ? mMapListAdapger.getItemViewType(keyPosition, position, mapList.get(keyPosition).list.get(position)) : super
                    .getItemViewType(position);
        }
    }

    /**
     * Left-list adapter; its rows are each item's key t rendered by getKeyView.
     */
    class MyList1Adapter extends BaseAdapter {
        public int count;

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MapListDataItem mapListDataItem = mapList.get(position);
            return mMapListAdapger.getKeyView(convertView, mapListDataItem.t);
        }

    }

    class List2OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the selected key's values, matching the right list's rows.
            MapListDataItem<?, List<?>> MapListDataItem = mapList.get(keyPosition);
            Object valueObject = MapListDataItem.list.get(position);
            if (mOnValuesClickListener != null) {
                mOnValuesClickListener.onValuesClick(keyPosition, position, valueObject);
            }
        }

    }

    class List1OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Tapping the already selected key does nothing, so the key listener is not called
            // again.
            if (keyPosition != position) {
                keyPosition = position;
                MapListDataItem<?, List<?>> MapListDataItem = mapList.get(position);
                if (mOnKeysClickListener != null) {
                    mOnKeysClickListener.onKeysClick(keyPosition, MapListDataItem.t);
                }
                // The key rows are rebuilt only after setOnKeyClickIsRefresh(true).
                if (isOnKeyClickRefresh) {
                    list1Adapter.notifyDataSetChanged();
                }
                list2Adapter.list = MapListDataItem.list;
                list2Adapter.notifyDataSetChanged();
                // Scrolls the right list to the top so the new key's values start at their first
                // row.
                list2.setSelection(0);
            }
        }

    }

}
