/*
 * Text view that reports its line count to a single listener after each layout pass, so a
 * container can decide whether to collapse the text.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.notification.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.selvotec.android.utils.UtilLog;

public class MyTextViewAboutGetLine extends TextView {
    public MyTextViewAboutGetLine(Context context) {
        super(context);
    }

    public MyTextViewAboutGetLine(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewAboutGetLine(Context context, AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface onTextLineListener {
        void getmyLine(int line);
    }

    /**
     * Only one listener is held. setChanged replaces any earlier one, and while it is null no
     * report is made.
     */
    onTextLineListener listener = null;

    public void setChanged(onTextLineListener lis) {
        this.listener = lis;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // 获得此TextView的行数
        UtilLog.e("-----------------------------onLayout()----------------------lineCount ="
                + getLineCount() + ";MaxLines = " + getMaxLines());
        // Read after super.onLayout so the count reflects the layout that was just applied.
        int lineCount = getLineCount();
        if (listener != null) {
            listener.getmyLine(lineCount);
        }
    }

    @Override
    public int getMaxLines() {
        return super.getMaxLines();
    }
}
