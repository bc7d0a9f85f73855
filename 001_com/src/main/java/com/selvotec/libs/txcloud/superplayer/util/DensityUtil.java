package com.selvotec.libs.txcloud.superplayer.util;

import android.content.Context;

/**
 * Converts layout sizes between dp and pixels for the current screen.
 */
public class DensityUtil {

    /** dp in whole pixels, rounded to the nearest pixel */
    public static int dip2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
