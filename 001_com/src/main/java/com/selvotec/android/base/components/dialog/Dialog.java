package com.selvotec.android.base.components.dialog;

import com.selvotec.android.base.components.dialog.base.DialogHorizontalButton;

/**
 * Makes the app's common dialogs.
 */
public final class Dialog {

    private Dialog() {
    }

    /**
     * A dialog with a title, a text and two buttons side by side.
     */
    public static DialogHorizontalButton getDialogHorizontalButton() {
        return new DialogHorizontalButton();
    }
}
