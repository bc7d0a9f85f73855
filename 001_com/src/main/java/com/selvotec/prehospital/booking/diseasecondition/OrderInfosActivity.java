/*
 * Title-bar screen for order info, opened from the submit screens once the submit has succeeded.
 * startActivity passes intentionId and patientId under the same extra keys the submit activity
 * uses, and the layout supplies the content.
 */
package com.selvotec.prehospital.booking.diseasecondition;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;

public class OrderInfosActivity extends AbsPreBaseActivity {

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_booking_order_infos;
    }

    @Override
    protected void init() {
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }


    @Override
    protected int getTitleContentBuyId() {
        return R.string.pre_order_infos;
    }

    public static void startActivity(Activity activity, String intentionId, String patientId) {
        Intent intent = new Intent(activity, OrderInfosActivity.class);
        intent.putExtra("intentionId", intentionId);
        intent.putExtra("patientId", patientId);
        activity.startActivity(intent);
    }
}
