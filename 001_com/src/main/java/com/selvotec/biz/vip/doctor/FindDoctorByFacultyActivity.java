/*
 * Hosts the faculty doctor list below a title bar that names the current area. startActivity puts
 * the area name in the "areaName" extra, and init binds the views and shows that name as the
 * title. The right button gets a fixed switch-area label and opens SelectAreaActivity. A result
 * with code 10 swaps in the new area name and passes it in a Bundle to the embedded
 * FindDoctorByFacultyFragment's refreshData, which reloads the list.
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

public class FindDoctorByFacultyActivity extends AbsBaseActivity {


    @InjectView(R.id.action_bar_title)
    TextView titleTv;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;

    public void onBackClick(View v) {
        finish();
    }

    public void onRightClick(View v) {
        SelectAreaActivity.startActivity(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_find_doctor_list_by_faculty;
    }

    @Override
    protected void init() {
        // Binding has to come first, because both view fields stay null until it runs.
        ButterKnife.inject(this);
        selectCity.setText("切换地区");
        Intent intent = getIntent();
        String areaName = intent.getExtras().getString("areaName");
        titleTv.setText(areaName);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 10 is acted on; any other code leaves the title and the list as they
        // were.
        switch (resultCode){
            case 10:
                String areaName = data.getExtras().getString("areaName");
                Bundle bundle = new Bundle();
                titleTv.setText(areaName);
                bundle.putString("areaName",areaName);
                FindDoctorByFacultyFragment findDoctorByFacultyFragment = (FindDoctorByFacultyFragment) getSupportFragmentManager().findFragmentById(R.id.find_doctor_by_faculty_fragment);
                findDoctorByFacultyFragment.refreshData(bundle);
                break;
        }
    }

    public static void startActivity(Activity activity,String cityName) {
        Intent intent = new Intent(activity, FindDoctorByFacultyActivity.class);
        intent.putExtra("areaName",cityName);
        activity.startActivity(intent);
    }
}
