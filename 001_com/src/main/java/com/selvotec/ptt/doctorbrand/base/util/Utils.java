/*
 * Shared click throttle: returns true if under 1000 ms passed since the last accepted call,
 * recording only accepted calls.
 */
package com.selvotec.ptt.doctorbrand.base.util;

/**
 * 工具类，包含防抖功能
 *
 */
public class Utils {
    private static long sLastClickTime;

    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - sLastClickTime < 1000) {
            return true;
        }
        sLastClickTime = time;
        return false;
    }
}
