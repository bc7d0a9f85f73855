/*
 * Shows the success screen after a booking pool submission. The title is fixed, the left title
 * button is hidden, and the right title action closes the screen. The start helper puts orderId
 * and hasTelProduct extras on the intent, but neither is read within this class.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class BookingPoolSuccessActivity extends AbsPreBaseActivity {
    @Override
    protected void init() {
        // With the left title view gone, the title bar offers only the right action, which
        // finishes the screen.
        getTitleView().findViewById(R.id.pre_title_left).setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_booking_pool_submit_success_activity;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleLeftRes() {
        return 0;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return "申请提交成功";
    }


    @Override
    public void onTitleRightClick(View v) {

        // Finishing simply closes this screen; nothing is passed back to the caller.
        finish();
    }

    public static void startBookingPoolSuccessActivity(Activity activity, String orderId,String hasTelProduct) {
        Intent mIntent = new Intent(activity, BookingPoolSuccessActivity.class);
        mIntent.putExtra("orderId", orderId);
        mIntent.putExtra("hasTelProduct", hasTelProduct);
        activity.startActivity(mIntent);
    }

}
