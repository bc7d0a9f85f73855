/*
 * Hosts three expert voice article lists in tabbed pages, with a search button. onViewCreated
 * binds the views through ButterKnife. initViewPager then builds one ExpertSpeechListFragment per
 * tab, each given its own type string, and setTabsValue links the tab strip to the pager and
 * styles it. Binding must come first, because both later steps use pagerTab and listPager. Tapping
 * search records a click event and opens the voice article search.
 */
package com.selvotec.knowledge.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.knowledge.fragment.ExpertSpeechListFragment;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class ExpertSpeechListActivity extends BaseActivity {

    @InjectView(com.selvotec.android.R.id.pagerTab)
    PagerSlidingTabStrip pagerTab;
    @InjectView(com.selvotec.android.R.id.listPager)
    ViewPager            listPager;
    @InjectView(R.id.btnSearch)
    LinearLayout         btnSearch;
    /**
     * Built once in initViewPager and kept for the activity's lifetime.
     */
    private ListPagerAdapter pageAdapter;
    private ExpertSpeechListFragment newCreateFragment;  // 最新语音
    private ExpertSpeechListFragment highOpinionFragment; // 好评语音
    private ExpertSpeechListFragment hotInWeekFragment;  // 热门语音

    public static void startActivity(Context context) {

        Intent intent = new Intent(context, ExpertSpeechListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return com.selvotec.android.R.layout.activity_expert_speech_list;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {

        titlebar.setTitle("专家语音");
    }

    @Override
    protected void onViewCreated(View view) {

        ButterKnife.inject(this);
        initViewPager();
        setTabsValue();
    }

    @OnClick(R.id.btnSearch)
    public void OnSearchClick(View view) {

        UmengUtil.umengClick(this, "zhuanjiayuyin_search");
        VoiceArticleSearchActivity.startActivityForType(ExpertSpeechListActivity.this, "voice_search_history");
    }

    /**
     * Pages are the fragments of the given list, in order. Titles come from a fixed three-entry
     * array in the same order that initViewPager adds the fragments.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {

        List<Fragment> list;
        String[] titleArrays = new String[]{ "好评语音", "最新语音", "热门语音" };

        public ListPagerAdapter(FragmentManager fm, List<Fragment> list) {

            super(fm);
            this.list = list;
        }

        @Override
        public int getCount() {

            return list.size();
        }

        @Override
        public Fragment getItem(int position) {

            return list.get(position);
        }
        @Override
        public CharSequence getPageTitle(int position) {

            // Indexes the fixed title array directly, so the list passed in must hold no more than
            // three fragments.
            return titleArrays[position];
        }
    }

    private void setTabsValue() {

        pagerTab.setViewPager(listPager);
        DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
        pagerTab.setShouldExpand(true);
        // Converts 0.5dp to pixels and keeps at least 1. At density 1.0 the result is 0.5, which
        // the int cast drops to 0, so Math.max raises it to 1.
        pagerTab.setUnderlineHeight(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm)));
        // Example: at density 3.0, 2dp becomes 6 pixels.
        pagerTab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        // The 16sp size is turned into pixels here, so the strip receives a pixel value, not an sp
        // value.
        pagerTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, dm));
        pagerTab.setIndicatorColor(0xff46a0f0);
        pagerTab.setSelectedTextColor(0xff46a0f0);
        pagerTab.setTabBackground(0);

        // Moving to page 1 and then back to page 0 ends on the first tab, and makes the return to
        // 0 a real page change instead of a reselect of the current page.
        listPager.setCurrentItem(1);
        listPager.setCurrentItem(0);
    }

    private void initViewPager() {

        //好评语音
        highOpinionFragment = new ExpertSpeechListFragment();
        // The three fragments differ only in the type string given here.
        highOpinionFragment.setType("2");
        //最新语音
        newCreateFragment = new ExpertSpeechListFragment();
        newCreateFragment.setType("3");
        //热门语音
        hotInWeekFragment = new ExpertSpeechListFragment();
        hotInWeekFragment.setType("4");

        // The order of this list sets the tab order and must match titleArrays in
        // ListPagerAdapter.
        List<Fragment> list = new ArrayList<Fragment>();
        list.add(highOpinionFragment);
        list.add(newCreateFragment);
        list.add(hotInWeekFragment);

        pageAdapter = new ListPagerAdapter(getSupportFragmentManager(),
                list);
        listPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
    }
}
