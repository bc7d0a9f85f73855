/*
 * Custom view that draws a horizontal two-color bar split in proportion to a left and a right
 * number, with a title above and the number below each end. Sizes, colors and titles come from
 * hard-coded defaults or from XML attributes in the constructors, after which init creates the
 * paints. The number and title setters store a value and call invalidate, so onDraw recomputes the
 * split from the canvas width. hiddenRightBar and setNumberFormatter only change state that is
 * read at the next draw.
 */
package com.selvotec.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.selvotec.android.R;

/**
 * 比例尺，显示内容如下
 * left title                right title
 * ================================
 * left number              right number
 */
public class RatioBar extends View {

    /**
     * Every constructor calls init(), and onDraw depends on these paints being set.
     */
    private Paint mBarPaint;
    private Paint mTextPaint;

    /**
     * When true, onDraw gives the whole variable width to the left bar and skips the right bar,
     * the right title and the right number.
     */
    private boolean isHideRightBar = false;

    //two texts above each part of the bar
    private String leftTitle;
    private String rightTitle;


    //bar's parameters
    private float barHeight;   //the height of bar
    private float leftFixed;   //the width of left fixed bar
    private float rightFixed;   //the width of right fixed bar
    private float cursorWidth;   //the width of cursor

    //text's parameters
    private float titleTextSize;   //the text size of title above the bar
    private float numberTextSize;   //the text size of number below the bar

    //colors
    private int titleColor;
    private int leftBarColor;
    private int rightBarColor;
    private int leftNumColor;
    private int rightNumColor;
    private int cursorColor;

    /**
     * Raw values that set the split; onDraw treats both being zero as an even split.
     */
    private int leftNum;
    private int rightNum;

    //number formatter
    private NumberFormatter mFormatter;

