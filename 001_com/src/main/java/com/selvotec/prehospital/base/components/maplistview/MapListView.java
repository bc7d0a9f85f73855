/*
 * Shows a two-column key/value picker: the left ListView lists every key in the adapter's map
 * list, and the right one lists the values of the key at keyPosition. setAdapter must run before
 * any refresh or click, because mapList and mMapListAdapger are only set there. Tapping a
 * different key moves keyPosition, tells the key listener and swaps the right list's data. Tapping
 * a value reports both positions and the value object. The right adapter's getCount also switches
 * the waiting, empty and error overlays, so every refresh of that list updates them.
 */
package com.selvotec.prehospital.base.components.maplistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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

public class MapListView extends RelativeLayout implements View.OnClickListener {

    ListView list1;
    MyList1Adapter list1Adapter;
    ListView list2;
    MyList2Adapter list2Adapter;
    RelativeLayout wait;
    View waiting;
    View error;
    TextView pre_maplistview_empty;

    /**
     * Index into mapList of the selected key; both adapters and both click handlers read it.
     */
    int keyPosition;

    /**
     * Refetched from the adapter on every notifyDataSetChanged, so it reflects the adapter's
     * current list.
     */
    List<MapListDataItem<?, List<?>>> mapList;

    OnKeysClickListener mOnKeysClickListener;
    OnValuesClickListener mOnValuesClickListener;
    /**
     * When true, selecting a new key also redraws the key list.
     */
    private boolean isOnKeyClickRefresh;
    MapListAdapger mMapListAdapger;

