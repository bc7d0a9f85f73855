package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts MedicineRefundFragment, which reads the order id from this activity's intent.
 */
public class MedicineRefundActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MedicineRefundActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_medicine_refund;
    }

    @Override
    protected void init() {
    }
}
