/*
 * Hosts a two-tab disease search screen whose content is a SearchByDiseaseSortFragment found in
 * the layout by id. A tab click recolors both tab texts, swaps the title background and asks the
 * fragment to show the matching list. It does nothing when that list is already visible. The
 * search area logs an Umeng event chosen by which list is showing, then opens
 * SearchDoctorActivity. Resume and pause report the page to Umeng under one name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.SearchByDiseaseSortFragment;
import com.selvotec.ptt.search.SearchDoctorActivity;

public class SearchByDiseaseSortActivity extends AbsBaseActivity
{

	@InjectView(R.id.tv_section_sort)
	public TextView tv_section_sort;
	@InjectView(R.id.tv_typical_crowd)
	public TextView tv_typical_crowd;
	private int count;

	private SearchByDiseaseSortFragment fragment;

	@InjectView(R.id.rl_title)
	public RelativeLayout rl_title;
	@Override
	protected int getLayoutID()
	{
		return R.layout.ptt_yellowpager_activity_search_by_disease_sort;
	}

	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// The tab and search branches of onClick, and notifyStatus, use this field without a null
		// check.
		fragment = (SearchByDiseaseSortFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_sort);
	}

	/**
	 * count starts at 0 and is never reset. The first call makes it 1 and does nothing. The second
	 * makes it 2 and sets the fragment to success, and every later call sets it again.
	 */
	public void notifyStatus()
	{
		count++;
		if(count>=2)
			fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	@OnClick({R.id.iv_back, R.id.tv_section_sort, R.id.tv_typical_crowd,R.id.rl_search})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_section_sort:
				// Returning early skips re-coloring and re-showing a list that is already on
				// screen.
				if(fragment.isSectionSortFragmentVisible()) return;
				showSectionSortBackground();
				fragment.showSectionSortFragment();
				break;
			case R.id.tv_typical_crowd:
				if(fragment.isTypicalCrowdFragmentVisible()) return;
				showTypicalCrowdBackground();
				fragment.showTypicalCrowdFragment();
				break;
			case R.id.rl_search:
				// isShowSectionFragment only picks which event name is logged. The search screen
				// opens the same way in both cases.
				if(fragment.isShowSectionFragment)
				{
					UmengUtil.umengClick(this,"searchdiseaselistdepartmentsearchbuttonclick");
				}else
				{
					UmengUtil.umengClick(this,"searchdiseaselistcrowdsearchclick");
				}

				SearchDoctorActivity.startSearchDoctorActivity(this,1);
				break;
			default:
				break;
		}
	}

	/**
	 * The chosen tab's text gets 0xFF46A0F0, the other tab's text turns opaque white and the title
	 * background drawable changes to match. showTypicalCrowdBackground mirrors this for the other
	 * tab.
	 */
	private void showSectionSortBackground()
	{
		tv_section_sort.setTextColor(0xFF46A0F0);
		tv_typical_crowd.setTextColor(0xFFFFFFFF);
		rl_title.setBackgroundResource(R.drawable.ptt_my_doctor_interaction);
	}

	private void showTypicalCrowdBackground()
	{
		tv_typical_crowd.setTextColor(0xFF46A0F0);
		tv_section_sort.setTextColor(0xFFFFFFFF);
		rl_title.setBackgroundResource(R.drawable.ptt_my_doctor_attention);
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Resume and pause pass the same page name, so the two calls bracket the time spent on
		// this screen.
		UmengUtil.umengOnActivityResume(this,"searchdiseaselistdepartmentpage");
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		UmengUtil.umengOnActivityPause(this,"searchdiseaselistdepartmentpage");
	}
}
