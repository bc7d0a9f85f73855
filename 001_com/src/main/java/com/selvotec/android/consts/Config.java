/*
 * Holds two process-wide flags, RELEASE defaulting to true and mDebugException to false, each
 * changeable through its static setter.
 */
package com.selvotec.android.consts;

public class Config {

    @Deprecated
    public static boolean RELEASE = true;

    public static void setRELEASE(boolean RELEASE) {
        Config.RELEASE = RELEASE;
    }

    public static boolean mDebugException = false;

    public static void setmDebugException(boolean mDebugException) {
        Config.mDebugException = mDebugException;
    }

}
