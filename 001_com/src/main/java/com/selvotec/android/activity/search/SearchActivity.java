/*
 * A search screen built on a shared list-activity base. It titles itself "搜索" and passes its
 * creation, request, paging, callback, list-click, key, touch and destroy hooks straight to the
 * base class. Its only other action is to report radio-group selection changes to
 * MobileDispatcher. The class declares no fields, so its hooks share no state of their own.
 */
package com.selvotec.android.activity.search;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.android.comm.activity.ProfileLogicListActivity;
import com.selvotec.base.entity.PageEntity;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.eventbus.CloseEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 搜索
 */
@Deprecated
public class SearchActivity extends ProfileLogicListActivity implements RadioGroup.OnCheckedChangeListener {

	@Override
	protected void onCreate(Bundle aSavedInstanceState) {
		super.onCreate(aSavedInstanceState);
	}

	@Override
	protected String onInitTitle() {
		return "搜索";
	}

	@Override
	protected void onUpperActivityargs() {
		super.onUpperActivityargs();
	}

	@Override
	protected void onFindViews() {
		super.onFindViews();
	}

	@Override
	protected void onInitAdapter() {
	}

	@Override
	protected void onRequest() {
		super.onRequest();
	}

	@Override
	protected void onRequestListNextPage() {
		super.onRequestListNextPage();
	}

	public void onSearchClick(View v) {
	}

	private void clear() {
	}

	private void requestSearch() {
	}

	/**
	 * Reports every search key as acceptable, whatever has been entered.
	 */
	private boolean checkedSearchKey() {
		return true;
	}

	@Override
	public void onErrorCallBack(String aActionName, int aErrorCode,
			String aErrorMsg) {
		super.onErrorCallBack(aActionName, aErrorCode, aErrorMsg);
	}

	@Override
	public void onEntityListCallback(String aActionName, int aErrorCode,
			String aErrorMsg, List<Map<String, Object>> aEntitys,
			PageEntity pPageEntity) {
		super.onEntityListCallback(aActionName, aErrorCode, aErrorMsg,
				aEntitys, pPageEntity);
	}

	@Override
	protected void onListItemClick(ListView aListView, View aView,
			int aPosition, long aId) {
		super.onListItemClick(aListView, aView, aPosition, aId);
	}

	private void startActivityAtPosition(int aPosition) {
	}

	private void startDiseaseActivity(Map<String, Object> aSearch) {
	}

	private void startDoctorActivity(Map<String, Object> aSearch) {
	}

	private void startHospital(Map<String, Object> aSearch) {
	}

	private void startFaculty(Map<String, Object> aSearch) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRefresh() {
	}

	@Override
	protected void onReset() {
	}

	/**
	 * Reports the selection change to MobileDispatcher and does nothing else; no list, request or
	 * view reacts to the newly checked id here.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		List<Object> args = new ArrayList<Object>();
		args.add(group);
		args.add(Integer.valueOf(checkedId));
		// The arguments go in parameter order, the group and then the checked id boxed as Integer.
		// They travel with this class's slash-separated path, the method name and its JVM
		// descriptor, in which (Landroid/widget/RadioGroup;I)V spells a RadioGroup and an int
		// parameter with a void return.
		MobileDispatcher.monitorListener(args, "com/selvotec/android/activity/search/SearchActivity", "onCheckedChanged",
				"onCheckedChanged(Landroid/widget/RadioGroup;I)V");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void onEvent(CloseEvent event) {
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Answers false for every view and touch event, so a caller asking whether the soft keyboard
	 * should hide is always told no.
	 */
	public boolean isShouldHideSoftInput(View v, MotionEvent event) {
		return false;
	}
}
