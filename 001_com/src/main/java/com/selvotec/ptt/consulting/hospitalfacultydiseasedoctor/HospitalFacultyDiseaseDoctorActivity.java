/*
 * Screen listing doctors for one disease in one hospital department, with a service-type popup and
 * a filter popup. Callers start it through the static starter, which passes the names and keys as
 * intent extras; init binds the views, reads the extras and sets the title. Both popups come from
 * one PopupWindowManager, created on first use. Picking a value sets isFromUser before dismissing,
 * so the dismiss listener keeps the choice; any other dismissal rolls the popup back. A valid pick
 * disables the filter controls and posts a HospitalFacultyDiseaseDoctorEvent, while generateParams
 * and the getters expose the current filters and keys.
 */
package com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.consulting.hospitalmessage.component.FilterView;
import com.selvotec.ptt.consulting.hospitalmessage.component.PopupWindowManager;
import com.selvotec.ptt.consulting.hospitalmessage.component.ServiceTypeView;
import com.selvotec.ptt.consulting.hospitalmessage.util.FilterUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * 疾病下的医生 <br/>
 */
public class HospitalFacultyDiseaseDoctorActivity extends AbsBaseActivity {
	@InjectView(R.id.action_bar_title)
	TextView title;
	@InjectView(R.id.action_bar_right)
	TextView right;
	@InjectView(R.id.rl_bottom)
	RelativeLayout rlFilter;
	@InjectView(R.id.tv_shadow)
	TextView shadow;
	@InjectView(R.id.rl_service_type)
	RelativeLayout rlServiceType;
	@InjectView(R.id.tv_service_type)
	TextView tvServiceType;
	@InjectView(R.id.iv_service_type)
	ImageView ivServiceType;
	@InjectView(R.id.rl_filter)
	RelativeLayout rlFilter2;
	@InjectView(R.id.tv_filter)
	TextView tvFilter;
	@InjectView(R.id.iv_filter)
	ImageView ivFilter;

