/*
 * Lists the senior doctors that a junior doctor's space cooperates with, under a header of counts.
 * init binds the views, reads spaceId from the host activity's Intent and calls loadData, which
 * queues a LoadDateRequest with the API helper. onSuccess hands the superiors list to setData and
 * the counts to updateUI, and onError passes the failure to defaultErrorHandle. SpecialistAdapter
 * draws each superior row, and the header's apply button leads to PrePatientActivity when the user
 * is logged in and to the login screen otherwise.
 */
package com.selvotec.prehospital.drgroup.cooperation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.base.components.flowlayout.TextFlowLayout;
import com.selvotec.prehospital.drgroup.conversation.ApplyDao;
import com.selvotec.prehospital.drgroup.conversation.PrePatientActivity;
import com.selvotec.prehospital.drgroup.entity.SubordinateDoctorEntity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

/**
 * 描述：  下级专家团
 */
public class SubordinateCooperationFragment extends AbsPreBaseListFragment implements View.OnClickListener {

    @InjectView(R.id.pre_specialist_number_tv)
    TextView pre_specialist_number_tv;
    @InjectView(R.id.pre_one_number_tv)
    TextView pre_one_number_tv;
    @InjectView(R.id.pre_two_number_tv)
    TextView pre_two_number_tv;
    @InjectView(R.id.pre_three_number_tv)
    TextView pre_three_number_tv;
    @InjectView(R.id.pre_four_number_tv)
    TextView pre_four_number_tv;
    @InjectView(R.id.pre_help_number_tv)
    TextView pre_help_number_tv;
    @InjectView(R.id.pre_apply_exper_cooperation)
    TextView pre_apply_exper_cooperation;

    /**
     * Space id taken from the host Intent. LoadDateRequest copies it into its parameters when it
     * is constructed, so it must be set before loadData runs.
     */
    String spaceId;

    @Override
    protected int getHeaderLayout() {
        return R.layout.pre_fragment_subordinate_cooperation_lower_head;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // Every list row is built by a SpecialistAdapter bound to one Superiors entry.
        return new SpecialistAdapter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Injection must come before the listener and before updateUI, since both use the bound
        // fields.
        ButterKnife.inject(this, view);
        pre_apply_exper_cooperation.setOnClickListener(this);
        setListDividerHeight(0);
        // The host Intent is the one filled by startSubordinateCooperationActivity.
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        loadData();
    }

