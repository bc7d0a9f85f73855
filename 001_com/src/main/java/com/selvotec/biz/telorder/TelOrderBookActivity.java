package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * 电话咨询下单页: hosts TelOrderBookFragment, which reads the doctor's space id, the patient,
 * the launch source, the page it came from, the intention and the flow from this intent.
 */
public class TelOrderBookActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String spaceId, String source) {
        startActivity(activity, spaceId, source, null);
    }

    public static void startActivity(Activity activity, String spaceId, String source, String from) {
        Intent intent = new Intent(activity, TelOrderBookActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("source", source);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void startActivityFromFlow(Activity activity, String spaceId, String source, String from,
                                             String flowId) {
        Intent intent = new Intent(activity, TelOrderBookActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("source", source);
        intent.putExtra("from", from);
        intent.putExtra("flowId", flowId);
        activity.startActivity(intent);
    }

    public void startRedPacketActivity(Activity activity, String spaceId, String patientId, String source,
                                       String intentionId) {
        Intent intent = new Intent(activity, TelOrderBookActivity.class);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("source", source);
        intent.putExtra("intentionId", intentionId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_tel_order_book;
    }

    @Override
    protected void init() {
    }
}
