/*
 * Wraps an Android Dialog that shows a GIF spinner and a message, and exposes show, dismiss and
 * cancel controls that do nothing when the dialog is null. Creator.create sets the dialog style
 * and the loading layout, then returns a LoadingDialogImpl. That subclass implements the abstract
 * text and background setters on the views found here.
 */
package com.selvotec.android.ui.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.utils.R;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public abstract class LoadingDialog {
    /**
     * The view fields below come from findViewById and are null when the layout lacks the matching
     * id.
     */
    protected final Dialog mDialog;
    protected final GifImageView mProgressBar;
    protected final TextView mTextView;
    protected final ViewGroup mLayout;

    /**
     * The dialog must already have its content view set, because all three views are looked up
     * from it. Creator.create sets the layout before calling this.
     */
    protected LoadingDialog(Context context, Dialog dialog) {
        mDialog = dialog;
        mProgressBar = (GifImageView) mDialog.findViewById(R.id.loading_icon);

        // GIFView定义
        try {
            // If the asset cannot be read, the IOException is only printed and the spinner has no
            // background. The text and layout lookups below still run.
            Drawable drawable = new GifDrawable(context.getAssets(), "icon_niudefu_loading.gif");
            if (mProgressBar != null) {
                mProgressBar.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        mTextView = (TextView) mDialog.findViewById(R.id.message);
        mLayout = (ViewGroup) dialog.findViewById(R.id.layout);
    }


    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCanceledOnTouchOutside(cancel);
        }
    }


    public void setCancelable(boolean cancel) {
        if (mDialog != null) {
            mDialog.setCancelable(cancel);
        }
    }

    public abstract void setMessage(String message);

    public abstract void setMessageTextSizePx(int px);

    public abstract void setMessageTextSizeDp(int dp);

    public abstract void setMessageTextColor(int color);

    public abstract void setMessageTextColorRes(int id);

    public abstract void setDialogBackgroundColor(int color);

    public abstract void setDialogBackgroundColorRes(int id);

    /**
     * 通过该类创建LoadingDalog
     */
    public static class Creator {
        /**
         * Each call builds a new Dialog and a new wrapper around it.
         */
        public static LoadingDialog create(Context context) {
            Dialog dialog = new Dialog(context, R.style.dialog);
            dialog.setContentView(R.layout.utils_loading_dialog);
            LoadingDialog loadingDialog = new LoadingDialogImpl(context, dialog);
            return loadingDialog;
        }

    }
}
