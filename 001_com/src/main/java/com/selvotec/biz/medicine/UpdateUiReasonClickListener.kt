/*
 * Reloads the order screen on tap by calling refresh(0) on the activity reached through
 * outer.outer.outer.
 */
package com.selvotec.biz.medicine

import android.view.View

internal class UpdateUiReasonClickListener(
    private val outer: UpdateUiForEachIndexedListener
) : View.OnClickListener {
    override fun onClick(view: View?) {
        invoke(view)
    }

    operator fun invoke(view: View?) {
        outer.outer.outer.refresh(0)
    }
}
