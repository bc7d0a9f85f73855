package com.selvotec.libs.txcloud.superplayer.util;

import android.content.Context;

/**
 * Screen sizes for layouts: dp to pixels, and the screen in pixels.
 */
public class DensityUtil {

    /** dp in whole pixels, rounded to the nearest pixel */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** the screen's height in pixels */
    public static float getHeightInPx(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** the screen's width in pixels */
    public static float getWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
