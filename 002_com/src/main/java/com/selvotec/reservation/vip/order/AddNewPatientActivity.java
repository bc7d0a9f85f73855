/*
 * Screen for adding a patient. It hosts AddNewPatientFragment under a title bar with a save
 * button. Save hands the work to the fragment's commitPatientInfo. The on-screen back button and
 * the system back key follow the same rule: close at once when the fragment reports empty input,
 * otherwise show a confirm dialog before discarding.
 */
package com.selvotec.reservation.vip.order;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.reservation.R;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class AddNewPatientActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView tvBtnTitleRight;
    AddNewPatientFragment addNewPatientFragment;
    BackConfirmDialog backConfirmDialog;

    @Override
    protected int getLayoutID() {
        return R.layout.reservation_vip_add_new_patient_activity;
    }

    @Override
    protected void init() {
        // Views must be injected before they are given text. Otherwise tvTitle and tvBtnTitleRight
        // would still be null.
        ButterKnife.inject(this);
        tvTitle.setText("添加新患者");
        tvBtnTitleRight.setText("保存");
        backConfirmDialog = new BackConfirmDialog();
        // The fragment comes from the layout by id. If it is missing, every back and save action
        // fails on null.
        addNewPatientFragment = (AddNewPatientFragment) getSupportFragmentManager().findFragmentById(R.id.add_new_patient_fragment);
    }

    public void onBackClick(View view) {
        if (addNewPatientFragment.isInfoEmpty()) {
            finish();
        } else {
            showDialog();
        }
    }

    public void onRightClick(View view) {
        addNewPatientFragment.commitPatientInfo();
    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, AddNewPatientActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (addNewPatientFragment.isInfoEmpty()) {
            finish();
        } else {
            showDialog();
        }
    }

    private void showDialog() {
        backConfirmDialog.setOnclickListener(onClickListener);
        backConfirmDialog.setTitle("患者信息还没有保存，确定取消么？");
        backConfirmDialog.setLift("再想想");
        backConfirmDialog.setRight("确定");
        backConfirmDialog.show(getSupportFragmentManager(), "backConfirmDialog");
    }

    /**
     * Handles the confirm dialog's buttons. think_again only dismisses the dialog, and back closes
     * the screen without saving.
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
                    finish();
                    break;
            }
        }
    };
}
