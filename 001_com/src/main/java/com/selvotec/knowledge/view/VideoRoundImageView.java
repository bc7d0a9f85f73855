package com.selvotec.knowledge.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A video cover drawn with rounded corners.
 */
public class VideoRoundImageView extends ImageView {

    private static final float RADIUS_DP = 4;
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();

    public VideoRoundImageView(Context context) {
        super(context);
    }

    public VideoRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        mPath.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.clipPath(mPath);
        super.onDraw(canvas);
    }
}
