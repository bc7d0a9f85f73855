/*
 * Shows a header of counts and a list that mixes area headings with doctor rows. init binds the
 * views, reads spaceId from the host Intent and calls loadData. LoadDateRequest's onSuccess passes
 * the reply to updateUI, which fills the counts and calls posttingDate to build both the label
 * strip and the flat list. The adapter picks a row type for each position: GroupAdapterItem for
 * area-name Strings and DetailAdapterItem for DoctorDetail entries. Tapping a doctor's contact
 * area opens PrePatientActivity for that doctor, or the login screen.
 */
package com.selvotec.prehospital.drgroup.cooperation;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.selvotec.prehospital.drgroup.entity.SuboradSuperiosDoctorEntity;
import com.selvotec.ptt.login.LoginWithMobileActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：  下级专家团--上级是专家组
 */
public class SubordinateCooperationSuperionFragment extends AbsPreBaseListFragment {

    @InjectView(R.id.pre_specialist_superios_number_tv)
    TextView specialist_superios_number_tv;
    @InjectView(R.id.pre_superios_one_number_tv)
    TextView pre_superios_one_number_tv;
    @InjectView(R.id.pre_superios_two_number_tv)
    TextView pre_superios_two_number_tv;
    @InjectView(R.id.pre_superios_three_number_tv)
    TextView pre_superios_three_number_tv;
    @InjectView(R.id.pre_superios_help_number_tv)
    TextView pre_superios_help_number_tv;
    @InjectView(R.id.pre_superoi_doc_head_label_textflow)
    TextFlowLayout pre_superoi_doc_head_label_textflow;

    /**
     * Copied into LoadDateRequest's parameters when the request is built, so init assigns it
     * before loadData.
     */
    String spaceId;

    /**
     * The two row types. Positions holding a String use GROUP_ITEM, and those holding a
     * DoctorDetail use DETAIL_ITEM.
     */
    private final int GROUP_ITEM = 0x00;
    private final int DETAIL_ITEM = 0x01;

    @Override
    protected int getHeaderLayout() {
        return R.layout.pre_fragment_subordinate_cooperation_superoi_head;
    }

