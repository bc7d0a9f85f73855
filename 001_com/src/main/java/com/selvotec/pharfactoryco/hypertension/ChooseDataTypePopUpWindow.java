/*
 * Full-width popup placed over a given row that offers two items (data_text and data_chart) plus a
 * background area, and reports every event to a PopWindowStateListener. show builds the window on
 * its first call and reuses it, places it at the row's vertical screen position and calls onShow;
 * any dismissal calls onDismiss. A click on either item or on the background is passed to the
 * listener, and then the popup closes. The listener needs to be set before show, since show and
 * the dismiss callback call it directly.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换曲线和文字行圈选跟PopUpwindow
 *
 */
public class ChooseDataTypePopUpWindow implements View.OnClickListener {

    private Activity activity;

    private PopWindowStateListener mPopWindowStateListener;

    private View contentView;//整个布局

    private View item1;

    private View item2;

    private View mViewBg;//背景

    /**
     * Created on the first show and reused afterwards; isShowing and dismiss treat null as not
     * shown.
     */
    private PopupWindow popUpWindow;

    public ChooseDataTypePopUpWindow(Activity activity) {
        this.activity = activity;
    }

    /**
     * 显示popUpwindow
     */
    public void show(View currentItem) {
        // The window is built only once, so its height stays the height the first currentItem had
        // at that time.
        if (popUpWindow == null) {
            contentView = View.inflate(activity, R.layout.pop_up_window_choose_data, null);
            mViewBg = contentView.findViewById(R.id.view_bg);
            item1 = contentView.findViewById(R.id.data_text);
            item2 = contentView.findViewById(R.id.data_chart);
            item1.setOnClickListener(this);
            item2.setOnClickListener(this);
            mViewBg.setOnClickListener(this);

            popUpWindow = new PopupWindow(contentView);

            popUpWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popUpWindow.setHeight(currentItem.getHeight());
            // 需要设置一下此参数，点击外边可消失
            popUpWindow.setBackgroundDrawable(new BitmapDrawable());
            // 设置点击窗口外边窗口消失
            popUpWindow.setFocusable(true);

            // Fires for every dismissal, whether it comes from a handled click below or from a
            // touch outside the window.
            popUpWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    mPopWindowStateListener.onDismiss();
                }
            });

        }
        // Showing is skipped while the popup is already visible, so onShow is not reported twice.
        if (!isShowing()) {
            int[] location = new int[2];
            currentItem.getLocationOnScreen(location);
            // x is 0 and y is the row's top on screen, so the full-width popup lines up with the
            // row it was opened from; a row whose top is at y=300 puts the popup's top at 300.
            popUpWindow.showAtLocation(currentItem, Gravity.NO_GRAVITY, 0, location[1]);
            mPopWindowStateListener.onShow();
        }
    }

    /**
     * 隐藏popUpwindow
     */
    public void dismiss() {
        if (popUpWindow != null && popUpWindow.isShowing()) {
            popUpWindow.dismiss();
        }
    }

    /**
     * 判断是否正在显示
     *
     * @return
     */
    public boolean isShowing() {
        return popUpWindow == null ? false : popUpWindow.isShowing();
    }

    /**
     * dp转px
     */
    public int dip2px(Context context, float dpValue) {
        // Rounds to the nearest pixel: 10 dp at density 2.0 gives 10*2+0.5=20.5, cast to 20, and
        // 10.3 dp at density 1.5 gives 15.45+0.5=15.95, cast to 15.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // 各个点击事件
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/pharfactoryco/hypertension/ChooseDataTypePopUpWindow",
                "onClick", "onClick(Landroid/view/View;)V");
        // With no listener set, clicks do nothing and the popup stays open, because dismiss is
        // inside this check.
        if (mPopWindowStateListener != null) {
            switch (v.getId()) {
                case R.id.view_bg:
                    mPopWindowStateListener.onBackgroudClick();
                    break;
                case R.id.data_text:
                    mPopWindowStateListener.onItem1Click(v,item2);
                    break;
                case R.id.data_chart:
                    mPopWindowStateListener.onItem2Click(v,item1);
                    break;
            }
            // Closes after every handled click, which in turn triggers onDismiss.
            dismiss();
        }
    }

    public void setPopWindowStateListener(PopWindowStateListener listener) {
        this.mPopWindowStateListener = listener;
    }

    /**
     * Callbacks for the popup's lifecycle and clicks; onItem1Click and onItem2Click receive the
     * clicked item first and the other item second.
     */
    public static interface PopWindowStateListener {
        public void onShow();

        public void onDismiss();

        public void onItem1Click(View topIv , View bottomIv);

        public void onItem2Click(View topIv , View bottomIv);

        public void onBackgroudClick();
    }
}
