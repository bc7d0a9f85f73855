package com.selvotec.prehospital.booking.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.prehospital.booking.submitprocess.PatientListActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the half-day of a plus-sign booking among the doctor's bookable days
 * (content.appointInfoList: morning, afternoon, evening each when available), then goes on to the
 * patient list with the schedule "yyyy-MM-dd 上午" ("下午", "晚上"). setTime goes on at once with a
 * schedule chosen before.
 */
public class SelectTimeDialog extends DialogFragment {
    private static final String TAG = "SelectTimeDialog";
    private static final String[] NOON_NAMES = {"上午", "下午", "晚上"};

    private BookingDetailInfo mBookingDetailInfo;
    private String mComeFrom = "";
    private String mPlusEvidenceId = "";
    private final List<String> mSchedules = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();

    public static SelectTimeDialog newInstance(BookingDetailInfo bookingDetailInfo) {
        return newInstance(bookingDetailInfo, "", "");
    }

    public static SelectTimeDialog newInstance(BookingDetailInfo bookingDetailInfo, String comeFrom, String plusEvidenceId) {
        SelectTimeDialog dialog = new SelectTimeDialog();
        dialog.mBookingDetailInfo = bookingDetailInfo;
        dialog.mComeFrom = comeFrom;
        dialog.mPlusEvidenceId = plusEvidenceId;
        dialog.collectSchedules();
        return dialog;
    }

    private void collectSchedules() {
        mSchedules.clear();
        mLabels.clear();
        if (mBookingDetailInfo == null || mBookingDetailInfo.content == null || mBookingDetailInfo.content.appointInfoList == null) {
            return;
        }
        forEachBookableHalfDay(mBookingDetailInfo.content.appointInfoList, new HalfDayVisitor() {
            @Override
            public void visit(BookingDetailInfo.Content.AppointInfoListBean day, int noon, String schedule) {
                String note = new String[]{day.morningNote, day.afternoonNote, day.eveningNote}[noon - 1];
                mSchedules.add(schedule);
                mLabels.add(schedule + (TextUtils.isEmpty(day.dayOfWeek) ? "" : " " + day.dayOfWeek)
                        + (TextUtils.isEmpty(note) ? "" : " " + note));
            }
        });
    }

    /** Takes a bookable half-day: its day, its number (1 morning, 2 afternoon, 3 evening) and "yyyy-MM-dd 上午". */
    interface HalfDayVisitor {
        void visit(BookingDetailInfo.Content.AppointInfoListBean day, int noon, String schedule);
    }

    /** Hands each available half-day of the bookable days (dateStatus "1") to visitor, in order. */
    static void forEachBookableHalfDay(List<BookingDetailInfo.Content.AppointInfoListBean> days, HalfDayVisitor visitor) {
        for (BookingDetailInfo.Content.AppointInfoListBean day : days) {
            if (!"1".equals(day.dateStatus)) {
                continue;
            }
            String[] available = {day.morningAvailable, day.afternoonAvailable, day.eveningAvailable};
            for (int noon = 0; noon < NOON_NAMES.length; noon++) {
                if ("1".equals(available[noon])) {
                    visitor.visit(day, noon + 1, day.year + "-" + day.month + "-" + day.day + " " + NOON_NAMES[noon]);
                }
            }
        }
    }

    /**
     * With a schedule chosen before (e.g. from a notice), goes straight on to the patient list.
     */
    public void setTime(String scheduleTime, Activity activity, BookingDetailInfo bookingDetailInfo, String comeFrom, String plusEvidenceId) {
        mBookingDetailInfo = bookingDetailInfo;
        mComeFrom = comeFrom;
        mPlusEvidenceId = plusEvidenceId;
        toPatientList(activity, scheduleTime);
    }

    public void showDNew(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    /**
     * Shows the dialog on the top activity, as showDNew does on a given fragment manager.
     */
    public void showD() {
        showDNew(HelperFactory.getInstance().getTopActivity().getSupportFragmentManager());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("选择就诊时间");
        if (mSchedules.isEmpty()) {
            builder.setMessage("暂无可预约的时间");
        } else {
            builder.setItems(mLabels.toArray(new String[mLabels.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    toPatientList(getActivity(), mSchedules.get(which));
                }
            });
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create();
    }

    private void toPatientList(Activity activity, String schedule) {
        if (activity == null || mBookingDetailInfo == null || mBookingDetailInfo.content == null) {
            return;
        }
        BookingDetailInfo.Content content = mBookingDetailInfo.content;
        Intent intent = new Intent(activity, PatientListActivity.class);
        intent.putExtra("doctorName", content.doctorName);
        intent.putExtra("doctorId", activity.getIntent().getStringExtra("doctorId"));
        intent.putExtra("schedule", schedule);
        intent.putExtra("type", "booking");
        intent.putExtra("comefrome", mComeFrom);
        intent.putExtra("plusEvidenceId", mPlusEvidenceId);
        intent.putExtra("title", content.doctorName + "(" + content.hospitalName + content.hospitalFacultyName + ")");
        intent.putExtra("availableClickFrom", activity.getIntent().getStringExtra("availableClickFrom"));
        activity.startActivity(intent);
    }
}
