/*
 * Draws a horizontal progress indicator: a rounded label box showing the current percentage, with
 * a small triangular tail, above a thin track whose filled part ends under the label. setProgress
 * stores the value and invalidates. onDraw then calls calculate, which rebuilds the label text,
 * box, tail and fill from the current width and progress before anything is painted. The paints
 * are built once in the constructor, and the full-track rectangle is built on the first draw and
 * reused afterwards.
 */
package com.selvotec.biz.netconsult.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Locale;

/**
 * Description : 自定义进度条
 */
public class ProgressBar extends View {

    // 当前进度
    private int mCurrentProgress = 0;

    // 进度条进度文字
    private String mText = "已填写";
    // 文字颜色
    private int mTextColor;
    // 文字大小
    private float mTextSize;
    // 文字y轴坐标
    private float mTextDrawY;
    // 进度块颜色
    private int mTextTagColor;
    // 文字画笔
    private Paint mTextPaint;
    // 进度条文字画笔
    private Paint mTextTagPaint;

    //进度条进度文字框
    private RectF mTextTagRectF;
    //文字框小尾巴
    private Path mTextTagPath;
    //文字首尾padding
    private float mTextPadding;
    //进度条左padding
    private float mPbPaddingLeft;
    //进度条右padding
    private float mPbPaddingRight;
    //进度条total区域
    private RectF mPbFullRectF;
    //进度条current区域
    private RectF mPbCurrentRectF;

    public ProgressBar(Context context) {
        this(context, null);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A grey fallback is set only when XML or a style gave no background, because onDraw
        // paints getBackground() directly.
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#bebebe"));
        }
        mTextColor = Color.parseColor("#FFFFFF");
        mTextSize = dp2px(12);
        mTextTagColor = Color.parseColor("#76BEFF");
        mTextTagRectF = new RectF();
        initializePainters();

