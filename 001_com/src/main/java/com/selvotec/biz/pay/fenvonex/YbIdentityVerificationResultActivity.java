/*
 * Shows a patient the outcome of an identity check and lets them leave or go on to pay by
 * themselves. A caller opens it with startActivity, which passes patientName and a request code,
 * and init binds the views and greets that name. The title back button and the hardware back key
 * both finish with INVALID_RESULT_CODE. The pay-by-self view finishes with RESULT_OK, but only
 * when a network check passes.
 */
package com.selvotec.biz.pay.fenvonex;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.biz.pay.CommonPayActivity;

/**
 * Result screen for the identity check. The caller learns the user's choice only from the result
 * code: RESULT_OK means pay by self, and INVALID_RESULT_CODE means the screen was left.
 */
public class YbIdentityVerificationResultActivity extends AbsBaseActivity {
    @InjectView(R.id.btn_title_left)
    ImageButton btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_result_info)
    TextView tvResultInfo;
    @InjectView(R.id.tv_tip_title)
    TextView tvTipTitle;
    @InjectView(R.id.tv_tip_info)
    TextView tvTipInfo;
    @InjectView(R.id.tv_btn_pay_self)
    TextView tvBtnPaySelf;
    private String patientName;

    @Override
    protected int getLayoutID() {
        return R.layout.yb_activity_identity_verification_result;
    }

    @Override
    protected void init() {
        // Views must be injected before the greeting is set, or tvPatientName would still be null.
        ButterKnife.inject(this);
        patientName = getIntent().getStringExtra("patientName");

        tvPatientName.setText(patientName + "您好：");

    }

    @OnClick({R.id.btn_title_left, R.id.tv_btn_pay_self})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                setResult(CommonPayActivity.INVALID_RESULT_CODE);
                finish();
                break;
            case R.id.tv_btn_pay_self:
                // When the network check fails, no result is set and the screen stays open.
                if(NetWorkUtils.checkNetWork()){
                    setResult(Activity.RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // Back is consumed here so the screen ends with the same code as the title button instead
        // of the default back handling.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            setResult(CommonPayActivity.INVALID_RESULT_CODE);
            finish();
            result = true;
        }else{
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    public static void startActivity(Activity activity, String patientName, int requestCode) {
        Intent intent = new Intent(activity, YbIdentityVerificationResultActivity.class);
        // The extra key must match the one init reads.
        intent.putExtra("patientName", patientName);
        activity.startActivityForResult(intent, requestCode);
    }
}
