package com.selvotec.prehospital.booking.detail;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * The booking (intention) detail page: hosts BookingDetailFragment, which reads the "intentionId" extra.
 */
public class BookingDetailActivity extends AbsPreBaseActivity {

    public static void startBookingDetailActivity(Activity activity, String intentionId) {
        Intent intent = new Intent(activity, BookingDetailActivity.class);
        intent.putExtra("intentionId", intentionId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_booking_intention_detail;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return getString(R.string.pre_booking_detail_title);
    }

    @Override
    protected void init() {
    }

    public void setTtielRightRes(int resId) {
        getTitleView().setRightRes(resId);
    }
}
