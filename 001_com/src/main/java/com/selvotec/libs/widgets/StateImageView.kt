/*
 * An ImageView whose background and image both switch with its pressed, checked, selected and
 * enabled states. The background comes from StateBackground. The image is a second
 * StateListDrawable built here from the sb_*_src attributes, using the same entry order and
 * therefore the same priority between states.
 */
package com.selvotec.libs.widgets

import android.content.Context
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.StateSet
import android.widget.ImageView
import com.selvotec.android.R

class StateImageView : ImageView, StateBackground {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {
        if (attrs != null) {
            val backgroundDrawable = getStateBackgroundDrawable(context, attrs)
            if (Build.VERSION.SDK_INT >= 16) {
                background = backgroundDrawable
            } else {
                setBackgroundDrawable(backgroundDrawable)
            }

            // Read from a separate styleable after the background is set, and recycled once all
            // five drawables have been taken.
            val ta = context.obtainStyledAttributes(attrs,
                    R.styleable.StateImageView)

            // getDrawable returns null when its attribute is absent. Unlike the background, an
            // unset state image does not fall back to the normal image.
            val normalSrc = ta.getDrawable(R.styleable.StateImageView_sb_normal_src)
            val pressedSrc = ta.getDrawable(R.styleable.StateImageView_sb_pressed_src)
            val checkedSrc = ta.getDrawable(R.styleable.StateImageView_sb_checked_src)
            val selectedSrc = ta.getDrawable(R.styleable.StateImageView_sb_selected_src)
            val disabledSrc = ta.getDrawable(R.styleable.StateImageView_sb_disabled_src)

            ta.recycle()

            //setting state drawable
            val srcDrawable = StateListDrawable()
            srcDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedSrc)
            srcDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedSrc)
            srcDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedSrc)
            srcDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledSrc)
            srcDrawable.addState(StateSet.WILD_CARD, normalSrc)

            // The state list replaces the image only when at least one sb_*_src is given.
            // Otherwise, an android:src already applied by the super constructor stays in place.
            if (normalSrc != null || pressedSrc != null || checkedSrc != null
                    || selectedSrc != null || disabledSrc != null) {
                setImageDrawable(srcDrawable)
            }
        }
    }
}
