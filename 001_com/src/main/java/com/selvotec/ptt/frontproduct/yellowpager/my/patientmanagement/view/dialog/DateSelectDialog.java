package com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.selvotec.ptt.patientmanagement.wheelview.OnWheelChangedListener;
import com.selvotec.ptt.patientmanagement.wheelview.StrericWheelAdapterWithList;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Picks a date on three wheels (year from 1900 to this year, month, day of that month) and hands
 * the chosen year, month and day, unpadded, to its listener on confirm.
 */
public class DateSelectDialog extends DialogFragment {
    private static final int FIRST_YEAR = 1900;

    public interface OnConfirmClickListener {
        void onConfirm(String year, String month, String day);
    }

    private OnConfirmClickListener confirmClickListener;
    private int currentYear = 1980, currentMonth = 1, currentDay = 1;
    private WheelView wheelYear, wheelMonth, wheelDay;

    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener) {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * The date the wheels open on.
     */
    public void setCurrentItem(int year, int month, int day) {
        currentYear = year;
        currentMonth = month;
        currentDay = day;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout wheels = new LinearLayout(getActivity());
        wheelYear = new WheelView(getActivity());
        wheelMonth = new WheelView(getActivity());
        wheelDay = new WheelView(getActivity());
        for (WheelView wheel : new WheelView[]{wheelYear, wheelMonth, wheelDay}) {
            wheels.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);
        Button confirm = new Button(getActivity());
        confirm.setText("确定");
        confirm.setGravity(Gravity.CENTER);
        root.addView(confirm);

        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        wheelYear.setAdapter(new StrericWheelAdapterWithList(numbers(FIRST_YEAR, thisYear)));
        wheelYear.setCurrentItem(Math.min(Math.max(currentYear, FIRST_YEAR), thisYear) - FIRST_YEAR);
        wheelMonth.setAdapter(new StrericWheelAdapterWithList(numbers(1, 12)));
        wheelMonth.setCurrentItem(Math.min(Math.max(currentMonth, 1), 12) - 1);
        wheelMonth.setCyclic(true);
        initDays();
        wheelDay.setCurrentItem(Math.min(Math.max(currentDay, 1), daysOfMonth()) - 1);
        wheelDay.setCyclic(true);
        OnWheelChangedListener monthChanged = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                int day = wheelDay.getCurrentItem();
                initDays();
                wheelDay.setCurrentItem(Math.min(day, daysOfMonth() - 1));
            }
        };
        wheelYear.addChangingListener(monthChanged);
        wheelMonth.addChangingListener(monthChanged);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (confirmClickListener != null) {
                    confirmClickListener.onConfirm(wheelYear.getCurrentItemValue(), wheelMonth.getCurrentItemValue(),
                            wheelDay.getCurrentItemValue());
                }
            }
        });
        dialog.setContentView(root);
        return dialog;
    }

    private int daysOfMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(FIRST_YEAR + wheelYear.getCurrentItem(), wheelMonth.getCurrentItem(), 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private void initDays() {
        wheelDay.setAdapter(new StrericWheelAdapterWithList(numbers(1, daysOfMonth())));
    }

    private static List<String> numbers(int from, int to) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }
}
