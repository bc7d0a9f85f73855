/*
 * Shows a modal loading dialog with an animated GIF from assets and an optional message, and lets
 * callers close it or ask whether it is up. show builds a new Dialog on every call and stores it
 * in the public field that dismiss and isShowing both read.
 */
package com.selvotec.ptt.guidediagnoseflow.view;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 提交时显示的加载对话框
 */

public class AwaitingDialog {
    public Dialog mDialogShareContent;

    /**
     * Each call overwrites mDialogShareContent, so a dialog still open from an earlier call can no
     * longer be closed through this object; call dismiss first.
     */
    public void show(Activity activity, String content) {
        mDialogShareContent = new Dialog(activity, R.style.BaseDialog);
        View mViewPop = View.inflate(activity, R.layout.ptt_dialog_commit, null);
        TextView tv_content = (TextView) mViewPop.findViewById(R.id.tv_content);
        GifImageView gifImageView = (GifImageView) mViewPop.findViewById(R.id.iv_loading);
        // If the GIF cannot be opened, the IOException is only printed and the dialog still shows,
        // without the animation.
        try {
            GifDrawable gifDrawable = new GifDrawable(activity.getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifDrawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A null message hides the text view, an empty string shows the default "正在提交" text, and
        // any other string is shown as given.
        if (content == null) {
            tv_content.setVisibility(View.GONE);
        } else if (!content.equals("")) {
            tv_content.setText(content);
        } else {
            tv_content.setText("正在提交");
        }
        mDialogShareContent.setContentView(mViewPop);
        // Touching outside the dialog does not close it.
        mDialogShareContent.setCanceledOnTouchOutside(false);
        mDialogShareContent.show();
    }

    public void dismiss() {
        // Does nothing when show was never called or the dialog is already hidden.
        if (mDialogShareContent != null && mDialogShareContent.isShowing()) {
            mDialogShareContent.dismiss();
        }
    }

    public boolean isShowing() {
        // Returns false before the first show.
        return mDialogShareContent != null ? mDialogShareContent.isShowing() : false;
    }
}
