package com.selvotec.biz.familydoctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, each with the margins set here around it, wrapping to a
 * new line when one is full. All lines are kept in mAllViews; only the first maxShowLineNumber of
 * them are shown.
 */
public class FlowLayout extends ViewGroup {

    protected List<List<View>> mAllViews = new ArrayList<>();
    private List<Integer> mLineHeights = new ArrayList<>();
    private int mMaxShowLineNumber = Integer.MAX_VALUE;
    private int mMarginLeft;
    private int mMarginTop;
    private int mMarginRight;
    private int mMarginBottom;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxShowLineNumber(int maxShowLineNumber) {
        mMaxShowLineNumber = maxShowLineNumber;
        requestLayout();
    }

    /**
     * Applies the line limit again once the lines are known.
     */
    public void initShowState() {
        requestLayout();
    }

    public List<List<View>> getmAllViews() {
        return mAllViews;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
        requestLayout();
    }

    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
        requestLayout();
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
        requestLayout();
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int available = widthSize - getPaddingLeft() - getPaddingRight();
        mAllViews.clear();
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
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth() + mMarginLeft + mMarginRight;
            int childHeight = child.getMeasuredHeight() + mMarginTop + mMarginBottom;
            if (!line.isEmpty() && widthMode != MeasureSpec.UNSPECIFIED && lineWidth + childWidth > available) {
                mAllViews.add(line);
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
            mAllViews.add(line);
            mLineHeights.add(lineHeight);
            maxWidth = Math.max(maxWidth, lineWidth);
        }
        int height = 0;
        for (int i = 0; i < mLineHeights.size() && i < mMaxShowLineNumber; i++) {
            height += mLineHeights.get(i);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize : maxWidth + getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int top = getPaddingTop();
        for (int i = 0; i < mAllViews.size(); i++) {
            boolean shown = i < mMaxShowLineNumber;
            int left = getPaddingLeft();
            for (View child : mAllViews.get(i)) {
                if (!shown) {
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                int childLeft = left + mMarginLeft;
                int childTop = top + mMarginTop;
                child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
                left += child.getMeasuredWidth() + mMarginLeft + mMarginRight;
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
}
