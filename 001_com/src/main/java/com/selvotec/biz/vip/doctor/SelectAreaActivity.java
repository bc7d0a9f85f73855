/*
 * Title-bar screen for choosing an area. onCreate sets the title and hides the right-hand button
 * and the area icon. The static startActivity opens the screen for a result with request code 10.
 */
package com.selvotec.biz.vip.doctor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

public class SelectAreaActivity extends AbsBaseActivity {
    @InjectView(R.id.title_tv)
    TextView titleTv;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;
    @InjectView(R.id.area_icon)
    ImageView areaIcon;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_booking_select_area_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound and changed only when the base class has not marked the activity as
        // finishing.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            titleTv.setText("选择地区");
            selectCity.setVisibility(View.GONE);
            areaIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the screen without setting a result.
     */
    public void onBackClick(View v) {
        finish();
    }
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        // 10 is the request code the caller's onActivityResult sees; SelectAreaFragment also sets
        // its result code to 10.
        activity.startActivityForResult(intent,10);
    }

}
