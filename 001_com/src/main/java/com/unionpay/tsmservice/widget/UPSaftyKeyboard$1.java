/*
 * Handler callback mapping message codes 0, 1 and 2 to the keyboard's show, hide and editor-change
 * listeners.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

// Dispatches keyboard show/hide and editor change events to the registered listeners.
final class UPSaftyKeyboard$1 implements Handler.Callback {
    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboard$1(UPSaftyKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                if (keyboard.onShowListener != null) {
                    keyboard.onShowListener.onShow();
                }
                return true;

            case 1:
                if (keyboard.onHideListener != null) {
                    keyboard.onHideListener.onHide();
                }
                // Called for every code-1 message, with or without a hide listener, after that
                // listener returns.
                keyboard.signalHidden();
                return true;

            case 2:
                if (keyboard.onEditorChangedListener != null) {
                    // currentEditor changes only when an editor listener is set; otherwise
                    // msg.arg1 is dropped.
                    keyboard.currentEditor = msg.arg1;
                    keyboard.onEditorChangedListener.onEditorChanged(keyboard.currentEditor);
                }
                return true;

            default:
                // False passes unknown codes on to the Handler's own handleMessage.
                return false;
        }
    }
}
