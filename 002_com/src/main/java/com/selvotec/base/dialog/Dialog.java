/*
 * Holds two alignment codes and a factory that returns a new off-line notification fragment on
 * each call.
 */
package com.selvotec.base.dialog;

public final class Dialog
{
    public static final int RIGHT = 2;
    public static final int CENTER = 1;

    public static DialogOffLineNotification getDialogOffLineNotification(String tag) {
        DialogOffLineNotification dialog = new DialogOffLineNotification();
        return dialog;
    }
}
