/*
 * Hosts the prescription upload screen. A static launcher opens it for a result, passing the
 * patient id, request code and time as extras. init logs an analytics event in release builds,
 * finds the layout's fragment, stores a non-empty patient id in the shared IntentionDto instance
 * and keeps the keyboard hidden. Back presses go to the fragment, and a press outside the focused
 * EditText hides the keyboard.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.selvotec.android.R;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.consts.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class UploadPrescriptionActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData,
		View.OnClickListener {

	UploadPrescriptionFragment uploadPrescriptionFragment;

	public static final int RESULT_CODE_DAIRY = 0x001;
	public static final int RESULT_CODE_BOX = 0x002;
	public static final int RESULT_CODE_MAIN = 0x003;

	private IntentionDto intentionDto;

	/**
	 * requistCode goes both into the extras and to startActivityForResult, so the caller's
	 * onActivityResult receives that same code.
	 */
	public static void startActivity(Activity activity, int requistCode, String patientId,
									 String doTime) {
		Intent intent = new Intent(activity, UploadPrescriptionActivity.class);
		intent.putExtra("patientId", patientId);
		intent.putExtra("requistCode", requistCode);
		intent.putExtra("doTime", doTime);
		activity.startActivityForResult(intent, requistCode);
	}

	@Override
	protected void init() {
		// 友盟统计
		if (Config.RELEASE) {
			MobclickAgent.onEvent(this, "UploadPrescription");
		}
		// The fragment comes from the layout, and onBackPressed calls it without a null check.
		uploadPrescriptionFragment = (UploadPrescriptionFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_intention_upload_prescription);

		// IntentionDto.getInstance is shared state, so a null or empty patientId leaves any
		// earlier patient id in place.
		intentionDto = IntentionDto.getInstance();
		// 获取传递过来的patientId
		String patientId = getIntent().getExtras().getString("patientId");
		if (patientId != null && patientId.length() > 0) {
			intentionDto.setPatientId(patientId);
		}

		// Keeps the keyboard from opening by itself when the screen appears.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	}

	public void hiddenKeyBoard() {
		View view = getWindow().peekDecorView();
		if (view != null) {
			InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	@Override
	protected int getLayoutID() {
		return R.layout.a_activity_intention_upload_prescription;
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the default finish does not run here.
		uploadPrescriptionFragment.onBackClick();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public ArrayList<BaseEntity> initData() {
		return null;
	}

	@Override
	public InputEntity initInputData() {
		return null;
	}

	@Override
	public String getInputHit() {
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// 获得当前得到焦点的View
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			// The keyboard is hidden only when the press is outside the focused EditText and the
			// input method reports itself active.
			if (isShouldHideSoftInput(v, ev)
					&& ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
					.isActive()) {
				L.v("dispatchTouchEvent： hide soft key");
				((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
						.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
								InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// The event is always passed on, so the touch still reaches its target after the keyboard
		// is hidden.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * 判断点击的点是否在EditText的区域内，是不在输入法是打开的时候关闭输入法。
	 *
	 * @param v
	 * @param event
	 */
	public boolean isShouldHideSoftInput(View v, MotionEvent event) {
		boolean isClick = false;
		// A null or non-EditText focus returns false, so no hiding happens.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = { 0, 0 };
			// 获取输入框当前的location位置
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			// For an EditText at (100,200) sized 300x50, a press at (150,220) is inside and gives
			// false, while a press at (50,220) gives true. The bounds are strict, so a press on an
			// edge counts as outside.
			if ((event.getX() > left && event.getY() > top && event.getX() < v.getWidth() + left && event
					.getY() < v.getHeight() + top)) {
				isClick = false;
			} else {
				isClick = true;
			}
		}
		return isClick;
	}

}
