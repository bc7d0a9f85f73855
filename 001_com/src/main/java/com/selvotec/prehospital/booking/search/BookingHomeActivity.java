/*
 * Full-screen host for the booking home page. It inflates its layout without a title bar on a
 * white window background. It is opened either plainly or with a "from" extra, which
 * BookingHomeFragment reads to choose how it launches SelectHospitalActivity.
 */
package com.selvotec.prehospital.booking.search;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class BookingHomeActivity extends AbsPreBaseActivity
{
    @Override
    protected int getLayoutID()
    {
        return R.layout.pre_booking_home_activity;
    }

    @Override
    protected boolean isOpenTitleBar()
    {
        return false;
    }

    @Override
    protected void init()
    {
        getWindow().setBackgroundDrawableResource(com.fenratia.zhumu.R.color.white);
    }

    public static void startActivity(Activity activity)
    {
        final Intent intent = new Intent(activity, BookingHomeActivity.class);
        activity.startActivity(intent);
    }

    public static void startActivityForBookingPool(Activity activity, String from)
    {
        final Intent intent = new Intent(activity, BookingHomeActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only result code 12 closes this screen; any other result is ignored, and super is not
        // called.
        if (12 == resultCode)
        {
            finish();
        }
    }

}
