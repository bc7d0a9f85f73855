/*
 * Content fragment of the doctor-experience screen. init binds its view, reads doctorId, indexTab
 * and patientNum from the host activity's intent, shows the patient count, finds the view-pager
 * fragment, and queues a GetDoctorExperienceTabAPI request for this fragment and doctorId.
 * dealSuccess and dealError are public result handlers: the first sets the content status and
 * hands the disease tabs, with a leading "全部" tab, to the pager fragment; the second shows the
 * message and sets the error status.
 */
package com.selvotec.prehospital.doctorhome;

import com.selvotec.ptt.doctorbrand.servicestar.entity.ExperienceEntity;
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

import java.util.List;

public class DoctorExperienceFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_patient_number)
    TextView patientNumber;

    private DoctorExperienceViewpagerFragment mFragment;

    private int indexTab = 0;
    private String doctorId;
    private String patientNum;

    /**
     * Left empty, so a fragment type passed in here is ignored.
     */
    @Override
    public void setFragmentType(int fragmentType) {

    }

    /**
     * A refresh runs the same request path as first load, reusing the doctorId read in init.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        initDate();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // Everything, including the first request, is skipped when there is no activity or it is
        // finishing.
        if (getActivity() != null && !getActivity().isFinishing()) {
            Intent intent = getActivity().getIntent();
            handleIntent(intent);
            // The pager fragment is looked up by id through getFragmentManager; dealSuccess later
            // calls setTabEntity on this reference.
            mFragment = (DoctorExperienceViewpagerFragment) (getFragmentManager().findFragmentById(R.id.fragment_experience_view_pager));
            initDate();
        }

    }

    private void handleIntent(Intent intent) {
        doctorId = intent.getStringExtra("doctorId");
        indexTab = intent.getIntExtra("indexTab", 0);
        patientNum = intent.getStringExtra("patientNum");
        // patientNumber is bound by ButterKnife.inject at the top of init, which has to happen
        // before this call; a missing extra gives null text.
        patientNumber.setText(patientNum);
    }

    /**
     * Shows the no-internet toast when offline, then queues the request through HelperFactory's
     * API helper.
     */
    private void initDate() {
        if (!NetWorkUtils.isNetworkConnected())
            ToastUtil.shortShow(R.string.no_internet);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetDoctorExperienceTabAPI(this, doctorId));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_doctor_experience;
    }

    /**
     * Takes the ExperienceEntity from the servicestar package, not the nested class in
     * DoctorExInfoEntity. A "全部" entry with the total count and an empty third argument is
     * inserted at index 0 of the list from getDiseaseEntitys, so three diseases become four tabs,
     * "全部" first.
     */
    public void dealSuccess(ExperienceEntity result) {
        if (result != null && result.getDiseaseEntitys() != null) {
            // fragment status: content with data
            setFragmentStatus(65283);

            List<ExperienceEntity.DiseaseEntity> diseaseList = result.getDiseaseEntitys();
            diseaseList.add(0, new ExperienceEntity.DiseaseEntity("全部", result.getTotalCount(), ""));
            mFragment.setTabEntity(diseaseList);
        } else {
            // fragment status: no data
            setFragmentStatus(65282);
        }
    }

    /**
     * Shows errorMsg as a short toast before switching the fragment status.
     */
    public void dealError(String errorMsg) {
        ToastUtil.shortShow(errorMsg);
        // fragment status: error
        setFragmentStatus(65284);
    }
}
