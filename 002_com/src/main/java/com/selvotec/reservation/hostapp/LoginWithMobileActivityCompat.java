/*
 * Builds an Intent with no extras that opens the host's mobile login screen by action alone.
 */
package com.selvotec.reservation.hostapp;

public class LoginWithMobileActivityCompat extends HostActivityBaseCompat {

    /**
     * 是否必填：不必填
     * 功能：未登录的时候跳转到当前的activity
     */
    private static final String ACTION = "selvotec.intent.action.LOGIN_WITH_MOBILE";

    public LoginWithMobileActivityCompat() {
        getIntent().setAction(ACTION);
    }
}
