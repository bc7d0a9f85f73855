package com.selvotec.biz.familydoctor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A FlowLayout whose children come from a TagAdapter. A tap is handed to the OnTagClickListener;
 * checked tags are shown selected, in the selected text colour.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter mTagAdapter;
    private OnTagClickListener mOnTagClickListener;
    private boolean mIsReverseSelected = true;
    private int mMaxSelectCount = -1;
    private int mSelectedColor;
    private int mUnSelectedColor;
    private View mExpandBtn;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        mTagAdapter.attach(this);
        changeAdapter();
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public void setIsReverseSelected(boolean isReverseSelected) {
        mIsReverseSelected = isReverseSelected;
    }

    boolean isReverseSelected() {
        return mIsReverseSelected;
    }

    public void setMaxSelectCount(int maxSelectCount) {
        mMaxSelectCount = maxSelectCount;
    }

    int getMaxSelectCount() {
        return mMaxSelectCount;
    }

    public void setFlowTagSelectedColor(int colorRes) {
        mSelectedColor = colorRes;
    }

    public void setFlowTagUnSelectedColor(int colorRes) {
        mUnSelectedColor = colorRes;
    }

    /**
     * A button that shows all lines when tapped; null for none.
     */
    public void setExpandBtn(View expandBtn) {
        mExpandBtn = expandBtn;
        if (mExpandBtn != null) {
            mExpandBtn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMaxShowLineNumber(Integer.MAX_VALUE);
                    mExpandBtn.setVisibility(GONE);
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            final View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            boolean checked = mTagAdapter.mCheckedPosList.contains(i);
            tagView.setSelected(checked);
            int color = checked ? mSelectedColor : mUnSelectedColor;
            if (color != 0 && tagView instanceof TextView) {
                ((TextView) tagView).setTextColor(getResources().getColor(color));
            }
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnTagClickListener != null) {
                        mOnTagClickListener.onTagClick(tagView, position, TagFlowLayout.this);
                    }
                }
            });
            addView(tagView);
        }
    }
}
