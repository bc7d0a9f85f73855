/*
 * A two-pane picker: the left ListView shows one row per entry of the map list, and the right
 * ListView shows the list held by the entry at keyPosition. Both adapters only count rows and
 * delegate row views and view types to the MapListAdapger given in setAdapter or setAdapter1.
 * Selecting a key, by a click or by the init methods, updates keyPosition, notifies the keys
 * listener, swaps the right adapter's list and scrolls it to the top. The right adapter's row
 * count also switches the loading, empty and error overlays, so every refresh of the right list
 * updates that state. Call setAdapter before notifyDataSetChanged, because both read the stored
 * MapListAdapger.
 */
package com.selvotec.ptt.knowledge.maplistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;

public class MapListView extends RelativeLayout implements View.OnClickListener {
    /**
     * When true, the left list is rebound after the selected key changes, so key rows can redraw
     * against the new keyPosition.
     */
    private boolean isOnKeyClickRefresh;
    private boolean isOnValueClickRefresh;
    ListView list1;
    ListView list2;
    MyList1Adapter list1Adapter;
    MyList2Adapter list2Adapter;
    RelativeLayout wait;
    View waiting, error;
    LinearLayout llEmpty;
    TextView ptt_maplistview_empty;
    /**
     * Starts empty, so both lists report zero rows until an adapter is set.
     */
    List<MapListDataItem<?, List<?>>> mapList = new ArrayList<MapListDataItem<?, List<?>>>();
    /**
     * Index into mapList of the selected key, starting at 0; the adapters and both click handlers
     * read it.
     */
    int keyPosition;
    OnValuesClickListener mOnValuesClickListener;
    OnKeysClickListener mOnKeysClickListener;


    MapListAdapger mMapListAdapger;
    public MapListView(Context context) {
        super(context);
        init(context);
    }

    public MapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view; every findViewById below depends on the ids in that
        // layout.
        inflate(context, R.layout.ptt_view_maplistview, this);
        list1 = ((ListView) findViewById(R.id.ptt_maplistview_left));
        list2 = ((ListView) findViewById(R.id.ptt_maplistview_rght));
        list1.setVerticalScrollBarEnabled(false);
        list2.setVerticalScrollBarEnabled(false);
        wait = ((RelativeLayout) findViewById(R.id.ptt_maplistview_wait));
        waiting = findViewById(R.id.ptt_maplistview_waiting);
        GifImageView gifImageView=(GifImageView)findViewById(R.id.gif_iv);
        try {
            // An IOException here is only printed, and the view then has no animated background.
            Drawable gifDrawable=new GifDrawable(getResources().getAssets(),"niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        error = findViewById(R.id.ptt_maplistview_error);
        ptt_maplistview_empty = (TextView) findViewById(R.id.ptt_maplistview_empty);
        llEmpty = (LinearLayout) findViewById(R.id.ll_empty);
        // Clicking the error view runs onClick, which retries loading.
        error.setOnClickListener(this);
        list1Adapter = new MyList1Adapter();
        list2Adapter = new MyList2Adapter();
        list1.setAdapter(list1Adapter);
        list2.setAdapter(list2Adapter);
        list1.setOnItemClickListener(new List1OnItemClick());
        list2.setOnItemClickListener(new List2OnItemClick());


    }

    /**
     * set both left and right scroll bar
     */
    public void setVerticalScrollBarVisibility(boolean isVisible) {
        list1.setVerticalScrollBarEnabled(isVisible);
        list2.setVerticalScrollBarEnabled(isVisible);
    }

    public void setOnKeyClickIsRefresh(boolean isRefresh) {
        isOnKeyClickRefresh = isRefresh;
    }

    public void setOnValueClickIsRefresh(boolean isRefresh) {
        isOnValueClickRefresh = isRefresh;
    }

    /**
     * An offset of 0 puts the row at the top edge of the list.
     */
    public void onKeyScrollTo(int keyPosition) {
        list1.setSelectionFromTop(keyPosition, 0);
    }

    public void onValueScrollTo(int valuePosition) {
        list2.setSelectionFromTop(valuePosition, 0);
    }

    @Override
    public void onClick(View v) {
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args, "com/selvotec/ptt/knowledge/maplistview/MapListView", "onClick",
                "onClick(Landroid/view/View;)V");

        // retry loading after an error
        waiting.setVisibility(VISIBLE);
        error.setVisibility(GONE);
        llEmpty.setVisibility(GONE);
        // Expects mapList to hold an entry at keyPosition; the listener gets that entry's t value
        // so the caller can reload it.
        MapListDataItem<?, List<?>> listMapListDataItem = mapList.get(keyPosition);
        if (mOnKeysClickListener != null) {
            mOnKeysClickListener.onKeysClick(keyPosition, listMapListDataItem.t);
        }

    }

