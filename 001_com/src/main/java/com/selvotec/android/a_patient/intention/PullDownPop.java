/*
 * Builds a full-width drop-down popup that holds either a grid or a list of items and reports the
 * tapped position to a listener. The constructor does all the setup. With a non-null list it
 * inflates the grid or list layout, attaches an adapter whose rows come from getAbsAdapterItem,
 * and wraps the view in a focusable SupportPopupWindow. With a null list it only logs, and
 * showAsDropDown then logs instead of showing. Subclasses can override getAbsAdapterItem to change
 * how rows look and bind.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;

import com.android.comm.view.SupportPopupWindow;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.UtilLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉菜单
 */
public class PullDownPop {
    private Activity mActivity;
    private List mList;
    private boolean mIsGrid;
    private int mColumns;
    private SupportPopupWindow mPopWindow;
    private int mPopHeight = 200;
    private int mPopWeight = 200;
    private OnItemClickListener mOnItemClickListener;

    /**
     * @param columns  if is listView,please sent 1
     */
    public PullDownPop(Activity activity, List list, boolean isGrid, int columns) {
        mActivity = activity;
        mList = list;
        mIsGrid = isGrid;
        mColumns = columns;
        init();
    }

    private void init() {
        if (mList != null) {
            createPop();
        } else {
            UtilLog.e("init: list is null");
        }
    }

    private void createPop() {
        View view;
        if (mIsGrid) {
            view = View.inflate(mActivity, R.layout.a_pop_gridview, null);
            GridView gridView = (GridView) view.findViewById(R.id.gv_pop);
            gridView.setAdapter(new MyAdapter(mList));
            gridView.setNumColumns(mColumns);
            gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            setListener(gridView);
        } else {
            view = View.inflate(mActivity, R.layout.a_pop_listview, null);
            ListView listView = (ListView) view.findViewById(R.id.lv_pop);
            listView.setAdapter(new MyAdapter(mList));
            setListener(listView);
        }

        mPopWindow = new SupportPopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT
                , WindowManager.LayoutParams.WRAP_CONTENT);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(mActivity.getResources().getDrawable(R.drawable.background_shape_white));
    }

    public void showAsDropDown(View view, int xoff, int yoff) {
        if (mPopWindow == null) {
            UtilLog.e("showAsDropDown: pop is null");
        } else {
            // The offsets are handed to SupportPopupWindow's show, anchored at the given view.
            mPopWindow.show(view, xoff, yoff);
        }
    }


    private void setListener(AbsListView view) {
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/PullDownPop$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // The popup closes after a tap only when a listener is set; without one, the tap
                // is only reported to the dispatcher.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                    mPopWindow.dismiss();
                }
            }
        });
    }

    private class MyAdapter extends BaseAdapter {

        private List mList;

        public MyAdapter(List list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are drawn from the list handed to the popup. getItem returns null past the end
            // instead of throwing: position 3 on a three-item list gives 3 > 2, so it returns
            // null.
            return position > getCount() - 1 ? null : mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AbsAdapterItem absAdapterItem = null;
            // A new row layout and item holder are made only when there is no recycled view. The
            // holder is stored as the view's tag, so a recycled view reuses it below.
            if (convertView == null) {
                absAdapterItem = getAbsAdapterItem();
                convertView = LayoutInflater.from(mActivity).inflate(absAdapterItem.getItemLayout(), null, false);
                absAdapterItem.init(convertView);
                convertView.setTag(absAdapterItem);
            }

            if (absAdapterItem == null) {
                absAdapterItem = (AbsAdapterItem) convertView.getTag();
            }
            // Each row item is bound to its list element, so with the default item type every
            // element must be a String.
            absAdapterItem.bindData(mList.get(position));
            return convertView;
        }

    }

    /**
     * Default rows are PullDownPopAdapterItem; override this to supply a different row holder.
     */
    protected AbsAdapterItem getAbsAdapterItem() {
        return new PullDownPopAdapterItem();
    }

    public void setPopWeight(int mPopWeight) {
        this.mPopWeight = mPopWeight;
    }

    public void setPopHeight(int mPopHeight) {
        this.mPopHeight = mPopHeight;
    }

    /**
     * The listener is read at tap time, so it can be set after construction, as long as that
     * happens before a tap.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
