package com.selvotec.android.base.frameworks.divider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a line of the given size and colour after each row of a RecyclerView (after
 * setHorizontal: lines across the list) or else after each column, inset by the padding.
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mSize = 1;
    private boolean mHorizontal;
    private int mPaddingLeft;
    private int mPaddingTop;
    private int mPaddingRight;
    private int mPaddingBottom;

    private RecycleViewDivider(Context context) {
        mContext = context;
        mPaint.setColor(0x00000000);
    }

    public static RecycleViewDivider newDivider(Context context) {
        return new RecycleViewDivider(context);
    }

    /**
     * Thickness in pixels.
     */
    public void setDividerSize(int size) {
        mSize = size;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        mPaddingLeft = left;
        mPaddingTop = top;
        mPaddingRight = right;
        mPaddingBottom = bottom;
    }

    public void setDividerColorRecource(int colorResId) {
        mPaint.setColor(mContext.getResources().getColor(colorResId));
    }

    public void setHorizontal() {
        mHorizontal = true;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mHorizontal) {
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (mHorizontal) {
                int top = child.getBottom();
                c.drawRect(parent.getPaddingLeft() + mPaddingLeft, top + mPaddingTop,
                        parent.getWidth() - parent.getPaddingRight() - mPaddingRight, top + mSize - mPaddingBottom, mPaint);
            } else {
                int left = child.getRight();
                c.drawRect(left + mPaddingLeft, parent.getPaddingTop() + mPaddingTop,
                        left + mSize - mPaddingRight, parent.getHeight() - parent.getPaddingBottom() - mPaddingBottom, mPaint);
            }
        }
    }
}
