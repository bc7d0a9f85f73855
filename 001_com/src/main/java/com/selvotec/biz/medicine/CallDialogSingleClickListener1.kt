/*
 * Handles a tap in the call dialog. It blocks further clicks on the target, dials the number from
 * the dialog's activity, closes the dialog, then re-enables the target after delayMillis.
 */
package com.selvotec.biz.medicine

import android.view.View

import com.selvotec.android.utils.Eutils

internal class CallDialogSingleClickListener1(
    private val target: View,
    private val delayMillis: Long,
    private val owner: MedicineOrderDetailV2Activity.CallDialog,
    private val phoneNumber: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Clicks are blocked first, so a quick second tap cannot start another call before the
        // dialog is gone.
        target.isClickable = false
        Eutils.callPhone(owner.activity, phoneNumber)
        owner.dismissAllowingStateLoss()
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
