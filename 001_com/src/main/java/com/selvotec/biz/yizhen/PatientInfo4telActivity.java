/*
 * Hosts the phone consultation form, whose content is the PatientInfo4TelFragment placed in its
 * layout, and keeps the shared TelConsultationDto for the entered data. Static launchers open it
 * plainly, for a result from an activity or a fragment, or with a source extra. The activity hides
 * the soft keyboard when a touch lands outside the focused text field, and asks before discarding
 * entered content on back. It turns results from other pages into photo events, fragment updates
 * or post-payment navigation. Through IFragmentShowData it supplies the DTO's images and a type
 * code.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.telorder.TelOrderPaySuccefullActivity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 手机特诊信息填写界面
 */
public class PatientInfo4telActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData {

	/**
	 * Intent key under which a selected patient comes back with request code 10.
	 */
	public static final String DATA_KEY = "newPatient";
	/**
	 * Only the startActivity overload that takes a source sets this extra.
	 */
	static final String INTENT_SOURCE = "source";
	private TelConsultationDto telConsultationDto;
	private PatientInfo4TelFragment patientInfo4TelFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.bas_yizhen_activity_patientinfo4tel;
	}

	@Override
	protected void init() {
		telConsultationDto = TelConsultationDto.getInstance();
		// Back handling and result handling both call into this fragment, so the layout must
		// contain it under fragment_patient_info.
		patientInfo4TelFragment = (PatientInfo4TelFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_patient_info);
	}

	public static void startActivity(Activity activity) {
		Intent intent = new Intent(activity, PatientInfo4telActivity.class);
		activity.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, int requestCode) {
		Intent intent = new Intent(activity, PatientInfo4telActivity.class);
		activity.startActivityForResult(intent, requestCode);
	}

	public static void startActivityForResult(Fragment fragment, int requestCode) {
		Intent intent = new Intent(fragment.getActivity(), PatientInfo4telActivity.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	public static void startActivity(Activity activity, String source) {
		Intent intent = new Intent(activity, PatientInfo4telActivity.class);
		intent.putExtra(INTENT_SOURCE, source);
		activity.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UmengUtil.umengOnActivityResume(this, null);
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, null);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only the start of a gesture is checked, and the event is always passed on to super, so
		// the touch still reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View v = getCurrentFocus();
			if (isShouldHideSoftInput(v, ev)) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				if (imm.isActive()) {
					UtilLog.v("dispatchTouchEvent： hide soft key");
					((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean isShouldHideSoftInput(View v, MotionEvent event) {
		// Only a focused EditText counts; with any other view, or none, the method returns false
		// and the keyboard is left alone.
		if (v != null && (v instanceof EditText)) {
			int[] leftTop = {0, 0};
			v.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + v.getHeight();
			int right = left + v.getWidth();
			// The bounds are strict. With the field at (100, 200) and 300 by 80 pixels, right is
			// 400 and bottom is 280, so a touch at (150, 250) keeps the keyboard, while a touch at
			// x 100 on the edge hides it.
			if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// With content entered, the dialog decides; otherwise the shared DTO is cleared before
			// closing so its data does not carry into the next form.
			if(patientInfo4TelFragment.getIsHasContent()){
				showDialog();
			}else{
				telConsultationDto.clear();
				finish();
			}
			return true;
		}
		// The super call runs only for keys other than back, which is fully handled above.
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ArrayList<PhotoEntity> photoEntities;
		String pageSource;
		// Photo results are re-posted on the event bus as a PhotoCallBack with their page source.
		// This code reads the photos and pageSource extras, while codes 17 and 4 read
		// selected_photos and flag.
		if (requestCode == 289 && data != null) {
			photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
			pageSource = data.getStringExtra("pageSource");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
			return;
		}
		
		if (requestCode == 17 && data != null) {
			pageSource = data.getStringExtra("flag");
			photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
			return;
		}
		
		// There is no return here, but code 4 matches none of the later branches, so nothing else
		// runs for it.
		if (requestCode == 4 && data != null) {
			pageSource = data.getStringExtra("flag");
			photoEntities = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
			EventBus.getDefault().post(new PhotoCallBack(photoEntities, pageSource));
		}
		
		// Disease names picked on another page are added to the form.
		if (requestCode == 9 && data != null) {
			patientInfo4TelFragment.addDisaseStrs(data.getStringArrayListExtra("diseaseNameList"));
		} else if (requestCode == 10 && data != null) {
			//患者选择成功返回同时携带数据
			patientInfo4TelFragment.setSelectPatientEntity((PatientInfoEntity) data.getParcelableExtra(DATA_KEY));
		} else if (requestCode == 257 && data != null) {
			String purchesOrderId = data.getStringExtra("STRING_RESULT");
			// A result code of 1 opens the payment success page with the returned order id; every
			// other code, including a cancelled result, goes to the order pages.
			if (resultCode == 1) {
				TelOrderPaySuccefullActivity.startActivity(this, "", purchesOrderId, "");
			} else {
				// This is checked before navigating, because the HomeActivity start below uses
				// CLEAR_TOP and may remove an open MyOrderActivity from the stack.
				boolean hasMyOrder = BaseApplication.hasActivity("MyOrderActivity") ||
						StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
				Intent intent = new Intent(this, HomeActivity.class);
				intent.putExtra("target_activity", 22);
				intent.putExtra("isOrderList", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);

				// The pages are started in this order so that the order detail, launched last,
				// ends up on top; MyOrderActivity is added only when hasMyOrder was true.
				MyOrderIntegrateV2Activity.startActivity(this, "");
				if (hasMyOrder) {
					MyOrderActivity.startActivity(this);
				}

				TelOrderDetailActivity.startActivity(this, purchesOrderId, "");
			}
			finish();
		}
	}

	/**
	 * 显示确认放弃编辑的对话框
	 */
	public void showDialog() {
		// The negative button labelled 是 discards the edit by clearing the DTO and closing, while
		// the positive button 否 only returns to editing. Tapping outside does not dismiss the
		// dialog.
		GeneralDialog generalDialog = new GeneralDialog(this).builder()
				.setTitle("温馨提示").setMsg("是否放弃当前编辑的内容").setCancelableOnTouchOutside(false).setNegativeButton("是",
						new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								List<Object> list = new ArrayList<>();
								list.add(v);
								// Each click is reported to MobileDispatcher with the view, a
								// class label and a method signature before the button does its
								// own work.
								MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4telActivity$2", "onClick",
										"onClick(Landroid/view/View;)V");
								telConsultationDto.clear();
								finish();
							}
						}).setPositiveButton("否", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4telActivity$1", "onClick",
								"onClick(Landroid/view/View;)V");
					}
				});
		generalDialog.show();
	}

	@Override
	public int getType() {
		return 56577;
	}

	@Override
	public ArrayList<BaseEntity> initData() {
		// An empty image list is turned into null, so callers see null rather than an empty list
		// when the DTO holds no images.
		ArrayList<BaseEntity> passList = telConsultationDto.getImgByDto();
		if(passList.isEmpty()){
			passList = null;
		}

		return passList;
	}

	public InputEntity initInputData() {
		return new InputEntity();
	}

	public String getInputHit() {
		return null;
	}
}
