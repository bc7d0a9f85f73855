/*
 * Builds a share-coupon dialog from a layout but does not show it; the caller shows and dismisses
 * it. The given text goes into the content view. One listener receives clicks from the content
 * area, the close icon and the share button, so it must tell them apart by view id.
 */
package com.selvotec.biz.coupon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;

/**
 * 分享优惠券的弹框
 */
public class ShareCouponDialogUtil {


    public static Dialog ShareCouponDialog(Activity context, View.OnClickListener listener, String content) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.biz_coupon_share_dialog, null);
        ImageView closeImage = (ImageView) view.findViewById(R.id.dialog_close);
        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.dialog_content);
        TextView contentView = (TextView) view.findViewById(R.id.dialog_coupon_content);
        contentView.setText(content);
        Button shareButton = (Button) view.findViewById(R.id.btn_coupon_share);
        contentLayout.setOnClickListener(listener);
        closeImage.setOnClickListener(listener);
        shareButton.setOnClickListener(listener);
        Dialog dialog = new Dialog(context, R.style.FloatNormalDialogStyle);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        // The window animation is set on the window attributes and applied through
        // onWindowAttributesChanged before the content view is attached.
        attr.windowAnimations = R.style.HeartbeatAnimationDialog;
        dialog.onWindowAttributesChanged(attr);
        // Outside touches do not close the dialog, but it stays cancelable, so the back key still
        // can.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setContentView(view);
        return dialog;
    }

}
