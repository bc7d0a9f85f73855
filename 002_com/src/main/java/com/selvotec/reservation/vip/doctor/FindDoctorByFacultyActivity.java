/*
 * Hosts the faculty-based doctor list fragment under a title taken from the "areaName" extra. Its
 * right title button opens SelectAreaActivity. A returned result with code 10 supplies a new area
 * name, which replaces the title and is handed in a Bundle to the fragment's refreshData to reload
 * faculties for that area. It mirrors the disease screen apart from the layout and fragment it
 * uses.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

// 根据科室列表找医生（预约挂号）
public class FindDoctorByFacultyActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_vip_activity_find_doctor_list_by_faculty;
    }

    public void onBackClick(View v) {
        finish();
    }

    public void onRightClick(View v) {
        SelectAreaActivity.startActivity(this);
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        // At runtime the right title button's label is set to the switch-area text.
        selectCity.setText("切换地区");
        Intent intent = getIntent();
        // Needs the "areaName" extra that startActivity supplies; without extras, getExtras()
        // returns null.
        String areaName = intent.getExtras().getString("areaName");
        titleTv.setText(areaName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 is acted on; any other code is ignored whatever the requestCode is.
        switch (resultCode) {
            case 10:
                String areaName = data.getExtras().getString("areaName");
                //更新ui  刷新请求数据
                Bundle bundle = new Bundle();
                titleTv.setText(areaName);
                bundle.putString("areaName", areaName);
                //更新fragment
                FindDoctorByFacultyFragment findDoctorByFacultyFragment = (FindDoctorByFacultyFragment) getSupportFragmentManager().findFragmentById(R.id.find_doctor_by_faculty_fragment);
                findDoctorByFacultyFragment.refreshData(bundle);
                break;
        }


    }

    public static void startActivity(Activity activity, String cityName) {
        Intent intent = new Intent(activity, FindDoctorByFacultyActivity.class);
        // The city name goes under "areaName", which is what init reads.
        intent.putExtra("areaName", cityName);
        activity.startActivity(intent);
    }
}
