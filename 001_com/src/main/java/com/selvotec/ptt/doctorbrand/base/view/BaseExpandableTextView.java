package com.selvotec.ptt.doctorbrand.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that shows its first lines only (four unless setMaxLines says otherwise) with a button
 * below it that expands it to full length and collapses it again. A click on the view itself
 * (or performClick) toggles too, unless an OnSelfClickListener takes the click. The state
 * listener is told of each toggle with the button, so the caller can restyle it; when the button
 * is not at the bottom, the caller shows its own control and learns from CanShowBtn whether the
 * text is long enough to need one.
 */
public class BaseExpandableTextView extends LinearLayout implements View.OnClickListener {

    /**
     * Told the new state on each toggle; implement either the View or the TextView form.
     */
    public static abstract class OnStateChangeListener {
        public void setOpenClickDrawable(View button) {
        }

        public void setCloseClickDrawable(View button) {
        }

        public void setOpenClickDrawable(TextView button) {
            setOpenClickDrawable((View) button);
        }

        public void setCloseClickDrawable(TextView button) {
            setCloseClickDrawable((View) button);
        }
    }

    public interface CanShowBtn {
        void isCan(boolean canShow);
    }

    public interface OnSelfClickListener {
        void onClick();
    }

    private static final int DEFAULT_COLLAPSED_LINES = 4;

    private final TextView mContent;
    private final TextView mButton;
    private int mMaxCollapsedLines = DEFAULT_COLLAPSED_LINES;
    private boolean mCollapsed = true;
    private boolean mExpandFootViewAtBottom = true;
    private boolean mCloseAnimation;
    private OnStateChangeListener mOnStateChangeListener;
    private CanShowBtn mCanShowBtn;
    private OnSelfClickListener mOnSelfClickListener;
    private SparseBooleanArray mCollapsedStates;
    private int mPosition;

    public BaseExpandableTextView(Context context) {
        this(context, null);
    }

    public BaseExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new TextView(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mButton = new TextView(context);
        mButton.setGravity(Gravity.CENTER);
        mButton.setVisibility(GONE);
        addView(mButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mButton.setOnClickListener(this);
        setOnClickListener(this);
    }

    public void setText(CharSequence text) {
        mCollapsedStates = null;
        applyText(text, true);
    }

    /**
     * For list rows: the collapsed state of each position is kept in states across rebinds.
     */
    public void setConvertText(SparseBooleanArray states, int position, String text) {
        mCollapsedStates = states;
        mPosition = position;
        applyText(text, states == null || states.get(position, true));
    }

    public void setConvertText2ListView(boolean collapsed, String text) {
        mCollapsedStates = null;
        applyText(text, collapsed);
    }

    public void setMaxLines(int maxLines) {
        mMaxCollapsedLines = maxLines;
        applyState();
    }

    public void setIsExpandFootViewAtBottom(boolean atBottom) {
        mExpandFootViewAtBottom = atBottom;
        applyState();
    }

    public void setCanshow(CanShowBtn canShowBtn) {
        mCanShowBtn = canShowBtn;
        applyState();
    }

    /**
     * Toggles without animation when true; the toggle here never animates.
     */
    public void setCloseAnimation(boolean closeAnimation) {
        mCloseAnimation = closeAnimation;
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    public void setOnSelfOnClichListener(OnSelfClickListener listener) {
        mOnSelfClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v == this && mOnSelfClickListener != null) {
            mOnSelfClickListener.onClick();
            return;
        }
        mCollapsed = !mCollapsed;
        if (mCollapsedStates != null) {
            mCollapsedStates.put(mPosition, mCollapsed);
        }
        applyState();
        if (mOnStateChangeListener != null) {
            if (mCollapsed) {
                mOnStateChangeListener.setCloseClickDrawable(mButton);
            } else {
                mOnStateChangeListener.setOpenClickDrawable(mButton);
            }
        }
    }

    private void applyText(CharSequence text, boolean collapsed) {
        mCollapsed = collapsed;
        mContent.setMaxLines(Integer.MAX_VALUE);
        mContent.setText(text);
        applyState();
        // The line count is known only after layout.
        post(new Runnable() {
            @Override
            public void run() {
                applyState();
            }
        });
    }

    private void applyState() {
        boolean tooLong = mContent.getLineCount() > mMaxCollapsedLines;
        mContent.setMaxLines(mCollapsed ? mMaxCollapsedLines : Integer.MAX_VALUE);
        mButton.setText(mCollapsed ? "展开全部" : "收起");
        mButton.setVisibility(tooLong && mExpandFootViewAtBottom ? VISIBLE : GONE);
        if (mCanShowBtn != null) {
            mCanShowBtn.isCan(tooLong);
        }
    }
}
