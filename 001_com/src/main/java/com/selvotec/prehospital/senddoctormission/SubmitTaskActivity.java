/*
 * Hosts the task-completion screen, with a title bar whose left action finishes the activity and
 * whose right action hands submission to a SubmitTaskFragment found by tag. Callers launch it for
 * a result through two static starters that pack task, patient and flow extras into the intent.
 * Photo results that come back to this activity are turned into PhotoCallBack events on the
 * default EventBus, so subscribers receive them without being called directly.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.base.components.PreTitleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

//提交任务的界面
public class SubmitTaskActivity extends AbsPreBaseActivity implements FragmentShowData.IFragmentShowData {
	@Override
	protected int getLayoutID() {
		return R.layout.activity_submit_task;
	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}

	@Override
	protected String getTitleContentBuyStr() {
		return getResources().getString(R.string.task_done);
	}

	@Override
	protected String getTitleRightText() {
		return getResources().getString(R.string.submit);
	}

	@Override
	protected PreTitleView getTitleView() {
		return super.getTitleView();
	}

	@Override
	protected void init() {
	}

	@Override
	public void onTitleLeftClick(View pView) {
		finish();
	}

	@Override
	public void onTitleRightClick(View pView) {
		// This lookup depends on SubmitTaskFragment having been added with its class name as its
		// tag. The activity submits nothing itself and only calls that fragment's submitTask.
		SubmitTaskFragment submitTaskFragment = (SubmitTaskFragment) getSupportFragmentManager().findFragmentByTag(SubmitTaskFragment.class.getName());
		submitTaskFragment.submitTask();
	}

	@Override
	public int getType() {
		// This fixed type value and the empty initData are how the activity meets
		// FragmentShowData.IFragmentShowData, since it supplies no data entities of its own.
		return 56577;
	}

	@Override
	public ArrayList<BaseEntity> initData() {
		return new ArrayList<BaseEntity>(0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results for request code 289 read the 'photos' and 'pageSource' extras, while code 17
		// reads 'selected_photos' and 'flag'. Both become the same PhotoCallBack event. Results
		// with null data, and any other request code, are ignored here.
		if (requestCode == 289 && null != data) {
			ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
			String pageSource = data.getStringExtra("pageSource");
			EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
		}
		if (requestCode == 17 && null != data) {
			String pageSource = data.getStringExtra("flag");
			ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photos, pageSource));
		}
	}

	/**
	 * This starter passes an explicit 'type' and no photos, and leaves 'isFromFlow' unset.
	 */
	public static void startSubmitTaskActivityForResult(Activity pActivity, String type, String taskId, String patientId, int requestCode, boolean isHyp) {
		Intent intent = new Intent(pActivity, SubmitTaskActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("taskId", taskId);
		intent.putExtra("patientId", patientId);
		intent.putExtra("isHyp", isHyp);
		// The caller's requestCode comes back unchanged in its own onActivityResult, so it can
		// match this screen's result.
		pActivity.startActivityForResult(intent, requestCode);
	}

	/**
	 * This starter omits 'type', forwards photos that were already chosen along with their
	 * pageSource, and sets 'isFromFlow' to true.
	 */
	public static void startSubmitTaskActivityForResult(Activity pActivity, String taskId, String patientId, int requestCode, boolean isHyp, ArrayList<PhotoEntity> photos, String pageSource) {
		Intent intent = new Intent(pActivity, SubmitTaskActivity.class);
		intent.putExtra("taskId", taskId);
		intent.putExtra("patientId", patientId);
		intent.putExtra("isHyp", isHyp);
		intent.putExtra("photos",photos);
		intent.putExtra("pageSource",pageSource);
		intent.putExtra("isFromFlow",true);
		pActivity.startActivityForResult(intent, requestCode);
	}
}
