/*
 * Shows a full-screen dropdown list of options under an anchor view and reports picks and
 * dismissals, each tagged with the constructor's type, to one IOnPopClickListener. setData copies
 * items into mList and rebuilds the popup, its adapter and its click handlers, and the adapter is
 * built over that same mList. Until setData has run, showPopupWindow and dismisPopupWindow do
 * nothing and isShowing returns false. A row tap marks the row selected and hands the listener the
 * mList element at that position, and every dismissal reports onDismiss with the type.
 */
package com.selvotec.biz.vip.doctor.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.adapter.RecommentDoctorPopAdapter;

import java.util.ArrayList;
import java.util.List;

public class ScreenDoctorPopupWindow {
    private LinearLayout mListViewLl;
    private ListView mListView;
    //data
    private Context mContext;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place and never
     * replaced, so the adapter and onListItemClick always see the same items.
     */
    private List<Object> mList;
    private RecommentDoctorPopAdapter mAdapter;
    private IOnPopClickListener mOnPopClickListener;
    private PopupWindow mPopupWindow;
    private View alphView;//透明区域
    /**
     * Type tag passed to the adapter and echoed in every listener callback, so one listener can
     * tell several popups apart.
     */
    private int mType;

    /**
     * Each call rebuilds the popup from scratch, so it must run before showPopupWindow; a null
     * list fails in addAll.
     */
    public void setData(List list) {
        mList.clear();
        mList.addAll(list);
        initPopupWindow();
    }

    public ScreenDoctorPopupWindow(Context context, int type) {
        mContext = context;
        mList = new ArrayList<>();
        mType = type;
    }

    private void initPopupWindow() {
        initAdapter();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pediatrics_faculty_and_time_pop, null);
        mListView = (ListView) contentView.findViewById(com.fenratia.zhumu.R.id.listView);
        mListView.setAdapter(mAdapter);
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position,
                                    long l) {
                List<Object> args = new ArrayList<>();
                args.add(adapterView);
                args.add(view);
                args.add(Integer.valueOf(position));
                args.add(Long.valueOf(l));
                // Passes the callback arguments, with a class and method descriptor, to
                // MobileDispatcher.monitorListener before the click is handled; the other click
                // listeners here do the same.
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/doctor/widget/ScreenDoctorPopupWindow$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Selection is recorded in the adapter before the listener is notified.
                mAdapter.setCurrentSelectedIndex(position);
                onListItemClick(mType, position);
            }
        });

        //初始化PopupWindow
        mPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background, together with the focusable and outside-touchable flags, lets the
        // platform dismiss the popup on outside touches and the back key.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Runs for every dismissal path, including dismisPopupWindow, so the listener hears
        // onDismiss once per close.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (mOnPopClickListener != null) {
                    mOnPopClickListener.onDismiss(mType);
                }
            }
        });
        mListViewLl = (LinearLayout) contentView.findViewById(R.id.ll_listView);
        alphView = contentView.findViewById(R.id.v_alpha_area);
        // Taps on the list container or on the transparent area both dismiss the popup.
        mListViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/doctor/widget/ScreenDoctorPopupWindow$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                mPopupWindow.dismiss();
            }
        });
        alphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> args = new ArrayList<>();
                args.add(view);
                MobileDispatcher.monitorListener(args, "com/selvotec/biz/vip/doctor/widget/ScreenDoctorPopupWindow$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * Resolves the ListView position to the mList element; with no listener set, a tap only
     * changes the selection.
     */
    private void onListItemClick(int popType, int position) {
        if (mOnPopClickListener != null) {
            mOnPopClickListener.onItemClick(popType, mList.get(position));
        }
    }

    public void setOnPopClickListener(IOnPopClickListener onPopClickListener) {
        this.mOnPopClickListener = onPopClickListener;
    }

    /**
     * True until setData has built the popup for the first time.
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

    public void showPopupWindow(final View view) {
        if (mPopupWindow != null && view != null) {
            // Anchored below view with no horizontal offset and one pixel down.
            mPopupWindow.showAsDropDown(view, 0, 1);
        }
    }

    public boolean isShowing() {
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    /**
     * Callbacks carry the popup's type; onItemClick receives the mList element itself, not its
     * index.
     */
    public interface IOnPopClickListener {
        void onItemClick(int type, Object data);

        void onDismiss(int type);
    }
}
