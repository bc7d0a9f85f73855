/*
 * Attaches a SingleClickListener that ignores repeat taps for 300 ms by default.
 */
package com.selvotec.libs.ext

import android.view.View

@JvmOverloads
fun View.setOnSingleClickListener(delayMillis: Long = 300L, onClick: () -> Unit) {

    setOnClickListener(SingleClickListener(this, onClick, delayMillis))
}
