/*
 * A screen where the user sends a correction to a doctor's information. The activity owns the
 * action bar, the loading dialog and the exit dialog. The embedded DoctorInfoCorrectFragment owns
 * the three input fields and the request. The doctor id comes in through the start intent, and the
 * fragment reads it back through getDoctorId. The fragment also calls showLoadingDialog and
 * dismissLoadingDialog around its request, so both dialogs must be created in init before any
 * commit click.
 */
package com.selvotec.prehospital.doctorhome;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.ptt.frontproduct.insurance.dialog.RefreshDialog;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class DoctorInfoCorrectActivity extends AbsBaseActivity {

    /**
     * Found in the layout by id in init. The back handlers and the commit click all call into it.
     */
    private DoctorInfoCorrectFragment fragment;

    /**
     * 提交时的加载对话框
     */
    private RefreshDialog mLoadingDialog;

    @InjectView(R.id.action_bar_title)
    public TextView tv_title;

    @InjectView(R.id.action_bar_right)
    public TextView tv_right;

    /**
     * 退出对话框
     */
    private GeneralDialog mExitDialog;

    /**
     * Starts this screen with the doctor id under the extra key "doctorId", which getDoctorId
     * reads back.
     */
    public static void startDoctorInfoCorrectActivity(Activity activity, String doctorId) {
        Intent intent = new Intent(activity, DoctorInfoCorrectActivity.class);
        intent.putExtra("doctorId", doctorId);
        activity.startActivity(intent);
    }

    @Override protected int getLayoutID() {
        return R.layout.ptt_activity_doctor_info_correct;
    }

    /**
     * inject must come first, because initTitle writes to tv_title and tv_right, which stay null
     * until they are injected.
     */
    @Override protected void init() {
        ButterKnife.inject(this);
        fragment =
            (DoctorInfoCorrectFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_doctor_info_correct);
        initTitle();
        initDialog();
    }

    public void showLoadingDialog() {
        mLoadingDialog.showDialog();
    }

    public void dismissLoadingDialog() {
        mLoadingDialog.dismiss();
    }

    /**
     * Returns null if the screen was started without the "doctorId" extra. The fragment passes
     * that value on into the request.
     */
    public String getDoctorId() {

        return getIntent().getStringExtra("doctorId");
    }

    /**
     * The loading dialog shows a fixed submitting text. In the exit dialog, the positive button
     * closes the screen and throws away the input, and the negative button only records the click.
     */
    private void initDialog() {
        mLoadingDialog = new RefreshDialog(this);
        mLoadingDialog.setLoadingContent("正在提交");

        mExitDialog = new GeneralDialog(this).builder();
        mExitDialog.setMsg(getResources().getString(R.string.ptt_doctor_info_correct_exit_notice))
            .setPositiveButton(getResources().getString(R.string.confirm), new View.OnClickListener() {

                @Override public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    finish();
                }
            })
            .setNegativeButton(getResources().getString(R.string.cancel), new View.OnClickListener() {

                @Override public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                }
            });
    }

    private void initTitle() {
        tv_right.setText(getResources().getString(R.string.commit));
        tv_title.setText(getResources().getString(R.string.ptt_doctor_info_correct_content_title));
    }

    /**
     * Back is always consumed. The screen closes straight away when all three fields are blank;
     * otherwise the exit confirmation is shown first.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fragment.isInputContentNull()) {

                finish();
            } else {
                mExitDialog.show();
            }

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The left button follows the same rule as hardware Back. The right button hands checking and
     * submitting to the fragment.
     */
    @OnClick({ R.id.action_bar_left, R.id.action_bar_right }) public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.action_bar_left:
                if (fragment.isInputContentNull()) {

                    finish();
                } else {

                    mExitDialog.show();
                }
                break;
            case R.id.action_bar_right:
                fragment.judgeInputContent();
                break;
        }
    }
}
