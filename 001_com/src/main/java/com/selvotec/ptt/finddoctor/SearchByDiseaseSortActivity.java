/*
 * Runs the disease search screen, whose title bar switches an embedded SearchByDiseaseSortFragment
 * between a section sort list and a typical crowd list. init binds the views and then looks the
 * fragment up by id, so every click handler and notifyStatus rely on the fragment being present in
 * the layout. A tab click recolors both title labels and the title background, then asks the
 * fragment to show the matching child. The search button logs one of two analytics events, chosen
 * by which child the fragment last showed, before it opens the doctor search.
 */
package com.selvotec.ptt.finddoctor;

import android.graphics.Color;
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
import com.selvotec.ptt.search.SearchDoctorActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class SearchByDiseaseSortActivity extends AbsBaseActivity {


	@InjectView(R.id.tv_section_sort)
	public TextView tv_section_sort;
	@InjectView(R.id.tv_typical_crowd)
	public TextView tv_typical_crowd;
	@InjectView(R.id.rl_title)
	public RelativeLayout rl_title;
	private SearchByDiseaseSortFragment fragment;

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_search_by_disease_sort;
	}

	@Override
	protected void init() {
		ButterKnife.inject(this);
		fragment = (SearchByDiseaseSortFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_search_sort);
	}

	private int count;
	/**
	 * Counts calls and marks the fragment successful from the second call on. The first call only
	 * raises count to 1; the second reaches 2 and sets FRAGMENT_STATUS_SUCCESS; later calls set it
	 * again, because count is never reset.
	 */
	public void notifyStatus() {
		count ++;
		if (count >= 2){
			fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
		}
	}

	@OnClick({R.id.iv_back, R.id.rl_search, R.id.tv_section_sort, R.id.tv_typical_crowd })
	public void onClick(View view) {
		NBSEventTrace.onClickEvent(view);
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.rl_search:
				if (fragment.isShowSectionFragment){
					UmengUtil.umengClick(this, "searchdiseaselistdepartmentsearchbuttonclick");
				}else{
					UmengUtil.umengClick(this, "searchdiseaselistcrowdsearchclick");
				}
				SearchDoctorActivity.startSearchDoctorActivity(this, 1);
				break;
			case R.id.tv_section_sort:
				// Skipped when the child is already visible, so repeated taps neither rerun the
				// transaction nor log the fragment's tab event again.
				if (!fragment.isSectionSortFragmentVisible()){
					showSectionSortBackground();
					fragment.showSectionSortFragment();
				}
				break;
			case R.id.tv_typical_crowd:
				if (!fragment.isTypicalCrowdFragmentVisible()){
					showTypicalCrowdBackground();
					fragment.showTypicalCrowdFragment();
				}
				break;
		}
	}

	private void showSectionSortBackground(){
		tv_section_sort.setTextColor(0xff46a0f0);
		tv_typical_crowd.setTextColor(Color.WHITE);
		rl_title.setBackgroundResource(R.drawable.ptt_my_doctor_interaction);
	}
	private void showTypicalCrowdBackground(){
		tv_typical_crowd.setTextColor(0xff46a0f0);
		tv_section_sort.setTextColor(Color.WHITE);
		rl_title.setBackgroundResource(R.drawable.ptt_my_doctor_attention);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtil.umengOnActivityResume(this, "searchdiseaselistdepartmentpage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "searchdiseaselistdepartmentpage");
	}
}
