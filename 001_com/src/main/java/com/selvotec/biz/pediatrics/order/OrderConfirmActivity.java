/*
 * Hosts the order confirmation fragment under a fixed title and keeps the patient details the user
 * typed. On back, the five text fields of OrderConfirmFragment are copied into the shared
 * PatientInfoDto before the activity finishes. A touch that starts outside the focused EditText
 * hides the soft keyboard. startActivity passes reservWareId, spaceId and availableClickFrom as
 * extras, and this class does not read them itself.
 */
package com.selvotec.biz.pediatrics.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.pediatrics.order.entity.PatientInfoDto;
import com.selvotec.common.utils.KeyboardUtils;

public class OrderConfirmActivity extends AbsBaseActivity {

    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    OrderConfirmFragment orderConfirmFragment;
    public String doctorId;
    PatientInfoDto patientInfoDto;


    @Override
    protected int getLayoutID() {
        return R.layout.biz_pediatrics_order_confirm_activity;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Setup runs only while the base class's mIsFinishing flag is false.
        if (!mIsFinishing) {
            ButterKnife.inject(this);
            patientInfoDto=PatientInfoDto.getInstance();
            // The fragment comes from the layout by id, and onBackClick later reads its text
            // fields directly.
            orderConfirmFragment = (OrderConfirmFragment) getSupportFragmentManager().findFragmentById(R.id.order_confirm_fragment);
            btnTitleRight.setVisibility(View.INVISIBLE);
            tvTitle.setText(getString(R.string.order_confirm_title));
            patientInfoDto = PatientInfoDto.getInstance();
        }
    }

    public void onBackClick(View view) {
        saveWritePatientInfo();
        finish();
    }

    /**
     * 保存用用修改后的患者数据
     */
    private void saveWritePatientInfo() {
        // Every value is stored as the field's text, so a blank field is saved as an empty string
        // rather than null.
        patientInfoDto.setPatientTel(orderConfirmFragment.patientTel.getText().toString());
        patientInfoDto.setPatientName(orderConfirmFragment.patientName.getText().toString());
        patientInfoDto.setPatientAge(orderConfirmFragment.patientAge.getText().toString());
        patientInfoDto.setPatientDisease(orderConfirmFragment.patientDisease.getText().toString());
        patientInfoDto.setPatientDetail(orderConfirmFragment.patientDetail.getText().toString());
    }

    public static void startActivity(Activity activity, String reservWareId, String spaceId, String availableClickFrom) {
        Intent intent = new Intent(activity, OrderConfirmActivity.class);
        intent.putExtra("reservWareId", reservWareId);
        intent.putExtra("spaceId", spaceId);
        intent.putExtra("availableClickFrom", availableClickFrom);
        activity.startActivity(intent);
    }


    /**
     * 按下时若触点不在当前输入框内，则隐藏软键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is checked, and the event is always passed on to super so the touch
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                if (KeyboardUtils.isActive(this)) {
                    KeyboardUtils.hide(this);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否该隐藏键盘
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);

            int left = leftTop[0];
            int top = leftTop[1];
            int right = left + v.getWidth();
            int bottom = top + v.getHeight();
            // Bounds are exclusive. Example: an EditText at left 100, top 200, sized 300 by 80,
            // counts as touched only for x between 100 and 400 and y between 200 and 280; a touch
            // at exactly x 100 counts as outside, so the keyboard is hidden.
            return !(event.getX() > left && event.getY() > top && event.getX() < right && event.getY() < bottom);
        }
        return false;
    }
}
