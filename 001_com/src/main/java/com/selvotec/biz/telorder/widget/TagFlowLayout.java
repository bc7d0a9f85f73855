package com.selvotec.biz.telorder.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.HashSet;
import java.util.Set;

/**
 * A FlowLayout of selectable tags from a TagAdapter. A tap selects a tag (up to the maximum
 * select count, -1 for no limit) and, unless reverse selection is off, a second tap unselects it.
 * With an expand button, the tags are folded to the maximum line number and the button (with
 * its up and down arrows) unfolds and folds them.
 */
public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private int mSelectedMax = -1;
    private boolean mIsReverseSelected = true;
    private final Set<Integer> mSelectedView = new HashSet<>();
    private int mSelectedColor;
    private int mUnSelectedColor;
    private View mExpandBtn;
    private int mArrowDown;
    private int mArrowUp;
    private int mFoldedLineNumber = Integer.MAX_VALUE;
    private boolean mExpanded;
    private int mMarginTop;
    private int mMarginLeft;
    private int mMarginRight;
    private int mMarginBottom;
    private boolean mHasTagMargins;

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.setOnDataChangedListener(this);
        mSelectedView.clear();
        changeAdapter();
    }

    /**
     * The margins, in px, given to each tag view from the next data change on; until one is set,
     * the tag views keep their own.
     */
    public void setMarginTop(int marginTop) {
        mMarginTop = marginTop;
        mHasTagMargins = true;
    }

    public void setMarginLeft(int marginLeft) {
        mMarginLeft = marginLeft;
        mHasTagMargins = true;
    }

    public void setMarginRight(int marginRight) {
        mMarginRight = marginRight;
        mHasTagMargins = true;
    }

    public void setMarginBottom(int marginBottom) {
        mMarginBottom = marginBottom;
        mHasTagMargins = true;
    }

    public TagAdapter getAdapter() {
        return mTagAdapter;
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public void setIsReverseSelected(boolean isReverseSelected) {
        mIsReverseSelected = isReverseSelected;
    }

    public void setFlowTagSelectedColor(int colorRes) {
        mSelectedColor = colorRes;
        refreshColors();
    }

    public void setFlowTagUnSelectedColor(int colorRes) {
        mUnSelectedColor = colorRes;
        refreshColors();
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    @Override
    public void setMaxShowLineNumber(int maxShowLineNumber) {
        mFoldedLineNumber = maxShowLineNumber;
        super.setMaxShowLineNumber(mExpanded ? Integer.MAX_VALUE : maxShowLineNumber);
    }

    public void setExpandBtn(View expandBtn) {
        mExpandBtn = expandBtn;
    }

    public void setArrowDown(int drawableRes) {
        mArrowDown = drawableRes;
    }

    public void setArrowUp(int drawableRes) {
        mArrowUp = drawableRes;
    }

    /**
     * The expand button unfolds all lines, and folds them again on the next tap.
     */
    public void setExpandBtnListener() {
        if (mExpandBtn == null) {
            return;
        }
        mExpandBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mExpanded = !mExpanded;
                TagFlowLayout.super.setMaxShowLineNumber(mExpanded ? Integer.MAX_VALUE : mFoldedLineNumber);
                showArrow();
            }
        });
    }

    /**
     * Once laid out: the expand button shows only where the tags take more lines than the folded
     * number.
     */
    public void initShowState() {
        if (mExpandBtn == null) {
            return;
        }
        mExpandBtn.setVisibility(getLineCount() > mFoldedLineNumber ? VISIBLE : GONE);
        showArrow();
    }

    private void showArrow() {
        if (mExpandBtn instanceof TextView) {
            int arrow = mExpanded ? mArrowUp : mArrowDown;
            ((TextView) mExpandBtn).setCompoundDrawablesWithIntrinsicBounds(0, 0, arrow, 0);
        }
    }

    @Override
    public void onChanged() {
        mSelectedView.clear();
        changeAdapter();
    }

    private void changeAdapter() {
        removeAllViews();
        TagAdapter adapter = mTagAdapter;
        Set<Integer> preChecked = adapter.getPreCheckedList();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            @SuppressWarnings("unchecked")
            final View tagView = adapter.getView(this, i, adapter.getItem(i));
            if (mHasTagMargins) {
                MarginLayoutParams lp = tagView.getLayoutParams() == null
                        ? (MarginLayoutParams) generateDefaultLayoutParams()
                        : (MarginLayoutParams) generateLayoutParams(tagView.getLayoutParams());
                lp.setMargins(mMarginLeft, mMarginTop, mMarginRight, mMarginBottom);
                addView(tagView, lp);
            } else {
                addView(tagView);
            }
            if (preChecked.contains(i)) {
                mSelectedView.add(i);
            }
            setChecked(tagView, preChecked.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    doSelect(tagView, position);
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
        }
    }

    private void doSelect(View tagView, int position) {
        if (mSelectedView.contains(position)) {
            if (mIsReverseSelected) {
                setChecked(tagView, false);
                mSelectedView.remove(position);
            }
        } else if (mSelectedMax == 1 && mSelectedView.size() == 1) {
            Integer previous = mSelectedView.iterator().next();
            setChecked(getChildAt(previous), false);
            mSelectedView.clear();
            setChecked(tagView, true);
            mSelectedView.add(position);
        } else if (mSelectedMax <= 0 || mSelectedView.size() < mSelectedMax) {
            setChecked(tagView, true);
            mSelectedView.add(position);
        }
        mTagAdapter.mCheckedPosList.clear();
        mTagAdapter.mCheckedPosList.addAll(mSelectedView);
    }

    private void setChecked(View view, boolean checked) {
        if (view == null) {
            return;
        }
        view.setSelected(checked);
        int color = checked ? mSelectedColor : mUnSelectedColor;
        if (color != 0 && view instanceof TextView) {
            ((TextView) view).setTextColor(ContextCompat.getColor(getContext(), color));
        }
    }

    private void refreshColors() {
        for (int i = 0; i < getChildCount(); i++) {
            setChecked(getChildAt(i), mSelectedView.contains(i));
        }
    }
}
