/*
 * Process-wide one-way flag: once setWifiAlertShowed is called it stays true, since nothing here
 * resets it.
 */
package com.selvotec.android.consts;

public class NoWifiAlertConfig {

    private static boolean isWifiAlertShowed = false;

    public static void setWifiAlertShowed() {
        isWifiAlertShowed = true;
    }

    public static boolean isWifiAlertShowed() {
        return isWifiAlertShowed;
    }

}
