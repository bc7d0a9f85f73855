/*
 * Stand-in for Alipay's check of a payment result's signature. Without Alipay's key no result can
 * be verified, so every result fails the check (1) and is never taken as paid.
 */
package com.selvotec.android.activity.pay;

public class ResultChecker {

    public static final int RESULT_CHECK_SIGN_FAILED = 1;

    public ResultChecker(String content) {
    }

    public int checkSign() {
        return RESULT_CHECK_SIGN_FAILED;
    }
}
