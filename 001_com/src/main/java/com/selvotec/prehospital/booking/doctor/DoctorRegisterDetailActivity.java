/*
 * Screen with a title bar whose title is built from the doctor name in its intent; it logs an
 * analytics event from init in release builds.
 */
package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.consts.Config;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 预约挂号
 */
public class DoctorRegisterDetailActivity extends AbsPreBaseActivity {

	private static final String DOCTOR_ID = "doctorId";
	private static final String DOCTOR_NAME = "doctorName";
	private static final String LOCATION_ID = "locationId";

	@Override
	protected int getLayoutID() {
		return R.layout.biz_activity_register_doctordetail;
	}

	@Override
	protected void init() {
		if (Config.RELEASE) {
			MobclickAgent.onEvent(getContext(), "plusDoctorPage");
		}
	}

	@Override
	protected boolean isOpenTitleBar() {
		return true;
	}

    @Override
    protected String getTitleContentBuyStr() {
        // With a name extra the title is that name followed by "预约挂号"; without one the base class
        // title is used.
        String custom = getIntent().getStringExtra(DOCTOR_NAME);
        if(custom!=null){
            return custom.concat("预约挂号");
        }else {
            return super.getTitleContentBuyStr();
        }
    }

    /**
     * Packs the three values under the keys above. doctorId uses the same key that
     * DoctorRegisterBespeakFragment reads from its host activity's intent.
     */
    public static void startActivityWithLocationId(Activity activity, String doctorId, String doctorName, String locationId) {
        Intent intent = new Intent(activity, DoctorRegisterDetailActivity.class);
		intent.putExtra(DOCTOR_ID, doctorId);
		intent.putExtra(DOCTOR_NAME, doctorName);
		intent.putExtra(LOCATION_ID, locationId);
        activity.startActivity(intent);
    }

}