    /**
     * Shows only the error view and hides the loading and empty views.
     */
    public void setDataError() {
        waiting.setVisibility(GONE);
        llEmpty.setVisibility(GONE);
        error.setVisibility(VISIBLE);
    }

    public void setDataEmpty() {
        waiting.setVisibility(GONE);
        llEmpty.setVisibility(VISIBLE);
        error.setVisibility(GONE);
    }

    public void setEmptyText(String text) {
        ptt_maplistview_empty.setText(text);
    }

    public void setValueListSpacing(int heigth) {
        list1.setDividerHeight(heigth);
    }

    public void setKeyListSpacing(int heigth) {
        list2.setDividerHeight(heigth);
    }
    /**
     * Selects a key from code without a click; it does nothing when position is already selected,
     * so calling it with 0 right after setAdapter has no effect. position must be a valid index
     * into mapList.
     */
    public void initFirstValueView(int position){
        if ( keyPosition != position) {
            keyPosition = position;
            MapListDataItem<?, List<?>> listMapListDataItem = mapList.get(keyPosition);
            if (mOnKeysClickListener != null) {
                mOnKeysClickListener.onKeysClick(keyPosition, listMapListDataItem.t);
            }
            if (isOnKeyClickRefresh) {
                list1Adapter.notifyDataSetChanged();
            }
            list2Adapter.list = listMapListDataItem.list;
            list2Adapter.notifyDataSetChanged();
            // Scrolls the new value list back to its first row.
            list2.setSelection(0);
        }

    }
    public void initKeyAndValueView(int initKeyPos,int initValuePos){
        // Example: with 3 keys and the entry at 2 holding 5 values, (2, 4) passes because 3 >= 3
        // and 5 >= 5, while (3, 0) fails because 3 >= 4 is false. The call is also skipped when
        // initKeyPos is already selected, even if initValuePos differs.
        if (keyPosition!=initKeyPos && initKeyPos>=0 && mapList.size()>=initKeyPos+1&&initValuePos>=0&&mapList.get(initKeyPos).list.size()>=initValuePos+1){
            keyPosition = initKeyPos;
            MapListDataItem<?, List<?>> listMapListDataItem = mapList.get(keyPosition);
            if (mOnKeysClickListener != null) {
                mOnKeysClickListener.onKeysClick(keyPosition, listMapListDataItem.t);
            }
            if (isOnKeyClickRefresh) {
                list1Adapter.notifyDataSetChanged();
            }
            // Unlike initFirstValueView, this also scrolls the left list to the chosen key.
            list1.setSelection(keyPosition);
            list2Adapter.list = listMapListDataItem.list;
            list2Adapter.notifyDataSetChanged();
            list2.setSelection(initValuePos);
        }
    }

    public void setOnValuesClickListener(OnValuesClickListener mOnValuesClickListener) {
        // A null argument is ignored, so the listener set earlier stays in place.
        if (mOnValuesClickListener != null) {
            this.mOnValuesClickListener = mOnValuesClickListener;
        }
    }

    public void setOnKeysClickListener(OnKeysClickListener mOnKeysClickListener) {
        if (mOnKeysClickListener != null) {
            this.mOnKeysClickListener = mOnKeysClickListener;
        }
    }

    /**
     * Resets the selection to the first key and reports that key before both lists are refreshed.
     */
    public void setAdapter(MapListAdapger mplist) {
        keyPosition = 0;
        this.mMapListAdapger = mplist;
        mapList = mplist.getMapList();
        if (mOnKeysClickListener != null && mapList.size() > 0) {
            mOnKeysClickListener.onKeysClick(keyPosition, mapList.get(0).t);
        }
        notifyDataSetChanged();

    }

