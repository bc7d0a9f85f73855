package com.selvotec.ptt.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Bar under the camera preview that fills from left to right while a clip is recorded, full at
 * the longest clip (20 seconds).
 */
public class TimerView extends View {

    private static final long MAX_DURATION = 20 * 1000;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;
    private long elapsed;
    private boolean moving;

    public TimerView(Context context) {
        this(context, null);
    }

    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#46a0f0"));
    }

    public void startMoving() {
        startTime = SystemClock.elapsedRealtime();
        elapsed = 0;
        moving = true;
        invalidate();
    }

    public void stopMoving() {
        if (moving) {
            elapsed = SystemClock.elapsedRealtime() - startTime;
            moving = false;
        }
        invalidate();
    }

    public void reset() {
        moving = false;
        elapsed = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long time = moving ? SystemClock.elapsedRealtime() - startTime : elapsed;
        float fraction = Math.min(1f, time / (float) MAX_DURATION);
        canvas.drawRect(0, 0, getWidth() * fraction, getHeight(), paint);
        if (moving && fraction < 1f) {
            postInvalidateOnAnimation();
        }
    }
}
