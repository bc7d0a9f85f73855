/*
 * A full-width popup that shows one online-info text and an OK button that dismisses it. The
 * constructor stores the context, builds the view and then fills in the text. Taps outside the
 * popup also dismiss it, because it is focusable, outside touchable and has a background.
 */
package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线信息弹框
 */

public class OnlineInfoPopupWindow extends PopupWindow {

    /**
     * 背景色
     */
    public static final int BACKGROUND_COLOR = 0x80000000;

    // Views
    private View mMenuView;
    private TextView tvOnlineInfo;
    private Button btnOk;

    /**
     * Class context
     */
    private Context mContext;

    /**
     * Init data for this popup window
     *
     * @param context Context
     */
    public OnlineInfoPopupWindow(Context context, String onlineInfo) {
        mContext = context;
        initView();
        // Filled after initView, because setDataToView writes into the text view that initView
        // looks up.
        setDataToView(onlineInfo);
    }

    public void initView() {
        // With no context nothing is inflated and no content view is set.
        if (mContext == null) {
            return;
        }

        mMenuView = View.inflate(mContext, R.layout.biz_telorder_pop_online_info, null);

        // Set content view.
        setContentView(mMenuView);

        // Set width & height
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Focusable together with a background and outside touchable lets the back key or a touch
        // outside close the popup.
        setFocusable(true);

        setAnimationStyle(R.style.PopupAnimation);
        // The ARGB value has alpha 0x80, so the background is black at about half opacity.
        ColorDrawable dw = new ColorDrawable(BACKGROUND_COLOR);
        setBackgroundDrawable(dw);
        setOutsideTouchable(true);

        tvOnlineInfo = (TextView) mMenuView.findViewById(R.id.tv_online_info);
        btnOk = (Button) mMenuView.findViewById(R.id.btn_ok);

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/widget/OnlineInfoPopupWindow$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The OK button only dismisses the popup.
                dismiss();
            }
        });
    }

    private void setDataToView(String onlineInfo) {
        // Null or empty info leaves the text view as the layout defines it.
        if (TextUtils.isEmpty(onlineInfo)) {
            return;
        }

        tvOnlineInfo.setText(onlineInfo);
    }

}