    @Override
    protected int getAbsViewTypeCount() {
        // Must match the two values that getAbsItemViewType can return.
        return 2;
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // Any element that isn't a DoctorDetail, the area-name Strings included, falls back to
        // GROUP_ITEM.
        Object object = getData().get(position);
        int viewType = GROUP_ITEM;
        if (object instanceof SuboradSuperiosDoctorEntity.DoctorDetail) {
            viewType = DETAIL_ITEM;
        }
        return viewType;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // Rows for this list are made by the overload that takes a view type.
        return null;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // Doctor rows get the host activity so they can start screens, so this fragment must be
        // hosted by SubordinateCooperationActivity or the cast fails.
        return viewType == GROUP_ITEM ? new GroupAdapterItem() : new DetailAdapterItem((SubordinateCooperationActivity) getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        super.init(savedInstanceState, view);
        // Injection comes first so that updateUI later finds the header views bound.
        ButterKnife.inject(this, view);
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        setListDividerHeight(0);
        loadData();
    }

    @Override
    public void setFragmentType(int type) {

    }

    private void loadData() {
        LoadDateRequest request = new LoadDateRequest(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    /**
     * Posts spaceId to docgroup_getSuperiorDataBySuperiorSpaceId and parses the reply as
     * SuboradSuperiosDoctorEntity. Unlike SubordinateCooperationFragment's request, onSuccess does
     * not call setData itself, because updateUI reaches it through posttingDate.
     */
    protected static class LoadDateRequest extends AbsAPIRequestNew<SubordinateCooperationSuperionFragment, SuboradSuperiosDoctorEntity> {

        public LoadDateRequest(SubordinateCooperationSuperionFragment reference) {
            super(reference);
            putParams("spaceId", reference.spaceId);
        }

        @Override
        public Class<SuboradSuperiosDoctorEntity> getClazz() {
            return SuboradSuperiosDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "docgroup_getSuperiorDataBySuperiorSpaceId";
        }

        @Override
        public void onSuccess(SubordinateCooperationSuperionFragment subordinateCooperationFragment, SuboradSuperiosDoctorEntity subordinateDoctorEntity) {
            subordinateCooperationFragment.updateUI(subordinateDoctorEntity);
            subordinateCooperationFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(SubordinateCooperationSuperionFragment subordinateCooperationFragment, int errorCode, String errorMessage) {
            subordinateCooperationFragment.defaultErrorHandle(errorCode, errorMessage);
        }
    }

    private void updateUI(SuboradSuperiosDoctorEntity suboradSuperiosDoctorEntity) {
        specialist_superios_number_tv.setText(suboradSuperiosDoctorEntity.content.cityCnt);
        pre_superios_one_number_tv.setText(suboradSuperiosDoctorEntity.content.outPatientAreaCnt);
        pre_superios_two_number_tv.setText(suboradSuperiosDoctorEntity.content.outVisitAreaCnt);
        pre_superios_three_number_tv.setText(suboradSuperiosDoctorEntity.content.outSurgeryAreaCnt);
        // As in SubordinateCooperationFragment, the count gets the 位 unit by concatenation, so 5
        // becomes "5位".
        pre_superios_help_number_tv.setText(suboradSuperiosDoctorEntity.content.helpPatientCnt + "位");
        // The area list feeds both the header labels and the list rows.
        posttingDate(suboradSuperiosDoctorEntity.content.cooperationArea);
    }

    // Flattens areas into a list of group names followed by their doctors
    private void posttingDate(List<SuboradSuperiosDoctorEntity.CooprationArea> cooperationArea) {
        // Area A with two doctors and area B with one give the list ["A", a1, a2, "B", b1], so
        // positions 0 and 3 become group rows. They also give group_list ["A 2", "B 1"] for the
        // header labels.
        List<Object> list = new ArrayList<>();
        List<String> group_list = new ArrayList<>();

        // An empty area list yields no labels and an empty list.
        for (SuboradSuperiosDoctorEntity.CooprationArea area : cooperationArea) {
            group_list.add(area.areaName + " " + area.detail.size());
            list.add(area.areaName);
            list.addAll(area.detail);
        }

        pre_superoi_doc_head_label_textflow.setDate(R.layout.pre_item_superios_label, group_list);
        setData(list);
    }

    /**
     * Row for one area-name String from the flattened list.
     */
    private static class GroupAdapterItem extends AbsAdapterItem<String> {

        TextView group_tv;

        @Override
        public int getItemLayout() {
            return R.layout.pre_item_superios_group;
        }

        @Override
        public void init(View contentView) {
            this.group_tv = (TextView) contentView.findViewById(R.id.pre_superios_group_tv);
        }

        @Override
        public void bindData(String bean) {
            // The bean is the bare area name; the doctor count appears only in the header labels.
            group_tv.setText(bean);
        }
    }

    /**
     * Row for one DoctorDetail. It keeps the activity passed in by getAbsAdapterItem so its click
     * handler can start PrePatientActivity or the login screen.
     */
    private static class DetailAdapterItem extends AbsAdapterItem<SuboradSuperiosDoctorEntity.DoctorDetail> {

        TextView doctorName_tv;
        TextView hospital_faculty_tv;
        TextFlowLayout latbl_text;
        LinearLayout contact_doctor_layout;
        SubordinateCooperationActivity activity;

        public DetailAdapterItem(SubordinateCooperationActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getItemLayout() {
            return R.layout.pre_item_subordinate_superoi;
        }

        @Override
        public void init(View view) {
            doctorName_tv = (TextView) view.findViewById(R.id.pre_superios_doctorname_tv);
            hospital_faculty_tv = (TextView) view.findViewById(R.id.pre_superios_hospital_faculty_tv);
            latbl_text = (TextFlowLayout) view.findViewById(R.id.pre_superios_textflow_layout);
            contact_doctor_layout = (LinearLayout) view.findViewById(R.id.pre_superios_contact_doctor_layout);
        }

        @Override
        public void bindData(final SuboradSuperiosDoctorEntity.DoctorDetail bean) {
            doctorName_tv.setText(bean.juniorDoctorName);
            hospital_faculty_tv.setText(bean.hospital + " " + bean.faculty);
            // Removes labels left from an earlier bind before adding this doctor's cooperation
            // labels.
            latbl_text.removeAllViews();
            latbl_text.setDate(R.layout.pre_cooperation_text_label, bean.cooperation);

            // A new listener is set on each bind and captures this bean, so a reused row opens the
            // doctor it now shows.
            contact_doctor_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSEventTrace.onClickEvent(v);
                    if (User.newInstance().isLogined()) {
                        ApplyDao.getInstance().setSource("4");
                        // Unlike the header button in SubordinateCooperationFragment, the space id
                        // and name come from the tapped doctor. The isSuperiosDoctor flag is still
                        // read from the host Intent.
                        String isSuper = activity.getIntent().getStringExtra("isSuperiosDoctor");
                        PrePatientActivity.startActitity(activity, bean.spaceId, bean.juniorDoctorName, isSuper);
                    } else {
                        LoginWithMobileActivity.startLoginWithMobileActivity(activity);
                    }
                }
            });
        }
    }
}
