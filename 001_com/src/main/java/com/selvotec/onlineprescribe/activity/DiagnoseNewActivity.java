/*
 * Hosts DiagnoseNewFragment and routes the apply button and returning results to it. startActivity
 * opens this screen for a result with the doctor id and name, and sets fromFlow to "0". init must
 * run before any click or result arrives, because both use the fragment and button it looks up.
 * Depending on the request code, onActivityResult closes the screen, passes a returned patient to
 * the fragment, or scrolls the fragment to the top. Page views and clicks are reported through
 * UmengUtil under the "onlinetreatment_visit" key.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @title: 线上开方Activity
 */
@Deprecated
public class DiagnoseNewActivity extends AbsPreBaseActivity implements
		View.OnClickListener {
	/**
	 * Extra key under which a returned patient arrives for request code 272;
	 * FillingInformationActivity reads the same literal key.
	 */
	public static final String DATA_KEY = "newPatient";
	public static final int ONLINEPRESCRIBE_DIAGNOSE_REQUESTCODE = 18;
	/**
	 * When a call made with this code comes back with RESULT_OK, onActivityResult closes this
	 * screen as well.
	 */
	public static final int REQUEST_FILL = 19;
	private DiagnoseNewFragment diagnoseNewFragment;
	public TextView btnApply;
	public LinearLayout fatherBtn;

	public static void startActivity(Activity context, String doctorId,
			String doctorName) {
		Intent intent = new Intent(context, DiagnoseNewActivity.class);
		intent.putExtra("doctorId", doctorId);
		intent.putExtra("doctorName", doctorName);
		// A fromFlow of "0" makes the apply button open patient selection rather than the filling
		// form; see onClick.
		intent.putExtra("fromFlow", "0");
		context.startActivityForResult(intent,
				ONLINEPRESCRIBE_DIAGNOSE_REQUESTCODE);
	}

	@Override
	protected int getLayoutID() {
		return R.layout.onlineprescribe_activity_diagnose_new;
	}

	@Override
	public void onResume() {
		UmengUtil.umengOnActivityResume(this, "onlinetreatment_visit");
		super.onResume();
	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}

	@Override
	public void onPause() {
		UmengUtil.umengOnActivityPause(this, "onlinetreatment_visit");
		super.onPause();
	}

	/**
	 * @Description: 控件初始化
	 */
	@Override
	protected void init() {
		diagnoseNewFragment = (DiagnoseNewFragment) getSupportFragmentManager()
				.findFragmentById(R.id.onlineprescribe_fragment_diagnose);
		btnApply = (TextView) findViewById(R.id.btn_apply);
		fatherBtn = (LinearLayout) findViewById(R.id.father_btn);
		btnApply.setOnClickListener(this);
		UmengUtil.umengClick(this, "onlinetreatment_visit");

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (REQUEST_FILL == requestCode && Activity.RESULT_OK == resultCode) {
			finish();
		} else if (requestCode == 272) {
			// Unlike the other branches, this one ignores resultCode and only requires data to be
			// present.
			if (data != null) {
				PatientInfoEntity info = data
						.getParcelableExtra(DATA_KEY);
				diagnoseNewFragment.next(info);
			}
		} else if (273 == requestCode
				&& Activity.RESULT_OK == resultCode) {
			diagnoseNewFragment.scrollView.fullScroll(ScrollView.FOCUS_UP);
		}
	}

	@Override
	public void onClick(View v) {
		List<Object> list = new ArrayList<>();
		list.add(v);
		// Reports the clicked view to MobileDispatcher, with this class, method name and
		// signature, before the click is handled.
		MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/DiagnoseNewActivity", "onClick",
				"onClick(Landroid/view/View;)V");
		switch (v.getId()) {
		case R.id.btn_apply:
			// A user id above 0 counts as logged in; otherwise the login screen opens and the
			// click does nothing else.
			if (User.newInstance().getUserId() > 0) {
				// A fromFlow of "1" goes to the filling form; any other value, including the "0"
				// set by startActivity, goes to patient selection.
				if (getIntent().getStringExtra("fromFlow").equals("1")) {
					diagnoseNewFragment.gotoFillingInformation();
				} else {
					diagnoseNewFragment.choosePatient();
				}
			} else {
				LoginActivity.start(this, -1, null, null);
			}
			break;

		default:
			break;
		}
	}

	public void setTitleBarContent(String doctorName) {
		this.setTitleContentStr(doctorName);
	}
}
