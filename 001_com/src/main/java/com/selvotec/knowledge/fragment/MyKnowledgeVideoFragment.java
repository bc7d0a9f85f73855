/*
 * Shows two child pages, a VideoForLikeFragment and a DoctorForLikeFragment, in a ViewPager under
 * a pair of tab rows, and keeps the tab styling in step with the shown page. init binds the views,
 * fills the pager and selects the first tab. From then on, taps on either row and swipes of the
 * pager both lead to setSelectTab, which restyles the rows and moves the pager. setTitle writes
 * counts into the two tab labels, and activity results are passed on to the doctor page.
 */
package com.selvotec.knowledge.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.knowledge.adapterItem.KnowFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyKnowledgeVideoFragment extends AbsBaseFragment {

    @InjectView(R.id.rl_article)
    View rl_article;
    @InjectView(R.id.rl_video)
    View rl_video;
    @InjectView(R.id.tv_article)
    TextView tv_article;
    @InjectView(R.id.tv_video)
    TextView tv_video;
    @InjectView(R.id.viewpager_show)
    ViewPager viewpager_show;

    /**
     * Both pages are created with this fragment, and init adds them in order: video first, doctor
     * second.
     */
    VideoForLikeFragment videoForLikeFragment = new VideoForLikeFragment();
    DoctorForLikeFragment doctorForLikeFragment = new DoctorForLikeFragment();

    private ArrayList<AbsBaseFragment> mFragmentList;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_knowledge_video;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding has to come first because every later step in init uses the injected views. The
        // status is set to FRAGMENT_STATUS_SUCCESS straight away, with no request of its own made
        // before it.
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(videoForLikeFragment);
        mFragmentList.add(doctorForLikeFragment);
        // The pages are children of this fragment through the child manager. The list order, video
        // then doctor, must match setSelectTab, which treats index 0 as the video row and 1 as the
        // article row.
        viewpager_show.setAdapter(new KnowFragmentAdapter(getChildFragmentManager(), mFragmentList));
        viewpager_show.addOnPageChangeListener(onPageChangeListener);
        // Selects page 0 and styles the video row as selected before any tap or swipe.
        setSelectTab(0);
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // The clicked view and the listener's class and method descriptor are passed to
                // MobileDispatcher.monitorListener before the tab changes.
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/MyKnowledgeVideoFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // When the page actually changes, setCurrentItem inside setSelectTab makes the
                // pager report onPageSelected(0). That calls setSelectTab(0) once more, which only
                // repeats the same styling.
                setSelectTab(0);
            }
        });
        rl_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/MyKnowledgeVideoFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                setSelectTab(1);
            }
        });
    }

    /**
     * After a re-creation the adapter shows the page that the child manager brings back, so the
     * field follows the page that attaches and onActivityResult reaches the shown one.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof DoctorForLikeFragment) {
            doctorForLikeFragment = (DoctorForLikeFragment) childFragment;
        }
    }

    /**
     * Only selection is handled, so a swipe to a page goes through setSelectTab and the tab rows
     * follow the pager.
     */
    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            setSelectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Styles the rows for index 0 or 1 and then moves the pager there. For example,
     * setSelectTab(1) unselects rl_video and gives tv_video color_text_646464, selects rl_article
     * with white tv_article text, and shows page 1. Any other index leaves the styling as it was
     * but is still passed to setCurrentItem.
     */
    public void setSelectTab(int selectTab) {
        switch (selectTab) {
            case 0:
                rl_video.setSelected(true);
                tv_video.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                rl_article.setSelected(false);
                tv_article.setTextColor(getResources().getColor(R.color.color_text_646464));
                break;
            case 1:
                rl_video.setSelected(false);
                tv_video.setTextColor(getResources().getColor(R.color.color_text_646464));
                rl_article.setSelected(true);
                tv_article.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                break;
        }
        viewpager_show.setCurrentItem(selectTab);
    }

    /**
     * Each label changes only when its count string is non-empty; null or "" leaves the text as it
     * was. For example, setTitle("5", "0") ends the video label in "(5)" and the article label in
     * "(0)".
     */
    public void setTitle(String videoTitle, String articleTitle) {
        if (!TextUtils.isEmpty(videoTitle)) {
            if ("0".equals(videoTitle))
                tv_video.setText("我的点赞/催更(" + 0 + ")");
            else
                tv_video.setText("我的点赞/催更(" + videoTitle + ")");
        }
        if (!TextUtils.isEmpty(articleTitle)) {
            if ("0".equals(articleTitle))
                tv_article.setText("我的关注(" + 0 + ")");
            else
                tv_article.setText("我的关注(" + articleTitle + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is passed to the doctor page, whichever page is on screen.
        doctorForLikeFragment.onActivityResult(requestCode,resultCode,data);
    }
}
