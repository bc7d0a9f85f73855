/*
 * Screen for adding a new patient or viewing an existing one, hosting a fragment that does the
 * editing. The patientId extra picks the mode: a blank id gives an add-new-patient title with
 * cancel and save labels, and any other id gives a patient-info title with a back icon. The cancel
 * button, the save button and the back key all go to the fragment. Results reach the caller
 * through the setResult methods. A touch outside the focused text field hides the keyboard.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.fragment.PatientInfoDetailFragment;

import org.apache.commons.lang.StringUtils;

public class PatientInfoDetailActivity extends AbsBaseActivity {
    /**
     * Intent extra key read into from in init(); neither start method in this class sets it.
     */
    public static final String FROM_KEY = "from";
    @InjectView(R.id.tv_cancel)
    TextView mActionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView mActionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView mActionBarTitle;
    @InjectView(R.id.tv_notation)
    TextView mNotation;
    @InjectView(R.id.bt_control_focus)
    Button mBtnForcus;

    /**
     * Null when the activity has no intent or the extra is absent.
     */
    public String from;

    public String getPatientId() {
        return patientId;
    }

    private String patientId;

    private PatientInfoDetailFragment patientInfoDetailFragment;

    private SupplyDataHelper supplyDataHelper;

    /**
     * Save is ignored when SupplyDataHelper reports a fast repeated click, so one double tap
     * cannot commit twice.
     */
    @OnClick({R.id.tv_cancel, R.id.action_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                patientInfoDetailFragment.cancel();
                break;
            case R.id.action_bar_right:
                if (!supplyDataHelper.isFastClick()) {
                    patientInfoDetailFragment.commit();
                }
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_patient_detail;
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void init() {
        // ButterKnife.inject has to run before any injected view is touched, which is why the
        // right button is hidden only after it.
        from = getIntent() == null ? null : getIntent().getStringExtra(FROM_KEY);
        ButterKnife.inject(this);
        // The right label starts hidden; initTitle shows it again only when it is given a right
        // label.
        mActionBarRight.setVisibility(View.INVISIBLE);
        patientInfoDetailFragment = (PatientInfoDetailFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_fragment_patient_detail);
        // A blank id (null, empty or whitespace), such as the "" passed by the patient list, means
        // a new patient.
        patientId = getIntent().getStringExtra("patientId");
        supplyDataHelper = new SupplyDataHelper();
        if (StringUtils.isBlank(patientId)) {
            mNotation.setVisibility(View.VISIBLE);
            initTitle("取消", "保存", "添加新患者");
        } else {
            initTitle("", "", "患者信息");
        }
    }

    /**
     * A blank left label shows the back icon as the background instead of text. A blank right
     * label keeps the right button hidden and not clickable.
     */
    public void initTitle(String left, String right, String title) {
        mActionBarTitle.setText(title);
        if (StringUtils.isBlank(left)) {
            mActionBarLeft.setBackgroundResource(R.drawable.ptt_back);
        } else {
            mActionBarLeft.setText(left);
        }
        if (StringUtils.isBlank(right)) {
            mActionBarRight.setVisibility(View.INVISIBLE);
            mActionBarRight.setClickable(false);
        } else {
            mActionBarRight.setText(right);
            mActionBarRight.setVisibility(View.VISIBLE);
            mActionBarRight.setClickable(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only result code 1 for request code 1 triggers a refresh, passing the returned "mobile"
        // extra to the fragment; the intent must be non-null in that case.
        if (requestCode == resultCode && requestCode == 1) {
            patientInfoDetailFragment.onRefresh(intent.getStringExtra("mobile"));
        }
    }

    /**
     * Result code 1 matches the request code 1 used by PatientsManagementListActivity, so that
     * screen reloads its list.
     */
    public void setResult() {
        setResult(1);
    }

    /**
     * 跳转到极速问诊选择电话机页面
     */
    public void setResultToTelOrder(PatientInfoEntity entity) {
        // The entity goes back to the caller under "newPatient" with RESULT_OK.
        Intent data = new Intent();
        data.putExtra("newPatient", entity);
        setResult(RESULT_OK, data);
    }

    /**
     * 跳转到电话问诊的选择电话机页面
     */
    public void setResultToTelDiagnose(PatientInfoEntity entity) {
        // Builds the same result as setResultToTelOrder.
        Intent data = new Intent();
        data.putExtra("newPatient", entity);
        setResult(RESULT_OK, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handed to the fragment's cancel() and super is not called, so the default back
        // handling is skipped here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            patientInfoDetailFragment.cancel();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 点击空白处收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // Only a touch down outside the focused EditText hides an active keyboard. Focus then
            // moves to mBtnForcus, so the field loses focus.
            if (isShouldHideSoftInput(v, ev)) {
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mBtnForcus.requestFocus();
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            // The bounds are exclusive. Example: a field at (20, 100) that is 200 by 40 px. A
            // touch at (50, 120) is inside and keeps the keyboard, while one at (300, 120) or
            // exactly at x = 20 is outside and hides it.
            if (event.getX() > left && event.getY() > top && event.getX() < v.getWidth() + left && event.getY() < v.getHeight() + top) {
                return false;
            } else {
                return true;
            }
        }
        // With no focused view, or when the focused view is not an EditText, the keyboard is left
        // alone.
        return false;
    }


    public static void startActivityForResult(Activity context, int requestCode, String patientId) {
        // Without a network connection a toast is shown and nothing opens.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.ptt_no_net);
            return;
        }
        Intent intent = new Intent(context, PatientInfoDetailActivity.class);
        intent.putExtra("patientId", patientId);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * 跳转到添加新患者信息页面
     */
    public static void startActivity(Activity context) {
        // Opens with no patientId extra, so init treats it as a new patient. No result is awaited
        // and no network check is made.
        Intent intent = new Intent(context, PatientInfoDetailActivity.class);
        context.startActivity(intent);
    }
}
