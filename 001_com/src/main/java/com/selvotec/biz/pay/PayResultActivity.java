/*
 * Shows the payment success page and, for orders that PayDto treats as present-type, sends the
 * user on according to the from extra. init reads the order fields from the intent
 * (PayFragment.startPaySuccessActivity puts them there). It then opens the flow detail screen,
 * reopens the present screen with a success dialog, stays put, or finishes with a toast. Leaving
 * through finishActivity, by the back key or onBackClick, posts a CloseActivityEvent that says
 * whether a flow id was given.
 */
package com.selvotec.biz.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.event.CloseActivityEvent;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.present.PayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import de.greenrobot.event.EventBus;

public class PayResultActivity extends AbsBaseActivity {

    private TextView btnTitleRight;
    private String mOrderType;
    private String mDoctorId;
    private String mCaseId;
    private String mFlowId;
    private String mDoctorName;
    private String from;
    private TextView tvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_activity_present_pay_success;
    }

    @Override
    protected void init() {
        btnTitleRight = (TextView) findViewById(R.id.btn_title_right);
        // The right-hand title button is kept invisible, not gone, so it still takes up its space
        // in the title bar.
        btnTitleRight.setVisibility(View.INVISIBLE);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // get data from putExtra
        mOrderType = getIntent().getStringExtra("orderType");
        mDoctorId = getIntent().getStringExtra("doctorId");
        mCaseId = getIntent().getStringExtra("caseId");
        mFlowId = getIntent().getStringExtra("flowId");
        mDoctorName = getIntent().getStringExtra("doctorName");
        from = getIntent().getStringExtra("from");
        // For orders that are not present-type, init only binds the views and reads the extras;
        // the title and the routing below are skipped.
        if (isPresentType()) {
            tvTitle.setText(R.string.send_warm_heart);
            // caseHome starts the flow detail screen for the stored case and doctor, then closes
            // this screen through finishActivity so the close event is posted.
            if (TextUtils.equals(from, "caseHome")) {//跳转到问诊详情页面
                jumpFlowActivity();
                finishActivity();
            } else if (TextUtils.equals(from, "appreciate")) {//重新打开赠送页面并显示成功提示
                jumpPresentActivity();
                // Reopens the present screen, then posts a close event with its own flags instead
                // of the flow-id form used by finishActivity.
                EventBus.getDefault().post(new CloseActivityEvent(false, false, true));
                finish();
            } else if (TextUtils.equals(from, "case3th_flow")) {//停留在当前页面
            } else if (TextUtils.equals(from, PayActivity.FROM_BOOKING_DETAIL)) {

                // The booking-detail and comment-doctor sources finish this screen and confirm
                // with a toast. Any from value not matched above leaves the screen open.
                finish();
                ToastUtil.longShow("赠送成功");

            } else if (TextUtils.equals(from, PayActivity.FROM_COMMENT_DOCTOR)) {
                finish();
                ToastUtil.longShow("赠送成功");
            }
        }

    }

    public String getFlowId() {
        return mFlowId;
    }

    /**
     * True when a flow id is present, and false for an empty string.
     */
    public boolean isFlowId() {
        return !mFlowId.equals("");
    }

    public String getOrderType() {
        return mOrderType;
    }

    public String getDoctorId() {
        return mDoctorId;
    }

    public String getDoctorName() {
        return mDoctorName;
    }

    private Boolean isPresentType() {
        return PayDto.isPresentType(getOrderType());
    }

    public void onBackClick(View v) {
        finishActivity();
    }

    private void jumpFlowActivity() {
        Intent intent = new Intent();
        intent.setClass(this, FlowDetailActivity.class);
        intent.putExtra("caseId", mCaseId);
        intent.putExtra("caseType", "flow");
        intent.putExtra("doctorId", mDoctorId);
        startActivity(intent);
    }

    private void jumpPresentActivity() {
        // Only spaceId is copied from the passed parameter. The fresh PresentParam sets
        // showSuccessDialog to "1" so the reopened present screen shows its success dialog.
        PresentParam tempPresentParam = (PresentParam) getIntent().getSerializableExtra("presentParam");
        PresentParam presentParam = new PresentParam();
        presentParam.spaceId = tempPresentParam.spaceId;
        presentParam.showSuccessDialog = "1";
        PresentActivity.startActivity(this, presentParam, "appreciate");
    }


    private void finishActivity() {
        // Every exit taken through this method posts the close event before finishing.
        EventBus.getDefault().post(new CloseActivityEvent(isFlowId()));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back press, with repeat count zero, is taken over. Held-key repeats and
        // other keys go to the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {// 单击事件
            finishActivity();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }
}
