/*
 * Hosts the upload-medicine-box screen. A static launcher starts it for a result with the patient
 * id, request code and a time string as extras. init stores a non-empty patient id in the
 * IntentionDto, wires the voice icon to speech input into the et_check_data field and hides the
 * soft keyboard. Back presses go to the embedded fragment, and touch dispatch hides the keyboard
 * when a press lands outside the focused EditText.
 */
package com.selvotec.android.posttreatment.uploadmedicine;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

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

public class UploadMedicineboxActivity extends AbsBaseActivity implements FragmentShowData.IFragmentShowData,
        View.OnClickListener {

    //重开日记
    public static final int RESULT_CODE_DAIRY = 1;
    //重开盒子
    public static final int RESULT_CODE_BOX = 2;
    //从日记回到主界面
    public static final int RESULT_CODE_MAIN = 3;

    /**
     * The request code is both stored as an extra and passed to startActivityForResult, so the
     * caller gets it back in its onActivityResult.
     */
    public static void startActivity(Activity activity, int requistCode, String patientId, String doTime) {
        Intent intent = new Intent(activity, UploadMedicineboxActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("requistCode", requistCode);
        intent.putExtra("doTime", doTime);
        activity.startActivityForResult(intent, requistCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.a_activity_intention_upload_medicinebox;
    }

    private IntentionDto intentionDto;

    @Override
    protected void init() {
        if (Config.RELEASE) {
            MobclickAgent.onEvent(this, "UploadMedicinebox");
        }
        // The fragment comes from the layout, so it must be declared there with this id;
        // onBackPressed calls it without a null check.
        uploadMedicineboxFragment = (UploadMedicineboxFragment) getSupportFragmentManager().findFragmentById(
                R.id.fragment_intention_upload_medicinebox);
        intentionDto = IntentionDto.getInstance();
        // Expects the extras that startActivity puts in; launching without them makes getExtras()
        // null here.
        String patientId = getIntent().getExtras().getString("patientId");
        // A null or empty patientId skips the setter, leaving whatever id the DTO already holds.
        if (patientId != null && patientId.length() > 0)
            intentionDto.setPatientId(patientId);
        EditText detContent = (EditText) findViewById(R.id.et_check_data);
        ImageView ivVoice = (ImageView) findViewById(R.id.voice_icon);
        ivVoice.setOnClickListener(this);
        // Recognised speech is given the et_check_data field to write into.
        speech = new IntentionSpeech(this, detContent);
        // Stops the keyboard from popping up when the screen opens, even though the EditText may
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * 隐藏键盘
     */
    public void hiddenKeyBoard() {
        // peekDecorView gives null if the window has no decor yet, and then there is nothing to
        // hide.
        View view = getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private IntentionSpeech speech;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.voice_icon:
                // The keyboard is hidden first so it does not stay over the screen while voice
                // input runs.
                hiddenKeyBoard();
                speech.getSpeech();
                break;

            default:
                break;
        }
    }

    UploadMedicineboxFragment uploadMedicineboxFragment;

    @Override
    public void onBackPressed() {
        // Overrides the default finish, so whether and how the screen closes is decided by the
        // fragment.
        uploadMedicineboxFragment.onBackClick();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These FragmentShowData callbacks return only 0 or null.
     */
    @Override
    public int getType() {
        return 0;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        return null;
    }

    @Override
    public InputEntity initInputData() {
        return null;
    }

    @Override
    public String getInputHit() {
        return null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so moves and releases pass straight through.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideSoftInput(view, ev)) {
                if (((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).isActive()) {
                    L.v("dispatchTouchEvent： hide soft key");
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * True only when an EditText has focus and the press falls outside its bounds. For a field at
     * left 100, top 200, width 300, height 50, a press at (150, 220) gives false and (50, 220)
     * gives true. The comparisons are strict, so a press exactly on an edge counts as outside.
     */
    public boolean isShouldHideSoftInput(View view, MotionEvent event) {
        if (view != null && view instanceof EditText) {
            int[] position = new int[2];
            view.getLocationInWindow(position);
            int left = position[0];
            int top = position[1];
            if (event.getX() > left && event.getY() > top && event.getX() < left + view.getWidth()
                    && event.getY() < top + view.getHeight()) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }
}