    /**
     * Keeps the current keyPosition, which must still be a valid index into the new list, and
     * refreshes only the right list.
     */
    public void setAdapter1(MapListAdapger mplist) {
        this.mMapListAdapger = mplist;
        mapList = mplist.getMapList();
        if (mOnKeysClickListener != null && mapList.size() > 0) {
            mOnKeysClickListener.onKeysClick(keyPosition, mapList.get(keyPosition).t);
        }
        if (mapList != null && mapList.size() > 0) {
            list2Adapter.list = mapList.get(keyPosition).list;
        } else {
            list2Adapter.list = new ArrayList();
        }
        list2Adapter.notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Re-reads the map list from the stored adapter, so in-place changes to the adapter's data
        // appear.
        mapList = mMapListAdapger.getMapList();
        if (mapList != null && mapList.size() > 0) {
            list2Adapter.list = mapList.get(keyPosition).list;
        } else {
            list2Adapter.list = new ArrayList();
        }
        list1Adapter.notifyDataSetChanged();
        list2Adapter.notifyDataSetChanged();
    }

    /**
     * One row per map entry; each row is built by getKeyView from the entry's t value, and the
     * item is null and the id is 0 for every row.
     */
    class MyList1Adapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mapList.size();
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
        public View getView(int position, View contentView, ViewGroup parent) {
            MapListDataItem<?, List<?>> mapListDataItem = mapList.get(position);
            return mMapListAdapger.getKeyView(contentView, mapListDataItem.t);
        }

    }

    class MyList2Adapter extends BaseAdapter {
        /**
         * Assigned directly by the outer view when the key changes; null means the values are
         * still loading.
         */
        public List list;

        @Override
        public int getCount() {
            // ListView calls getCount on each refresh, so this method also sets the overlays: a
            // null list shows the waiting indicator, an empty list shows the empty message, and a
            // non-empty list hides the overlay.
            if (list == null) {
                error.setVisibility(GONE);
                llEmpty.setVisibility(GONE);
                wait.setVisibility(VISIBLE);
                waiting.setVisibility(VISIBLE);
                return 0;
            } else if (list.size() == 0) {
                error.setVisibility(GONE);
                llEmpty.setVisibility(VISIBLE);
                wait.setVisibility(VISIBLE);
                waiting.setVisibility(GONE);
                return 0;
            } else {
                wait.setVisibility(GONE);
                return list.size();
            }

        }

        @Override
        public Object getItem(int position) {
            // Reads through mapList and keyPosition rather than through the list field.
            return mapList.get(keyPosition).list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View contentView, ViewGroup parent) {
            Object values = null;
            values = list.get(position);
            return mMapListAdapger.getValuesView(contentView, values);
        }

        @Override
        public int getViewTypeCount() {
            // With no adapter set, this falls back to BaseAdapter's single view type.
            return mMapListAdapger != null ? mMapListAdapger.getViewTypeCount() : super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            // Passes the key index, the row index and that row's value so the adapter can pick a
            // layout per key.
            return mMapListAdapger != null ? mMapListAdapger.getItemViewType(keyPosition, position, mapList.get(keyPosition).list.get(position)) : super.getItemViewType(position);
        }
    }

    class List1OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            List<Object> args = new ArrayList<>();
            args.add(parent);
            args.add(view);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(l));
            MobileDispatcher.monitorListener(args, "com/selvotec/ptt/knowledge/maplistview/MapListView$List1OnItemClick",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

            // Clicking the key that is already selected does nothing.
            if (keyPosition != position) {
                keyPosition = position;
                MapListDataItem<?, List<?>> listMapListDataItem = mapList.get(position);
                if (mOnKeysClickListener != null) {
                    mOnKeysClickListener.onKeysClick(keyPosition, listMapListDataItem.t);
                }
                if (isOnKeyClickRefresh) {
                    list1Adapter.notifyDataSetChanged();
                }
                // Swaps in the clicked key's values, refreshes the right list and scrolls it back
                // to the top.
                list2Adapter.list = listMapListDataItem.list;
                list2Adapter.notifyDataSetChanged();
                list2.setSelection(0);
            }
        }

    }

    class List2OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
            List<Object> args = new ArrayList<>();
            args.add(parent);
            args.add(view);
            args.add(Integer.valueOf(position));
            args.add(Long.valueOf(l));
            MobileDispatcher.monitorListener(args, "com/selvotec/ptt/knowledge/maplistview/MapListView$List2OnItemClick",
                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

            // Reads the clicked value from the entry at keyPosition and reports both indices with
            // that value.
            MapListDataItem<?, List<?>> mapListDataItem = mapList.get(keyPosition);
            Object mObject = mapListDataItem.list.get(position);
            if (mOnValuesClickListener != null) {
                mOnValuesClickListener.onValuesClick(keyPosition, position, mObject);
            }
            // Rebinds the value rows only when value-click refresh has been switched on.
            if (isOnValueClickRefresh) {
                list2Adapter.notifyDataSetChanged();
            }
        }
    }

}
