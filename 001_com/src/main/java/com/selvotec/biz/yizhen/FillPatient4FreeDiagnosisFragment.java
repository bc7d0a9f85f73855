/*
 * Hosts the free-diagnosis patient flow and picks its child page from the intent's isCanOrder
 * flag. When the flag is false it shows Fail4FreeDiagnosisFragment, and when true
 * PatientInfo4FreeDiagnosisFragment, placed into the ll_fill_patient_content container through a
 * BaseFragmentManager. init creates that manager and makes the first choice. onRefresh repeats the
 * same choice, and resume and pause are forwarded to the manager.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.BaseFragmentManager;
import com.selvotec.android.base.activity.AbsBaseFragment;

public class FillPatient4FreeDiagnosisFragment extends AbsBaseFragment{
    private BaseFragmentManager baseFragmentManager;
    /**
     * Boxed, but filled from getBooleanExtra with a false default, so a missing extra selects the
     * failure page.
     */
    private Boolean isCanOrder;

    @Override
    protected int getContentLayout() {
       return R.layout.bas_yizhen_fragment_fillpatient4freediagnosis;
    }

    @Override
    protected void onFragmentResume() {
        // The manager is created in init, so resume and pause depend on init having run first.
        baseFragmentManager.Resume();
        super.onFragmentResume();
    }

    @Override
    protected void onFragmentPause() {
        baseFragmentManager.Pause();
        super.onFragmentPause();
    }

    @Override
    protected void onRefresh() {
        // A new child fragment is created on every refresh instead of reusing the earlier one.
        if (!isCanOrder) {//失败
            Fail4FreeDiagnosisFragment fail4FreeDiagnosisFragment = new Fail4FreeDiagnosisFragment();
            baseFragmentManager.refreshFragment(fail4FreeDiagnosisFragment);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment = new PatientInfo4FreeDiagnosisFragment();
            baseFragmentManager.refreshFragment(patientInfo4FreeDiagnosisFragment);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View inflate) {
        isCanOrder = getActivity().getIntent().getBooleanExtra("isCanOrder", false);

        baseFragmentManager = new BaseFragmentManager(getActivity(), R.id.ll_fill_patient_content);
        if (!isCanOrder){//失败
            Fail4FreeDiagnosisFragment fail4FreeDiagnosisFragment = new Fail4FreeDiagnosisFragment();
            baseFragmentManager.refreshFragment(fail4FreeDiagnosisFragment);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }else {
            PatientInfo4FreeDiagnosisFragment patientInfo4FreeDiagnosisFragment = new PatientInfo4FreeDiagnosisFragment();
            baseFragmentManager.refreshFragment(patientInfo4FreeDiagnosisFragment);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }
}
