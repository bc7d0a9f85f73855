/*
 * Hosts a fragment that either completes an existing patient's details or adds a new patient, and
 * sets the title from the "action" extra. The title-bar button first posts an EventFinish on the
 * default EventBus and then asks the embedded fragment to commit the form. Callers open the screen
 * through startActivity, which sets the "action" and "patient" extras. A touch-down outside the
 * focused EditText hides the soft keyboard, and the touch is still delivered to the views.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.biz.privatehospital.entity.EventFinish;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import de.greenrobot.event.EventBus;

public class AddPatientActivity extends AbsBaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    /**
     * Set from the "action" extra in init; any value other than SUPPLEMENT_PATIENT_INFO, including
     * a missing extra, gets the add-new-patient title.
     */
    private String action;
    //补充患者信息
    public static final String SUPPLEMENT_PATIENT_INFO = "supplement_patient_info";
    //添加新患者
    public static final String ADD_NEW_PATIENT = "add_new_patient";

    /**
     * Looked up by id in init, so onRightClick depends on init having run first.
     */
    AddPatientFragment addPatientFragment;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_private_hospital_add_patient_avtivity;
    }

    @Override
    protected void init() {
        // Injection must come before the setText calls below, because both title views stay null
        // until then.
        ButterKnife.inject(this);
        action = getIntent().getStringExtra("action");
        // Calling equals on the constant keeps a null action from throwing; null simply falls to
        // the else branch.
        if (SUPPLEMENT_PATIENT_INFO.equals(action)) {
            tvTitle.setText(getString(R.string.supplement_patient_info));
        } else {
            tvTitle.setText(getString(R.string.add_new_patient));
        }
        btnTitleRight.setText(getString(R.string.conserve_add_new_patient));
        addPatientFragment = (AddPatientFragment) getSupportFragmentManager().findFragmentById(R.id.private_hospital_add_patient_fragment);
    }

    public void onBackClick(View view) {
        finish();
    }

    public void onRightClick(View view) {
        // Taps are ignored while Utils.isFastClick returns true; otherwise the EventFinish post
        // goes out before the fragment commits.
        if (!Utils.isFastClick()) {
            EventBus.getDefault().post(new EventFinish());
            addPatientFragment.commitPatientInfo();
        }
    }

    /**
     * action should be one of the two constants above; the patient is stored under "patient" and
     * is not read anywhere in this class.
     */
    public static void startActivity(Activity activity, String action, PatientInfoEntity.PatientList patientList) {
        Intent intent = new Intent(activity, AddPatientActivity.class);
        intent.putExtra("action", action);
        intent.putExtra("patient", patientList);
        activity.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is examined, and every event still reaches super, so hiding the
        // keyboard never consumes the touch.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                // A true result from isShouldHideSoftInput guarantees a focused EditText, so
                // getCurrentFocus has a window token here.
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断事件发生点是否在编辑框外面
     */
    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // For example, an EditText at window position (20,100) that is 200 wide and 50 high spans
        // x 20..220 and y 100..150; a touch at (50,120) returns false and one at (50,200) returns
        // true. The comparisons are strict, so a touch exactly on an edge counts as outside, and a
        // null or non-EditText focus returns false.
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if currently registered; this class never calls register itself.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
