/*
 * Turns a view's XML attributes into a background that changes with the view's state.
 * getStateBackgroundDrawable reads five groups of attributes (normal, pressed, checked, selected
 * and disabled) into one Style each. Each Style then builds a rectangular GradientDrawable with a
 * two-colour gradient, corners and a border. Every non-normal value falls back to the matching
 * normal value, and every gradient end falls back to its own state's background. The five
 * drawables go into a StateListDrawable whose entry order decides which style wins when several
 * states hold at once.
 */
package com.selvotec.libs.widgets

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.util.StateSet
import com.selvotec.android.R

interface StateBackground {

    /**
     * Expects the attribute set the view was inflated with. All reads finish before the TypedArray
     * is recycled, and each call returns a new StateListDrawable.
     */
    fun getStateBackgroundDrawable(context: Context, attributeSet: AttributeSet): StateListDrawable {
        val ta = context.obtainStyledAttributes(attributeSet, R.styleable.StateBackground)

        //初始化默认状态
        val normalStyle = StateBackground.Style()
        // Normal values fall back to fixed defaults, so a view with no sb_ attributes gets the
        // same square-cornered rectangle for every state.
        normalStyle.background = ta.getColor(R.styleable.StateBackground_sb_normal_background, 0xffffff)
        // Start and end default to this state's background, so setting only sb_normal_background
        // gives a gradient with two equal ends, which draws as one solid colour.
        normalStyle.backgroundStart = ta.getColor(R.styleable.StateBackground_sb_normal_background_start, normalStyle.background)
        normalStyle.backgroundEnd = ta.getColor(R.styleable.StateBackground_sb_normal_background_end, normalStyle.background)
        // Kept as an index into GradientDrawable.Orientation.values(), where 0 is TOP_BOTTOM; the
        // drawable getter uses it directly as that index.
        normalStyle.backgroundOrientation = ta.getInt(R.styleable.StateBackground_sb_normal_background_orientation, 0)
        // getDimensionPixelSize turns dp or sp values into whole pixels, so every size in a Style
        // is in pixels.
        normalStyle.borderSize = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_normal_border_size, 0)
        normalStyle.borderColor = ta.getColor(R.styleable.StateBackground_sb_normal_border_color, 0xffffff)
        normalStyle.radius = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_normal_radius, 0)
        normalStyle.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_normal_radius_bottom_left, 0)
        normalStyle.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_normal_radius_bottom_right, 0)
        normalStyle.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_normal_radius_top_left, 0)
        normalStyle.radiusTopRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_normal_radius_top_right, 0)

        //初始化按下状态
        val pressedStyle = StateBackground.Style()
        // From here on each state falls back to the normal value, not to a fixed default. If only
        // sb_normal_radius is 8dp, the pressed, checked, selected and disabled shapes also get 8dp
        // corners.
        pressedStyle.background = ta.getColor(R.styleable.StateBackground_sb_pressed_background, normalStyle.background)
        // The gradient ends fall back to this state's resolved background, not to the normal
        // gradient. A normal gradient with no pressed colours therefore gives a pressed state
        // filled solidly with sb_normal_background.
        pressedStyle.backgroundStart = ta.getColor(R.styleable.StateBackground_sb_pressed_background_start, pressedStyle.background)
        pressedStyle.backgroundEnd = ta.getColor(R.styleable.StateBackground_sb_pressed_background_end, pressedStyle.background)
        pressedStyle.backgroundOrientation = ta.getInt(R.styleable.StateBackground_sb_pressed_background_orientation, normalStyle.backgroundOrientation)
        pressedStyle.borderSize = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_pressed_border_size, normalStyle.borderSize)
        pressedStyle.borderColor = ta.getColor(R.styleable.StateBackground_sb_pressed_border_color, normalStyle.borderColor)
        pressedStyle.radius = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_pressed_radius, normalStyle.radius)
        pressedStyle.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_pressed_radius_bottom_left, normalStyle.radiusBottomLeft)
        pressedStyle.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_pressed_radius_bottom_right, normalStyle.radiusBottomRight)
        pressedStyle.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_pressed_radius_top_left, normalStyle.radiusTopLeft)
        pressedStyle.radiusTopRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_pressed_radius_top_right, normalStyle.radiusTopRight)

        //初始化选中状态状态
        val checkedStyle = StateBackground.Style()
        checkedStyle.background = ta.getColor(R.styleable.StateBackground_sb_checked_background, normalStyle.background)
        checkedStyle.backgroundStart = ta.getColor(R.styleable.StateBackground_sb_checked_background_start, checkedStyle.background)
        checkedStyle.backgroundEnd = ta.getColor(R.styleable.StateBackground_sb_checked_background_end, checkedStyle.background)
        checkedStyle.backgroundOrientation = ta.getInt(R.styleable.StateBackground_sb_checked_background_orientation, normalStyle.backgroundOrientation)
        checkedStyle.borderSize = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_checked_border_size, normalStyle.borderSize)
        checkedStyle.borderColor = ta.getColor(R.styleable.StateBackground_sb_checked_border_color, normalStyle.borderColor)
        checkedStyle.radius = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_checked_radius, normalStyle.radius)
        checkedStyle.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_checked_radius_bottom_left, normalStyle.radiusBottomLeft)
        checkedStyle.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_checked_radius_bottom_right, normalStyle.radiusBottomRight)
        checkedStyle.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_checked_radius_top_left, normalStyle.radiusTopLeft)
        checkedStyle.radiusTopRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_checked_radius_top_right, normalStyle.radiusTopRight)

        //初始化选中状态状态
        val selectedStyle = Style()
        selectedStyle.background = ta.getColor(R.styleable.StateBackground_sb_selected_background, normalStyle.background)
        selectedStyle.backgroundStart = ta.getColor(R.styleable.StateBackground_sb_selected_background_start, selectedStyle.background)
        selectedStyle.backgroundEnd = ta.getColor(R.styleable.StateBackground_sb_selected_background_end, selectedStyle.background)
        selectedStyle.backgroundOrientation = ta.getInt(R.styleable.StateBackground_sb_selected_background_orientation, normalStyle.backgroundOrientation)
        selectedStyle.borderSize = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_selected_border_size, normalStyle.borderSize)
        selectedStyle.borderColor = ta.getColor(R.styleable.StateBackground_sb_selected_border_color, normalStyle.borderColor)
        selectedStyle.radius = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_selected_radius, normalStyle.radius)
        selectedStyle.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_selected_radius_bottom_left, normalStyle.radiusBottomLeft)
        selectedStyle.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_selected_radius_bottom_right, normalStyle.radiusBottomRight)
        selectedStyle.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_selected_radius_top_left, normalStyle.radiusTopLeft)
        selectedStyle.radiusTopRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_selected_radius_top_right, normalStyle.radiusTopRight)

        //初始化禁用状态
        val disabledStyle = StateBackground.Style()
        disabledStyle.background = ta.getColor(R.styleable.StateBackground_sb_disabled_background, normalStyle.background)
        disabledStyle.backgroundStart = ta.getColor(R.styleable.StateBackground_sb_disabled_background_start, disabledStyle.background)
        disabledStyle.backgroundEnd = ta.getColor(R.styleable.StateBackground_sb_disabled_background_end, disabledStyle.background)
        disabledStyle.backgroundOrientation = ta.getInt(R.styleable.StateBackground_sb_disabled_background_orientation, normalStyle.backgroundOrientation)
        disabledStyle.borderSize = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_disabled_border_size, normalStyle.borderSize)
        disabledStyle.borderColor = ta.getColor(R.styleable.StateBackground_sb_disabled_border_color, normalStyle.borderColor)
        disabledStyle.radius = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_disabled_radius, normalStyle.radius)
        disabledStyle.radiusBottomLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_disabled_radius_bottom_left, normalStyle.radiusBottomLeft)
        disabledStyle.radiusBottomRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_disabled_radius_bottom_right, normalStyle.radiusBottomRight)
        disabledStyle.radiusTopLeft = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_disabled_radius_top_left, normalStyle.radiusTopLeft)
        disabledStyle.radiusTopRight = ta.getDimensionPixelSize(R.styleable.StateBackground_sb_disabled_radius_top_right, normalStyle.radiusTopRight)

        // Recycled only after the last read, so any new attribute has to be read above this line.
        ta.recycle()

        //初始化背景
        val backgroundDrawable = StateListDrawable()
        // StateListDrawable uses the first entry whose state set matches, so the order sets the
        // priority. A view that is both pressed and checked shows the pressed style, and a checked
        // view that is disabled shows the checked style.
        backgroundDrawable.addState(intArrayOf(android.R.attr.state_pressed), pressedStyle.drawable)
        backgroundDrawable.addState(intArrayOf(android.R.attr.state_checked), checkedStyle.drawable)
        backgroundDrawable.addState(intArrayOf(android.R.attr.state_selected), selectedStyle.drawable)
        // The minus sign makes this entry match when state_enabled is absent, that is, when the
        // view is disabled.
        backgroundDrawable.addState(intArrayOf(-android.R.attr.state_enabled), disabledStyle.drawable)
        // WILD_CARD matches any state, so it has to stay last; an entry added after it could never
        // be chosen.
        backgroundDrawable.addState(StateSet.WILD_CARD, normalStyle.drawable)

        return backgroundDrawable
    }

    /**
     * Holds one state's resolved values. The property initializers run once at construction, so
     * backgroundStart, backgroundEnd and borderColor do not follow later changes to background;
     * the reader above sets each of them explicitly.
     */
    private class Style {

        var background = 0xffffff
        var backgroundStart = background
        var backgroundEnd = background
        var backgroundOrientation = 0
        var borderSize: Int = 0
        var borderColor = background
        var radius: Int = 0
        var radiusBottomLeft: Int = 0
        var radiusBottomRight: Int = 0
        var radiusTopLeft: Int = 0
        var radiusTopRight: Int = 0

        //图形生成
        val drawable: GradientDrawable
            get() {
                // The fill runs from backgroundStart to backgroundEnd along the chosen
                // orientation.
                val backgroundColor = intArrayOf(backgroundStart, backgroundEnd)
                // A new GradientDrawable is built on every access. The orientation is used as an
                // array index, so only 0 to 7 (the eight Orientation constants) work; any other
                // value throws here.
                val drawable = GradientDrawable(GradientDrawable.Orientation.values()[backgroundOrientation], backgroundColor)
                drawable.shape = GradientDrawable.RECTANGLE
                // Per-corner radii take over as soon as any one of them is non-zero, and radius is
                // then ignored. For example, radius 8 with radius_top_left 4 gives a 4px top-left
                // corner and square other corners. cornerRadii takes x,y pairs in the order
                // top-left, top-right, bottom-right, bottom-left.
                if (radiusBottomLeft == 0 && radiusBottomRight == 0 && radiusTopLeft == 0 && radiusTopRight == 0)
                    drawable.cornerRadius = radius.toFloat()
                else
                    drawable.cornerRadii = floatArrayOf(radiusTopLeft.toFloat(), radiusTopLeft.toFloat(), radiusTopRight.toFloat(), radiusTopRight.toFloat(), radiusBottomRight.toFloat(), radiusBottomRight.toFloat(), radiusBottomLeft.toFloat(), radiusBottomLeft.toFloat())
                drawable.setStroke(borderSize, borderColor)
                return drawable
            }
    }
}
