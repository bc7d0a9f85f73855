package com.selvotec.prehospital.senddoctormission.view.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.widget.DatePicker;

/**
 * Asks the date a follow-up plan counts from (its base time, e.g. the day of the operation): a
 * date picker opened at the given day, titled with the plan's base time name and its explanation;
 * confirming hands the chosen year, month (1 to 12) and day to the listener.
 */
public class PlanDateSelectDialog extends DialogFragment {

    public interface OnConfirmClickListener {
        void onConfirm(String year, String month, String day);
    }

    private int mYear;
    private int mMonth;
    private int mDay;
    private String mBaseTimeName;
    private String mBaseContent;
    private String mLastestTime;
    private OnConfirmClickListener mConfirmClickListener;

    public void setCurrentItem(int year, int month, int day, String baseTimeName, String baseContent, String lastestTime) {
        mYear = year;
        mMonth = month;
        mDay = day;
        mBaseTimeName = baseTimeName;
        mBaseContent = baseContent;
        mLastestTime = lastestTime;
    }

    public void setConfirmClickListener(OnConfirmClickListener listener) {
        mConfirmClickListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker datePicker = new DatePicker(getActivity());
        datePicker.init(mYear, mMonth - 1, mDay, null);
        String message = mBaseContent;
        if (!TextUtils.isEmpty(mLastestTime)) {
            message = TextUtils.isEmpty(message) ? mLastestTime : message + "\n" + mLastestTime;
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(mBaseTimeName)
                .setMessage(message)
                .setView(datePicker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mConfirmClickListener != null) {
                            mConfirmClickListener.onConfirm(String.valueOf(datePicker.getYear()),
                                    String.valueOf(datePicker.getMonth() + 1), String.valueOf(datePicker.getDayOfMonth()));
                        }
                    }
                })
                .create();
    }
}
