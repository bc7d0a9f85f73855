/*
 * A TextView that reports its line count to one listener after each layout pass, so a parent can
 * decide on truncation once the text is measured. The getMaxLines override only forwards to the
 * superclass.
 */
package com.selvotec.ptt.notification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvotec.android.utils.UtilLog;

public class MyTextViewAboutGetLine extends TextView {
    /**
     * Holds at most one listener. A later setChanged replaces it, and null stops reporting.
     */
    onTextLineListener listener = null;

    public MyTextViewAboutGetLine(Context context) {
        super(context);
    }

    public MyTextViewAboutGetLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewAboutGetLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setChanged(onTextLineListener lis) {
        this.listener = lis;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        UtilLog.e("-----------------------------onLayout()----------------------" +
                "lineCount =" + getLineCount() + ";MaxLines = " + getMaxLines());
        // Read after super.onLayout, so the count matches the layout just done. A listener that
        // changes max lines here causes another layout and another callback.
        int lineCount = getLineCount();
        if (listener != null) {
            listener.getmyLine(lineCount);
        }
    }

    @Override
    public int getMaxLines() {
        return super.getMaxLines();
    }

    public interface onTextLineListener {
        void getmyLine(int line);
    }
}
