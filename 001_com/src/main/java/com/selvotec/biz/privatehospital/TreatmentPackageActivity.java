/*
 * Shows the treatment package layout with the base title bar turned off and the base title
 * unchanged. startActivity passes doctor and product IDs as extras, but init reads neither of
 * them.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class TreatmentPackageActivity extends AbsPreBaseActivity {


    @Override
    protected int getLayoutID() {
        return R.layout.biz_pte_activity_treatment_package;
    }

    @Override
    protected void init() {

    }

    @Override
    protected boolean isOpenTitleBar() {
        return false;
    }

    @Override
    protected String getTitleContentBuyStr() {
        return super.getTitleContentBuyStr();
    }

    /**
     * The extras use the literal keys "doctorId" and "productId"; nothing in this class reads them
     * back.
     */
    public static void startActivity(Activity activity, String docId, String productId) {
        Intent intent = new Intent(activity, TreatmentPackageActivity.class);
        intent.putExtra("doctorId", docId);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }
}
