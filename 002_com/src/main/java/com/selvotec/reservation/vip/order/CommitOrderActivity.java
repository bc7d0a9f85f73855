/*
 * Hosts the order-commit screen for a doctor, titled with the doctorName extra or a fixed fallback
 * when that is empty. Both the title-bar back handler and the back key show one reused
 * BackConfirmDialog. Its back button marks DoctorDetailFragment for refresh and closes the screen,
 * while its other button only dismisses the dialog. A payment result arriving under request code 8
 * decides where the user goes next, and the shared PatientOrderInfoDto singleton is cleared when
 * the screen is destroyed.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.selvotec.reservation.hostapp.HomeActivityCompat;
import com.selvotec.reservation.vip.doctor.DoctorDetailFragment;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class CommitOrderActivity extends AbsBaseActivity {
    public static final int RESULT_CODE_PAY = 8;
    private static final String DOCTOR_NAME = "doctorName";
    private static final String VIP_WARE_ID = "vipWareId";
    private static final String AVAILABlE_CLICK_FROM = "availableClickFrom";
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    private String doctorName;
    BackConfirmDialog backConfirmDialog;
    PatientOrderInfoDto patientOrderInfoDto;
    /**
     * One listener serves both dialog buttons and tells them apart by view id; getDialog returns
     * the dialog built by BackConfirmDialog itself.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSEventTrace.onClickEvent(v);

            switch (v.getId()) {
                case R.id.think_again:
                    backConfirmDialog.getDialog().dismiss();
                    break;

                case R.id.back:
                    DoctorDetailFragment.isCanReflash = true;
                    CommitOrderActivity.this.finish();
                    break;
                default:
                    break;

            }
        }
    };

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_vip_commit_order_activity;
    }

    @SuppressWarnings("static-access")
    @Override
    protected void init() {
        ButterKnife.inject(this);
        doctorName = getIntent().getStringExtra(DOCTOR_NAME);
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        if (!TextUtils.isEmpty(doctorName)) {
            tvTitle.setText(doctorName);
        } else {
            tvTitle.setText("医生");
        }
        backConfirmDialog = new BackConfirmDialog();
        btnTitleRight.setVisibility(View.INVISIBLE);
    }

    public void onBackClick(View v) {
        showDialog();
    }

    /**
     * Packs the three values under the extra keys declared above.
     */
    public static void startActivity(Activity activity, String doctorName, String enteringId, String filterTactics) {
        Intent intent = new Intent(activity, CommitOrderActivity.class);
        intent.putExtra(DOCTOR_NAME, doctorName);
        intent.putExtra(VIP_WARE_ID, enteringId);
        intent.putExtra(AVAILABlE_CLICK_FROM, filterTactics);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        showDialog();
    }

    /**
     * Clears the shared order singleton fetched in init once this screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        patientOrderInfoDto.cleanAll();
    }

    /**
     * Only request code 8 is handled; the order id comes from the "STRING_RESULT" extra of the
     * returned intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_CODE_PAY == requestCode) {
            String orderId = data.getStringExtra("STRING_RESULT");
            // 1: paid, -3: cancelled, anything else: show the order details
            if (1 == resultCode) {
                PaySuccessActivity.startActvityFromCommit(this, orderId);
                this.finish();
            } else if (-3 == resultCode) {
                this.finish();
            } else {
                // The three screens are started in this order so the order detail is launched
                // last, after the home target and the order list, before this screen finishes.
                new HomeActivityCompat(HomeActivityCompat.TARGET_ACTIVITY_FORME, true).startActivity(this);
                OrderListActivity.startActivity(this);
                OrderDetailActivity.startActivity(this, orderId);
                CommitOrderActivity.this.finish();
            }
        }
    }

    /**
     * Text and listener are set again each time before show, because BackConfirmDialog reads them
     * only when it builds its dialog.
     */
    private void showDialog() {
        backConfirmDialog.setTitle("询诊机会难得，确定放弃么？");
        backConfirmDialog.setOnclickListener(onClickListener);
        backConfirmDialog.setLift("再想想");
        backConfirmDialog.setRight("确定");
        backConfirmDialog.show(getSupportFragmentManager(), "backConfirmDialog");
    }
}
