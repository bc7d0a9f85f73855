package com.selvotec.ptt.flow.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.ProgressBar;

/**
 * A spinner shown in the middle of the window while a flow request runs.
 */
public class FreshDialog {

    private final PopupWindow mPopupWindow;

    public FreshDialog(Context context) {
        mPopupWindow = new PopupWindow(new ProgressBar(context), ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The view only names the window to show in; it must be attached.
     */
    public void showDialog(View anyViewOfWindow) {
        if (!mPopupWindow.isShowing() && anyViewOfWindow.getWindowToken() != null) {
            mPopupWindow.showAtLocation(anyViewOfWindow, Gravity.CENTER, 0, 0);
        }
    }

    public void dismiss() {
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
