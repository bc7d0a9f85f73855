/*
 * Draws a horizontal bar filled from the left to a percentage of the view's width, in a color
 * taken from a resource id. The bar has rounded ends, and a square block drawn over its left edge
 * keeps the starting edge square.
 */
package com.selvotec.reservation.vip.doctor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.selvotec.reservation.R;

public class ProgressItem extends View {
    private int mColor = R.color.blue ;
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mBounds = new RectF();
    private int mPercent = 0 ;

    public ProgressItem(Context context) {
        super(context);
    }

    public ProgressItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Integer arithmetic truncates: a width of 333 at 50 percent gives 166 pixels.
        int width = getWidth() * mPercent / 100;
        int height = getHeight();
        // Using half the height for both radii makes the ends fully round.
        int rx = getHeight()/2;
        int ry = getHeight()/2;

        mBounds.set(0,0,width,height);
        mPaint.setColor(getResources().getColor(mColor));

        canvas.drawRoundRect(mBounds,rx,ry,mPaint);
        // Square block of up to 20px over the rounded left corner, never wider than the bar.
        canvas.drawRect(0,0,Math.min(20,width),height,mPaint);
    }

    /**
     * Clamps only from above, so 120 becomes 100. It does not invalidate the view, so the new
     * value shows on the next draw.
     */
    public void setProgress(int progress){
        mPercent = progress>=100?100:progress ;
    }

    /**
     * Expects a color resource id, not a packed ARGB value, because onDraw resolves it through
     * getResources().getColor.
     */
    public void setColor(int color){
        mColor = color ;
    }
}
