package com.selvotec.libs.ext

import android.view.View

@JvmOverloads
fun View.setOnSingleClickListener(onClick: () -> Unit, delayMillis: Long = 300L) {

    // Every click goes through SingleClickListener, so repeat taps within delayMillis are dropped.
    setOnClickListener(SingleClickListener(this, onClick, delayMillis))
}
