/*
 * Hosts the medication-exception screen. A static starter packs a patient id, a dose time and any
 * earlier ForgetMedicinesInfo into the launch intent, and init reads them back into fields. The
 * embedded MedicationFragment pulls these values through the getters. The confirm button goes to
 * the fragment's commit, and the left button and back key go to its cancel. The fragment calls
 * back into showBackDialog and setTvSelectForgetVisible. A touch outside a focused EditText hides
 * the soft keyboard before normal dispatch.
 */
package com.selvotec.ptt.medical.diary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.ptt.medical.diary.entity.ForgetMedicinesInfo;

import java.util.ArrayList;
import java.util.List;

public class MedicationActivity extends AbsBaseActivity {

    /**
     * Found by id in init. onClick and onKeyDown use it without a null check, so the layout must
     * contain the fragment at R.id.fragment_medication.
     */
    private MedicationFragment medicationFragment;

    @InjectView(R.id.action_bar_left)
    ImageView       mIvActionBarLeft;
    @InjectView(R.id.action_bar_right)
    TextView        mTvActionBarRight;
    @InjectView(R.id.action_bar_title)
    TextView        mTvActionBarTitle;
    @InjectView(R.id.tv_select_forget)
    TextView        mTvSelectForget;
    /**
     * Filled from the launch intent by handleIntent; the fragment copies them through the getters
     * in its own init.
     */
    private String  patientId;
    private String  doTime;
    private ForgetMedicinesInfo forgetMedicinesInfo;
    GeneralDialog   backDialog;

    /**
     * The left button asks the fragment to cancel, which may prompt before leaving. The right
     * button commits, which may finish the activity with a result.
     */
    @OnClick({R.id.action_bar_left, R.id.action_bar_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_left:
                medicationFragment.cancel();
                break;
            case R.id.action_bar_right:
                medicationFragment.commit();
                break;

        }
    }

    public String getPatientId() {
        return patientId;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public String getDoTime() {
        return doTime;
    }

    public void setDoTime(String doTime) {
        this.doTime = doTime;
    }

    public ForgetMedicinesInfo getForgetMedicinesInfo() {
        return forgetMedicinesInfo;
    }

    public void setForgetMedicinesInfo(ForgetMedicinesInfo forgetMedicinesInfo) {
        this.forgetMedicinesInfo = forgetMedicinesInfo;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_medication;
    }

    @Override
    protected void init() {
        // Injection has to come first because the next lines use the bound views.
        ButterKnife.inject(this);

        mTvActionBarRight.setText(getString(R.string.ptt_confirm));
        mTvActionBarTitle.setText(getString(R.string.ptt_medication));
        // Stays hidden until the fragment loads a non-empty medicine list and calls
        // setTvSelectForgetVisible.
        mTvSelectForget.setVisibility(View.GONE);

        medicationFragment =
                (MedicationFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_medication);
        handleIntent();
    }

    public void setTvSelectForgetVisible() {
        mTvSelectForget.setVisibility(View.VISIBLE);
    }

    /** 展示返回 */
    public void showBackDialog() {
        // A new dialog is built on each call. The negative button only reports the click to
        // MobileDispatcher and leaves the screen open. The positive button also finishes the
        // activity without calling setResult.
        backDialog = new GeneralDialog(MedicationActivity.this);
        // Touching outside the dialog does not dismiss it, so the user has to pick a button.
        backDialog.builder().setCancelableOnTouchOutside(false);
        backDialog.setMsg(getString(R.string.ptt_dialog_ask_exit));
        backDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/MedicationActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
            }
        });
        backDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/medical/diary/MedicationActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        backDialog.show();
    }

    /**
     * Missing extras leave these fields null. The fragment treats a null forgetMedicinesInfo as no
     * earlier record: nothing is pre-ticked and no note is filled.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        patientId = intent.getStringExtra("patientId");
        doTime = intent.getStringExtra("doTime");
        forgetMedicinesInfo = (ForgetMedicinesInfo) intent.getSerializableExtra("forgetMedicinesInfo");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is not reached for back. Leaving therefore goes through the fragment's
        // cancel, which either finishes directly or asks first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            medicationFragment.cancel();
            return false;
        } else return super.onKeyDown(keyCode, event);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Checked only on ACTION_DOWN, so one tap outside the field hides the keyboard once, and
        // the event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideSoftInput(v, event)) {
                // getCurrentFocus is non-null here, because isShouldHideSoftInput returns true
                // only for a non-null EditText.
                if (((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).isActive()) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow
                            (getCurrentFocus().
                                    getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        // Returns true when the focused view is an EditText and the touch lies outside its
        // on-window bounds. A null or non-EditText focus returns false.
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Example: a field at window position (20, 300) sized 400x80 spans x 20–420 and y
            // 300–380. A touch at (100, 350) is inside and returns false, and one at (100, 500)
            // returns true. Points exactly on an edge count as outside because the checks are
            // strict.
            int left = l[0], top = l[1], right = left + v.getWidth(), bottom = top + v.getHeight();
            return !((event.getX() > left) && (event.getY() > top) && (event.getX() < right) && (event.getY() <
                    bottom));
        }
        return false;
    }

    /**
     * The caller gets the result in onActivityResult with this request code. On the commit path
     * the fragment sets result code 818 and returns the ForgetMedicinesInfo under the same extra
     * key.
     */
    public static void startMedicationActivityForResult(Activity activity, int requsetCode, String patientId, String
            doTime, ForgetMedicinesInfo forgetMedicinesInfo) {
        Intent intent = new Intent(activity, MedicationActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("doTime", doTime);
        intent.putExtra("forgetMedicinesInfo", forgetMedicinesInfo);
        activity.startActivityForResult(intent, requsetCode);
    }
}
