/*
 * Builds the collection pager with four tabs, article, disease, hospital and office, each backed
 * by its own list fragment. getFragments creates the fragments in title order, pairs each with its
 * title in a ViewPagerData, and registers a page listener on the inherited tabs that refreshes
 * whichever list fragment becomes selected. Both lists are kept in fields so the getters can hand
 * them out later, and resetPageLimit keeps every page alive off screen.
 */
package com.selvotec.ptt.collectionnew.collectionviewpager;

import com.selvotec.android.base.components.viewpager.ViewPagerData;
import com.selvotec.ptt.base.PttContants;
import com.selvotec.ptt.base.components.lazyviewpager.LazyViewPager;
import com.selvotec.ptt.collectionnew.listfragments.ArticalCollectionListFragment;
import com.selvotec.ptt.collectionnew.listfragments.CollectionBaseFragment;
import com.selvotec.ptt.collectionnew.listfragments.DisneaseCollectionListFragment;
import com.selvotec.ptt.collectionnew.listfragments.HospitalCollectionListFragment;
import com.selvotec.ptt.collectionnew.listfragments.OfficeCollectionListFragment;
import com.selvotec.ptt.redpointviewpager.RedPointViewPagerFragment;

import java.util.ArrayList;

public class CollectionViewPagerFragment extends RedPointViewPagerFragment
{
	String[] titles = new String[] { PttContants.ARTICAL,PttContants.DISEASE,PttContants.HOSPITAL,PttContants.OFFICE };
	private ArrayList<ViewPagerData> pagerDataArrayList;

	private ViewPagerData viewPagerData;
	private ArrayList<CollectionBaseFragment> collectionListFragments;

	@Override
	protected void initData() {

	}

	@Override
	protected ArrayList<ViewPagerData> getFragments()
	{
		collectionListFragments = new ArrayList<>();
		// The switch index ties each fragment to the title at the same position, so titles and
		// cases must stay in step; a fifth title would get no fragment and get(i) below would
		// throw.
		for (int i = 0; i < titles.length; i++)
		{
			switch (i)
			{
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
		for (int i = 0; i < titles.length; i++)
		{
			viewPagerData = new ViewPagerData();
			viewPagerData.tab = titles[i];
			viewPagerData.fragment = collectionListFragments.get(i);
			pagerDataArrayList.add(viewPagerData);
		}

		tabs.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
			{

			}

			@Override
			public void onPageSelected(int position)
			{
				// Position indexes the fragment list directly, which works because the pager pages
				// were added in the same order.
				collectionListFragments.get(position).refreshView();
				collectionListFragments.get(position).refreshEmtityView();
			}

			@Override
			public void onPageScrollStateChanged(int state)
			{

			}
		});
		return pagerDataArrayList;
	}

	public ArrayList<CollectionBaseFragment> getCollectionFragments()
	{
		return collectionListFragments;
	}

	@Override
	protected void resetPageLimit() {
		// With four titles this is 3, so every page other than the visible one stays in memory.
		pager.setOffscreenPageLimit(titles.length-1);
	}

	public ArrayList<ViewPagerData> getCollectionViewPagers()
	{
		return (pagerDataArrayList == null || pagerDataArrayList.isEmpty()) ? null : pagerDataArrayList;
	}

}