        //初始化padding
        mTextPadding = dp2px(6);
        // The left inset is half the width of the 0% label plus the text padding, so at progress 0
        // the label centre (paddingLeft + padding + textWidth/2) sits exactly over the track
        // start.
        mPbPaddingLeft = mTextPaint.measureText("已填写" + 0 + "%") / 2 + mTextPadding;
        // This mirrors the left inset for the 100% label, so at progress 100 the label centre sits
        // exactly over the track end.
        mPbPaddingRight = mTextPaint.measureText("已填写" + 100 + "%") / 2 + mTextPadding;
    }


    /**
     * 初始化画笔
     */
    private void initializePainters() {
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // With centre alignment, the x passed to drawText is the text's middle, so onDraw can pass
        // the box's centerX.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setColor(mTextColor);
        mTextPaint.setTextSize(mTextSize);
        mTextTagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextTagPaint.setColor(mTextTagColor);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = measure(widthMeasureSpec, true);
        int heightSize = measure(heightMeasureSpec, false);
        setMeasuredDimension(widthSize, heightSize);
    }

    private int measure(int measureSpec, boolean isWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        int padding = isWidth ? getPaddingLeft() + getPaddingRight()
                : getPaddingTop() + getPaddingBottom();
        // EXACTLY takes the given size. Otherwise the result is the suggested minimum plus
        // padding, and under AT_MOST the width grows to the larger of that and the available size,
        // while the height is capped at the smaller.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = isWidth ? getSuggestedMinimumWidth() : getSuggestedMinimumHeight();
            result += padding;
            if (mode == MeasureSpec.AT_MOST) {
                if (isWidth) {
                    result = Math.max(result, size);
                } else {
                    result = Math.min(result, size);
                }
            }
        }
        return result;
    }

    @Override
    protected int getSuggestedMinimumHeight() {
        // The minimum height is 30dp; at density 2 that is (int)60.5 = 60 px, before vertical
        // padding is added.
        return (int) dp2px(30f);
    }

    /**
     * 计算各组件位置/尺寸
     */
    private void calculate() {
        // The percent sign is appended after formatting, so the pattern needs no %% escape.
        mText = String.format(Locale.CHINA, "已填写%d", mCurrentProgress) + "%";
        float textWidth = mTextPaint.measureText(mText);

        // The label box is the text width plus the padding on both sides.
        float tagW = mTextPadding + textWidth + mTextPadding;
        float currentOffset = getWidth() - tagW - getPaddingLeft() - getPaddingRight();
        // The label slides across the free width in proportion to progress. For example, with
        // width 300, tagW 60, no padding and progress 50: (300-60)*50/100 = 120, so the box spans
        // 120 to 180.
        currentOffset = currentOffset * mCurrentProgress / 100f + getPaddingLeft();
        mTextTagRectF.set(currentOffset, getPaddingTop(), currentOffset + tagW, getPaddingTop() + dp2px(19));

        // Ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs are centred vertically in the box.
        mTextDrawY = mTextTagRectF.centerY() - ((mTextPaint.descent() + mTextPaint.ascent()) / 2);

        mTextTagPath = new Path();
        // The tail is an 8dp-wide triangle. It starts 1dp inside the box bottom so there is no
        // gap, and its tip is 4dp below the box.
        mTextTagPath.moveTo(mTextTagRectF.centerX() - dp2px(4), mTextTagRectF.bottom - dp2px(1));
        mTextTagPath.lineTo(mTextTagRectF.centerX(), mTextTagRectF.bottom + dp2px(4));
        mTextTagPath.lineTo(mTextTagRectF.centerX() + dp2px(4), mTextTagRectF.bottom - dp2px(1));
        mTextTagPath.close();

        float tmpY = mTextTagRectF.bottom + mTextPadding;
        // The track sits one text padding below the label and is 4dp tall; it is sized from
        // getWidth() at the first draw only.
        if (mPbFullRectF == null) {
            mPbFullRectF = new RectF(mPbPaddingLeft + getPaddingLeft(), tmpY, getWidth() - mPbPaddingRight - getPaddingRight(), tmpY + dp2px(4));
        }

        if (mPbCurrentRectF == null) {
            mPbCurrentRectF = new RectF(mPbFullRectF);
        }

        // The filled part always ends under the label's centre, which matches the track ends at 0
        // and 100.
        mPbCurrentRectF.right = mTextTagRectF.centerX();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Geometry is recomputed every frame. The painting order is background, label box, tail,
        // text, white full track (drawn with the text paint), and then the filled part in the
        // label colour.
        calculate();
        //背景
        getBackground().draw(canvas);

        //文字框
        canvas.drawRoundRect(mTextTagRectF, dp2px(2), dp2px(2), mTextTagPaint);
        //文字框下面的小尾巴
        canvas.drawPath(mTextTagPath, mTextTagPaint);
        //文字
        canvas.drawText(mText, mTextTagRectF.centerX(), mTextDrawY, mTextPaint);

        //进度条背景
        canvas.drawRoundRect(mPbFullRectF, dp2px(4), dp2px(4), mTextPaint);
        //进度条
        canvas.drawRoundRect(mPbCurrentRectF, dp2px(4), dp2px(4), mTextTagPaint);

    }

    public float dp2px(float value) {
        float scale = getResources().getDisplayMetrics().density;
        // The 0.5 offset is added but the result is not truncated, so density 3 turns 4dp into
        // 12.5.
        return (value * scale + 0.5f);
    }

    public float sp2px(float value) {
        float scale = getResources().getDisplayMetrics().scaledDensity;
        return value * scale;
    }

    /**
     * 设置进度条进度
     *
     * @param progress 进度
     */
    public void setProgress(int progress) {
        // Values above 100 become 100; every other value is stored as given.
        this.mCurrentProgress = progress > 100 ? 100 : progress;

        //刷新
        invalidate();
    }
}
