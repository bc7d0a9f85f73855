package com.selvotec.ptt.frontproduct.medicine;

import android.content.Context;
import android.content.Intent;

import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;

/**
 * Entry point kept for the push, order-list and router callers: the medicine order detail screen
 * is MedicineOrderDetailV2Activity, which reads the order id from the "orderId" extra.
 */
public final class MedicineOrderDetailsActivity {

    private MedicineOrderDetailsActivity() {
    }

    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, MedicineOrderDetailV2Activity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }
}
