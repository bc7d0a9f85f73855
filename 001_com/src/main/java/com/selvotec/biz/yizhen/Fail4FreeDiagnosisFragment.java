/*
 * Shows the failure result for a free consultation request. After view binding it posts a
 * CloseTelConsultationEvent on the event bus, sets the title and a tip naming the doctor, and
 * hides the right title button. The doctor's name and id come from the activity's intent when both
 * extras are present, otherwise from the shared TelConsultationDto singleton. onClick then either
 * closes the activity or opens that doctor's home page with the same name and id.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.event.CloseTelConsultationEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class Fail4FreeDiagnosisFragment extends AbsBaseFragment {
    @InjectView(R.id.btn_title_left)
    public TextView mTitleLeft;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;
    @InjectView(R.id.activity_head_title)
    public TextView mTitle;
    @InjectView(R.id.tv_commit_fail_tip2)
    public TextView mFailTip2;
    private String doctorName;
    private String doctorId;
    private TelConsultationDto telConsultationDto;

    @Override
    protected int getContentLayout() {
        return R.layout.bas_yizhen_fragment_fail4freediagnosis;
    }

    @Override
    protected void init(Bundle savedInstanceState, View inflate) {
        ButterKnife.inject(this, inflate);
        EventBus.getDefault().post(new CloseTelConsultationEvent());
        telConsultationDto = TelConsultationDto.getInstance();
        mTitle.setText(getString(R.string.bas_commit_fail_title));
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitleRight.setClickable(false);

        // Both extras must exist; if only one is present, both values come from the DTO, so name
        // and id never mix sources.
        if (getActivity().getIntent().hasExtra("doctorName") && getActivity().getIntent().hasExtra("doctorId")) {
            doctorName = getActivity().getIntent().getStringExtra("doctorName");
            doctorId = getActivity().getIntent().getStringExtra("doctorId");
        } else {
            doctorName = telConsultationDto.getDoctoName();
            doctorId = telConsultationDto.getDoctorId();
        }

        // The "###" marker in the tip string is replaced by the name, or removed when the name is
        // null or empty, so replace never receives null.
        mFailTip2.setText(getString(R.string.bas_commit_fail_tip2).replace("###", TextUtils.isEmpty(doctorName) ? "" : doctorName));
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @OnClick( {R.id.btn_title_left, R.id.tv_back_doc_index})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            case R.id.tv_back_doc_index:
                MobclickAgent.onEvent(getActivity(), "UMengEventFreeTelFailBackHomeButton");
                // The name and id passed here are the ones chosen in init, so the home page
                // matches the doctor named in the tip.
                DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
                break;
        }
    }
}
