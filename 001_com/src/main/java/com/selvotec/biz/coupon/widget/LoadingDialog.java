/*
 * A loading dialog that shows an animated GIF from the app's assets above a text line. It refuses
 * to show over a finishing activity and only dismisses when actually showing.
 */
package com.selvotec.biz.coupon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 加载弹窗
 */
public class LoadingDialog extends Dialog {
    private Activity activity;
    private TextView tvContent;

    public LoadingDialog(Activity activity) {
        super(activity, R.style.FloadNormalDialogStyle);
        this.activity = activity;

        View contentView = LayoutInflater.from(activity).inflate(R.layout.layout_loading_dialog, null);
        GifImageView gifImageView = (GifImageView) contentView.findViewById(R.id.image);
        // If the GIF asset cannot be read, the IOException is printed and the dialog shows without
        // the animation.
        try {
            Drawable gifFromAssets = new GifDrawable(activity.getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        tvContent = (TextView) contentView.findViewById(R.id.tv_screen_loading);
        setContentView(contentView);
    }


    public void showLoading() {
        if (activity != null && !activity.isFinishing()) {
            // Made non-cancelable on every show, so the back key cannot close it and only
            // hideLoading dismisses it.
            setCancelable(false);
            show();
        }
    }

    public void hideLoading() {
        // The isShowing check makes repeated hideLoading calls harmless.
        if (isShowing()) {
            dismiss();
        }
    }

    public void setLoadText(String s) {
        tvContent.setText(s);
    }
}