    public MapListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public MapListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MapListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // The layout is inflated into this view itself, so the findViewById calls below search
        // that inflated content.
        View.inflate(context, R.layout.pre_view_maplistview, this);
        list1 = (ListView) findViewById(R.id.pre_maplistview_left);
        list2 = (ListView) findViewById(R.id.pre_maplistview_rght);
        wait = (RelativeLayout) findViewById(R.id.pre_maplistview_wait);
        waiting = findViewById(R.id.pre_maplistview_waiting);
        GifImageView gifImageView = (GifImageView) findViewById(R.id.gif_loading);
        try {
            // If the asset cannot be read, the IOException is only printed and the loading view
            // has no animation.
            GifDrawable gifDrawable = new GifDrawable(getResources().getAssets(), "niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        error = findViewById(R.id.pre_maplistview_error);
        pre_maplistview_empty = (TextView) findViewById(R.id.pre_maplistview_empty);

        // The error view acts as a retry button; see onClick.
        error.setOnClickListener(this);
        list1Adapter = new MyList1Adapter();
        list2Adapter = new MyList2Adapter();
        list1.setAdapter(list1Adapter);
        list2.setAdapter(list2Adapter);

        list1.setOnItemClickListener(new List1OnItemClick());

        list2.setOnItemClickListener(new List2OnItemClick());
    }

    public void setOnKeyClickIsRefresh(boolean refresh) {
        this.isOnKeyClickRefresh = refresh;
    }

    // Clicking the error view retries loading the current key
    @Override
    public void onClick(View v) {
        List<Object> demainList = new ArrayList();
        demainList.add(v);
        // Passes the clicked view, with this class and method's identifiers, to MobileDispatcher
        // before the retry runs.
        MobileDispatcher.monitorListener(demainList, "com/selvotec/prehospital/base/components/maplistview/MapListView", "onClick", "onClick(Landroid/view/View;)V");

        // Shows the spinner, hides the other overlays, and re-sends the current key to the key
        // listener with the same position and object as a first selection.
        waiting.setVisibility(VISIBLE);
        error.setVisibility(GONE);
        pre_maplistview_empty.setVisibility(GONE);
        MapListDataItem<?, List<?>> listMapListDataItem = mapList.get(keyPosition);
        if (mOnKeysClickListener != null) {
            mOnKeysClickListener.onKeysClick(keyPosition, listMapListDataItem.t);
        }
    }

    public void setDataError() {
        // Neither this method nor setDataEmpty changes the wait container; MyList2Adapter.getCount
        // controls that.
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

    public void setValueListSpacing(int heigth) {
        // Sets the divider height of the left (key) list.
        list1.setDividerHeight(heigth);
    }

    public void setKeyListSpacing(int heigth) {
        // Sets the divider height of the right (value) list.
        list2.setDividerHeight(heigth);
    }

    public void setOnValuesClickListener(OnValuesClickListener l) {
        // A null argument is ignored, so a listener set earlier cannot be cleared this way.
        if (l != null) {
            mOnValuesClickListener = l;
        }
    }

    public void setOnKeysClickListener(OnKeysClickListener l) {
        if (l != null) {
            mOnKeysClickListener = l;
        }
    }

    public void setAdapter(MapListAdapger adapger) {
        // Resets the selection to the first key. If a key listener is set, it is told about key 0
        // before the lists refresh.
        keyPosition = 0;
        mMapListAdapger = adapger;

        mapList = mMapListAdapger.getMapList();

        // The key count is captured only here; notifyDataSetChanged does not update it, so keys
        // added later appear only after another setAdapter call.
        list1Adapter.count = mapList.size();

        if (mOnKeysClickListener != null) {
            mOnKeysClickListener.onKeysClick(keyPosition, mapList.get(0).t);
        }

        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        mapList = mMapListAdapger.getMapList();
        // The right list is pointed at the current key's value list. A null list there shows the
        // spinner, and an empty one shows the empty text.
        list2Adapter.list = (List) mapList.get(keyPosition).list;

        list1Adapter.notifyDataSetChanged();
        list2Adapter.notifyDataSetChanged();
    }

    class MyList1Adapter extends BaseAdapter {
        /**
         * Written by setAdapter; getItem and getItemId carry no data, and rows come from
         * getKeyView.
         */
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

            MapListDataItem item = mapList.get(position);
            return mMapListAdapger.getKeyView(convertView, item.t);
        }
    }

    class MyList2Adapter extends BaseAdapter {
        public List list;

        @Override
        public int getCount() {
            // Called by ListView on each refresh, so it doubles as the overlay switch. A null list
            // shows wait with the spinner and gives 0 rows. An empty list shows wait with the
            // empty text and gives 0 rows. Otherwise wait is hidden and the count is the list
            // size, for example 3 for three values.
            int count = 0;
            if (list == null) {
                error.setVisibility(GONE);
                pre_maplistview_empty.setVisibility(GONE);
                wait.setVisibility(VISIBLE);
                waiting.setVisibility(VISIBLE);
            } else if (list.size() == 0) {
                error.setVisibility(GONE);
                pre_maplistview_empty.setVisibility(VISIBLE);
                wait.setVisibility(VISIBLE);
                waiting.setVisibility(GONE);
            } else {
                wait.setVisibility(GONE);
                count = list.size();
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // Reads through mapList at keyPosition rather than through list; the two match while
            // list was taken from the current key.
            return mapList.get(keyPosition).list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object o = list.get(position);
            return mMapListAdapger.getValuesView(convertView, o);
        }

        @Override
        public int getViewTypeCount() {
            // Before an adapter is set, the BaseAdapter defaults are used.
            if (mMapListAdapger != null) {
                return mMapListAdapger.getViewTypeCount();
            }
            return super.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (mMapListAdapger != null) {
                // The adapter gets the key position, the row position and that row's value object
                // to choose the type.
                return mMapListAdapger.getItemViewType(keyPosition, position, mapList.get(keyPosition).list.get(position));
            }
            return super.getItemViewType(position);
        }
    }

    class List1OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parentdemain, View viewdemain, int position, long id) {
            List<Object> demainList = new ArrayList();
            demainList.add(parentdemain);
            demainList.add(viewdemain);
            demainList.add(position);
            demainList.add(id);
            // Passes the click arguments, with this class and method's identifiers, to
            // MobileDispatcher before the selection is handled.
            MobileDispatcher.monitorListener(demainList, "com/selvotec/prehospital/base/components/maplistview/MapListView$List1OnItemClick", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

            // Tapping the key that is already selected does nothing, so the listener is not called
            // twice.
            if (keyPosition != position) {
                keyPosition = position;

                MapListDataItem<?, List<?>> listMapListDataItem = mapList.get(keyPosition);

                if (mOnKeysClickListener != null) {
                    mOnKeysClickListener.onKeysClick(keyPosition, listMapListDataItem.t);
                }
                if (isOnKeyClickRefresh) {
                    list1Adapter.notifyDataSetChanged();
                }

                // The new value list is swapped in before notifying. setSelection(0) then scrolls
                // the right list back to its top.
                list2Adapter.list = listMapListDataItem.list;
                list2Adapter.notifyDataSetChanged();

                list2.setSelection(0);
            }
        }

    }

    class List2OnItemClick implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parentdemain, View viewdemain, int position, long id) {
            List<Object> demainList = new ArrayList();
            demainList.add(parentdemain);
            demainList.add(viewdemain);
            demainList.add(position);
            demainList.add(id);
            MobileDispatcher.monitorListener(demainList, "com/selvotec/prehospital/base/components/maplistview/MapListView$List2OnItemClick", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");

            // The value is looked up under the currently selected key, at the tapped row.
            MapListDataItem item = mapList.get(keyPosition);

            Object o = item.list.get(position);

            if (mOnValuesClickListener != null) {
                mOnValuesClickListener.onValuesClick(keyPosition, position, o);
            }
        }

    }
}
