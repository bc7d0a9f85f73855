/*
 * A TextView whose background and text colour both change with view state. The background comes
 * from StateBackground. The text colours are read here into a ColorStateList with the same
 * priority order. setStateStyle can later replace both with fixed values that no longer depend on
 * state.
 */
package com.selvotec.libs.widgets

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.util.StateSet
import android.widget.TextView
import com.selvotec.android.R
import com.selvotec.android.base.utils.DensityUtils

class StateTextView : TextView, StateBackground {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?)
            : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int)
            : super(context, attrs, defStyle) {

        if (attrs != null) {
            val backgroundDrawable = getStateBackgroundDrawable(context, attrs!!)
            if (Build.VERSION.SDK_INT >= 16) {
                background = backgroundDrawable
            } else {
                setBackgroundDrawable(backgroundDrawable)
            }

            val ta = context.obtainStyledAttributes(attrs, R.styleable.StateTextView)

            // Each state colour falls back to the normal one, and the normal one falls back to a
            // fixed opaque colour. As a result, any android:textColor from XML is replaced
            // whenever attributes are present.
            val normalTextColor = ta.getColor(R.styleable.StateTextView_sb_normal_text_color, 0xFF777777.toInt())
            val pressedTextColor = ta.getColor(R.styleable.StateTextView_sb_pressed_text_color, normalTextColor)
            val checkedTextColor = ta.getColor(R.styleable.StateTextView_sb_checked_text_color, normalTextColor)
            val selectedTextColor = ta.getColor(R.styleable.StateTextView_sb_selected_text_color, normalTextColor)
            val disabledTextColor = ta.getColor(R.styleable.StateTextView_sb_disabled_text_color, normalTextColor)

            ta.recycle()

            // Like the background, the ColorStateList takes the first matching state set: pressed
            // beats checked, checked beats selected, and WILD_CARD has to stay last.
            val textColor = ColorStateList(
                    arrayOf(
                            // 第一主要
                            intArrayOf(android.R.attr.state_pressed),
                            // 第二主要
                            intArrayOf(android.R.attr.state_checked),
                            // 第三主要
                            intArrayOf(android.R.attr.state_selected),
                            // 第四主要
                            intArrayOf(-android.R.attr.state_enabled),
                            // 最后预设
                            StateSet.WILD_CARD
                    ),
                    intArrayOf(
                            pressedTextColor, checkedTextColor, selectedTextColor, disabledTextColor, normalTextColor
                    )
            );
            setTextColor(textColor);
        }
    }

    /**
     * Replaces the state background and colour list with one plain rounded rectangle and one text
     * colour, so the view stops reacting to state afterwards. Only radius goes through
     * DensityUtils.dp2px; borderSize is passed to setStroke as raw pixels.
     */
    fun setStateStyle(backgroundColor: Int, borderColor: Int, borderSize: Int, radius: Int, textColor: Int) {
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.setCornerRadius(DensityUtils.dp2px(context, radius.toFloat()).toFloat())
        drawable.setStroke(borderSize, borderColor)
        drawable.setColor(backgroundColor)
        setBackground(drawable)
        setTextColor(textColor)
    }
}
