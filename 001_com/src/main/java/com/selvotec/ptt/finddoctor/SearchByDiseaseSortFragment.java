/*
 * Hosts two child fragments, section sort and typical crowd, and keeps one of them shown by
 * pairing a hide and a show in each transaction. init finds both by id through the activity's
 * support fragment manager, shows section sort first and reports an error status when there is no
 * network. isShowSectionFragment records the last requested child and is read by the activity.
 * onRefresh reloads both children.
 */
package com.selvotec.ptt.finddoctor;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.TypicalCrowdFragment;

public class SearchByDiseaseSortFragment extends AbsBaseFragment {

	private SectionSortFragment sectionSortFragment;
	private TypicalCrowdFragment typicalCrowdFragment;

	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;

	public boolean isShowSectionFragment;

	@Override
	public void setFragmentType(int type) {

	}

	@Override
	protected void init(Bundle savedInstanceState, View rootview) {
		ButterKnife.inject(this, rootview);
		fragmentManager = getActivity().getSupportFragmentManager();
		sectionSortFragment = (SectionSortFragment) fragmentManager.findFragmentById(R.id.fragment_section_sort);
		typicalCrowdFragment = (TypicalCrowdFragment) fragmentManager.findFragmentById(R.id.fragment_typical_crowd);
		// Section sort is the tab shown first.
		isShowSectionFragment = true;
		fragmentManager.beginTransaction().hide(typicalCrowdFragment).show(sectionSortFragment).commit();
		// Without a network only the error status is set, and neither child is asked to load here.
		if (!NetWorkUtils.checkNetWork()){
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_fragment_search_by_disease_assort;
	}

	@Override
	protected void onRefresh() {
		// With no network this does nothing, so the current status is left as it is.
		if (NetWorkUtils.checkNetWork()){
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			sectionSortFragment.loadData();
			typicalCrowdFragment.loadData();
		}

	}

	public void showSectionSortFragment() {
		isShowSectionFragment = true;
		UmengUtil.umengClick(getActivity(), "searchdiseaselistdepartmentkeshibuttonclick");
		transaction = fragmentManager.beginTransaction();
		transaction.hide(typicalCrowdFragment);
		transaction.show(sectionSortFragment);
		transaction.commit();
	}

	public void showTypicalCrowdFragment() {
		isShowSectionFragment = false;
		UmengUtil.umengClick(getActivity(), "searchdiseaselistdepartmentrenqunbuttonclick");
		transaction = fragmentManager.beginTransaction();
		transaction.hide(sectionSortFragment);
		transaction.show(typicalCrowdFragment);
		// Unlike showSectionSortFragment, this uses commitAllowingStateLoss. That call does not
		// throw after the activity state has been saved, but the change may then be lost on
		// restore.
		transaction.commitAllowingStateLoss();
	}

	public boolean isSectionSortFragmentVisible() {
		return sectionSortFragment.isVisible();
	}

	public boolean isTypicalCrowdFragmentVisible() {
		return typicalCrowdFragment.isVisible();
	}

}
