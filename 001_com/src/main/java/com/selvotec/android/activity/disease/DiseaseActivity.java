/*
 * Shows a tabbed profile screen for one disease. Its title comes from the launching intent's
 * "title" extra, and onInitialize appends five tabs: doctors, hospitals, introduction, articles
 * and consultations. The screen registers with the default EventBus in onCreate and unregisters in
 * onDestroy, so a posted CloseEvent finishes it while it is alive.
 */
package com.selvotec.android.activity.disease;

import android.os.Bundle;

import com.android.comm.activity.ProfileTabHostActivity;
import com.selvotec.android.R;
import com.selvotec.android.activity.article.DiseaseArticleListActivity;
import com.selvotec.android.eventbus.CloseEvent;

import de.greenrobot.event.EventBus;

import java.util.List;

public class DiseaseActivity extends ProfileTabHostActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setChildContentView(R.layout.new_activity_hospital);
		//注册EventBus
		EventBus.getDefault().register(this);
	}

	@Override
	protected String onTitle()
	{
		return getIntent().getStringExtra("title");
	}

	/**
	 * Left empty because the tabs are added in onInitialize instead.
	 */
	@Override
	protected void onEngineTabs(List<Tab> tabs)
	{
	}

	@Override
	protected void onInitialize()
	{
		super.onInitialize();
		// Each tab is added after super.onInitialize(), and its index argument (0 to 4) matches
		// the order in which it is appended.
		getTabs().add(new Tab(DiseaseDoctorListActivity.class, "推荐大夫", 0, R.layout.tab_bar_left_corner_1_1_0_0));
		getTabs().add(new Tab(DiseaseHospitalListActivity.class, "推荐医院", 1, R.layout.tab_bar_right_corner_0_0_0_0));
		getTabs().add(new Tab(DiseaseIntroActivity.class, "疾病介绍", 2, R.layout.tab_bar_right_corner_0_0_0_0));
		getTabs().add(new Tab(DiseaseArticleListActivity.class, "专家文章", 3, R.layout.tab_bar_right_corner_0_0_0_0));
		getTabs().add(new Tab(DiseaseCaseListActivity.class, "咨询列表", 4, R.layout.tab_bar_right_corner_0_0_1_1));
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//EventBus 取消注册
		EventBus.getDefault().unregister(this);
	}
	
	/**
	 * EventBus 收到关闭事件时关闭此页面
	 */
	public void onEvent(CloseEvent event) {
		// With greenrobot EventBus, this method is found by its name onEvent and its CloseEvent
		// parameter.
		finish();
	}
}
