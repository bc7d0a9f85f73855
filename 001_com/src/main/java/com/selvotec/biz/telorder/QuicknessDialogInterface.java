/*
 * Callbacks a host implements to receive the consult dialog's choices.
 */
package com.selvotec.biz.telorder;

public interface QuicknessDialogInterface {
    public void clickLeft();

    public void clickRight();

    public void onSeltctFamily(String desc, String doctorId);
}
