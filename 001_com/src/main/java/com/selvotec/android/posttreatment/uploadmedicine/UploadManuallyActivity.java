/*
 * Hosts the manual-entry fragment for uploading a medicine and controls the soft keyboard around
 * its value field. startActivity passes the patient id, request code and time to this screen. init
 * looks up the fragment and copies the patient id into the shared IntentionDto instance. A drug
 * chosen elsewhere returns through onActivityResult and reaches the fragment as a display name and
 * drug id. Touch, Enter and Back handling hide the keyboard, drop the value field's focus or clear
 * a zero-only value, and the back action itself is handed to the fragment.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.IntentionSpeech;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.InputEntity;
import com.selvotec.android.base.log.L;
import com.selvotec.android.base.recording.FragmentShowData;
import com.selvotec.android.consts.Config;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 用户录入意象信息
 *
 */
public class UploadManuallyActivity extends AbsBaseActivity
        implements
        FragmentShowData.IFragmentShowData,
        View.OnClickListener

{

    /**
     * Looked up in init and dereferenced by the back, key, touch and result handlers, so it must
     * exist in the layout before any of them run.
     */
    UploadManuallyFragment uploadManuallyFragment;
    /**
     * Intent extra key under which startActivity stores the request code.
     */
    public static String REQUEST_CODE = "requistCode";

    /**
     * Of these codes only RESULT_CODE_BOX is checked, and it is compared with the request code,
     * not the result code.
     */
    public static final int RESULT_CODE_DAIRY = 1;
    public static final int RESULT_CODE_BOX = 2;
    public static final int RESULT_CODE_MAIN = 3;

    private IntentionDto intentionDto;// 意向信息
    private IntentionSpeech speech;
    public String commonName;

    /**
     * The same value is stored as an extra and used as the request code, so the result comes back
     * to the caller under that code.
     */
    public static void startActivity(Activity activity, int requistCode, String patientId, String doTime) {
        Intent intent = new Intent(activity, UploadManuallyActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra(REQUEST_CODE, requistCode);
        intent.putExtra("doTime", doTime);
        activity.startActivityForResult(intent, requistCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_intention_upload_manually;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        if (Config.RELEASE) {//umeng 统计
            MobclickAgent.onEvent(this, "UploadManually");
        }
        uploadManuallyFragment = (UploadManuallyFragment) getSupportFragmentManager()
                .findFragmentById(R.id.fragment_intention_upload_manually);
        intentionDto = IntentionDto.getInstance();
        // Expects the extras set by startActivity. A null or empty id leaves the patient id
        // already held by the shared IntentionDto unchanged.
        String patientId = getIntent().getExtras().getString("patientId");
        if (patientId != null && patientId.length() > 0) {
            intentionDto.setPatientId(patientId);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);//防止无意展开软键盘

    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public InputEntity initInputData() {
        return new InputEntity();
    }

    @Override
    public String getInputHit() {
        return null;
    }

    /**
     * 隐藏软键盘
     */
    public void hiddenKeyBoard() {
        // peekDecorView returns null when no window view exists yet, and then there is nothing to
        // hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.voice_icon:
                hiddenKeyBoard();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back behavior and does not call super, so whether the screen closes
        // is left to the fragment.
        uploadManuallyFragment.onBackClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both blocks run for a picked drug, and the second setMedicalName call overwrites this
        // one, so the fragment ends up with the combined name.
        if (RESULT_CODE_BOX == requestCode && data != null) {
            String commonName = data.getStringExtra("fingdrug_result_commond");
            String medicineName = data.getStringExtra("fingdrug_result_medicinename");
            String drugId = data.getStringExtra("fingdrug_result_drugid");
            L.i("///////FINGDRUG_RESULT_MEDICINENAME" + medicineName);
            L.i("///////FINGDRUG_RESULT_COMMOND" + commonName);
            L.i("///////FINGDRUG_RESULT_DRUGID" + drugId);
            uploadManuallyFragment.setMedicalName(medicineName);
        }
        // Builds the name as common name followed by the brand in parentheses. "A" and "B" give
        // "A(B)", only "B" gives "(B)", and neither gives "".
        if (RESULT_CODE_BOX == requestCode && data != null) {
            String commonName = data.getStringExtra("fingdrug_result_commond");
            String medicineName = data.getStringExtra("fingdrug_result_medicinename");
            String drugId = data.getStringExtra("fingdrug_result_drugid");
            String commonName_medicineName = "";
            if (!TextUtils.isEmpty(commonName))
                commonName_medicineName = commonName_medicineName + commonName;
            if (!TextUtils.isEmpty(medicineName))
                commonName_medicineName = commonName_medicineName + "(" + medicineName + ")";
            L.i("///////commonName+medicineName" + commonName_medicineName);
            uploadManuallyFragment.setMedicalName(commonName_medicineName);
            uploadManuallyFragment.setDrugId(drugId);
        }
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checks only on the first touch-down of a gesture. The event is then always passed on
        // through super, so the touched view still receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    L.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
                    uploadManuallyFragment.medical_value.clearFocus();
                }
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * 依据出现当前获得焦点的view的区域判断出是否隐藏键盘
     */
    public boolean isShouldHideSoftInput(View view, MotionEvent event) {
        // Returns true only when an EditText has focus and the touch lies outside its window
        // bounds. Edges count as outside because the comparisons are strict. For a field at
        // (20,100) sized 200 by 50, a touch at (100,120) gives false and one at (100,200) gives
        // true.
        boolean isHide = false;
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int right = view.getWidth() + left;
            int bottom = view.getHeight() + top;
            if (!(event.getX() > left && event.getY() > top && event.getX() < right && event.getY() < bottom)) {
                isHide = true;
            }
        }

        return isHide;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Enter is consumed for both press and release and never reaches the views. The value
        // field loses focus even when the keyboard is not shown.
        if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            View focus = getCurrentFocus();
            if (inputMethodManager.isActive() && focus != null) {
                inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            uploadManuallyFragment.medical_value.clearFocus();
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 返回键时若输入值只为零则清空输入
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only these exact trimmed forms match, so "00" or "0.000" are kept. A match consumes the
        // key, so that press does not go on to the default back handling, and the next Back
        // proceeds.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            String value = uploadManuallyFragment.medical_value.getText().toString().trim();
            if (!TextUtils.isEmpty(value) && ("0".equals(value)||"0.".equals(value)||"0.0".equals(value)||"0.00".equals(value))){
                uploadManuallyFragment.medical_value.setText("");
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


}
