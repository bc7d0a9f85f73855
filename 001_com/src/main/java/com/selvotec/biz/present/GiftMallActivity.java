package com.selvotec.biz.present;

import android.content.Context;
import android.content.Intent;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.entity.PresentParam;

/**
 * 礼物商城: hosts GiftListFragment; a present chosen there is sent to the doctor of the case the
 * shop was opened from, on the present page.
 */
public class GiftMallActivity extends AbsBaseActivity implements GiftListFragment.OnPresentClickListener {
    private static final String KEY_ORDER_DOT = "orderDot";
    private static final String KEY_DOCTOR_ID = "doctorId";
    private static final String KEY_DOCTOR_NAME = "doctorName";
    private static final String KEY_CASE_ID = "caseId";

    public static void startAcitvity(Context context, String orderDot, String doctorId, String doctorName,
                                     String caseId) {
        Intent intent = new Intent(context, GiftMallActivity.class);
        intent.putExtra(KEY_ORDER_DOT, orderDot);
        intent.putExtra(KEY_DOCTOR_ID, doctorId);
        intent.putExtra(KEY_DOCTOR_NAME, doctorName);
        intent.putExtra(KEY_CASE_ID, caseId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_present_activity_gift_mall;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "礼物商城";
    }

    @Override
    protected void init() {
    }

    @Override
    public void getSelectPresentInfo(PresentInfo presentInfo) {
        PresentParam presentParam = new PresentParam();
        presentParam.doctorId = getIntent().getStringExtra(KEY_DOCTOR_ID);
        presentParam.doctorName = getIntent().getStringExtra(KEY_DOCTOR_NAME);
        presentParam.caseId = getIntent().getStringExtra(KEY_CASE_ID);
        PresentActivity.startActivity(this, presentParam, getIntent().getStringExtra(KEY_ORDER_DOT));
    }
}
