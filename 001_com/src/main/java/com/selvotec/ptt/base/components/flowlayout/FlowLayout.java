package com.selvotec.ptt.base.components.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its children out left to right, wrapping to a new line when one is full, up to
 * setMaxLines lines; the children that do not fit are not shown, and ISetArrowShow is told.
 */
public class FlowLayout extends ViewGroup {

    /**
     * Makes the children: getCount() views of getItemLayout(), each filled by doItemAdapter.
     */
    public interface FlowLayoutAdapter {
        int getItemLayout();

        int getCount();

        void doItemAdapter(View itemView, int position);
    }

    /**
     * Told when some children do not fit in the lines allowed.
     */
    public interface ISetArrowShow {
        void onShow();
    }

    private int mHorizontalSpacing;
    private int mVerticalSpacing;
    private int mMaxLines = Integer.MAX_VALUE;
    private boolean mSpacingChangeable;
    private ISetArrowShow mSetArrowShow;

    /**
     * The children of each line, as measured last.
     */
    private final List<List<View>> mLines = new ArrayList<>();
    private int mTotalLines;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int spacing = (int) (8 * context.getResources().getDisplayMetrics().density);
        mHorizontalSpacing = spacing;
        mVerticalSpacing = spacing;
    }

    public void setFlowLayoutAdapter(FlowLayoutAdapter adapter) {
        removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = inflater.inflate(adapter.getItemLayout(), this, false);
            adapter.doItemAdapter(itemView, i);
            addView(itemView);
        }
    }

    public void setHorizontalSpacing(int spacing) {
        mHorizontalSpacing = spacing;
        requestLayout();
    }

    public void setVerticalSpacing(int spacing) {
        mVerticalSpacing = spacing;
        requestLayout();
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        requestLayout();
    }

    /**
     * True widens the spaces of each full line so that it reaches both edges.
     */
    public void setSpacinglChangeable(boolean changeable) {
        mSpacingChangeable = changeable;
        requestLayout();
    }

    /**
     * How many lines all the children take, lines past setMaxLines included.
     */
    public int countLines() {
        return mTotalLines;
    }

    public void setSetArrowShow(ISetArrowShow setArrowShow) {
        mSetArrowShow = setArrowShow;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        mLines.clear();
        List<View> line = null;
        int lineWidth = 0;
        int usedWidth = 0;
        boolean overflow = false;
        mTotalLines = 0;
        int countWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View counted = getChildAt(i);
            if (counted.getVisibility() == GONE) {
                continue;
            }
            measureChild(counted, widthMeasureSpec, heightMeasureSpec);
            if (mTotalLines == 0 || countWidth + mHorizontalSpacing + counted.getMeasuredWidth() > maxWidth) {
                mTotalLines++;
                countWidth = counted.getMeasuredWidth();
            } else {
                countWidth += mHorizontalSpacing + counted.getMeasuredWidth();
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int childWidth = child.getMeasuredWidth();
            if (line == null || (lineWidth + mHorizontalSpacing + childWidth > maxWidth && !line.isEmpty())) {
                if (mLines.size() == mMaxLines) {
                    overflow = true;
                    break;
                }
                line = new ArrayList<>();
                mLines.add(line);
                lineWidth = childWidth;
            } else {
                lineWidth += mHorizontalSpacing + childWidth;
            }
            line.add(child);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        int height = 0;
        for (List<View> views : mLines) {
            height += lineHeight(views);
        }
        if (!mLines.isEmpty()) {
            height += mVerticalSpacing * (mLines.size() - 1);
        }
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : Math.min(usedWidth + getPaddingLeft() + getPaddingRight(), widthMode == MeasureSpec.AT_MOST ? widthSize : Integer.MAX_VALUE);
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        if (overflow && mSetArrowShow != null) {
            mSetArrowShow.onShow();
        }
    }

    private static int lineHeight(List<View> views) {
        int height = 0;
        for (View view : views) {
            height = Math.max(height, view.getMeasuredHeight());
        }
        return height;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children left out of the lines get no room.
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, 0, 0);
        }
        int available = r - l - getPaddingLeft() - getPaddingRight();
        int top = getPaddingTop();
        for (int lineIndex = 0; lineIndex < mLines.size(); lineIndex++) {
            List<View> views = mLines.get(lineIndex);
            float spacing = mHorizontalSpacing;
            if (mSpacingChangeable && views.size() > 1 && lineIndex < mLines.size() - 1) {
                int childrenWidth = 0;
                for (View view : views) {
                    childrenWidth += view.getMeasuredWidth();
                }
                spacing = (available - childrenWidth) / (float) (views.size() - 1);
            }
            float left = getPaddingLeft();
            for (View view : views) {
                view.layout((int) left, top, (int) left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
                left += view.getMeasuredWidth() + spacing;
            }
            top += lineHeight(views) + mVerticalSpacing;
        }
    }
}
