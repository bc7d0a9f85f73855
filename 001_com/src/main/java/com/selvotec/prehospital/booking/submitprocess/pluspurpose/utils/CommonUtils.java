package com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils;

public class CommonUtils {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only a gap strictly between 0 and 800 ms counts as a double click. A rejected click
        // does not update lastClickTime, so the 800 ms window is measured from the last
        // accepted click. The field is static, so every caller in the process shares this
        // timestamp.
        if (0 < timeD && timeD < 800) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
