package com.selvotec.ptt.redpointviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;

/**
 * Tab strip whose tabs can each show a red point after the title, for news on that page; the
 * points stay when the tabs are made again.
 */
public class RedPointPagerSlidingTabStrip extends PagerSlidingTabStrip {

    private final SparseIntArray mRedPointVisibility = new SparseIntArray();
    private int mTabPaddingLeftRight = -1;

    public RedPointPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public RedPointPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param visibility View.VISIBLE shows the point, View.GONE or View.INVISIBLE hides it
     */
    public void setRedPointVisibility(int position, int visibility) {
        mRedPointVisibility.put(position, visibility);
        applyRedPoint(position);
    }

    /**
     * Padding left and right of each tab, in pixels.
     */
    public void setTabPaddingLeftRight(int padding) {
        mTabPaddingLeftRight = padding;
        applyTabPadding();
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        applyTabPadding();
        for (int i = 0; i < getTabCount(); i++) {
            applyRedPoint(i);
        }
    }

    private int getTabCount() {
        return getChildCount() == 0 ? 0 : ((ViewGroup) getChildAt(0)).getChildCount();
    }

    private TextView getTab(int position) {
        if (position < 0 || position >= getTabCount()) {
            return null;
        }
        View tab = ((ViewGroup) getChildAt(0)).getChildAt(position);
        return tab instanceof TextView ? (TextView) tab : null;
    }

    private void applyRedPoint(int position) {
        TextView tab = getTab(position);
        if (tab != null) {
            int drawable = mRedPointVisibility.get(position, View.GONE) == View.VISIBLE ? R.drawable.ptt_tab_red_point : 0;
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
    }

    private void applyTabPadding() {
        if (mTabPaddingLeftRight < 0) {
            return;
        }
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTab(i);
            if (tab != null) {
                tab.setPadding(mTabPaddingLeftRight, tab.getPaddingTop(), mTabPaddingLeftRight, tab.getPaddingBottom());
            }
        }
    }
}
