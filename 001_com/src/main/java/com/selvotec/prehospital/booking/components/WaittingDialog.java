/*
 * Builds a waiting dialog with an animated GIF from the app assets and an optional caption. Each
 * getDialog call makes a new instance, which can then be given a caption, shown and dismissed.
 */
package com.selvotec.prehospital.booking.components;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.view.BaseDialog;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * description:等待对话框
 */

public class WaittingDialog {
    BaseDialog dialog;
    TextView content;

    private WaittingDialog(Context context) {
        // The back key and outside touches cannot close it; only dismissDialog does.
        dialog = new BaseDialog(context, 0);
        dialog.setPauseClose(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        View view = View.inflate(context, R.layout.pre_view_dialog_waitting, null);
        GifImageView gifImageView = (GifImageView) view.findViewById(R.id.v_waitting_icon);
        // If the asset cannot be read, the stack trace is printed and the dialog shows without the
        // animation.
        try {
            GifDrawable gifDrawable = new GifDrawable(context.getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null)
                gifImageView.setBackground(gifDrawable);
        } catch (IOException e) {
            e.printStackTrace();
        }
        content = (TextView) view.findViewById(R.id.tv_dialog_waiting_name);
        dialog.setContentView(view);
    }

    public static WaittingDialog getDialog(Context context) {
        return new WaittingDialog(context);
    }

    public WaittingDialog setCotnentText(String text) {
        // A null text keeps the caption from the layout; otherwise "..." is appended, so "Loading"
        // shows as "Loading...". Returns this, so the call can be chained with showDialog.
        if (text != null) {
            content.setText(text + "...");
        }
        return this;
    }

    public void showDialog() {
        dialog.show();
    }

    public void dismissDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
