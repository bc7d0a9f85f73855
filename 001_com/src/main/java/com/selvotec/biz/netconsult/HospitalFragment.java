/*
 * Asks whether the patient has been treated at a hospital and, if so, lets them pick or add one.
 * The answer and the list live in the host activity's mSubmitData, which other steps share. The
 * first view creation fetches the patient's hospital list, and onReceived stores it there. One
 * view model handles creating a hospital and another handles choosing from the list. A result from
 * another screen adds a new hospital at the top of the list.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.common.utils.KeyboardUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HospitalFragment extends NNCBaseFragment implements RequestCallback {

    @InjectView(R.id.btn_yes)
    View mBtnYes;


    ChoiceHospitalViewModel  vmChoiceHospital;
    CreateHospitalViewModel          vmCreateHospital;

    /**
     * Keeps the first inflated root, so returning to this fragment reuses the same view and view
     * models instead of rebuilding them.
     */
    View mRoot;

    @Override
    public void reload() {
        fetchData();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root;
        // The fetch starts only on first creation; later returns reuse the cached root and rely on
        // reload to fetch again.
        if (null == mRoot) {
            fetchData();
            root = inflater.inflate(R.layout.fragment_new_net_consult_submit_hospital, container, false);
        } else root = mRoot;
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mActivity.updateProgressBar(20);
        // The view models are built once, from the first root, because mRoot is only set further
        // down.
        if (null == mRoot) {
            ButterKnife.inject(this, view);
            View vView = view.findViewById(R.id.ll_create_hospital_root);
            vmCreateHospital = new CreateHospitalViewModel(this, vView);
            View vChoice = view.findViewById(R.id.ll_choice_hospital_root);
            vmChoiceHospital = new ChoiceHospitalViewModel(this, vChoice);
        }
        // Treated with a null or empty list shows the create panel, treated with at least one
        // hospital shows the choice list, and untreated hides both.
        if (mActivity.mSubmitData.isTreatment) {
            if (null == mActivity.mSubmitData.hospitalList || mActivity.mSubmitData.hospitalList.size() == 0) {
                vmChoiceHospital.hideView();
                vmCreateHospital.showView();
            } else {
                vmCreateHospital.hideView();
                vmChoiceHospital.showView();
                vmChoiceHospital.updateData();
            }
        } else {
            vmCreateHospital.hideView();
            vmChoiceHospital.hideView();
        }
        mRoot = view;
        mBtnYes.setSelected(mActivity.mSubmitData.isTreatment);
    }

    void cancel() {
        mActivity.mSubmitData.isTreatment = false;
        mBtnYes.setSelected(false);
        if (null != vmCreateHospital)
            vmCreateHospital.hideView();
        if (null != vmChoiceHospital)
            vmChoiceHospital.hideView();
    }

    /**
     * Switches from the create panel to the choice panel and refreshes it; both view models must
     * already exist.
     */
    public void transform() {
        vmCreateHospital.hideView();
        vmChoiceHospital.showView();
        vmChoiceHospital.updateData();
    }

    @OnClick(R.id.btn_yes)
    void onHaveClick(View view) {
        // A click on an already selected yes button does nothing, so repeated taps do not refresh
        // the panels.
        if (!view.isSelected()) {
            mActivity.mSubmitData.isTreatment = true;
            view.setSelected(true);
            if (null == mActivity.mSubmitData.hospitalList || mActivity.mSubmitData.hospitalList.size() == 0) {
                vmChoiceHospital.hideView();
                vmCreateHospital.showView();
            } else {
                vmCreateHospital.hideView();
                vmChoiceHospital.showView();
                vmChoiceHospital.updateData();
            }
        }
    }

    private void fetchData() {
        // Status 2 is set before the request and status 3 when onReceived runs.
        mActivity.setStatus(2);
        new BaseRequest.Builder().api("netcase_getPatientHospitalListByPatientId")
                .put("patientId", mActivity.mSubmitData.patientId)
                .clazz(FinalResponse.class)
                .callback(this)
                .request();
    }

    @OnClick(R.id.btn_no)
    void onNoneClick(View view) {
        mActivity.mSubmitData.isTreatment = false;
        mBtnYes.setSelected(false);
        if (null != vmCreateHospital)
            vmCreateHospital.hideView();
        if (null != vmChoiceHospital)
            vmChoiceHospital.hideView();
        // Every hospital is deselected, so no earlier pick stays marked.
        if (null != mActivity.mSubmitData.hospitalList) {
            for (Hospital hospital : mActivity.mSubmitData.hospitalList) {
                hospital.isSelected = false;
            }
        }
        if (null != vmChoiceHospital)
            vmChoiceHospital.updateData();
        KeyboardUtils.hideSoftInput(getActivity());
        // Unlike cancel, this also moves the flow on to the report step.
        mActivity.nextStep(CheckReportFragment.class.getSimpleName());
        UmengUtil.umengClick(mActivity, "hospital_no_and_next");
    }

    public static final class Content {
        List<Hospital> hospitalList;
    }

    public static final class FinalResponse extends ResponseEntity {
        Content content;
    }

    public static final class Hospital implements Serializable {
        public String id;

        /**
         * 医院
         */
        public String hospitalName;

        /**
         * 科室
         */
        public String facultyName;

        public boolean isSelected;
    }

    @Override
    public void onReceived(long requestId, BaseRequest request, ResponseEntity entity) {
        mActivity.setStatus(3);
        FinalResponse finalResponse = (FinalResponse) entity;
        // A missing content leaves the current list as it is, while content with a null list
        // replaces it with null; the panels are not refreshed here.
        if (null != finalResponse) {
            if (null != finalResponse.content)
                mActivity.mSubmitData.hospitalList = finalResponse.content.hospitalList;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == Activity.RESULT_OK) {

            // The returned name and faculty become a hospital with no id, already marked selected.
            String hospitalName = data.getStringExtra("name");
            String facultyName = data.getStringExtra("faculty");
            Hospital hospital = new Hospital();
            hospital.hospitalName = hospitalName;
            hospital.facultyName = facultyName;
            hospital.isSelected = true;
            // If the fetch returned no list, a new one is started here.
            if (null == mActivity.mSubmitData.hospitalList)
                mActivity.mSubmitData.hospitalList = new ArrayList<Hospital>();
            // Inserting at index 0 puts the newest hospital first: with [A, B] and a returned C,
            // the list becomes [C, A, B].
            mActivity.mSubmitData.hospitalList.add(0, hospital);
            vmChoiceHospital.updateData();
        }
    }
}
