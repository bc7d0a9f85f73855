/*
 * Hosts the area picker screen under a "选择地区" title bar, with its content taken from the layout
 * resource. The title bar's back arrow acts like the back key. Callers open it through
 * startActivity and read the chosen area from the "areaName" and "type" extras, which the pickers
 * in this package set with result code 10.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * 选择地区的列表
 */
public class SelectAreaActivity extends AbsPreBaseActivity {
    @Override
    protected int getLayoutID() {
        return R.layout.pre_booking_select_area_activity;
    }
    @Override
    protected void init() {
    }

    @Override
    public void onTitleLeftClick(View v) {
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "选择地区";
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, SelectAreaActivity.class);
        // Request code 10, the same number the pickers use as their result code.
        activity.startActivityForResult(intent, 10);
    }

}
