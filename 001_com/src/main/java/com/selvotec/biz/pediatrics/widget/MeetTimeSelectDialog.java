/*
 * Shows a dialog with two cyclic wheels for picking an arrival hour (0–23) and minute (00–59),
 * then passes the chosen labels to a listener on confirm. The constructor fills the label lists
 * once. setCurrentItem stores clamped start positions, and onCreateDialog reads them when it
 * builds the wheels, so setCurrentItem must be called before the dialog is shown to take effect.
 * Tapping the content view outside the confirm button dismisses the dialog without a callback; the
 * confirm button dismisses it and then reports the wheels' current values.
 */
package com.selvotec.biz.pediatrics.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.patientmanagement.wheelview.OnWheelChangedListener;
import com.selvotec.ptt.patientmanagement.wheelview.StrericWheelAdapterWithList;
import com.selvotec.ptt.patientmanagement.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 选择到院时间 对话框
 * </pre>
 */

public class MeetTimeSelectDialog extends DialogFragment
{

    private WheelView wheelViewHour;
    private WheelView wheelViewMinite;
    /**
     * Stored one below the hour to show, because initWheelViewHour adds 1; the default of -1
     * therefore opens on hour 0.
     */
    private int hourPosition = -1;
    private int minitePosition = 0;
    private static final int FIRST_HOUR = 0;
    private static final int LAST_HOUR = 23;
    private static final int FIRST_MINITE = 0;
    private static final int LAST_MINITE = 59;
    private OnConfirmClickListener confirmClickListener;
    /**
     * Label lists are built once in the constructor. Minutes are zero-padded ("05") but hours are
     * not ("5"), and these strings are exactly what onConfirm receives.
     */
    private ArrayList<String> hours = new ArrayList<>();
    private ArrayList<String> minites = new ArrayList<>();
    private StrericWheelAdapterWithList hourAdapter;
    private StrericWheelAdapterWithList miniteAdapter;

    public MeetTimeSelectDialog()
    {
        // Runs in the constructor, so the lists are filled before onCreateDialog and only once per
        // instance, which keeps labels from being added twice.
        initDataOption();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        Dialog dialog = new Dialog(getActivity(), R.style.health_confirm_dialog);
        View contentView = getActivity().getLayoutInflater().inflate(R.layout.biz_dialog_meet_time_select, null);
        initView(contentView);
        dialog.setContentView(contentView);
        return dialog;
    }

    private void initView(View convertView)
    {
        // A click on the whole content view closes the dialog without calling the listener, so
        // only the confirm button reports a time.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/widget/MeetTimeSelectDialog$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                dismiss();
            }
        });

        wheelViewHour = (WheelView) convertView.findViewById(R.id.wheel1);
        wheelViewMinite = (WheelView) convertView.findViewById(R.id.wheel2);
        // The adapters must exist before the wheels are set up, because both init methods hand
        // them to the wheels.
        initAdapter();

        initWheelViewHour(hourPosition);
        initWheelViewMinite(minitePosition);
        convertView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/widget/MeetTimeSelectDialog$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The listener is optional; with none set, confirm just closes the dialog.
                dismiss();
                if (confirmClickListener != null)
                    confirmClickListener.onConfirm(wheelViewHour.getCurrentItemValue(), wheelViewMinite.getCurrentItemValue());
            }
        });
    }

    /**
     * 以0-23 为原则 初始化 Wheel 的"hour" 选项
     *
     * @param current
     */
    private void initWheelViewHour(int current)
    {
        wheelViewHour.setAdapter(hourAdapter);
        // Adds 1 to undo the offset stored by dealHour, so the position matches the hour label.
        // For example, setCurrentItem(8, …) stores 7, which selects index 8, label "8".
        wheelViewHour.setCurrentItem(current + 1);
        // Cyclic, so scrolling past 23 wraps to 0, and the minute wheel likewise wraps from 59 to
        // 00.
        wheelViewHour.setCyclic(true);
        wheelViewHour.setInterpolator(new AnticipateOvershootInterpolator());
    }

    /**
     * 以0-59 为原则 初始化 Wheel 的"minute" 选项
     *
     * @param current
     */
    private void initWheelViewMinite(int current)
    {
        wheelViewMinite.setAdapter(miniteAdapter);
        wheelViewMinite.setCurrentItem(current);
        wheelViewMinite.setCyclic(true);
        wheelViewMinite.setInterpolator(new AnticipateOvershootInterpolator());
    }

    private void initDataOption()
    {
        for (int i = FIRST_HOUR; i <= LAST_HOUR; i++)
        {
            hours.add(i + "");
        }
        for (int i = FIRST_MINITE; i <= LAST_MINITE; i++)
        {
            // Values 0–9 get a leading zero so every minute label has two digits; for example, 7
            // becomes "07".
            if (i <= 9)
            {
                String str = "0" + i;
                minites.add(str);
            } else
                minites.add(i + "");
        }
    }

    private void initAdapter()
    {
        this.hourAdapter = new StrericWheelAdapterWithList(hours);
        this.miniteAdapter = new StrericWheelAdapterWithList(minites);

    }

    public void setConfirmClickListener(OnConfirmClickListener confirmClickListener)
    {
        this.confirmClickListener = confirmClickListener;
    }

    /**
     * 设置当前 界面两个化滚子 显示的时间
     *
     * @param hour
     * @param minite
     */
    public void setCurrentItem(int hour, int minite)
    {
        // Only records positions; the wheels read them when the dialog view is created, so calling
        // this after the dialog is shown does not move them.
        dealHour(hour);
        dealMinite(minite);
    }

    /**
     * Stores hour minus 1 so the +1 in initWheelViewHour cancels it out. Input of 23 or more
     * stores 22, which shows "23". Input of 0 or less stores -1, which shows "0".
     */
    private void dealHour(int hour)
    {
        if (hour >= LAST_HOUR)
        {
            hourPosition = LAST_HOUR - 1;
        } else if (hour <= FIRST_HOUR)
            hourPosition = FIRST_HOUR - 1;
        else
            hourPosition = hour - 1;
    }

    /**
     * Keeps the minute within the list: 0 or less gives 0, 59 or more gives 59, and any value
     * between is used as is.
     */
    private void dealMinite(int minite)
    {
        if (minite <= 0)
        {
            minitePosition = 0;
        } else if (minite >= 59)
        {
            minitePosition = LAST_MINITE;
        } else
            minitePosition = minite + 0;
    }

    /**
     * 暂不监听
     */
    private void initListener()
    {
        wheelViewHour.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                hourPosition = newValue;
                initWheelViewMinite(minitePosition);
            }
        });
        wheelViewMinite.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                minitePosition = newValue;
                initWheelViewMinite(minitePosition);

                if (oldValue == 0 && newValue == 59)
                    initWheelViewMinite(hourPosition - 1);
                if (oldValue == 59 && newValue == 0)
                    initWheelViewMinite(hourPosition + 1);
            }
        });
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Resizes the window to wrap its content; the attributes must be written back with
        // setAttributes for the change to apply.
        if (getDialog() != null)
        {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    /**
     * 点击确定 的回调。<br/>
     */
    public interface OnConfirmClickListener
    {
        /**
         * Receives the selected labels as strings, such as "9" and "05", not numeric values.
         */
        void onConfirm(String hour, String minute);
    }
}
