/*
 * Hosts two child fragments from this layout, a department list (SectionSortFragment) and a crowd
 * list (TypicalCrowdFragment), and switches which one is visible. init finds both by id in the
 * child fragment manager, shows the department list first, and sets an error status if
 * checkNetWork fails. onRefresh sets the loading status and asks both children to load again.
 * isShowSectionFragment records the last tab chosen, while the two visibility methods ask the
 * fragments themselves.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;

public class SearchByDiseaseSortFragment extends AbsBaseFragment {

	private FragmentManager fragmentManager;

	private SectionSortFragment sectionSortFragment;

	private TypicalCrowdFragment typicalCrowdFragment;

	public boolean isShowSectionFragment;

	@Override
	protected int getContentLayout() {
		return R.layout.ptt_yellowpager_fragment_search_by_disease_assort;
	}

	@Override
	protected void init(Bundle savedInstanceState, View contentView) {
		ButterKnife.inject(this, contentView);
		// The children are declared in this fragment's layout, so they are looked up in the child
		// manager by their layout ids, not in the activity's manager.
		fragmentManager = getChildFragmentManager();
		sectionSortFragment = (SectionSortFragment) fragmentManager.findFragmentById(R.id.fragment_section_sort);
		typicalCrowdFragment = (TypicalCrowdFragment) fragmentManager.findFragmentById(R.id.fragment_typical_crowd);

		isShowSectionFragment = true;
		// Hide and show go in one transaction so only one list is visible; commitAllowingStateLoss
		// lets the switch run even after state was saved, though the change is then not restored.
		fragmentManager.beginTransaction().hide(typicalCrowdFragment).show(sectionSortFragment).commitAllowingStateLoss();
		if (!NetWorkUtils.checkNetWork()) {
			setFragmentStatus(FRAGMENT_STATUS_ERROR);
		}
	}

	@Override
	protected void onRefresh() {
		// When offline nothing happens, so the status set in init or by an earlier call stays as
		// it is.
		if (NetWorkUtils.checkNetWork()) {
			setFragmentStatus(FRAGMENT_STATUS_LOADING);
			sectionSortFragment.loadData();
			typicalCrowdFragment.loadData();
		}
	}

	/**
	 * Each show method starts a new transaction in this field before committing it, so a committed
	 * one is never reused.
	 */
	private FragmentTransaction transaction;

	/**
	 * 显示科室分类
	 */
	public void showSectionSortFragment() {
		isShowSectionFragment = true;
		UmengUtil.umengClick(getActivity(), "searchdiseaselistdepartmentkeshibuttonclick");
		transaction = fragmentManager.beginTransaction();
		transaction.hide(typicalCrowdFragment);
		transaction.show(sectionSortFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * 显示典型人群
	 */
	public void showTypicalCrowdFragment() {
		isShowSectionFragment = false;
		UmengUtil.umengClick(getActivity(), "searchdiseaselistdepartmentrenqunbuttonclick");
		transaction = fragmentManager.beginTransaction();
		transaction.hide(sectionSortFragment);
		transaction.show(typicalCrowdFragment);
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Asks the fragment itself, which can differ from isShowSectionFragment, for example while
	 * this host is hidden.
	 */
	public boolean isSectionSortFragmentVisible() {
		return sectionSortFragment.isVisible();
	}

	public boolean isTypicalCrowdFragmentVisible() {
		return typicalCrowdFragment.isVisible();
	}


}
