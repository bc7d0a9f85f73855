/*
 * Hosts the disease-info fragment where a patient's case details are filled in, under a title bar
 * whose right button reads "确定". Back actions make the fragment save, the right button makes it
 * complete, and the activity has no finish call of its own. Results from the photo and disease
 * pickers become PhotoCallBack events on the default EventBus or go straight to the fragment.
 * initData supplies photos from the shared PatientOrderInfoDto instance. A touch outside a focused
 * EditText hides the soft keyboard.
 */
package com.selvotec.biz.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class PatientDetailInfoActivity extends AbsBaseActivity implements
		FragmentShowData.IFragmentShowData {
	PatientDetailInfoFragment patientDetailInfoFragment;

	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.btn_title_right)
	TextView tvBtnTitleRight;
	private PatientOrderInfoDto patientOrderInfoDto;

	@Override
	protected int getLayoutID() {
		return R.layout.biz_vip_patient_detail_info_activity;
	}

	@Override
	protected void init() {
		// patientDetailInfoFragment is looked up here and used without a null check by the click,
		// back and result handlers, so init has to run before any of them.
		ButterKnife.inject(this);
		tvTitle.setText("填写病情资料");
		tvBtnTitleRight.setText("确定");
		patientDetailInfoFragment = (PatientDetailInfoFragment) getSupportFragmentManager()
				.findFragmentById(R.id.patient_detail_info_fragment);
		// The shared instance that initData reads its images from.
		patientOrderInfoDto = PatientOrderInfoDto.getInstance();
	}

	public void onBackClick(View v) {
		patientDetailInfoFragment.saveDiseaseInfo();
	}

	public void onRightClick(View v) {
		patientDetailInfoFragment.completeDetailInfo();
	}

	/**
	 * The patient id goes into the intent under "patientId"; this class does not read it back.
	 */
	public static void startActivity(Activity activity, String patientId) {
		Intent intent = new Intent(activity, PatientDetailInfoActivity.class);
		intent.putExtra("patientId", patientId);
		activity.startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {

		// Only ACTION_DOWN is checked, so the keyboard hides once at the start of a touch. The
		// event always goes on to super, so the touch still reaches the views.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();

			if (isShouldHideSoftInput(v, ev)) {
				// isShouldHideSoftInput returns true only for a non-null focused EditText, so
				// getCurrentFocus() below refers to that same view and is not null.
				if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
						.isActive()) {
					((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判定是否需要隐藏
	 */
	@Override
	public boolean isShouldHideSoftInput(View v, MotionEvent event) {

		if (v != null && v instanceof EditText) {
			// The view's bounds in window coordinates are compared with the touch point, using
			// strict comparisons, so a touch exactly on an edge counts as outside. For example, an
			// EditText at left 100, top 200, sized 300×50 keeps the keyboard for a touch at (150,
			// 220) and hides it for (150, 260).
			int[] l = { 0, 0 };
			v.getLocationInWindow(l);

			int left = l[0];
			int top = l[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				// 点击位置在 EditText 内，不隐藏键盘
				return false;
			} else {
				// 点击位置在 EditText 外，隐藏键盘
				return true;
			}
		}

		return false;

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The result code is ignored, and results without data are dropped. Code 289 reads its
		// photos from "photos" and its source from "pageSource"; code 17 reads "selected_photos"
		// and "flag". Both post a PhotoCallBack that carries that source string.
		if (requestCode == 289 && data != null) {
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
					.getSerializableExtra("photos");
			UtilLog.d("photoEntities", photoEntities + "");

			String pageSource = data.getStringExtra("pageSource");
			UtilLog.d("pageSource", pageSource + "");

			PhotoCallBack photoCallBack = new PhotoCallBack(photoEntities,
					pageSource);
			EventBus.getDefault().post(photoCallBack);
		} else if (requestCode == 17 && data != null) {
			String pageSource = data.getStringExtra("flag");
			ArrayList<PhotoEntity> photoEntities = (ArrayList<PhotoEntity>) data
					.getSerializableExtra("selected_photos");
			PhotoCallBack photoCallBack = new PhotoCallBack(photoEntities,
					pageSource);
			EventBus.getDefault().post(photoCallBack);
		} else if (requestCode == 9
				&& data != null) {

			// Disease names chosen in the picker are handed to the fragment.
			patientDetailInfoFragment.addDisaseStrs(data
					.getStringArrayListExtra("diseaseNameList"));
		}

	}

	@Override
	public int getType() {
		return 56577;
	}

	@Override
	public ArrayList<BaseEntity> initData() {
		ArrayList<BaseEntity> catalogueListPhotoInfoEntities = patientOrderInfoDto
				.getImgByDto();
		// An empty image list is returned as null, so callers get null rather than an empty list
		// when there are no photos.
		if (catalogueListPhotoInfoEntities.isEmpty()) {
			catalogueListPhotoInfoEntities = null;
		}
		return catalogueListPhotoInfoEntities;
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the system back key only makes the fragment save
		// its data and does not itself close the screen.
		patientDetailInfoFragment.saveDiseaseInfo();
	}
}
