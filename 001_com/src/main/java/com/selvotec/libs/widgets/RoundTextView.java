package com.selvotec.libs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView drawn inside rounded corners with an optional border (RoundPainter; radius, border
 * size and colour from the RoundImageView attributes, a negative radius meaning half the height).
 */
public class RoundTextView extends TextView {

    private final RoundPainter mPainter = new RoundPainter();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPainter.init(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mPainter.onLayout(changed, left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        mPainter.draw(canvas);
        super.draw(canvas);
        mPainter.drawStroke(canvas);
    }
}
