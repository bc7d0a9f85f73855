/*
 * Hosts the returning-patient visit-purpose fragment in a titled screen whose right title button
 * submits the form. Callers start it through startPlusPurposeActivity, which stores the order
 * under the "orderEntity" key that the fragment reads back. Results from screens the fragment
 * launches are handed straight to the fragment.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;

public class OldPatientPlusPurposeActivity extends AbsPreBaseActivity {
    private OldPatientPlusPurposeFragment purposeFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.pre_plus_old_patient_purpose_activity;
    }

    @Override
    protected void init() {
        // The fragment comes from the layout, so the layout must declare it under this id. Later
        // calls use this reference without a null check.
        purposeFragment = (OldPatientPlusPurposeFragment) getSupportFragmentManager().findFragmentById(R.id.plus_fragment_purpose);
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    @Override
    protected String getTitleContentBuyStr() {
        String bookingShortName = HelperFactory.getInstance().getGlobalHelper().getBookingShortName();

        return bookingShortName + "基本信息";
    }

    @Override
    protected String getTitleRightText() {
        return "提交";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment acts only on request code 1 with an OK result.
        purposeFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onTitleRightClick(View v) {
        UmengUtil.umengClick(this, "plusBasicInfoPage_ReturnVisit_Submit");
        // Taps that isFastDoubleClick flags as rapid repeats are still logged but do not submit,
        // so one order isn't sent twice.
        if (!CommonUtils.isFastDoubleClick()) {
            purposeFragment.submit();
        }
    }

    public static void startPlusPurposeActivity(Activity activity, PlusOrderEntity plusOrderEntity, int requesCode) {
        Intent intent = new Intent(activity, OldPatientPlusPurposeActivity.class);
        intent.putExtra("orderEntity", plusOrderEntity);
        activity.startActivityForResult(intent, requesCode);
    }
}
