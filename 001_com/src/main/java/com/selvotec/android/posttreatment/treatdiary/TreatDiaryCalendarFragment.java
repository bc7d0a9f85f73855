/*
 * Fragment that supplies the calendar layout and binds its Monday and Friday labels in init. It
 * sets no data on the labels and ignores setFragmentType.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class TreatDiaryCalendarFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_treat_diary_monday)
    public TextView tvMonday;
    @InjectView(R.id.tv_treat_diary_friday)
    public TextView tvFriday;

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_treat_diary_calendar_fragment;
    }

    /**
     * Left empty, so the type passed in has no effect.
     */
    @Override
    public void setFragmentType(int type)
    {

    }

    @Override
    protected void init(Bundle savedInstanceState, View convertView)
    {
        ButterKnife.inject(this,convertView);
    }
}
