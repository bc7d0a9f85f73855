/*
 * Callback contract with two no-argument notifications, one for the soft keyboard showing and one
 * for it hiding.
 */
package com.android.comm.protool;

public interface OnSoftKeyBoardStateListener {
	void onSoftKeyBoardShow();
	void onSoftKeyBoardHide();
}
