/*
 * Shows a full-screen drop-down list of choices tagged with a popup id, then reports which item
 * was picked and when the list closes. The caller builds it with an id and calls setData, which
 * copies the items and rebuilds the adapter, list view and PopupWindow. The caller then calls
 * showPopupWindow to anchor it below a view. Tapping a row marks it selected in the adapter and
 * sends the popup id and the matching element of mList to the IOnPopClickListener. Tapping the
 * list container or the alpha area closes it, and every close reports the id through onDismiss.
 * Until setData has run, mPopupWindow is null, so show and dismiss do nothing and isShowing
 * returns false.
 */
package com.selvotec.biz.pediatrics.doctor.components;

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
import com.selvotec.biz.pediatrics.doctor.adapter.SelectFacultyAndTimeAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * pop弹出框
 */
public class SelectFacultyAndTimePopupWindow {
    /**
     * The view with id v_alpha_area; tapping it closes the popup, like tapping the list container.
     */
    private View alphView;
    private Context mContext;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    private LinearLayout mListViewLl;
    private IOnPopClickListener mOnPopClickListener;
    private SelectFacultyAndTimeAdapter mAdapter;
    /**
     * Owned by this class and handed as the same instance to the adapter, so a row position
     * indexes the adapter rows and this list alike.
     */
    private List<Object> mList;
    // 当前类型
    private int mType;


    /**
     * Only stores the context and id; no view is built here, so isNull stays true until setData is
     * called.
     */
    public SelectFacultyAndTimePopupWindow(Context context, int popId) {
        this.mContext = context;
        this.mList = new ArrayList<>();
        this.mType = popId;
    }

    /**
     * Each call replaces the list contents and builds a new PopupWindow, replacing the
     * mPopupWindow reference without dismissing a window that is already showing; a null list
     * makes addAll throw NullPointerException.
     */
    public void setData(List list) {
        this.mList.clear();
        this.mList.addAll(list);
        initPopupWindow();
    }

    /**
     * initAdapter must run first because the list view takes mAdapter a few lines below.
     */
    private void initPopupWindow() {
        initAdapter();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pediatrics_faculty_and_time_pop, null);
        this.mListView = (ListView) contentView.findViewById(R.id.listView);
        mListView.setAdapter(mAdapter);
        // 去除分割线
        mListView.setDividerHeight(0);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Packs the listener arguments in parameter order and passes them, with the class,
                // method name and signature strings, to MobileDispatcher.monitorListener before
                // the click is handled.
                List<Object> args = new ArrayList<>();
                args.add(parent);
                args.add(view);
                args.add(Integer.valueOf(position));
                args.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/biz/pediatrics/doctor/components/SelectFacultyAndTimePopupWindow$1", "onItemClick",
                        "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Marks the row as selected before the callback runs, so the adapter already shows
                // the new selection when the listener reacts.
                mAdapter.setCurrentSelectedIndex(position);
                onListItemClick(mType, position);
            }
        });
        // MATCH_PARENT in both directions makes the content fill the space below the anchor, so
        // the v_alpha_area part can catch taps beside the list.
        this.mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        this.mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A focusable popup takes key input, so the back key can close it; that close also reaches
        // the dismiss listener.
        this.mPopupWindow.setFocusable(true);
        // Touches outside the window do not close it; it closes through the two click listeners
        // below or through dismisPopupWindow.
        this.mPopupWindow.setOutsideTouchable(false);
        this.mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs for every way the popup closes, so the listener gets the popup id whether a
                // row was picked or not.
                if (mOnPopClickListener != null)
                    mOnPopClickListener.onDismiss(mType);
            }
        });
        this.mListViewLl = (LinearLayout)contentView.findViewById(R.id.ll_listView);
        this.alphView = contentView.findViewById(R.id.v_alpha_area);
        // A tap on the container area that is not taken by a ListView row closes the popup.
        mListViewLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/biz/pediatrics/doctor/components/SelectFacultyAndTimePopupWindow$3", "onClick",
                        "onClick(Landroid/view/View;)V");
                mPopupWindow.dismiss();
            }
        });

        alphView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/biz/pediatrics/doctor/components/SelectFacultyAndTimePopupWindow$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                mPopupWindow.dismiss();
            }
        });
    }

    // 选中第几个item
    private void onListItemClick(int popId, int position) {
        // The listener is optional. The target is the element at the tapped position; for example,
        // tapping the third row sends mList.get(2).
        if (mOnPopClickListener != null) {
            mOnPopClickListener.onItemClick(popId, mList.get(position));
        }

    }

    public void setOnPopClickListener(IOnPopClickListener listener) {
        this.mOnPopClickListener = listener;
    }

    //pop是否为null，判断是否未new出pop
    public boolean isNull() {
        // Stays true from construction until the first setData call.
        return mPopupWindow == null;
    }

    // adapter
    private void initAdapter() {
        // The adapter gets the popup id and the shared mList, so it reads whatever setData copied
        // in.
        mAdapter = new SelectFacultyAndTimeAdapter(mContext, mType, mList);
    }


    // dismiss pop
    public void dismisPopupWindow() {
        // Calling this before setData, or while the popup is hidden, does nothing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * Popup,dropdown
     * @param parent
     */
    public void showPopupWindow(View parent) {
        if (mPopupWindow != null && parent != null) {
            // Places the popup below parent with x offset 0 and y offset 1 pixel; a null parent or
            // an unbuilt popup skips this silently.
            mPopupWindow.showAsDropDown(parent, 0, 1);
        }
    }

    // pop 是否在显示
    public boolean isShowing() {
        // Returns false before setData has created the window.
        return mPopupWindow == null ? false : mPopupWindow.isShowing();
    }

    /**
     * pop点击及dismiss事件接口
     */
    public interface IOnPopClickListener {
        /**
         * target is an element of the list given to setData, passed as Object, so the receiver
         * casts it to the type it supplied.
         */
        void onItemClick(int popId, Object target);

        void onDismiss(int popId);
    }

}
