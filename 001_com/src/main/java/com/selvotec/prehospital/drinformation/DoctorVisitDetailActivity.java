/*
 * Hosts the visit detail screen. init binds the views, sets the title, reads doctorId from the
 * intent and finds the embedded DoctorVisitDetailFragment. It then picks an analytics key based on
 * the caller. The two static StartActivity helpers build the intent extras that init reads. The
 * bottom appointment button forwards to the fragment, and setSpecialAppointmentVisible lets other
 * code reveal that button's container. Resume and pause report the page name to analytics.
 */
package com.selvotec.prehospital.drinformation;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.consts.Config;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.umeng.analytics.MobclickAgent;

/**
 * 出诊详情
 * 
 */
public class DoctorVisitDetailActivity extends AbsPreBaseActivity {

	@InjectView(R.id.pre_btn_title_left)
	TextView mTvTtitleLeft;
	@InjectView(R.id.pre_tv_title)
	TextView mTvTitle;
	@InjectView(R.id.rl_appointment_specialist)
	RelativeLayout rl_appointment_specialist;


	public String doctorId;
	public String doctorName;
	// 预约专家
	private DoctorVisitDetailFragment doctorVisitDetailFragment;

	public RelativeLayout pre_doctor_visit_bottom_layout;

	@Override
	protected void init() {
		// Must come first: the next line uses mTvTitle, which stays null until injection runs.
		ButterKnife.inject(this);
		mTvTitle.setText("出诊详情");

		doctorId = getIntent().getStringExtra("doctorId");
		// The fragment is looked up by its id in the layout returned by getLayoutID; onClick later
		// calls into it.
		doctorVisitDetailFragment = (DoctorVisitDetailFragment) getSupportFragmentManager().findFragmentById(
				R.id.pre_fragment_drvisit_detail);

		initFromActivity();
	}

	private String umengClick = "doctorclinicarea_plus";

	private void initFromActivity() {
		// Any value other than "myDoctor" selects the default key, including a missing extra,
		// because equals is called on the literal.
		String formActivity = getIntent().getStringExtra("formActivity");
		if("myDoctor".equals(formActivity)){
			umengClick = "mydocterfollowtimeupdateclick_plus";
		}else{
			umengClick = "doctorclinicarea_plus";
		}
	}
	@OnClick(R.id.pre_btn_title_left)
	public void onBackClick(View v){
		finish();
	}

	@Override
	protected int getLayoutID() {
		return R.layout.pre_activity_drvisit_detail;
	}

	/**
	 * 出诊详情，需要传入doctorId参数
	 *
	 * @param activity
	 * @param doctorId
	 */
	public static void StartActivity(Activity activity, String doctorId) {
		// No formActivity extra is set here, so initFromActivity falls back to the default
		// analytics key.
		Intent intent = new Intent(activity, DoctorVisitDetailActivity.class);
		intent.putExtra("doctorId", doctorId);
		activity.startActivity(intent);
	}

	/**
	 * 出诊详情，需要传入doctorId,formActivity参数
	 *
	 * @param activity
	 * @param doctorId
	 * @param formActivity
	 */
	public static void StartActivity(Activity activity, String doctorId, String formActivity) {
		Intent intent = new Intent(activity, DoctorVisitDetailActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("formActivity", formActivity);
		activity.startActivity(intent);
	}


	@OnClick({ R.id.btn_to_appointment_specialist })
	public void onClick(View v) {
		NBSEventTrace.onClickEvent(v);
		switch (v.getId()) {

		// 预约专家
			case R.id.btn_to_appointment_specialist:

					// The analytics event is sent only when Config.RELEASE is true; the fragment
					// call below runs either way.
					if (Config.RELEASE) {
						MobclickAgent.onEvent(this, "UMengPrivateHospitalDoctorVisitBottomBtn");
					}
					doctorVisitDetailFragment.directFromSpecialAppointmentBtn();

				break;

			default:
				break;
		}
	}

	// 显示预约专家按钮
	public void setSpecialAppointmentVisible() {
		// This only makes the container visible; nothing in this class hides it again.
		rl_appointment_specialist.setVisibility(View.VISIBLE);
	}


	

	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is passed on resume and pause so the two analytics calls pair up.
		UmengUtil.umengOnActivityResume(this, "doctortimepage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "doctortimepage");
	}
}
