/*
 * TextView that draws its text rotated 45 degrees counterclockwise over a red band, like a corner
 * ribbon. onDraw shifts and rotates the canvas, fills the band, then lets TextView draw the text
 * on the rotated canvas.
 */
package com.selvotec.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 倾斜文字的查看view
 */

public class SlantTextView extends TextView {

    public SlantTextView(Context context) {
        super(context);
    }

    public SlantTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlantTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        //创建画笔
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(getTextSize());
        //计算文字高度
        Paint.FontMetrics metrics = paint.getFontMetrics();
        float height = metrics.bottom - metrics.top;
        int width = getMeasuredWidth();
        int toph = getMeasuredHeight();
        float centop = (toph - height) / 2;
        float cenbot = centop + height;
        canvas.translate(0, 0 - height / 2);
        int cenx = width / 2;
        int ceny = ((int) height + toph) / 2;
        canvas.rotate(-45, cenx, ceny);

        //画背景矩形
        Paint paint2 = new Paint();
        paint2.setColor(0xffff0000);
        paint2.setStyle(Paint.Style.FILL);
        // Each end is extended by (√2 − 1)·width/2, so the band is √2·width long, the diagonal of
        // a width-sized square. For width 100 that is about 20.7 per side and 141.4 in total.
        double with = (Math.sqrt(2) - 1) * width / 2;
        float f = (float) (0 - with);
        float p = width + (float) with;
        canvas.drawRect(f, centop, p, cenbot, paint2);

        // Called last so the text lands on top of the band and takes the same rotation.
        super.onDraw(canvas);
    }
}
