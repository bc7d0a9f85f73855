/*
 * A TextView that reports its line count to a registered listener after every layout pass.
 * getLineCount is read after super.onLayout, so the count reflects the new layout.
 */
package com.selvotec.biz.yizhen.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvotec.android.utils.UtilLog;

/**
 * 布局时回调当前行数的TextView
 *
 */

public class MyTextViewGetLine extends TextView {
    private int lineCount;

    public MyTextViewGetLine(Context context) {
        super(context);
    }

    public MyTextViewGetLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewGetLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    onTextLineListener lineListener = null;

    @Override
    public int getMaxLines() {
        return super.getMaxLines();
    }

    /**
     * Only one listener is kept, and passing null stops the callbacks.
     */
    public void setChanged(onTextLineListener lineListener) {
        this.lineListener = lineListener;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        UtilLog.d("onLayout");
        // Called on every layout, changed or not, so the listener can receive the same count many
        // times.
        lineCount = getLineCount();
        if (lineListener != null) {
            lineListener.getmyLine(lineCount);
        }
    }

    public interface onTextLineListener {
        void getmyLine(int myline);
    }
}
