/*
 * Shows a full-screen popup built from the promise-info layout over a half-transparent backdrop,
 * and closes it when the alpha area is touched or the cancel icon is tapped. The constructor
 * builds everything through initView, so a caller only has to show the window. Both handlers
 * report the call to MobileDispatcher before dismissing.
 */
package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class PromiseInfoPopupWindow extends PopupWindow {

    private Context mContext;
    private View mMenuView;
    private ImageView iv_cancel;
    /**
     * ARGB value: alpha 0x80 out of 0xFF with all color channels zero, so a black about half
     * opaque.
     */
    public static final int BACKGROUND_COLOR = 0x80000000;
    private View vAlphaArea;

    public PromiseInfoPopupWindow(Context context) {
        mContext = context;
        initView();

    }

    /**
     * Does nothing when the context is null, which leaves the popup without content or listeners.
     * Calling it again inflates a fresh layout and replaces the content view.
     */
    public void initView() {
        if (mContext != null) {
            mMenuView = View.inflate(mContext, R.layout.biz_telorder_pop_promise_info, null);
            this.setContentView(mMenuView);
            // 设置弹出窗体的宽
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体的高
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            // 设置弹出窗体可点击
            this.setFocusable(true);
            // 设置弹出窗体动画效果
            this.setAnimationStyle(R.style.PopupAnimation);
            // 实例化一个ColorDrawable颜色为半透明
            ColorDrawable dw = new ColorDrawable(BACKGROUND_COLOR);
            // 设置弹出窗体的背景
            this.setBackgroundDrawable(dw);
            this.setOutsideTouchable(true);
            iv_cancel = (ImageView) mMenuView.findViewById(R.id.iv_cancel);
            vAlphaArea = mMenuView.findViewById(R.id.v_alpha_area);
            vAlphaArea.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // The view and event are packed into a list and passed to
                    // MobileDispatcher.monitorListener, with this listener's class name and
                    // signature, before the dismiss runs.
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    list.add(event);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/PromiseInfoPopupWindow$1",
                            "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                    PromiseInfoPopupWindow.this.dismiss();
                    // Any touch action, ACTION_DOWN included, dismisses the popup. Returning false
                    // leaves the touch unconsumed.
                    return false;
                }
            });
            iv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/PromiseInfoPopupWindow$2",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Reports the click the same way as the touch handler, then closes the popup.
                    PromiseInfoPopupWindow.this.dismiss();
                }
            });
        }
    }

}
