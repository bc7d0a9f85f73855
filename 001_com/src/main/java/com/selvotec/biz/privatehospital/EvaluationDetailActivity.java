package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * The evaluation of a private-hospital order, as given: hosts EvaluationDetailFragment, which reads
 * the order id from this intent.
 */
public class EvaluationDetailActivity extends AbsBaseActivity {

    public static void startActivity(Activity activity, String orderId) {
        Intent intent = new Intent(activity, EvaluationDetailActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_private_hos_eva_detail;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "评价详情";
    }

    @Override
    protected void init() {
    }
}
