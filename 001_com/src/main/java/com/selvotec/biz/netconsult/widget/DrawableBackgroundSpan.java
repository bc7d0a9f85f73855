/*
 * A ReplacementSpan that draws a drawable behind its text and repaints that text in a fixed red at
 * 13dp. getSize measures the span with the paint it is given and stores the width in mWidth. draw
 * then uses that width for the drawable's right edge, so getSize must run before draw, as text
 * layout normally does.
 */
package com.selvotec.biz.netconsult.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;

import com.selvotec.android.base.utils.DensityUtils;

public class DrawableBackgroundSpan extends ReplacementSpan {
    private Context context;
    private int mDrawableBgId;

    private int mWidth;

    public DrawableBackgroundSpan(Context context, int drawableBgId) {
        this.context = context;
        this.mDrawableBgId = drawableBgId;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width comes from the paint passed in, before draw changes the size to 13dp, and the
        // font metrics are left unchanged.
        mWidth = (int) (paint.measureText(text, start, end));
        return mWidth;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        Drawable drawable = context.getResources().getDrawable(mDrawableBgId);
        // The background starts at x, is mWidth wide, and is inset 3dp from the line's top and
        // bottom.
        drawable.setBounds((int) x, top + DensityUtils.dp2px(context, 3), (int) (mWidth + x), bottom
                - DensityUtils.dp2px(context, 3));
        drawable.draw(canvas);
        paint.setTypeface(Typeface.DEFAULT);
        paint.setColor(Color.parseColor("#ff5a5a"));
        paint.setTextSize(DensityUtils.dp2px(context, 13));
        // The text is shifted 5dp right of the span start and its baseline is raised 2dp inside
        // the background.
        canvas.drawText(text, start, end, x + DensityUtils.dp2px(context, 5), y - DensityUtils.dp2px(context, 2), paint);
    }
}
