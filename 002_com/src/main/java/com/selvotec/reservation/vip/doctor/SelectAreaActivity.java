/*
 * Hosts the area picker screen. onCreate binds the title views, sets the title text and hides the
 * right-hand title button and the area icon. Callers open it through startActivity, which starts
 * it for a result.
 */
package com.selvotec.reservation.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;

public class SelectAreaActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title) TextView titleTv;
    @InjectView(R.id.btn_title_right) TextView selectCity;
    @InjectView(R.id.area_icon) ImageView areaIcon;


    @Override
    protected int getLayoutID() {
        return R.layout.reservation_booking_select_area_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three view fields are null until this call binds them, so it must come before the
        // lines that use them.
        ButterKnife.inject(this);
        titleTv.setText("选择地区");
        selectCity.setVisibility(View.GONE);
        areaIcon.setVisibility(View.GONE);
    }


    public void onBackClick(View v){
        finish();
    }

    public static void startActivity(Activity activity){
        Intent intent = new Intent(activity,SelectAreaActivity.class);
        // Request code 10 is the same number SelectAreaFragment passes as its result code, so the
        // calling activity must handle it in onActivityResult.
        activity.startActivityForResult(intent,10);
    }
}
