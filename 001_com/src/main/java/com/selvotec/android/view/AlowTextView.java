/*
 * A TextView that checks its line count again after every layout pass. When the text runs past a
 * line limit (three unless setAlowLines changes it), it cuts the text to that many lines, ends it
 * with an ellipsis and puts a callback's drawable on the right. It is clickable while the text
 * overflows or its last line is ellipsized. The default callback returns null, so no drawable
 * shows until one is set.
 */
package com.selvotec.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlowTextView extends TextView {

    private static final int DEFAULT_LINES = 3;

    /**
     * Read on every onLayout, so a new value from setAlowLines applies on the next layout pass.
     * The setter does not check the value.
     */
    private int alowLines = DEFAULT_LINES;

    /**
     * Returns null, so the compound drawable call in onLayout shows nothing on the right until a
     * real callback replaces this one.
     */
    private OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack = new OnAlowTextViewDrawableCallBack() {
        @Override
        public Drawable getAlowDrawable() {
            return null;
        }
    };

    public AlowTextView(Context context) {
        super(context);
    }

    public AlowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Counts the lines of the current layout, before any limit from this pass is applied.
        int lineCount = getLineCount();
        // Clickable while text overflows, and after truncation while the last line is ellipsized.
        setClickable(lineCount > alowLines || (lineCount > 0 && getLayout() != null
                && getLayout().getEllipsisCount(lineCount - 1) > 0));
        if (lineCount > alowLines) {// 线数超出，显示箭头，可展开
            setMaxLines(alowLines);
            // The overflow is decided by the count read before setMaxLines.
            Drawable alowDrawable = alowTextViewDrawableCallBack.getAlowDrawable();

            // These values are raw pixels. setPadding replaces all four paddings, so any padding
            // from XML or a style becomes zero on the top, right and bottom.
            setCompoundDrawablePadding(5);
            setPadding(5, 0, 0, 0);
            setCompoundDrawablesWithIntrinsicBounds(null, null, alowDrawable, null);
            setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    public void setAlowLines(int alowLines) {
        this.alowLines = alowLines;
    }

    public void setAlowTextViewDrawableCallBack(OnAlowTextViewDrawableCallBack alowTextViewDrawableCallBack) {
        this.alowTextViewDrawableCallBack = alowTextViewDrawableCallBack;
    }

    public interface OnAlowTextViewDrawableCallBack {
        public Drawable getAlowDrawable();
    }

}
