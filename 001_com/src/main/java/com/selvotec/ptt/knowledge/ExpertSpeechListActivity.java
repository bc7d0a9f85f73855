/*
 * Shows three tabbed lists of expert voice articles, each an ExpertSpeechListFragment set up with
 * its own type string. onViewCreated first injects the views, then builds the fragment adapter and
 * gives it to the pager, then links and styles the tab strip. The search button records an
 * analytics click and opens the voice article search screen.
 */
package com.selvotec.ptt.knowledge;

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

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.viewpager.PagerSlidingTabStrip;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家语音Activity
 */
public class ExpertSpeechListActivity extends BaseActivity {

    @InjectView(R.id.btnSearch)
    LinearLayout btnSearch; //搜索

    @InjectView(R.id.pagerTab)
    PagerSlidingTabStrip pagerTab;

    @InjectView(R.id.listPager)
    ViewPager listPager;

    private ListPagerAdapter pageAdapter;
    /**
     * The three fragments are created in initViewPager and shared with the adapter through its
     * list.
     */
    private ExpertSpeechListFragment highOpinionFragment; //好评语音
    private ExpertSpeechListFragment newCreateFragment; //最新语音
    private ExpertSpeechListFragment hotInWeekFragment; //本周热门语音

    /**
     * Opens this screen from any Context with a plain explicit intent and no extras.
     */
    public static void startActivity(Context context)
    {
        Intent intent = new Intent(context,ExpertSpeechListActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_expert_speech_list;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("专家语音");
    }

    @Override
    protected void onViewCreated(View view) {
        // Must run first, because the view fields stay null until injection fills them.
        ButterKnife.inject(this);
        // The adapter is set before setTabsValue so the strip is linked to a pager that already
        // has its pages.
        initViewPager();
        setTabsValue();
    }

    @OnClick(R.id.btnSearch)
    public void OnSearchClick(View view)
    {
        // Records the click event before opening the search screen.
        UmengUtil.umengClick(this,"zhuanjiayuyin_search");
        VoiceArticleSearchActivity.startActivity(this);
    }
    private void setTabsValue() {
        pagerTab.setViewPager(listPager);
        // Display metrics turn dp and sp values into pixels; for example, 2dp at density 3.0 gives
        // an indicator 6px high.
        DisplayMetrics dm = HelperFactory.getInstance().getContext().getResources().getDisplayMetrics();
        // 设置Tab是自动填充满屏幕的
        pagerTab.setShouldExpand(true);
        // The int cast truncates. 0.5dp is 1px at density 2.0 but would be 0px at density 1.0, so
        // the height is kept at least 1px to keep the underline visible.
        pagerTab.setUnderlineHeight(Math.max(1, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.5f, dm)));
        // 设置Tab Indicator的高度
        pagerTab.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2f, dm));
        // 设置Tab标题文字的大小
        pagerTab.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16f, dm));
        // 设置Tab Indicator的颜色
        pagerTab.setIndicatorColor(0xFF46A0F0);
        // 设置选中Tab文字的颜色
        pagerTab.setSelectedTextColor(0xFF46A0F0);
        // 取消点击Tab时的背景色
        pagerTab.setTabBackground(0);
        // Moves to page 1 and then back to page 0, so the pager ends on the first tab.
        listPager.setCurrentItem(1);
        listPager.setCurrentItem(0);

    }

    private void initViewPager() {
        highOpinionFragment = new ExpertSpeechListFragment();
        // Each type string picks which articles the fragment lists, and the add order below must
        // match titleArrays.
        highOpinionFragment.setType("PositiveVoiceArticles");
        newCreateFragment = new ExpertSpeechListFragment();
        newCreateFragment.setType("RecentVoiceArticles");
        hotInWeekFragment = new ExpertSpeechListFragment();
        hotInWeekFragment.setType("PopularVoiceArticles");

        List<Fragment> list=new ArrayList<>();
        list.add(highOpinionFragment);
        list.add(newCreateFragment);
        list.add(hotInWeekFragment);


        pageAdapter = new ListPagerAdapter(getSupportFragmentManager(),list);
        listPager.setAdapter(pageAdapter);
        // Tells the pager to read the page count again after the list is filled.
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * Serves pages straight from the given list, so page positions follow the list order;
     * titleArrays only has titles for positions 0 to 2.
     */
    private class ListPagerAdapter extends FragmentPagerAdapter {
        List<Fragment> list;
        String[] titleArrays = {"好评语音","最新语音","热门语音"};
        public ListPagerAdapter(FragmentManager fm,List<Fragment> list) {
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
            // A position of 3 or more has no entry here and would go past the end of the array.
            return titleArrays[position];
        }

    }
}
