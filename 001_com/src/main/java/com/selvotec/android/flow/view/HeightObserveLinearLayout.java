package com.selvotec.android.flow.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The flow screen's root: when its height shrinks by more than a quarter the soft keyboard has
 * come up, when it grows back the keyboard has gone, and the listener is told.
 */
public class HeightObserveLinearLayout extends LinearLayout {

    private SoftkeyBoardListener mListener;

    public interface SoftkeyBoardListener {
        void keyBoardVisable();

        void keyBoardInvisable();
    }

    public HeightObserveLinearLayout(Context context) {
        super(context);
    }

    public HeightObserveLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mListener == null || oldh == 0 || w != oldw) {
            return;
        }
        if (oldh - h > oldh / 4) {
            mListener.keyBoardVisable();
        } else if (h - oldh > h / 4) {
            mListener.keyBoardInvisable();
        }
    }
}
