package com.selvotec.biz.medicine;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Hosts MedicineOrderDetailFragment, which reads the order id from this intent and hands over the
 * assistant's phone number that its call button dials.
 */
public class MedicineOrderDetailActivity extends AbsBaseActivity {
    private String telNumber;

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, MedicineOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_medicine_order_detail;
    }

    @Override
    protected void init() {
    }

    public void setTelNumber(String telNumber) {
        this.telNumber = telNumber;
    }

    public void showCallAssistant() {
        if (!TextUtils.isEmpty(telNumber)) {
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNumber)));
        }
    }
}
