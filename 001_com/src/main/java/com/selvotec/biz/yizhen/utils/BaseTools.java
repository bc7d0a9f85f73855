package com.selvotec.biz.yizhen.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.DisplayMetrics;

/**
 * Small helpers of the free-clinic screens.
 */
public class BaseTools {

    /**
     * "" for null or blank text, else the text, so that it can go straight to setText.
     */
    public static String isBlank(String text) {
        return text == null || TextUtils.isEmpty(text.trim()) ? "" : text;
    }

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }
}
