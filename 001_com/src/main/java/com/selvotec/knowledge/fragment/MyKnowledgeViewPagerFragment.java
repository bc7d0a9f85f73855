/*
 * Supplies the two pages of a RedPointViewPagerFragment. Each page is a
 * KnowledgeCollectionListFragment, set up with setUrl(1) or setUrl(2) and paired with its title as
 * a ViewPagerData. Building the pages also installs a tab listener that refreshes the page
 * switched to. The built lists stay readable through the two getters.
 */
package com.selvotec.knowledge.fragment;

import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;

public class MyKnowledgeViewPagerFragment extends RedPointViewPagerFragment {

    /**
     * The number of titles drives both loops in getFragments, so each index here needs a matching
     * switch case there.
     */
    String[] titles = new String[]{"购买的知识", "收藏的知识"};
    private ArrayList<ViewPagerData> pagerDataArrayList;
    private ArrayList<MyKnowledgeBaseFragment> collectionListFragments;
    private ViewPagerData viewPagerData;

    @Override
    protected ArrayList<ViewPagerData> getFragments() {
        collectionListFragments = new ArrayList<>();
        for(int i = 0; i < titles.length; i++) {
            switch (i) {
                case 0:
                    KnowledgeCollectionListFragment knowledgeCollectionListFragment = new KnowledgeCollectionListFragment();
                    knowledgeCollectionListFragment.setUrl(1);
                    collectionListFragments.add(knowledgeCollectionListFragment);
                    break;
                case 1:
                    KnowledgeCollectionListFragment knowledgeCollectionListFragment2 = new KnowledgeCollectionListFragment();
                    knowledgeCollectionListFragment2.setUrl(2);
                    collectionListFragments.add(knowledgeCollectionListFragment2);
                    break;
            }
        }

        // At this point collectionListFragments holds one fragment per handled index. A title
        // without a case would make get(i) below throw IndexOutOfBoundsException.
        pagerDataArrayList = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            viewPagerData = new ViewPagerData();
            viewPagerData.tab = titles[i];
            viewPagerData.fragment = collectionListFragments.get(i);
            pagerDataArrayList.add(viewPagerData);
        }
        // tabs must already be set when getFragments runs. Each selection calls refreshView and
        // refreshEmtityView on the fragment at that position, so a page is refreshed every time it
        // is selected.
        tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                collectionListFragments.get(position).refreshView();
                collectionListFragments.get(position).refreshEmtityView();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        return pagerDataArrayList;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void resetPageLimit() {
        // Asks the pager to keep up to three pages beside the current one, more than the two built
        // here.
        pager.setOffscreenPageLimit(3);
    }

    public ArrayList<MyKnowledgeBaseFragment> getCollectionFragments(){
        return collectionListFragments;
    }
    public ArrayList<ViewPagerData> getCollectionViewPagers() {
        // Gives null rather than an empty list, both before getFragments has run and if it built
        // nothing, so callers need to test only for null.
        return pagerDataArrayList != null && !pagerDataArrayList.isEmpty() ? pagerDataArrayList : null;
    }
}
