package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment.CommonFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of filter tabs over a panel. A tap on a tab opens the panel at the adapter's page of the
 * same index (a second tap closes it). A tab whose filter is set (setTabCheckTxt) shows in the
 * checked colour, one back at its default (setTabUnCheckTxt) in the plain colour; the open tab is
 * shown checked until the panel closes with closeExpandAndClearColor.
 */
public class ExpandTabView extends LinearLayout {

    private final LinearLayout mTabRow;
    private final ViewPager mPanel;
    private final List<TextView> mTabs = new ArrayList<>();
    private final List<Boolean> mChecked = new ArrayList<>();
    private int mExpandedIndex = -1;

    public ExpandTabView(Context context) {
        this(context, null);
    }

    public ExpandTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabRow = new LinearLayout(context);
        mTabRow.setOrientation(HORIZONTAL);
        addView(mTabRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mPanel = new ViewPager(context);
        mPanel.setId(View.generateViewId());
        mPanel.setVisibility(GONE);
        addView(mPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilterAdapter(CommonFragmentAdapter adapter) {
        mPanel.setAdapter(adapter);
        mPanel.setOffscreenPageLimit(Math.max(1, adapter.getCount() - 1));
    }

    public void setNameList(ArrayList<String> nameList) {
        mTabRow.removeAllViews();
        mTabs.clear();
        mChecked.clear();
        for (int i = 0; i < nameList.size(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setText(nameList.get(i));
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mExpandedIndex == index) {
                        closeExpandAndClearColor();
                    } else {
                        expand(index);
                    }
                }
            });
            mTabs.add(tab);
            mChecked.add(false);
            mTabRow.addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            paint(i);
        }
    }

    public void setTabCheckTxt(int index, String text) {
        mTabs.get(index).setText(text);
        mChecked.set(index, true);
        paint(index);
    }

    public void setTabUnCheckTxt(int index, String text) {
        mTabs.get(index).setText(text);
        mChecked.set(index, false);
        paint(index);
    }

    /**
     * Closes the panel and leaves the tab colours as they are.
     */
    public void closeExpandIgnoreColor() {
        mPanel.setVisibility(GONE);
        mExpandedIndex = -1;
    }

    /**
     * Closes the panel and gives the tab that was open back its own colour.
     */
    public void closeExpandAndClearColor() {
        int expanded = mExpandedIndex;
        closeExpandIgnoreColor();
        if (expanded >= 0) {
            paint(expanded);
        }
    }

    private void expand(int index) {
        int previous = mExpandedIndex;
        mExpandedIndex = index;
        if (previous >= 0) {
            paint(previous);
        }
        paint(index);
        mPanel.setCurrentItem(index, false);
        mPanel.setVisibility(VISIBLE);
    }

    private void paint(int index) {
        boolean highlighted = mChecked.get(index) || index == mExpandedIndex;
        mTabs.get(index).setTextColor(getResources().getColor(highlighted ? R.color.blue_title : R.color.common_g2));
    }
}
