package com.selvotec.ptt.me.booking;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.redpointviewpager.RedPointPagerSlidingTabStrip;

/**
 * The user's booking orders: the booking intentions (tab 0) and the guided visits (tab 1).
 */
public class BookOrderActivity extends AbsBaseActivity {

    private static final String EXTRA_INDEX = "index";
    private static final String[] TABS = {"预约挂号", "导医通"};

    public static void startBookOrderActivity(Activity activity) {
        startBookOrderActivity(activity, 0);
    }

    public static void startBookOrderActivity(Activity activity, int index) {
        Intent intent = new Intent(activity, BookOrderActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_book_order;
    }

    @Override
    protected void init() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.ptt_book_order_title);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        LazyViewPager pager = (LazyViewPager) findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new BookOrderIntentionListFragment() : new BookOrderDaoyitongListFragment();
            }

            @Override
            public int getCount() {
                return TABS.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TABS[position];
            }
        });
        RedPointPagerSlidingTabStrip tabs = (RedPointPagerSlidingTabStrip) findViewById(R.id.tabs);
        tabs.setShouldExpand(true);
        tabs.setViewPager(pager);
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_INDEX, 0));
    }
}
