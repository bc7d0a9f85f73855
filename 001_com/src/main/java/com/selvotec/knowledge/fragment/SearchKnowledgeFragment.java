/*
 * Holds two pages, a VideoForLikeFragment and an ArticleForSearchFragment, under two tab rows. The
 * current tab lives in type: taps set it directly, swipes set it from the page position, and
 * setSelectTab restyles the rows and moves the pager to match it. The host passes the search text
 * in through setKey and calls loadData, which asks only the current page to load. The article page
 * also loads when swiped to, if the host activity's needArticleLoad flag is set.
 */
package com.selvotec.knowledge.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.knowledge.activity.VideoArticleSearchActivity;
import com.selvotec.knowledge.adapterItem.KnowFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchKnowledgeFragment extends AbsBaseFragment {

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

    VideoForLikeFragment videoForLikeFragment = new VideoForLikeFragment();
    ArticleForSearchFragment articleForSearchFragment = new ArticleForSearchFragment();
    private ArrayList<AbsBaseFragment> mFragmentList;
    /**
     * The search text for both pages. It starts empty and is handed to a page only when that page
     * is asked to load.
     */
    private String mKey = "";
    /**
     * The selected tab: 0 for the video row and page, 1 for the article row and page. Both
     * setSelectTab and loadData read it.
     */
    private int type = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_knowledge_search;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mFragmentList = new ArrayList<>();
        mFragmentList.add(videoForLikeFragment);
        mFragmentList.add(articleForSearchFragment);
        viewpager_show.setAdapter(new KnowFragmentAdapter(getChildFragmentManager(), mFragmentList));
        viewpager_show.addOnPageChangeListener(onPageChangeListener);
        // type is still 0 here, so the video tab starts selected.
        setSelectTab();
        rl_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/SearchKnowledgeFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // type must be set before the call, because setSelectTab reads the field rather
                // than taking an argument.
                type = 0;
                setSelectTab();
            }
        });
        rl_article.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/knowledge/fragment/SearchKnowledgeFragment$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                type = 1;
                setSelectTab();
            }
        });
    }

    /**
     * After a re-creation the adapter shows the pages that the child manager brings back, so the
     * fields follow the pages that attach and setKey and the loads reach the shown ones.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
        if (childFragment instanceof VideoForLikeFragment) {
            videoForLikeFragment = (VideoForLikeFragment) childFragment;
        } else if (childFragment instanceof ArticleForSearchFragment) {
            articleForSearchFragment = (ArticleForSearchFragment) childFragment;
        }
    }

    ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            type = position;
            setSelectTab();
            if (position == 1) {
                // The cast ties this fragment to VideoArticleSearchActivity, and any other host
                // makes it throw ClassCastException. Whether the article page loads depends only
                // on the activity's needArticleLoad flag; swiping to the video page loads nothing.
                boolean isArticleLoad = ((VideoArticleSearchActivity) getActivity()).needArticleLoad;
                if (isArticleLoad) {
                    articleForSearchFragment.setKey(mKey);
                    articleForSearchFragment.getDataList();
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * For type 0 or 1, selects that row with white text and unselects the other with
     * color_text_646464 text, then shows that page. Any other type only moves the pager.
     */
    public void setSelectTab() {
        switch (type) {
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
        viewpager_show.setCurrentItem(type);
    }


    public void setKey(String key) {
        mKey = key;
    }

    /**
     * Only the current tab's page loads. Type 0 gives the video page the key and calls
     * setApiAndRequest("22"); any other value, 1 included, sends the key to the article page and
     * calls getDataList. setKey must come first, since mKey is read here and not passed in.
     */
    public void loadData() {
        if (type == 0) {
            videoForLikeFragment.setKey(mKey);
            videoForLikeFragment.setApiAndRequest("22");
        } else {
            articleForSearchFragment.setKey(mKey);
            articleForSearchFragment.getDataList();
        }
    }

}
