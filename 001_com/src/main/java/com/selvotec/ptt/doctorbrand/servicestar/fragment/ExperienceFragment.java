/*
 * Hosts the experience-sharing screen. On init it binds views, reads doctorId, indexTab and
 * patientNum from the activity's intent, finds the child ExperienceViewpagerFragment and requests
 * the disease summary through ExperienceAPI. The reply comes back to dealSuccess, which prepends
 * an "all" entry and passes the list to the child fragment as tabs, or to dealError, which shows
 * the message and the error state. onRefresh repeats the same request.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.servicestar.api.ExperienceAPI;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceEntity;

import java.util.List;

/**
 * 经验分享主页
 */

public class ExperienceFragment extends AbsBaseFragment{

    @InjectView(R.id.tv_patient_number)
    TextView patientNumber;
    private ExperienceViewpagerFragment mFragment;
    private String doctorId;
    private int indexTab = 0;//默认显示第一个
    private String patientNum;

    @Override
    protected void onRefresh() {
        super.onRefresh();
        initDate();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before handleIntent writes the patient count into patientNumber.
        ButterKnife.inject(this, contentView);
        // Stops before touching the intent or child fragments once the activity is gone or
        // closing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        Intent intent = getActivity().getIntent();
        handleIntent(intent);
        // Looked up before the request is sent, so dealSuccess has a child to pass the tabs to.
        mFragment = (ExperienceViewpagerFragment) getChildFragmentManager().findFragmentById(R.id.fragment_experience_view_pager);
        initDate();
    }

    private void handleIntent(Intent intent) {
        doctorId = intent.getStringExtra("doctorId");
        indexTab = intent.getIntExtra("indexTab",0);
        patientNum = intent.getStringExtra("patientNum");
        patientNumber.setText(patientNum);
    }

    private void initDate() {
        //判断网络
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
        }
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new ExperienceAPI(this,doctorId));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.brand_fragment_experience;
    }

    public void dealSuccess(ExperienceEntity experienceEntity) {
        if (experienceEntity != null && experienceEntity.getDiseaseEntitys() != null) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            List<ExperienceEntity.DiseaseEntity> list = experienceEntity.getDiseaseEntitys();
            //添加全部
            list.add(0, new ExperienceEntity.DiseaseEntity(getString(R.string.brand_common_all), experienceEntity.getTotalCount(), ""));
            mFragment.setTabEntity(list);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    public void dealError(String msg) {
        ToastUtil.longShow(msg);
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }
}
