package com.selvotec.ptt.frontproduct.doctorbusiness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The expanded disease description. Once its text is laid out it tells its listener to hide the
 * expand arrow when the whole text fits in the collapsed lines anyway.
 */
public class LineCountTextView extends TextView {
    private static final int COLLAPSED_LINES = 3;

    public interface HideListener {
        void hideArrow();
    }

    private HideListener listener;
    private boolean checked;

    public LineCountTextView(Context context) {
        super(context);
    }

    public LineCountTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(HideListener listener) {
        this.listener = listener;
        checked = false;
        requestLayout();
    }

    /**
     * true shows the whole text, false only the collapsed lines.
     */
    public void setShow(boolean show) {
        setMaxLines(show ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!checked && listener != null && getLayout() != null) {
            checked = true;
            if (getLayout().getLineCount() <= COLLAPSED_LINES) {
                listener.hideArrow();
            }
        }
    }
}
