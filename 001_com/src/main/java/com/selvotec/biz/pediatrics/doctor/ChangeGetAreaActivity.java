/*
 * Shows an area-selection screen from its own layout, with the title "选择地区" and the right title
 * button and area icon hidden. View binding and this setup run in onCreate after the base class,
 * and are skipped when mIsFinishing is set. Other screens open it through startActivity.
 */
package com.selvotec.biz.pediatrics.doctor;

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

public class ChangeGetAreaActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView titleTv;
    @InjectView(R.id.btn_title_right)
    TextView selectCity;
    @InjectView(R.id.area_icon)
    ImageView areaIcon;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_pediatrics_select_area_activity;
    }

    /**
     * Left empty: the title text and hidden views are set up in onCreate instead.
     */
    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After super.onCreate, binding and view changes run only while mIsFinishing is false, so
        // nothing touches views when that flag is set.
        if(!mIsFinishing){
            ButterKnife.inject(this);
            titleTv.setText("选择地区");
            selectCity.setVisibility(View.GONE);
            areaIcon.setVisibility(View.GONE);
        }

    }


    public void onBackClick(View view) {
        finish();
    }

    /**
     * Opens this screen from the given activity with a plain intent that carries no extras.
     */
    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, ChangeGetAreaActivity.class);
        activity.startActivity(intent);
    }
}
