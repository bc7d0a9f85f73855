// Stand-in for UnionPay's TSM safety keyboard: only the listeners and state that the tree's
// UPSaftyKeyboard$1 (the keyboard's message callback) reads; no secure keyboard exists here.
package com.unionpay.tsmservice.widget;

public class UPSaftyKeyboard {
	public interface OnShowListener {
		void onShow();
	}

	public interface OnHideListener {
		void onHide();
	}

	public interface OnEditorChangedListener {
		void onEditorChanged(int editor);
	}

	OnShowListener onShowListener;
	OnHideListener onHideListener;
	OnEditorChangedListener onEditorChangedListener;
	int currentEditor;

	/** Told by the message callback once the keyboard is hidden; no one waits on it here. */
	void signalHidden() {
	}
}
