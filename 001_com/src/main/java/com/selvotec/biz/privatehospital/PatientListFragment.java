/*
 * Lists the user's saved patients and, once one is checked as complete, writes that patient into
 * the shared OrderDetailInfoDto. init queues a PatientListInfoApi request, and setPatientListData
 * accepts the patient list. A tap on an item, or PatientListActivity's next button, calls
 * clickNext, which queues a CheckPatientInfoApi request for the selected id and the order's
 * registrware id. checkPatientInfoResultHandle then either fills the order and finishes the host
 * activity or opens AddPatientActivity to supplement the patient's details.
 */
package com.selvotec.biz.privatehospital;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.biz.privatehospital.adapter.PatientItemAdapter;
import com.selvotec.biz.privatehospital.api.CheckPatientInfoApi;
import com.selvotec.biz.privatehospital.api.PatientListInfoApi;
import com.selvotec.biz.privatehospital.entity.CheckPatientInfoResultEntity;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class PatientListFragment extends AbsBaseListFragment {

    /**
     * Index of the last tapped patient; it starts at 0, so getPatientInfo returns the first
     * patient if nothing was tapped.
     */
    private int selectPosition;
    private List<PatientInfoEntity.PatientList> patientLists;
    public boolean hasSelectPatient = false;
    public String mPatientId = "";
    OrderDetailInfoDto orderDetailInfoDto;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new PatientItemAdapter(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        patientLists = new ArrayList<PatientInfoEntity.PatientList>();
        setDividerHeight(0);
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        getPatientList();
    }

    private void getPatientList() {
        PatientListInfoApi patientListInfoApi = new PatientListInfoApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(patientListInfoApi);
    }

    public void setPatientListData(PatientInfoEntity patientInfoEntity) {
        // With no saved patient, the user is sent straight to add one and this list screen is
        // closed.
        if (patientInfoEntity == null || patientInfoEntity.content == null || patientInfoEntity.content.size() <= 0) {
            AddPatientActivity.startActivity(getActivity(), "add_new_patient", null);
            // getActivity is null once the fragment is detached; then only the add screen is
            // opened.
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }
        patientLists = patientInfoEntity.content;
        setData(patientLists);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        selectPosition = position;
        // The id is trimmed for the check request, but the id written to the order when the check
        // passes is the untrimmed one.
        mPatientId = patientLists.get(position).id.trim();
        hasSelectPatient = true;
        clickNext();
    }

    public void clickNext() {
        // Uses the last stored mPatientId, which is the empty string until an item is tapped;
        // PatientListActivity guards against that with hasSelectPatient.
        CheckPatientInfoApi checkPatientInfoApi = new CheckPatientInfoApi(this, mPatientId, orderDetailInfoDto.getRegistrwareId());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(checkPatientInfoApi);
    }

    public PatientInfoEntity.PatientList getPatientInfo() {
        return patientLists.get(selectPosition);
    }

    public static final String CHECK_PATIENT_PASS = "1";
    public static final String CHECK_PATIENT_NO_PASS = "0";

    public void checkPatientInfoResultHandle(CheckPatientInfoResultEntity checkPatientInfoResultEntity) {
        // A missing reply or an empty isDataCompleted leaves the screen unchanged.
        if (checkPatientInfoResultEntity == null || checkPatientInfoResultEntity.content == null
                || TextUtils.isEmpty(checkPatientInfoResultEntity.content.isDataCompleted))
            return;
        // Only the exact value "1" passes; "0" or any other value opens the supplement form with
        // the selected patient.
        if (checkPatientInfoResultEntity.content.isDataCompleted.equals(CHECK_PATIENT_PASS)) {
            orderDetailInfoDto.setPatientName(patientLists.get(selectPosition).name);
            orderDetailInfoDto.setPhone(patientLists.get(selectPosition).mobile);
            orderDetailInfoDto.setProvince(patientLists.get(selectPosition).newProvince);
            orderDetailInfoDto.setCity(patientLists.get(selectPosition).city);
            orderDetailInfoDto.setUserId("" + User.newInstance().getUserId());
            orderDetailInfoDto.setPatientId(patientLists.get(selectPosition).id);
            orderDetailInfoDto.setIsReturn4Patient(checkPatientInfoResultEntity.content.isReturn4Patient);
            getActivity().finish();
        } else {
            AddPatientActivity.startActivity(getActivity(), "supplement_patient_info", getPatientInfo());
        }
    }
}
