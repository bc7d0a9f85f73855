package com.selvotec.ptt.medical.diary;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asked when the server wants to hear how the patient is: offers to write a diary entry for the
 * patient now.
 */
public class AskConditionDialogFragment extends DialogFragment {

    private static final int REQUEST_CODE_WRITE_DIARY = 1;
    private static final String TAG = AskConditionDialogFragment.class.getSimpleName();
    private static final String KEY_PATIENT_ID = "patientId";
    private DiaryHomeActivity activity;
    private String patientId;

    public void setActivity(DiaryHomeActivity activity) {
        this.activity = activity;
    }

    public void setPatientId(String patientId) {
        this.patientId = patientId;
    }

    public void showD() {
        show(activity.getSupportFragmentManager(), TAG);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATIENT_ID, patientId);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            patientId = savedInstanceState.getString(KEY_PATIENT_ID);
            activity = (DiaryHomeActivity) getActivity();
        }
        return new AlertDialog.Builder(getActivity())
                .setMessage("最近病情怎么样？记一篇用药日记告诉医生吧。")
                .setPositiveButton("去记录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DiaryDetialActivity.startDiaryDetialActivityForResult(activity, REQUEST_CODE_WRITE_DIARY,
                                activity.getPatientName(), patientId);
                    }
                })
                .setNegativeButton("以后再说", null)
                .create();
    }
}
