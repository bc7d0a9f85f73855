/*
 * Screen that hosts the recommended-doctor list. A caller opens it through
 * startRecommendDoctorActivity with a patient id, and init reads that id back from the intent and
 * sets the title. getPatientId then exposes the id to RecommendDoctorFragment, which casts its
 * activity to this class. Tapping the back view finishes the screen.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;

public class RecommendDoctorActivity extends AbsBaseActivity
{
	@InjectView(R.id.diary_title_content)
	TextView title;
	private String patientId = "";
	private static String TITLE = "预约医生";
	
	@Override
	protected int getLayoutID()
	{
		return R.layout.activity_recomenddoctor;
	}
	
	@Override
	protected void init()
	{
		ButterKnife.inject(this);
		// The intent must carry extras with a non-null "patientId"; otherwise get or toString
		// throws, so start this screen through startRecommendDoctorActivity.
		patientId = getIntent().getExtras().get("patientId").toString();
		title.setText(TITLE);
		
	}
	
	@OnClick({ R.id.diary_title_back })
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.diary_title_back:
				RecommendDoctorActivity.this.finish();
				break;
		}
	}
	
	public static void startRecommendDoctorActivity (Activity activity,
			String patientId)
	{
		// A null activity only logs and no network only shows a toast; in both cases nothing is
		// started.
		if (activity == null)
		{
			UtilLog.e("startRecommendDoctorActivity:activity is invalid.");
			return;
		}
		if (!NetWorkUtils.isNetworkConnected())
		{
			ToastUtil.longShow(R.string.no_internet);
			return;
		}
		Intent i = new Intent(activity, RecommendDoctorActivity.class);
		i.putExtra("patientId", patientId);
		activity.startActivity(i);
	}
	
	public String getPatientId()
	{
		return patientId;
	}
}