    private void loadData() {
        // Each call queues a fresh request, and the result arrives in onSuccess or onError.
        LoadDateRequest request = new LoadDateRequest(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * Posts spaceId to the docgroup_getJuniorDataByJuniorSpaceId API and parses the reply as
     * SubordinateDoctorEntity. The callbacks receive the fragment that was passed to the
     * constructor.
     */
    protected static class LoadDateRequest extends AbsAPIRequestNew<SubordinateCooperationFragment, SubordinateDoctorEntity> {

        public LoadDateRequest(SubordinateCooperationFragment reference) {
            super(reference);
            putParams("spaceId", reference.spaceId);
        }

        @Override
        public Class<SubordinateDoctorEntity> getClazz() {
            return SubordinateDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "docgroup_getJuniorDataByJuniorSpaceId";
        }

        @Override
        public void onSuccess(SubordinateCooperationFragment subordinateCooperationFragment, SubordinateDoctorEntity subordinateDoctorEntity) {
            // The superiors go to the list first, and then the header counts are filled.
            subordinateCooperationFragment.setData(subordinateDoctorEntity.content.superiors);
            subordinateCooperationFragment.updateUI(subordinateDoctorEntity);
            // FRAGMENT_STATUS_SUCCESS is the status value passed after a successful load; the same value is used by
            // the network fragment.
            subordinateCooperationFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(SubordinateCooperationFragment subordinateCooperationFragment, int errorCode, String errorMessage) {
            subordinateCooperationFragment.defaultErrorHandle(errorCode, errorMessage);
        }
    }

    private void updateUI(SubordinateDoctorEntity subordinateDoctorEntity) {
        // Counts are passed to setText as they come from content, and only the help count gets a
        // suffix.
        pre_specialist_number_tv.setText(subordinateDoctorEntity.content.superiorCnt);
        pre_one_number_tv.setText(subordinateDoctorEntity.content.outPatientCnt);
        pre_two_number_tv.setText(subordinateDoctorEntity.content.outVisitCnt);
        pre_three_number_tv.setText(subordinateDoctorEntity.content.outSurgeryCnt);
        pre_four_number_tv.setText(subordinateDoctorEntity.content.outAdviceCnt);
        // Concatenation turns the count into text with the 位 unit, so 12 gives "12位".
        pre_help_number_tv.setText(subordinateDoctorEntity.content.helpPatientCnt + "位");
    }

    @Override
    protected void onRefresh() {
        // A refresh reruns the same request, and a successful reply feeds the list through setData
        // again.
        super.onRefresh();
        loadData();
    }

    @Override
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.pre_apply_exper_cooperation:
                // The cast requires this fragment to be hosted by SubordinateCooperationActivity.
                // The three extras are passed on unchanged.
                SubordinateCooperationActivity activity = (SubordinateCooperationActivity) getActivity();
                Intent intent = activity.getIntent();
                String spaceId = intent.getStringExtra("spaceId");
                String doctorName = intent.getStringExtra("doctorName");
                String isSuperiosDoctor = intent.getStringExtra("isSuperiosDoctor");
                // Only a logged-in user reaches PrePatientActivity, after ApplyDao's source is
                // set. Anyone else is sent to mobile login and nothing more happens.
                if (User.newInstance().isLogined()) {
                    ApplyDao.getInstance().setSource("4");
                    PrePatientActivity.startActitity(activity, spaceId, doctorName, isSuperiosDoctor);
                } else {
                    LoginWithMobileActivity.startLoginWithMobileActivity(activity);
                }
                break;
        }
    }

    /**
     * Row view for one Superiors entry. init caches the row's views once, and bindData fills them
     * for each entry.
     */
    private static class SpecialistAdapter extends AbsAdapterItem<SubordinateDoctorEntity.Superiors> {

        private ImageView head_iv;
        private TextView doctorName_tv;
        private TextView hospitalName_tv;
        private TextFlowLayout labelFlow_layout;

        @Override
        public int getItemLayout() {
            return R.layout.pre_item_subordinate_cooperation;
        }

        @Override
        public void init(View contentView) {
            head_iv = (ImageView) contentView.findViewById(R.id.pre_item_subordiante_head);
            doctorName_tv = (TextView) contentView.findViewById(R.id.pre_subordinate_doctor_name_tv);
            hospitalName_tv = (TextView) contentView.findViewById(R.id.pre_subordinate_hospital_name_tv);

            labelFlow_layout = (TextFlowLayout) contentView.findViewById(R.id.pre_subordinate_textflow);
        }

        @Override
        public void bindData(SubordinateDoctorEntity.Superiors bean) {
            // The default picture is set first so a row never keeps an earlier doctor's photo. A
            // remote load starts only for a non-null, non-empty headImgUrl, with the same default
            // as fallback.
            head_iv.setImageResource(R.drawable.default_doc);
            if (bean.headImgUrl != null && !bean.headImgUrl.equals("")) {
                HelperFactory.getInstance().getImaghelper().load(bean.headImgUrl, head_iv, R.drawable.default_doc);
            }

            doctorName_tv.setText(bean.name);
            // Hospital and faculty share one line, joined by a space.
            hospitalName_tv.setText(bean.hospital + " " + bean.faculty);
            // Labels from an earlier bind are removed before the cooperation labels are added.
            labelFlow_layout.removeAllViews();
            labelFlow_layout.setDate(R.layout.pre_cooperation_text_label, bean.cooperation);
        }
    }
}
