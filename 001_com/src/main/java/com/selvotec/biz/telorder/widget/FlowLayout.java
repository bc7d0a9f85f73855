package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right and starts a new line where one does not fit. With a
 * maximum line number set, the children of the later lines are not shown.
 */
public class FlowLayout extends ViewGroup {

    private int mMaxShowLineNumber = Integer.MAX_VALUE;
    private int mLineCount;
    private final List<List<View>> mLines = new ArrayList<>();
    private final List<Integer> mLineHeights = new ArrayList<>();

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMaxShowLineNumber(int maxShowLineNumber) {
        mMaxShowLineNumber = maxShowLineNumber;
        requestLayout();
    }

    public int getMaxShowLineNumber() {
        return mMaxShowLineNumber;
    }

    /**
     * The children, one list a line, as the last measure laid them out.
     */
    public List<List<View>> getmAllViews() {
        return mLines;
    }

    /**
     * How many lines all the children take, shown or not (known after a measure).
     */
    public int getLineCount() {
        return mLineCount;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        if (widthMode == MeasureSpec.UNSPECIFIED) {
            available = Integer.MAX_VALUE;
        }
        mLines.clear();
        mLineHeights.clear();
        List<View> line = new ArrayList<>();
        int lineWidth = 0;
        int lineHeight = 0;
        int maxWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            if (!line.isEmpty() && lineWidth + childWidth > available) {
                mLines.add(line);
                mLineHeights.add(lineHeight);
                maxWidth = Math.max(maxWidth, lineWidth);
                line = new ArrayList<>();
                lineWidth = 0;
                lineHeight = 0;
            }
            line.add(child);
            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
        if (!line.isEmpty()) {
            mLines.add(line);
            mLineHeights.add(lineHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        mLineCount = mLines.size();
        int height = 0;
        for (int i = 0; i < mLineHeights.size() && i < mMaxShowLineNumber; i++) {
            height += mLineHeights.get(i);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < mLines.size(); i++) {
            boolean shown = i < mMaxShowLineNumber;
            int left = getPaddingLeft();
            for (View child : mLines.get(i)) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                if (shown) {
                    int childLeft = left + lp.leftMargin;
                    int childTop = top + lp.topMargin;
                    child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                    left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                } else {
                    child.layout(0, 0, 0, 0);
                }
            }
            if (shown) {
                top += mLineHeights.get(i);
            }
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
