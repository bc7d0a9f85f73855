package com.selvotec.android.base.components.customimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn as a circle, or with rounded corners once setRectAdius has given a radius, with
 * an optional border from setPaintStyle.
 */
public class RoundImageView extends ImageView {

    private static final int CIRCLE = -1;

    /**
     * Corner radius in dp; CIRCLE draws a circle.
     */
    private float mRadius = CIRCLE;
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClipPath = new Path();
    private final RectF mRect = new RectF();

    public RoundImageView(Context context) {
        super(context);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(0);
    }

    /**
     * Rounds the corners with this radius in dp instead of drawing a circle.
     */
    public void setRectAdius(float radius) {
        mRadius = radius;
        invalidate();
    }

    /**
     * The same as setRectAdius.
     */
    public void setBorderRadius(int radius) {
        setRectAdius(radius);
    }

    /**
     * Draws a border of this colour and width in pixels; a width of 0 draws none.
     */
    public void setPaintStyle(int color, float width) {
        mBorderPaint.setColor(color);
        mBorderPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float border = mBorderPaint.getStrokeWidth();
        mRect.set(border / 2, border / 2, getWidth() - border / 2, getHeight() - border / 2);
        float radius = mRadius == CIRCLE
                ? Math.min(mRect.width(), mRect.height()) / 2
                : mRadius * getResources().getDisplayMetrics().density;
        mClipPath.reset();
        mClipPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
        if (border > 0) {
            canvas.drawRoundRect(mRect, radius, radius, mBorderPaint);
        }
    }
}
