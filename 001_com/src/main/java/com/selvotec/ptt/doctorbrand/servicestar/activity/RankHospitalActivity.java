/*
 * Shows a screen headed by the hospital name it was opened with. startActivity checks the network,
 * then puts hospitalId and hospitalName into the intent. init binds the views, wires the back icon
 * to close the screen and copies the hospitalName extra into the header. onResume and onPause
 * report the page to UmengUtil under one page name.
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

public class RankHospitalActivity extends AbsBaseActivity {

	@Override
	protected int getLayoutID() {
		return R.layout.brand_activity_rank_hospital;
	}

	@Override
	protected void init() {
		// Views must be injected before back and hospitalName are used below.
		ButterKnife.inject(this);
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The clicked view is passed in a list, with this listener's descriptor, to
				// MobileDispatcher.monitorListener before the screen closes.
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list,
						"com/selvotec/ptt/doctorbrand/servicestar/activity/RankHospitalActivity$1", "onClick",
						"onClick(Landroid/view/View;)V");
				finish();
			}
		});
		hospitalName.setText(getIntent().getStringExtra("hospitalName"));
	}

	@InjectView(R.id.action_bar_left)
	ImageView back;

	@InjectView(R.id.hospital_name_tv)
	TextView hospitalName;

	public static void startActivity(Activity activity, String hospitalId, String hospitalName) {
        // There is no null or blank check on the arguments here, unlike
        // ExperienceActivity.startActivity; only the network state can stop the launch.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity,RankHospitalActivity.class);
        intent.putExtra("hospitalId",hospitalId);
        intent.putExtra("hospitalName",hospitalName);
        activity.startActivity(intent);
    }

	@Override
	protected void onResume() {
		super.onResume();
		// Uses the same page name as onPause, so the two reports pair up.
		UmengUtil.umengOnActivityResume(this, "doctor_servicestar_hospital_list");
	}

	@Override
	protected void onPause() {
		super.onPause();
		UmengUtil.umengOnActivityPause(this, "doctor_servicestar_hospital_list");
	}

}
