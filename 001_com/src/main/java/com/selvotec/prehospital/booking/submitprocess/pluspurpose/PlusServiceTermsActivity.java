package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.content.Context;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

/**
 * The terms of the plus-sign booking service, opened from the terms link of the booking forms.
 */
public class PlusServiceTermsActivity extends AbsPreBaseActivity {

    public static void startLivePlusServiceTermsActivity(Context context) {
        context.startActivity(new Intent(context, PlusServiceTermsActivity.class));
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_plus_service_terms;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected int getTitleContentBuyId() {
        return R.string.pre_plus_service_terms_title;
    }

    @Override
    protected void init() {
    }
}
