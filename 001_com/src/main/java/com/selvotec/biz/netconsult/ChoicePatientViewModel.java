/*
 * Holds the activity, fragment and root view for the patient step and runs ButterKnife over the
 * root. It declares no injected fields, click handlers or other methods.
 */
package com.selvotec.biz.netconsult;

import android.view.View;

import butterknife.ButterKnife;

public class ChoicePatientViewModel {

    private NewNetConsultSubmitActivity mActivity;
    private PatientFragment mFragment;
    private View mRoot;

    public ChoicePatientViewModel(PatientFragment fragment, View _v) {
        mActivity = (NewNetConsultSubmitActivity) fragment.getActivity();
        this.mFragment = fragment;
        this.mRoot = _v;
        ButterKnife.inject(this, _v);
    }

}
