/*
 * Reads screen density and pixel width and height from the context's display metrics into static
 * fields when init runs. The getters and dp2px only read those fields, so before init they return
 * 0.
 */
package com.selvotec.android.base.app;

import android.content.Context;
import android.util.DisplayMetrics;

import com.selvotec.android.base.utils.logs.Logs;

public class DevicesInfo {
    private static final String TAG = DevicesInfo.class.getSimpleName();

    private static float mDensity;
    private static int mScreenHeight;
    private static int mScreenWidth;

    public static void init(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Values are captured once; a later rotation or configuration change isn't seen until init
        // runs again.
        mDensity = dm.density;
        mScreenHeight = dm.heightPixels;
        mScreenWidth = dm.widthPixels;
        Logs.i(TAG, dm.toString());
    }

    public static void print() {
        Logs.i(TAG, "density = " + mDensity);
        Logs.i(TAG, "screen width = " + mScreenWidth + ", height = " + mScreenHeight);
    }

    public static float getDensity() {
        return mDensity;
    }

    public static int getScreenWidth() {
        return mScreenWidth;
    }

    public static int getmScreenHeight() {
        return mScreenHeight;
    }

    public static int dp2px(int dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * mDensity + 0.5f);
    }
}
