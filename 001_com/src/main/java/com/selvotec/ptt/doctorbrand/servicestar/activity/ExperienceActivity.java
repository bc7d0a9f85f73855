/*
 * Shows a doctor's experience page, titled with the doctor's name. startActivity checks its
 * arguments and the network state, then packs the arguments into intent extras. After the base
 * activity inflates the layout, init binds the views, reads those extras back through handleIntent
 * and fills in the title. getIndexTab and getDoctorId expose the unpacked extras, and onResume and
 * onPause report page entry and exit to UmengUtil under one page name.
 */
package com.selvotec.ptt.doctorbrand.servicestar.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ExperienceActivity extends AbsBaseActivity {

	@Override
	protected int getLayoutID() {
		return R.layout.brand_activity_experience;
	}

	@InjectView(R.id.action_bar_left)
	ImageView mActionBarLeft;
	@InjectView(com.example.payui.R.id.action_bar_title)
	TextView mActionBarTitle;
	@InjectView(R.id.action_bar_right)
	TextView mActionBarRight;

	private String doctorId;

	private String doctorName;

	private int indexTab;

	@Override
	protected void init() {
		ButterKnife.inject(this);
		handleIntent();
		mActionBarRight.setVisibility(View.INVISIBLE);
		// handleIntent must already have run, since the title is formatted from doctorName using
		// the brand_experience_title string resource.
		mActionBarTitle.setText(getString(R.string.brand_experience_title, doctorName));
		mActionBarLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view is wrapped in a list and passed, with this listener's class and
				// method descriptor, to MobileDispatcher.monitorListener before the activity
				// closes.
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/doctorbrand/servicestar/activity/ExperienceActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				finish();
			}
		});
	}

	private void handleIntent() {
		Intent intent = getIntent();
		doctorName = intent.getStringExtra("doctorName");
		// indexTab defaults to 0 when the extra is absent.
		indexTab = intent.getIntExtra("indexTab", 0);
		doctorId = intent.getStringExtra("doctorId");
	}

	public static void startActivity(Activity activity, String doctorId, String doctorName, int indexTab, String experience) {
		// Returns without starting anything when the activity is null, or when the doctor id or
		// name is null, empty or whitespace-only.
		if (activity == null || StringUtils.isBlank(doctorId) || StringUtils.isBlank(doctorName)) {
			return;
		}
		// Without a network connection, the user sees a toast and the screen does not open.
		if (!NetWorkUtils.isNetworkConnected()) {
			ToastUtil.longShow(R.string.brand_common_no_internet);
			return;
		}
		Intent intent = new Intent(activity, ExperienceActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		intent.putExtra("indexTab", indexTab);
		// The experience argument is stored under the key "patientNum".
		intent.putExtra("patientNum", experience);
		activity.startActivity(intent);
	}

	public int getIndexTab() {
		return indexTab;
	}

	public String getDoctorId() {
		return doctorId;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The same page name is used here and in onPause, so the resume and pause reports pair up.
		UmengUtil.umengOnActivityResume(this, "doctor_servicestar_experiencepage");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "doctor_servicestar_experiencepage");
	}
}
