package com.selvotec.ptt.frontproduct.yellowpager.hospital.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.selvotec.ptt.base.components.flowlayout.FlowLayout;

/**
 * A flow of text tags shown in at most setMaxNum lines until doExpand; doClose folds it again. When
 * all the tags fit in those lines, hintBtn.hide() is told so that the expand toggle goes away. A
 * tap on a tag tells OnChildViewClickListener its position, counted from 1.
 */
public class FlowGroupView extends FlowLayout {

    public interface hintBtn {
        void hide();
    }

    public interface OnChildViewClickListener {
        void click(int position);
    }

    private int mMaxNum = Integer.MAX_VALUE;
    private hintBtn mHintBtn;
    private OnChildViewClickListener mOnChildViewClickListener;

    public FlowGroupView(Context context) {
        super(context);
    }

    public FlowGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxNum(int maxNum) {
        mMaxNum = maxNum;
        setMaxLines(maxNum);
    }

    public void setHintBtn(hintBtn hintBtn) {
        mHintBtn = hintBtn;
    }

    public void setOnChildViewClickListener(OnChildViewClickListener listener) {
        mOnChildViewClickListener = listener;
    }

    public void addTextView(String name) {
        TextView textView = new TextView(getContext());
        textView.setText(name);
        final int position = getChildCount() + 1;
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChildViewClickListener != null) {
                    mOnChildViewClickListener.click(position);
                }
            }
        });
        addView(textView);
    }

    public void doExpand() {
        setMaxLines(Integer.MAX_VALUE);
    }

    public void doClose() {
        setMaxLines(mMaxNum);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (mHintBtn != null && countLines() <= mMaxNum) {
            mHintBtn.hide();
        }
    }
}
