/*
 * Callbacks a screen receives when the soft keyboard shows or hides.
 */
package com.selvotec.android.activity;

/**
 * 软键盘的状态（显示 OR 隐藏）
 */
interface OnSoftKeyBoardStateListener {
    void onSoftKeyBoardHide();

    void onSoftKeyBoardShow();
}
