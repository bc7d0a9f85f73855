package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/**
 * Rings that spread from the centre of another view and fade as they grow, up to a radius: the
 * pulse round the hotline's call button. Added to the same parent as that view, over it.
 */
public class WaterWaveView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View mRelativeView;
    private float mWaveRadius;
    private int mWaveCount = 1;
    private int mSpeed = 1;
    private float mPhase;

    public WaterWaveView(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * The view whose centre the rings spread from.
     */
    public void setRelativeView(View relativeView) {
        mRelativeView = relativeView;
    }

    /**
     * The radius, in px, at which a ring has faded out.
     */
    public void setWaveRadius(float waveRadius) {
        mWaveRadius = waveRadius;
    }

    /**
     * How many rings spread at once, how many px they grow each frame, their stroke width in px and
     * their colour.
     */
    public void setWaveInfo(int waveCount, int speed, int strokeWidth, int color) {
        mWaveCount = Math.max(1, waveCount);
        mSpeed = Math.max(1, speed);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mRelativeView == null || mWaveRadius <= 0) {
            return;
        }
        float cx = mRelativeView.getLeft() + mRelativeView.getWidth() / 2f - getLeft();
        float cy = mRelativeView.getTop() + mRelativeView.getHeight() / 2f - getTop();
        float start = Math.min(mRelativeView.getWidth(), mRelativeView.getHeight()) / 2f;
        float span = mWaveRadius - start;
        if (span <= 0) {
            return;
        }
        int color = mPaint.getColor();
        for (int i = 0; i < mWaveCount; i++) {
            float progress = ((mPhase + span * i / mWaveCount) % span) / span;
            mPaint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(cx, cy, start + span * progress, mPaint);
        }
        mPaint.setColor(color);
        mPhase = (mPhase + mSpeed) % span;
        postInvalidateOnAnimation();
    }
}
