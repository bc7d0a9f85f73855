/*
 * Closes the call dialog on tap, and keeps the target view unclickable for delayMillis so repeat
 * taps are ignored.
 */
package com.selvotec.biz.medicine

import android.view.View

internal class CallDialogSingleClickListener2(private val target: View, private val delayMillis: Long, private val owner: MedicineOrderDetailV2Activity.CallDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        owner.dismissAllowingStateLoss()
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
