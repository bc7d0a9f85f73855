package com.selvotec.ptt.doctorbrand.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that tells its listener when the soft keyboard opens or closes, seen as the
 * layout's height shrinking or growing by more than a quarter of its former height.
 */
public class CustomRelativeLayout extends RelativeLayout {

    public interface OnKeyboardStateChangedListener {
        void onKeyboardStateChanged(boolean isShowKeyboard);
    }

    private OnKeyboardStateChangedListener mListener;

    public CustomRelativeLayout(Context context) {
        super(context);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnKeyboardStateChangedListener(OnKeyboardStateChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener == null || oldh == 0 || h == 0) {
            return;
        }
        if (oldh - h > oldh / 4) {
            mListener.onKeyboardStateChanged(true);
        } else if (h - oldh > h / 4) {
            mListener.onKeyboardStateChanged(false);
        }
    }
}
