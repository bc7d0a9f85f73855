/*
 * Self-service page opened when a doctor search returns nothing. Each of its three click handlers
 * opens another search screen: nearby hospitals on a map, hospitals, or diseases by category.
 */
package com.selvotec.android.activity.subscribe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.android.comm.activity.ProfileActivity;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.SearchByHospitalActivity;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.activity.SearchByDiseaseSortActivity;

/**
 * 订阅自助页面
 *
 */
public class SubscribeBuffetActivity extends ProfileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setChildContentView(R.layout.activity_subscribe_buffet);
    }

    /**
     * The handlers are bound from the layout by method name, and each starts its screen without
     * finishing this one.
     */
    public void vicinalClick(View v) {
        startActivity(new Intent(this, HospitalMapActivity.class));
    }

    public void hospitalClick(View v) {
        startActivity(new Intent(this, SearchByHospitalActivity.class));
    }

    public void diseaseClick(View v) {
        startActivity(new Intent(this, SearchByDiseaseSortActivity.class));
    }
}
