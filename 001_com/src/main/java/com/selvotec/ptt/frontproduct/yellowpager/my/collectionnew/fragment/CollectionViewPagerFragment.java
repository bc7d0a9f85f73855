/*
 * Sets up the collection screen's four tabs, one list fragment per title, with index 0 to 3 giving
 * the article, disease, hospital and office lists. The fragments are kept in
 * collectionListFragments so a page change can make the newly selected fragment refresh its check
 * state and its empty or edit state.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.fragment;

import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;

public class CollectionViewPagerFragment extends RedPointViewPagerFragment {
	private ArrayList<ViewPagerData> pagerDataArrayList;
	private ViewPagerData viewPagerData;
	private ArrayList<CollectionBaseFragment> collectionListFragments;

	String[] titles = {PttContants.ARTICAL, PttContants.DISEASE, PttContants.HOSPITAL, PttContants.OFFICE};

	@Override
	protected void initData() {
	}

	@Override
	protected ArrayList<ViewPagerData> getFragments() {
		collectionListFragments= new ArrayList<>();
		// The switch maps each index to a fragment, so its cases must follow the order of titles.
		for (int i = 0; i < titles.length; i++) {
			switch (i) {
				case 0:
					collectionListFragments.add(new ArticalCollectionListFragment());
					break;
				case 1:
					collectionListFragments.add(new DisneaseCollectionListFragment());
					break;
				case 2:
					collectionListFragments.add(new HospitalCollectionListFragment());
					break;
				case 3:
					collectionListFragments.add(new OfficeCollectionListFragment());
					break;
			}
		}
		pagerDataArrayList = new ArrayList<>();
		// Pairs titles[j] with the fragment at the same index j.
		for (int j = 0; j < titles.length; j++) {
			viewPagerData = new ViewPagerData();
			viewPagerData.tab = titles[j];
			viewPagerData.fragment = collectionListFragments.get(j);
			pagerDataArrayList.add(viewPagerData);
		}

		//收藏模块特殊处理
		tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				// refreshView runs before refreshEmtityView, so the select-all and delete controls
				// reflect the selected tab before its empty state and edit bar are applied.
				collectionListFragments.get(position).refreshView();
				collectionListFragments.get(position).refreshEmtityView();
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		return pagerDataArrayList;
	}

	/**
	 * null until getFragments has run.
	 */
	public ArrayList<CollectionBaseFragment> getCollectionFragments(){
		return collectionListFragments;
	}

	public ArrayList<ViewPagerData> getCollectionViewPagers(){
		// null is returned both before getFragments has run and when the list is empty.
		if (pagerDataArrayList != null && !pagerDataArrayList.isEmpty()){
			return pagerDataArrayList;
		}else {
			return null;
		}
	}

	@Override
	protected void resetPageLimit() {
		// With four pages, a limit of 3 keeps every other page alive from any position; from page
		// 0, pages 1 to 3 all fall within it. Each tab therefore keeps its loaded rows when the
		// user switches tabs.
		pager.setOffscreenPageLimit(3);
	}

}
