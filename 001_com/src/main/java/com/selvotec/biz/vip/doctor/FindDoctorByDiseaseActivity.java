/*
 * Hosts FindDoctorByDiseaseFragment under a title showing the current area name. The right title
 * button opens SelectAreaActivity. A result code of 10 carrying "areaName" updates the title and
 * tells the fragment to reload for that area. startActivity puts the starting area name in the
 * intent.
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

public class FindDoctorByDiseaseActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_vip_activity_find_doctor_list_by_disease;
    }

    public void onBackClick(View v) {
        finish();
    }

    /**
     * Any reply arrives in onActivityResult, which checks only the result code, not the request
     * code.
     */
    public void onRightClick(View v) {
        SelectAreaActivity.startActivity(this);
    }

    @Override
    protected void init() {
        // Injection must run before selectCity and titleTv are used below.
        ButterKnife.inject(this);
        selectCity.setText("切换地区");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // getExtras is expected to be present; startActivity always puts "areaName".
        String areaName = bundle.getString("areaName");
        titleTv.setText(areaName);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 10:
                String areaName = data.getExtras().getString("areaName");
                Bundle bundle = new Bundle();
                titleTv.setText(areaName);
                bundle.putString("areaName", areaName);
                // The fragment is looked up by its container id each time. The new area goes to it
                // in a bundle under the same "areaName" key that refreshData reads.
                FindDoctorByDiseaseFragment fragment = (FindDoctorByDiseaseFragment) getSupportFragmentManager().findFragmentById(R.id.find_doctor_by_disease_fragment);
                fragment.refreshData(bundle);
                break;
            default:
                break;
        }
    }

    public static void startActivity(Activity activity, String cityName) {
        Intent intent = new Intent(activity, FindDoctorByDiseaseActivity.class);
        intent.putExtra("areaName", cityName);
        activity.startActivity(intent);
    }

}
