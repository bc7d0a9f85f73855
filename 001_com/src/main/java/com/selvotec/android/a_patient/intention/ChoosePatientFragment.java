/*
 * Shows the patients from the host activity's intent in a grid and tells the host which one was
 * tapped. bindDate appends an empty Patient as the add-new entry, and the adapter draws it last. A
 * tap marks the chosen entry selected, redraws the grid and calls the host's callback. When the
 * host forwards an activity result, the list is reloaded from the server and rebound.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;

import java.util.ArrayList;
import java.util.List;

public class ChoosePatientFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener {
    /**
     * Holds the same list object that the adapter holds, so changing isSelected here is what the
     * adapter draws.
     */
    private ArrayList<PatientMedicalEntity.Patient> mPatients;

    @InjectView(R.id.xgv_patient)
    GridView gvPatient;

    private ChoosePatientAdapter medicalAdapter;

    NextStepOperationListener mListener;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_choose_patient;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Reads the list that ChoosePatientActivity's starters stored under "patients".
        ArrayList<PatientMedicalEntity.Patient> patients = getActivity().getIntent().getParcelableArrayListExtra("patients");
        bindDate(patients);
    }

    /**
     * Adds the empty entry to the given list itself, so the list passed in grows by one, and then
     * installs a new adapter.
     */
    private void bindDate(ArrayList<PatientMedicalEntity.Patient> patients) {
        mPatients = patients;
        // Empty entry at the end stands for "add new patient"
        PatientMedicalEntity.Patient patient = new PatientMedicalEntity.Patient();
        mPatients.add(patient);
        medicalAdapter = new ChoosePatientAdapter(getActivity(), mPatients);
        gvPatient.setAdapter(medicalAdapter);
        gvPatient.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/ChoosePatientFragment",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // TextUtils.equals treats two nulls as equal, so tapping the add entry, whose patientId is
        // null, marks every entry that has a null id.
        PatientMedicalEntity.Patient patient = mPatients.get(position);
        for (PatientMedicalEntity.Patient patientTemp : mPatients) {
            if (TextUtils.equals(patientTemp.patientId, patient.patientId)) {
                patientTemp.isSelected = "1";
            } else {
                patientTemp.isSelected = "0";
            }
        }
        medicalAdapter.notifyDataSetChanged();
        // Only the last position is the add entry; for example, with three real patients, tapping
        // position 3 reports isAddNewPatient as true.
        if (position == mPatients.size() - 1) {
            mListener.callback(patient, true);
        } else {
            mListener.callback(patient, false);
        }
    }

    /**
     * onItemClick relies on the host activity implementing this; onAttach picks it up.
     */
    interface NextStepOperationListener {
        public void callback(PatientMedicalEntity.Patient patient, boolean isAddNewPatient);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity != null && activity instanceof NextStepOperationListener)
            mListener = (NextStepOperationListener) activity;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores the codes and always reloads; the activity forwards only a cancelled result
        // under code 500 here.
        getPatientsFromNet();
    }

    void getPatientsFromNet() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        GetPatientOfMedicalApi.GetPatientOfMedicalRequest request = new GetPatientOfMedicalApi.
                GetPatientOfMedicalRequest() {};
        GetPatientOfMedicalApi api = new GetPatientOfMedicalApi(request, new GetPatientOfMedicalApi.
                GetPatientOfMedicalResponse() {
            @Override
            public void onSuccess(PatientMedicalEntity entity) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                if (entity != null && entity.content != null) {
                    // An empty list from the server leaves the current grid as it is instead of
                    // rebinding.
                    if (!entity.content.patients.isEmpty()) {
                        bindDate(entity.content.patients);
                    }
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

}
