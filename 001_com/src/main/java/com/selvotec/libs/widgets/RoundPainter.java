/*
 * Helper that a view drives to draw rounded content. init reads the border colour, size and radius
 * and sets up the paints, and onLayout sizes the rectangle. draw opens two layers before the view
 * draws its content, and drawStroke adds the border and restores afterwards.
 */
package com.selvotec.libs.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.selvotec.android.R;

/**
 * 圆角绘制辅助类<br>
 */
public final class RoundPainter {
    // Round 相关设置
    private int mBorderColor;
    private float mBorderSize;
    private float mRadius;
    // Paint.
    private final Paint strokePaint = new Paint();// 边框画笔.
    private final RectF roundRect = new RectF();// 圆角边框.
    private final Paint zonePaint = new Paint();// 内容区域画笔.
    private final Paint maskPaint = new Paint();// 遮罩图层画笔.

    /**
     * Without attrs the fields keep their defaults of zero colour, size and radius, giving a
     * transparent stroke and square corners.
     */
    protected void init(Context context, @Nullable AttributeSet attrs) {
        if (null != attrs) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
            mBorderColor = ta.getColor(0, Color.WHITE);
            mBorderSize = ta.getDimensionPixelSize(6, 0);
            mRadius = ta.getDimensionPixelSize(7, 0);
            ta.recycle();
        }

        strokePaint.setAntiAlias(true);
        strokePaint.setColor(mBorderColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(mBorderSize);

        // 内容区域画笔.
        zonePaint.setAntiAlias(true);

        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int w = right - left;
        int h = bottom - top;
        roundRect.set(0, 0, w, h);
        // A negative radius means half the height, so a height of 81 gives 40 by integer division,
        // rounding the ends fully.
        if (mRadius < 0) {
            mRadius = h / 2;
        }
    }

    /**
     * Updates the field and the strokePaint color.
     */
    protected void setBorderColor(int color) {
        mBorderColor = color;
        strokePaint.setColor(color);
    }

    /**
     * 裁剪成圆角图片
     */
    protected void draw(Canvas canvas) {
        // The first layer receives the rounded shape. The second uses SRC_IN, so anything drawn
        // before drawStroke keeps only the pixels inside that shape.
        canvas.saveLayer(roundRect, zonePaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(roundRect, mRadius, mRadius, zonePaint);
        canvas.saveLayer(roundRect, maskPaint, Canvas.ALL_SAVE_FLAG);
    }

    protected void drawStroke(Canvas canvas) {
        // A zero border width skips the stroke, but restore still runs to pop the layer opened in
        // draw.
        if (mBorderSize > 0) {
            canvas.drawRoundRect(roundRect, mRadius, mRadius, strokePaint);
        }
        canvas.restore();
    }
}
