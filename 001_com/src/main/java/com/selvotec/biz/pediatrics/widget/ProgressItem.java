/*
 * Draws a horizontal bar filled from the left to a percentage of the view's width, with a rounded
 * right end and a squared left end. setProgress and setColor only store values and do not call
 * invalidate, so the caller must trigger a redraw.
 */
package com.selvotec.biz.pediatrics.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvotec.android.R;

public class ProgressItem extends View
{
    /**
     * Holds a color resource id, not a color value; onDraw resolves it through
     * getResources().getColor, so setColor must also be given a resource id.
     */
    private int mColor = R.color.blue;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBounds = new RectF();

    private int mPercent = 0;

    public ProgressItem(Context context)
    {
        super(context);
    }

    public ProgressItem(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public ProgressItem(Context context, AttributeSet attrs,
                        int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // Uses integer math: with a width of 300 and 45%, this gives 135 px. Multiplying before
        // dividing keeps small percentages from rounding down to zero.
        int width = getWidth() * mPercent / 100;


        int right = width;
        int bottom = getHeight();

        int radius = getHeight() / 2;
        mBounds.set(0, 0, right, bottom);

        mPaint.setColor(getResources().getColor(mColor));
        canvas.drawRoundRect(mBounds, radius, radius, mPaint);

        // A square block over the first 20 px flattens the rounded left end. It never extends past
        // the filled width.
        if (right > 0)
            canvas.drawRect(0, 0, Math.min(20, right), bottom, mPaint);
    }

    public void setProgress(int percent)
    {
        // Caps values above 100 at 100, so the bar never draws past the view's width.
        mPercent = percent >= 100 ? 100 : percent;
    }

    public void setColor(int color)
    {
        mColor = color;
    }
}
