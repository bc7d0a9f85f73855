/*
 * Builds the Intent for the host's home screen, carrying a target_activity int and an isOrderList
 * flag.
 */
package com.selvotec.reservation.hostapp;

public class HomeActivityCompat extends HostActivityBaseCompat {

    public static String ACTION = "selvotec.intent.action.HOME";
    public static int TARGET_ACTIVITY_SERVICE = 65538;
    public static int TARGET_ACTIVITY_FORME = 22;

    /**
     * 是否必填：不必填
     * target：TARGET_ACTIVITY_SERVICE 或 TARGET_ACTIVITY_FORME
     */
    public HomeActivityCompat(int target, boolean isOrderList) {
        // target is sent as given; nothing checks it against the two constants above.
        getIntent().putExtra("target_activity", target);
        getIntent().putExtra("isOrderList", isOrderList);
        getIntent().setAction(ACTION);
        // isOrderList true进入约号列表，false进入tab首页
    }
}
