/*
 * A FrameLayout whose background is the state-dependent drawable built from its sb_ XML
 * attributes.
 */
package com.selvotec.libs.widgets

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

class StateFrameLayout : FrameLayout, StateBackground {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {

        // A view made in code without attributes keeps its default background; only inflated views
        // get the state background.
        if (attrs != null) {
            val backgroundDrawable = getStateBackgroundDrawable(context, attrs!!)
            // From API 16 the background property is used; older versions go through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                background = backgroundDrawable
            } else {
                setBackgroundDrawable(backgroundDrawable)
            }
        }
    }
}