	private String diseaseName;
	private String hospitalName;
	private String diseaseKey;
	private String hospitalFacultyId;
	private String facultyName;
	private PopupWindowManager mPopupWindowManager;
	/**
	 * Set just before a dismiss caused by a pick, so that the dismiss listener keeps the choice
	 * instead of rolling it back.
	 */
	private boolean isFromUser;
	/**
	 * Radio-button id of the chosen service type; 0 (DEFAULT_SERVICE_TYPE) means none has been
	 * chosen yet.
	 */
	private int currentServiceTypeId = DEFAULT_SERVICE_TYPE;
	private static final int DEFAULT_SERVICE_TYPE = 0;
	/**
	 *	启动该activity
	 * @param diseaseName   疾病名称
	 * @param hospitalName  医院名称
	 * @param diseaseKey     疾病标识key
	 * @param hospitalFacultyId    科室标识id
	 * @param facultyName    科室名称
	 */
	public static void startHospitalFacultyDiseaseDoctorActivity(Activity activity, String diseaseName, String
			hospitalName, String diseaseKey, String hospitalFacultyId, String
			facultyName) {
		// A null activity only logs, and no network only shows a toast; in both cases nothing is
		// started.
		if (activity == null) {
			UtilLog.e("startHospitalFacultyDiseaseDoctorActivity:activity is invalid.");
			return;
		}
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.shortShow(R.string.no_internet);
			return;
		}
		Intent intent = new Intent(activity, HospitalFacultyDiseaseDoctorActivity.class);
		intent.putExtra("diseaseName", diseaseName);
		// All round brackets are removed, e.g. "A(B)" becomes "AB", because initTitle wraps the
		// hospital and department names in brackets.
		intent.putExtra("hospitalName", hospitalName.replaceAll("\\(|\\)", ""));
		intent.putExtra("diseaseKey", diseaseKey);
		intent.putExtra("hospitalFacultyId", hospitalFacultyId);
		intent.putExtra("facultyName", facultyName);
		activity.startActivity(intent);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.ptt_activity_hospital_facultydisease_doctor;
	}

	@Override
	protected void init() {
		// Views must be bound before initTitle and the right-button call below, since both use
		// bound fields.
		ButterKnife.inject(this);
		getIntentData();
		initTitle();
		right.setVisibility(View.INVISIBLE);
	}

	public void getIntentData() {
		diseaseName = getIntent().getStringExtra("diseaseName");
		hospitalName = getIntent().getStringExtra("hospitalName");
		diseaseKey = getIntent().getStringExtra("diseaseKey");
		hospitalFacultyId = getIntent().getStringExtra("hospitalFacultyId");
		facultyName = getIntent().getStringExtra("facultyName");
	}

	public void initTitle() {
		// E.g. disease "X", hospital "H" and department "F" give the title "X(HF)".
		title.setText(diseaseName + "(" + hospitalName + facultyName + ")");
	}

	@OnClick({R.id.action_bar_left,R.id.rl_service_type,R.id.rl_filter})
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {
			case R.id.action_bar_left:
				finish();
				break;
			case R.id.rl_service_type:
				generatePopupWindowManager();
				// Both popups are anchored to rlFilter, the bottom bar (rl_bottom).
				mPopupWindowManager.showServiceTypeView(serviceTypeListener,rlFilter);
				setShadow(true);
				break;
			case R.id.rl_filter:
				UmengUtil.umengClick(HospitalFacultyDiseaseDoctorActivity.this, "hospital_departmentpage_recommendeddoctorscreenbuttonclick");
				generatePopupWindowManager();
				mPopupWindowManager.showFilterView(onWidgetClickListener,rlFilter);
				// Runs after the filter popup is shown, to match its options to the current
				// service type.
				changeFilterUI();
				setShadow(true);
				break;
			default:
				break;
		}
	}

	private void generatePopupWindowManager() {
		// Created only once, with the dismiss listener attached, so later clicks reuse the same
		// popups and the choices stored in them.
		if(mPopupWindowManager == null){
			mPopupWindowManager = new PopupWindowManager(this);
			mPopupWindowManager.initPopupWindow(onDismissListener);
		}
	}

	private PopupWindow.OnDismissListener onDismissListener = new PopupWindow.OnDismissListener() {
		@Override
		public void onDismiss() {
			setShadow(false);
			// The flag is cleared here, so the next dismissal that is not caused by a pick rolls
			// back again.
			if(isFromUser){
				isFromUser = false;
			}else{
				mPopupWindowManager.rollBack();
			}
		}
	};

	private ServiceTypeView.ServiceTypeListener serviceTypeListener = new ServiceTypeView.ServiceTypeListener() {
		@Override
		public void onUmengClick() {
		}

		@Override
		public void onServiceTypeClick(int checkedId) {
			isFromUser = true;
			// When offline, the pick is undone with rollBack and no state or labels change.
			mPopupWindowManager.dismiss();
			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.shortShow(R.string.no_internet);
				mPopupWindowManager.rollBack();
			} else {
				// A new service type highlights its own label, resets the filter label and the
				// filter popup to default, then reloads.
				currentServiceTypeId = checkedId;
				FilterUtil.changeServiceTypeText(tvServiceType, checkedId);
				FilterUtil.setWidgetToHighLight(HospitalFacultyDiseaseDoctorActivity.this, tvServiceType, ivServiceType);
				FilterUtil.setWidgetToDefault(HospitalFacultyDiseaseDoctorActivity.this, tvFilter, ivFilter);
				mPopupWindowManager.changeFilterViewToDefault();
				refreshByFilter();
			}
		}
	};

	private FilterView.OnWidgetClickListener onWidgetClickListener = new FilterView.OnWidgetClickListener() {
		@Override
		public void dealUmengClick() {
			UmengUtil.umengClick(HospitalFacultyDiseaseDoctorActivity.this, "hospital_departmentpage_recommendeddoctorscreenareaclick");
		}

		@Override
		public void dealCompleteClick(Map<String, String> params) {
			isFromUser = true;
			mPopupWindowManager.dismiss();

			if (!NetWorkUtils.isNetworkConnected()) {
				ToastUtil.shortShow(R.string.no_internet);
				mPopupWindowManager.rollBack();
			}else{
				FilterUtil.setWidgetToHighLight(HospitalFacultyDiseaseDoctorActivity.this, tvFilter, ivFilter);
				refreshByFilter();
			}
		}
	};

	private void refreshByFilter() {
		// The controls stay unclickable until setFilterClickable(true) is called.
		setFilterClickable(false);
		EventBus.getDefault().post(new HospitalFacultyDiseaseDoctorEvent());
	}

	public Map<String, String> generateParams() {
		// Returns a new empty map if no popup was ever opened; otherwise the filter view's map (or
		// a new one if that is null), with service_type added only when a service type is set.
		Map<String, String> params = null;
		if (mPopupWindowManager == null) {
			params = new HashMap<>();
		} else {
			params = mPopupWindowManager.getFilterViewParams();
			if (params == null) {
				params = new HashMap<>();
			}
			String serviceType = mPopupWindowManager.getServiceTypeParams();
			if (serviceType != null) {
				params.put("service_type", serviceType);
			}

		}
		return params;
	}

	public String getDiseaseKey() {
		return diseaseKey;
	}

	public String getHospitalFacultyId() {
		return hospitalFacultyId;
	}

	private void setShadow(boolean enabled) {
		if (enabled) {
			shadow.setVisibility(View.VISIBLE);
		} else {
			shadow.setVisibility(View.GONE);
		}
	}

	public void setFilterClickable(boolean flag) {
		// Disables or enables the bottom bar and both popup buttons together.
		rlFilter.setClickable(flag);
		rlServiceType.setClickable(flag);
		rlFilter2.setClickable(flag);
	}

	@Override
	protected void onResume() {
		super.onResume();
	    // onResume and onPause report the same page name to analytics.
	    UmengUtil.umengOnActivityResume(this, "departmentdiseasedoctorlistpage");
	}

	@Override
	protected void onPause() {
		super.onPause();
	    UmengUtil.umengOnActivityPause(this, "departmentdiseasedoctorlistpage");
	}

	private void changeFilterUI() {
		// An id not listed here leaves the filter popup's options as they are.
		switch (currentServiceTypeId){
			case DEFAULT_SERVICE_TYPE:
				mPopupWindowManager.changeFilterDefaultWithoutHospital();
				break;
			case R.id.rb_all_service:
				mPopupWindowManager.changeFilterByAllSrviceWithoutHospital();
				break;
			case R.id.rb_service_phone:
				mPopupWindowManager.changeFilterByServicePhoneWithoutHospital();
				break;
			case R.id.rb_service_online:
				mPopupWindowManager.changeFilterByServiceOnlineWithoutHospital();
				break;
			case R.id.rb_service_pre_order:
				mPopupWindowManager.changeFilterByServicePreWithoutHospital();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		// Only a manager that was actually created is recycled.
		if(mPopupWindowManager != null){
			mPopupWindowManager.recycle();
		}
		super.onDestroy();
	}
}
