package com.selvotec.prehospital.booking.doctor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.selvotec.biz.privatehospital.entity.CommitOrderEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the half-day of a partner-hospital booking among the doctor's schedules (morning, afternoon,
 * evening of each bookable day) and hands the day and the half-day (1, 2, 3) to the listener, which
 * shows the price and the time on the order page.
 */
public class SelectTimeDialog2 extends DialogFragment {
    private static final String TAG = "SelectTimeDialog2";

    public interface TimeSelectLister {
        void timeClick(BookingDetailInfo.Content.AppointInfoListBean appointInfoListBean, int noon);
    }

    private final List<BookingDetailInfo.Content.AppointInfoListBean> mDays = new ArrayList<>();
    private final List<Integer> mNoons = new ArrayList<>();
    private final List<String> mLabels = new ArrayList<>();
    private TimeSelectLister mLister;

    public static SelectTimeDialog2 newInstance(CommitOrderEntity.ContentData content) {
        final SelectTimeDialog2 dialog = new SelectTimeDialog2();
        if (content != null && content.schedules != null) {
            SelectTimeDialog.forEachBookableHalfDay(content.schedules, new SelectTimeDialog.HalfDayVisitor() {
                @Override
                public void visit(BookingDetailInfo.Content.AppointInfoListBean day, int noon, String schedule) {
                    dialog.mDays.add(day);
                    dialog.mNoons.add(noon);
                    dialog.mLabels.add(schedule + (TextUtils.isEmpty(day.dayOfWeek) ? "" : " " + day.dayOfWeek));
                }
            });
        }
        return dialog;
    }

    public void setTimeSelectLister(TimeSelectLister lister) {
        mLister = lister;
    }

    public void showDNew(FragmentManager fragmentManager) {
        show(fragmentManager, TAG);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle("选择就诊时间");
        if (mLabels.isEmpty()) {
            builder.setMessage("暂无可预约的时间");
        } else {
            builder.setItems(mLabels.toArray(new String[mLabels.size()]), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (mLister != null) {
                        mLister.timeClick(mDays.get(which), mNoons.get(which));
                    }
                }
            });
        }
        return builder.setNegativeButton(android.R.string.cancel, null).create();
    }
}
