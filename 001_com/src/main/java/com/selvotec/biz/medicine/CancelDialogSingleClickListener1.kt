/*
 * Closes the cancel dialog on tap, and keeps the target view unclickable for delayMillis so
 * repeated taps are ignored.
 */
package com.selvotec.biz.medicine

import android.view.View

internal class CancelDialogSingleClickListener1(private val target: View, private val delayMillis: Long, private val owner: MedicineOrderDetailV2Activity.CancelDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        owner.dismissAllowingStateLoss()
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
