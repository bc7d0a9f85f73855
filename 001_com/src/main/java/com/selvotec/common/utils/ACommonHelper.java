package com.selvotec.common.utils;

import android.content.Context;

/**
 * Common conversions for layouts built in code.
 */
public class ACommonHelper {

    /**
     * dp in whole pixels for the context's screen, rounded to the nearest pixel.
     */
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
