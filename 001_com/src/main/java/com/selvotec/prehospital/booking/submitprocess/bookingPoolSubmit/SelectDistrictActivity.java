/*
 * Screen that shows the device's current location and lets the user close it through a cancel
 * label. Views are bound in init. Each onStart resets the location label to an in-progress text
 * and starts a fresh LocationUtils request with this activity as callback, and onStop stops it.
 * success or failed then updates the label and stops the request that reported. The static helper
 * launches the screen for a result, passing the current province and city as extras.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.common.ILocateCallback;
import com.selvotec.common.LocationUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectDistrictActivity extends AbsPreBaseActivity implements ILocateCallback {

    @InjectView(R.id.pre_cancel_tv)
    TextView mTvConcel;
    @InjectView(R.id.pre_tv_current_loc)
    TextView mTvCurrentLoc;

    @Override
    protected boolean isOpenTitleBar() {
        return false;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_bookingpool_selectdistrict;
    }

    @Override
    protected void init() {
        // Must run before the listener below is attached, since mTvConcel is null until injection.
        ButterKnife.inject(this);

        mTvConcel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the clicked view, with this listener's class and method descriptor, to
                // MobileDispatcher before the screen closes.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/SelectDistrictActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        mTvCurrentLoc.setText("定位中");
        // A new helper is created on every onStart; onStop stops whichever one was created last.
        utils = new LocationUtils(this);
        utils.startLocation(this);
    }

    @Override
    protected void onStop() {
        if (utils != null) {
            utils.stopLocation();
        }
        super.onStop();
    }

    LocationUtils utils;

    @Override
    public void success(LocationUtils locationUtils, String province, String city, String district) {
        // The displayed text comes from BdLocationHelpter, given the city, the province and the
        // hotcity string array; district is not used.
        String locText = BdLocationHelpter.getCityName(city, province, getResources().getStringArray(R.array.hotcity));
        mTvCurrentLoc.setText(locText);
        locationUtils.stopLocation();
    }

    @Override
    public void failed(LocationUtils locationUtils) {
        mTvCurrentLoc.setText("定位失败");
        locationUtils.stopLocation();
    }

    public static void startSelecDistrictActivityForResult(Activity activity, String province, String city, int requstCode){
        Intent intent = new Intent(activity, SelectDistrictActivity.class);
        // The keys "province" and "city" match the extras SelectDistrictFragment reads from its
        // activity's intent.
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        activity.startActivityForResult(intent, requstCode);
    }

}
