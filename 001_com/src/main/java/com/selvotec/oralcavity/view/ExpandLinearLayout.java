package com.selvotec.oralcavity.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A list of items that shows the first two while collapsed and all of them while expanded; the
 * bar at the bottom switches between the two.
 */
public class ExpandLinearLayout extends LinearLayout {

    private static final int COLLAPSED_COUNT = 2;

    private final LinearLayout mItems;
    private final TextView mBottom;
    private String mExpandText;
    private boolean mIsExpand;
    private OnStateChangeListener mOnStateChangeListener;
    private OnItemClickListener mOnItemClickListener;

    public ExpandLinearLayout(Context context) {
        this(context, null);
    }

    public ExpandLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mItems = new LinearLayout(context);
        mItems.setOrientation(VERTICAL);
        addView(mItems, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mBottom = new TextView(context);
        mBottom.setGravity(Gravity.CENTER);
        mBottom.setTextColor(Color.parseColor("#46A0F0"));
        int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
        mBottom.setPadding(padding, padding, padding, padding);
        mBottom.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setIsExpand(!mIsExpand);
                if (mOnStateChangeListener != null) {
                    mOnStateChangeListener.onStateChanged(mIsExpand);
                }
            }
        });
        addView(mBottom, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setExpandText(String expandText) {
        mExpandText = expandText;
        refresh();
    }

    public void setIsExpand(boolean isExpand) {
        mIsExpand = isExpand;
        refresh();
    }

    public void addItem(View item) {
        final int index = mItems.getChildCount();
        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, index);
                }
            }
        });
        mItems.addView(item);
        refresh();
    }

    public void removeSubView() {
        mItems.removeAllViews();
    }

    public void setBottomVisible(int visibility) {
        mBottom.setVisibility(visibility);
    }

    public void setOnStateChangeListener(OnStateChangeListener listener) {
        mOnStateChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    private void refresh() {
        for (int i = 0; i < mItems.getChildCount(); i++) {
            mItems.getChildAt(i).setVisibility(mIsExpand || i < COLLAPSED_COUNT ? VISIBLE : GONE);
        }
        mBottom.setText(mIsExpand ? "收起" : mExpandText);
    }

    public interface OnStateChangeListener {
        void onStateChanged(boolean isExpanded);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int index);
    }
}
