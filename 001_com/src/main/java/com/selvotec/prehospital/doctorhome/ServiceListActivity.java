package com.selvotec.prehospital.doctorhome;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * A doctor's services to book (plus-sign booking, VIP, quick consultation, registration): hosts
 * ServiceListFragment, which reads the extras put here; a non-empty source lists the doctor's
 * treatment packages instead.
 */
public class ServiceListActivity extends AbsPreBaseActivity {

    public static void startActivity(Activity activity, String doctorId, String openBooking, String openVip,
                                     String openQuick, String openRegistration, String from) {
        startActivity(activity, doctorId, openBooking, openVip, openQuick, openRegistration, from, "", "");
    }

    public static void startActivity(Activity activity, String doctorId, String openBooking, String openVip,
                                     String openQuick, String openRegistration, String from, String refId, String source) {
        Intent intent = new Intent(activity, ServiceListActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("openBooking", openBooking);
        intent.putExtra("openVip", openVip);
        intent.putExtra("openQuick", openQuick);
        intent.putExtra("openRegistration", openRegistration);
        intent.putExtra("from", from);
        intent.putExtra("refId", refId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_service_list;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        return R.string.pre_service_list_title;
    }

    @Override
    protected void init() {
    }
}
