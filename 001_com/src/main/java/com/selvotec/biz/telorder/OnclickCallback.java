/*
 * Single-method callback that hands one string to its listener.
 */
package com.selvotec.biz.telorder;

public interface OnclickCallback {
    void onlickCallback(String str);
}