    /**
     * Code-only constructor: applies default titles, sizes and colors without reading any
     * attributes, then creates the paints.
     */
    public RatioBar(Context context) {
        super(context);
        leftTitle = "左侧标题";
        rightTitle = "右侧标题";
        barHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        leftFixed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        rightFixed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics());
        cursorWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        titleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 17, getResources().getDisplayMetrics());
        numberTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        titleColor = Color.parseColor("#000000");
        leftBarColor = Color.parseColor("#FF8C28");
        rightBarColor = Color.parseColor("#999999");
        leftNumColor = Color.parseColor("#FF8C28");
        rightNumColor = Color.parseColor("#757575");
        cursorColor = Color.parseColor("#ffffff");
        leftNum = 0;
        rightNum = 0;
        init();
    }

    /**
     * Used when inflating from layout XML; passes 0, so no default style attribute is applied.
     */
    public RatioBar(final Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RatioBar(final Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Each attribute read below has a fallback used when the layout does not set it; empty
        // titles also fall back to the placeholder text.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatioBar, defStyleAttr, 0);

        leftTitle = ta.getString(R.styleable.RatioBar_left_title);
        if (TextUtils.isEmpty(leftTitle)) {
            leftTitle = "左侧标题";
        }
        rightTitle = ta.getString(R.styleable.RatioBar_right_title);
        if (TextUtils.isEmpty(rightTitle)) {
            rightTitle = "右侧标题";
        }

        barHeight = ta.getDimension(R.styleable.RatioBar_bar_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        leftFixed = ta.getDimension(R.styleable.RatioBar_left_fixed_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        rightFixed = ta.getDimension(R.styleable.RatioBar_right_fixed_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        cursorWidth = ta.getDimension(R.styleable.RatioBar_cursor_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));

        titleTextSize = ta.getDimension(R.styleable.RatioBar_title_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics()));
        numberTextSize = ta.getDimension(R.styleable.RatioBar_number_text_size, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));

        titleColor = ta.getColor(R.styleable.RatioBar_title_color, Color.parseColor("#000000"));
        leftBarColor = ta.getColor(R.styleable.RatioBar_left_bar_color, Color.parseColor("#FF8C28"));
        rightBarColor = ta.getColor(R.styleable.RatioBar_right_bar_color, Color.parseColor("#999999"));
        leftNumColor = ta.getColor(R.styleable.RatioBar_left_number_color, Color.parseColor("#FF8C28"));
        rightNumColor = ta.getColor(R.styleable.RatioBar_right_number_color, Color.parseColor("#757575"));
        cursorColor = ta.getColor(R.styleable.RatioBar_cursor_color, Color.parseColor("#ffffff"));

        // default numbers on the left and right side
        leftNum = ta.getInt(6, 0);
        rightNum = ta.getInt(12, 0);

        init();
        // Recycled only after every value has been copied into fields, since the TypedArray must
        // not be read once recycled.
        ta.recycle();
    }

    /**
     * Only the paint style is fixed here; color, text size and alignment are set per element
     * inside onDraw, so every drawn part shares these two paints.
     */
    private void init() {
        mBarPaint = new Paint();
        mBarPaint.setStyle(Paint.Style.FILL);

        mTextPaint = new TextPaint();
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画进度条
        float barVarWidth = canvas.getWidth() - leftFixed - rightFixed;     //the width of the ratio bar which should change by numbers
        float leftBarRatio;

        float startX = 0, startY = (canvas.getHeight() - barHeight) / 2;

        float leftBarWidth = barVarWidth / 2;
        float rightBarWidth = barVarWidth / 2;

        // Skipping the ratio when both numbers are zero avoids dividing by zero and keeps the even
        // split. Example: 3 and 1 give a ratio of 0.75, so 184 px splits into 138 on the left and
        // 46 on the right.
        if (leftNum != 0 || rightNum != 0) {
            leftBarRatio = ((float) leftNum) / ((float) (leftNum + rightNum));
            leftBarWidth = barVarWidth * leftBarRatio;
            rightBarWidth = barVarWidth - leftBarWidth;
        }

        if (isHideRightBar) {
            leftBarWidth = barVarWidth;
        }
        //左侧
        mBarPaint.setColor(leftBarColor);
        // The left rectangle spans its fixed part plus its share, ending at x = 146 in the
        // example.
        canvas.drawRect(startX, startY, startX + leftFixed + leftBarWidth, startY + barHeight, mBarPaint);
        //右侧
        mBarPaint.setColor(rightBarColor);
        if (!isHideRightBar) {
            // Drawn from the right edge leftwards, so it starts where the left rectangle ends: 200
            // - 8 - 46 = 146.
            canvas.drawRect(canvas.getWidth() - rightFixed - rightBarWidth, startY, canvas.getWidth(), startY + barHeight, mBarPaint);
        }

        //中间会有竖线
        mBarPaint.setColor(cursorColor);
        // The cursor is centered on the boundary between the two parts, with half its width on
        // each side. It is drawn last so it sits over both parts.
        canvas.drawRect(startX + leftFixed + leftBarWidth - cursorWidth / 2, startY, startX + leftFixed + leftBarWidth + cursorWidth / 2, startY + barHeight, mBarPaint);


        //画标题
        mTextPaint.setColor(titleColor);
        mTextPaint.setTextSize(titleTextSize);
        //左侧
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        // The title baseline sits a third of the title size above the bar's top, leaving a gap
        // between title and bar.
        canvas.drawText(leftTitle, startX, startY - titleTextSize / 3, mTextPaint);
        //右侧
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        if (!isHideRightBar) {
            canvas.drawText(rightTitle, canvas.getWidth(), startY - titleTextSize / 3, mTextPaint);
        }

        //画左侧数字
        mTextPaint.setColor(leftNumColor);
        mTextPaint.setTextSize(numberTextSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        String tmpStr;
        if (mFormatter == null) {
            tmpStr = "" + leftNum;
        } else {
            tmpStr = mFormatter.format(leftNum);
        }
        // The number's baseline is one number text size below the bar's bottom edge, so the digits
        // hang under the bar.
        canvas.drawText(tmpStr, startX, barHeight + startY + numberTextSize, mTextPaint);

        //画右侧数字
        mTextPaint.setColor(rightNumColor);
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        if (mFormatter == null) {
            tmpStr = "" + rightNum;
        } else {
            tmpStr = mFormatter.format(rightNum);
        }

        if (!isHideRightBar) {
            canvas.drawText(tmpStr, canvas.getWidth(), barHeight + startY + numberTextSize, mTextPaint);
        }
    }

    /**
     * Each number and title setter stores the value and calls invalidate, so the split is
     * recomputed on the next draw.
     */
    public void setLeftNumber(int number) {
        this.leftNum = number;
        invalidate();
    }


    public void setRightNumber(int number) {
        this.rightNum = number;
        invalidate();
    }

    public void setLeftTitle(String title) {
        this.leftTitle = title;
        invalidate();
    }

    public void setRightTitle(String title) {
        this.rightTitle = title;
        invalidate();
    }

    /**
     * Updates both sides together before invalidating, so no draw sees only one side changed.
     */
    public void setNumbers(int left, int right) {
        this.leftNum = left;
        this.rightNum = right;
        invalidate();
    }

    /**
     * Does not call invalidate, so the change shows only when the view next redraws.
     */
    public void hiddenRightBar() {
        isHideRightBar = true;
    }

    /**
     * Also not followed by invalidate; a null formatter restores plain decimal text.
     */
    public void setNumberFormatter(NumberFormatter formatter) {
        mFormatter = formatter;
    }

    public interface NumberFormatter {
        String format(int number);
    }
}
