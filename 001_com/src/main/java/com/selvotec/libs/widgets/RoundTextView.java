package com.selvotec.libs.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with the rounded corners and border that RoundPainter reads from its RoundImageView
 * attributes (riv_radius, riv_border_size, riv_border_color).
 */
public class RoundTextView extends TextView {

    private final RoundPainter mPainter = new RoundPainter();

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
