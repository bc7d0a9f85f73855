package com.android.comm.view;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A PopupWindow for drop-down menus: from Android 7.0 a full-height popup shown below an anchor
 * would cover the anchor, so there its height ends at the screen's bottom edge below the anchor.
 */
public class SupportPopupWindow extends PopupWindow {

    public SupportPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    /**
     * Shows the popup below anchor, moved by xoff and yoff.
     */
    public void show(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The anchor's place on screen (a hidden anchor has no visible frame).
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - location[1] - anchor.getHeight();
            setHeight(height);
        }
    }
}
