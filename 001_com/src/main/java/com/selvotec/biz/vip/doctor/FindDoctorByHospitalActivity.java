/*
 * Hosts the hospital doctor list under a title bar showing the chosen area. The area name arrives
 * in the "areaName" extra set by startActivity and becomes the title once init has bound the
 * views. The right button gets a fixed switch-area label and opens SelectAreaActivity. When a
 * result with code 10 comes back, its area name becomes the title and is passed in a Bundle to
 * FindDoctorByHospitalFragment.refreshData, found by id in this layout, to reload the list.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class FindDoctorByHospitalActivity extends AbsBaseActivity {

    @InjectView(R.id.action_bar_title)
    TextView titleTv;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_find_doctor_list_by_hospital;
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onRightClick(View v) {
        SelectAreaActivity.startActivity(this);
    }

    @Override
    protected void init() {
        // Must run before selectCity and titleTv are used, since both stay null until bound.
        ButterKnife.inject(this);
        selectCity.setText("切换地区");
        Intent intent = getIntent();
        String areaName = intent.getExtras().getString("areaName");
        titleTv.setText(areaName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than 10 is ignored.
        switch (resultCode) {
            case 10:
                String areaName = data.getExtras().getString("areaName");
                Bundle bundle = new Bundle();
                titleTv.setText(areaName);
                bundle.putString("areaName", areaName);
                FindDoctorByHospitalFragment findDoctorByHospitalFragment = (FindDoctorByHospitalFragment) getSupportFragmentManager().findFragmentById(R.id.find_doctor_by_hospital_fragment);
                findDoctorByHospitalFragment.refreshData(bundle);
                break;
        }
    }

    public static void startActivity(Activity activity,String cityName) {
        Intent intent = new Intent(activity, FindDoctorByHospitalActivity.class);
        intent.putExtra("areaName",cityName);
        activity.startActivity(intent);
    }
}
