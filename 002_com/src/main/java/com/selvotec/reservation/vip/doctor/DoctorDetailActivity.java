/*
 * A doctor detail screen that only sets its layout; init does no work. startActivity opens it with
 * the given id under the extra key "spaceId".
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

public class DoctorDetailActivity extends AbsBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.reservation_vip_activity_doctor_detail;
    }

    @Override
    protected void init() {

    }

    public static void startActivity(Activity activity, String spaceId)
    {
        Intent intent = new Intent(activity, DoctorDetailActivity.class);
        intent.putExtra("spaceId", spaceId);
        activity.startActivity(intent);
    }
}
