package com.selvotec.internethospital.surgery.appointment;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

/**
 * Shown once a local surgery request is sent: the number the assistant will call from, and the
 * way to the conversation with the doctor.
 */
public class AppointSurgerySuccessAcitivty extends AbsBaseActivity {
    private static final String FLOW_ID = "flowId";
    private static final String PHONE_NUM = "phoneNum";

    public static void startActivity(Activity activity, String flowId, String phoneNum, String doctorId, String doctorName) {
        Intent intent = new Intent(activity, AppointSurgerySuccessAcitivty.class);
        intent.putExtra(FLOW_ID, flowId);
        intent.putExtra(PHONE_NUM, phoneNum);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_appoint_surgery_success;
    }

    @Override
    protected boolean isOpenActionBar() {
        return true;
    }

    @Override
    protected String getActionBarTitle() {
        return "提交成功";
    }

    @Override
    protected void init() {
        String doctorName = getIntent().getStringExtra("doctorName");
        String phoneNum = getIntent().getStringExtra(PHONE_NUM);
        TextView tvHint = (TextView) findViewById(R.id.tv_appoint_surgery_hint);
        tvHint.setText("您的申请已提交" + (TextUtils.isEmpty(doctorName) ? "" : "给" + doctorName + "医生")
                + (TextUtils.isEmpty(phoneNum) ? "" : "，医生助理将通过 " + phoneNum + " 与您联系"));
        final String flowId = getIntent().getStringExtra(FLOW_ID);
        View btnFlow = findViewById(R.id.btn_appoint_surgery_flow);
        btnFlow.setVisibility(TextUtils.isEmpty(flowId) || "0".equals(flowId) ? View.GONE : View.VISIBLE);
        btnFlow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlowDetailActivity.startActivity(AppointSurgerySuccessAcitivty.this, flowId, "");
                finish();
            }
        });
    }
}
