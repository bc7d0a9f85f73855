/*
 * Wraps a full-screen drop-down list popup whose rows come from a caller-supplied list. Its events
 * go to a single IOnPopClickListener, tagged with the type given at construction. setData copies
 * the rows and builds the adapter, list view and PopupWindow in one step, so it must run before
 * showPopupWindow, which otherwise returns without showing anything. Tapping a row marks it
 * selected in the adapter and then passes the matching element to the listener. Tapping the list
 * container or the alpha area dismisses the window, which then reports onDismiss.
 */
package com.selvotec.reservation.vip.doctor.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.adapter.RecommentDoctorPopAdapter;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class ScreenDoctorPopupWindow{

    private Context mContext;

    private IOnPopClickListener mOnPopClickListener;

    private View alphView;

    private PopupWindow mPopupWindow;

    private RecommentDoctorPopAdapter mAdapter;

    private ListView mListView;

    private List<Object> mList;

    private int mType;

    private LinearLayout mListViewLl;

    public ScreenDoctorPopupWindow(Context context, int type) {
        mContext = context;
        mList = new ArrayList<>();
        mType = type;
    }

    /**
     * Clears and refills the same mList instance, then rebuilds the adapter and popup from scratch
     * on every call. A null list throws.
     */
    public void setData(List list) {
        mList.clear();
        mList.addAll(list);
        initPopupWindow();
    }

    private void initPopupWindow() {
        initAdapter();
        View v = LayoutInflater.from(mContext).inflate(R.layout.pediatrics_faculty_and_time_pop, null);
        // 列表
        mListView = (ListView) v.findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        // The selection is updated before the listener runs, so the listener sees the adapter
        // already marking the tapped row.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mAdapter.setCurrentSelectedIndex(position);
                onListItemClick(mType, position);
            }
        });
        mPopupWindow = new PopupWindow(v, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // A background drawable is set so that the outside-touch setting can dismiss the window.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Fires for every way the window is dismissed, including taps on the container and alpha
        // area below.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopClickListener != null) {
                    mOnPopClickListener.onDismiss(mType);
                }
            }
        });
        mListViewLl = (LinearLayout) v.findViewById(R.id.ll_listView);

        alphView = v.findViewById(R.id.v_alpha_area);
        mListViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);

                mPopupWindow.dismiss();
            }
        });

        alphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);

                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * position indexes mList directly, which relies on the adapter showing mList in the same
     * order.
     */
    private void onListItemClick(int mType, int position) {
        if (mOnPopClickListener != null) {
            mOnPopClickListener.onItemClick(mType, mList.get(position));
        }
    }

    public void setOnPopClickListener(IOnPopClickListener onPopClickListener) {
        mOnPopClickListener = onPopClickListener;
    }

    /**
     * True until setData has built the popup.
     */
    public boolean isNull() {
        return mPopupWindow == null;
    }

    private void initAdapter() {
        mAdapter = new RecommentDoctorPopAdapter(mContext, mType, mList);
    }

    public void dismisPopupWindow() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void showPopupWindow(View view) {
        if (mPopupWindow == null||view == null) {
            return;
        }
        // Shows the window under the anchor, one pixel lower.
        mPopupWindow.showAsDropDown(view, 0, 1);
    }

    public boolean isShowing() {
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    /**
     * onItemClick receives the raw element from the data list; callers cast it back to the type
     * they passed to setData.
     */
    public interface IOnPopClickListener {
        void onDismiss(int type);

        void onItemClick(int type, Object info);
    }

}
