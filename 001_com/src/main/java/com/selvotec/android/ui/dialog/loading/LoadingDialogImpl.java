/*
 * Concrete loading dialog that applies message text, text size, text color and background settings
 * to the views found by LoadingDialog. The size, color and background setters do nothing when
 * their view is null.
 */
package com.selvotec.android.ui.dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.util.TypedValue;

public class LoadingDialogImpl extends LoadingDialog {

    /**
     * The constructor is protected, so code outside the package gets instances through
     * LoadingDialog.Creator.create.
     */
    protected LoadingDialogImpl(Context context, Dialog dialog) {
        super(context, dialog);
    }

    @Override
    public void setMessage(String message) {
        mTextView.setText(message);
    }

    @Override
    public void setMessageTextSizePx(int px) {
        if (mTextView != null) {
            // Px and Dp differ only in the TypedValue unit. Dp is scaled by screen density, px is
            // not.
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    @Override
    public void setMessageTextSizeDp(int dp) {
        if (mTextView != null) {
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,dp);
        }
    }

    @Override
    public void setMessageTextColor(int color) {
        if (mTextView != null) {
            mTextView.setTextColor(color);
        }
    }

    @Override
    public void setMessageTextColorRes(int id) {
        if (mTextView != null) {
            int color;
            // getColor(int, Theme) exists from API 23 (M). Older versions use the deprecated
            // one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                color = mTextView.getResources().getColor(id, null);
            } else {
                color = mTextView.getResources().getColor(id);
            }
            mTextView.setTextColor(color);
        }
    }

    @Override
    public void setDialogBackgroundColor(int color) {
        if (mLayout != null) {
            mLayout.setBackgroundColor(color);
        }
    }

    @Override
    public void setDialogBackgroundColorRes(int id) {
        if (mLayout != null) {
            // Takes a resource id, so a drawable resource works as well as a color resource. The
            // layout's current background is replaced.
            mLayout.setBackgroundResource(id);
        }
    }


}
