package com.selvotec.ptt.base.components.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that tells its listener the new scroll position each time it scrolls.
 */
public class PttMySrollView extends ScrollView {

    public interface myScrollChangedListener {
        void onScroll(int l, int t);
    }

    private myScrollChangedListener mListener;

    public PttMySrollView(Context context) {
        super(context);
    }

    public PttMySrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PttMySrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrolllistener(myScrollChangedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            mListener.onScroll(l, t);
        }
    }
}
