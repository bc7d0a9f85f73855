package com.selvotec.biz.privatehospital.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Holds a long text field inside a scrolling page: while a finger is on it and the text is taller
 * than the field, the page's ScrollView lets the field scroll its text instead of the page.
 */
public class MyLinearLayout extends LinearLayout {

    private ScrollView mParentScrollView;
    private EditText mEditText;
    private int mEditTextHeight;

    public MyLinearLayout(Context context) {
        super(context);
    }

    public MyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setParentScrollview(ScrollView scrollView) {
        mParentScrollView = scrollView;
    }

    public void setEditeTexts(EditText editText, int height) {
        mEditText = editText;
        mEditTextHeight = height;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mParentScrollView != null && mEditText != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    boolean textScrolls = mEditText.getLineCount() * mEditText.getLineHeight() > Math.max(mEditTextHeight, mEditText.getHeight());
                    mParentScrollView.requestDisallowInterceptTouchEvent(textScrolls);
                    break;
                default:
                    mParentScrollView.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
