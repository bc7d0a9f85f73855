package com.selvotec.ptt.qrscan.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The frame drawn over the camera preview that shows where to hold the code; drawViewfinder
 * redraws it as a new scan starts.
 */
public final class ViewfinderView extends View {

    private final Paint paint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = Math.min(getWidth(), getHeight()) * 3 / 4;
        int left = (getWidth() - size) / 2;
        int top = (getHeight() - size) / 2;
        canvas.drawRect(left, top, left + size, top + size, paint);
    }
}
