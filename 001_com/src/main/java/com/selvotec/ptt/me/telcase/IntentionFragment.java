/*
 * Shows the detail of one intention or proposal record inside IntentionActivity. init binds the
 * views, copies the record id, source and page type from the host activity, and queues
 * GetSubmitDataApi, which reads those copied fields to pick its endpoint and parameters. On
 * success setData fills the text views, sets the list adapters and builds the photo grids through
 * setAttachment. It then shows or hides each section and the activity's bottom view. On error the
 * bottom view is hidden and the message is toasted; tapping a grid item opens either a picture
 * browser or HandwriteReport.
 */
package com.selvotec.ptt.me.telcase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.me.telcase.adapter.AttachmentDto;
import com.selvotec.ptt.me.telcase.adapter.HospitalAdapter;
import com.selvotec.ptt.me.telcase.adapter.MedicalHistoryAdapter;
import com.selvotec.ptt.me.telcase.adapter.MedicineAdapter;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.ptt.me.telcase.adapter.TreatAndDetectionAdapter;
import com.selvotec.ptt.me.telcase.adapter.TreatementAdapter;
import com.selvotec.ptt.me.telcase.entity.SubmitDataEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class IntentionFragment extends AbsBaseFragment {
    @InjectView(R.id.tv_patient_name_and_sex)
    TextView mPationNameAndSex;
    @InjectView(R.id.consult_title)
    TextView mConsultTitle_Top;
    @InjectView(R.id.want_help_title)
    TextView mHolpHelp_Top;
    @InjectView(R.id.tv_tel_purpose)
    TextView tvTelPurpose;
    @InjectView(R.id.tel_purpose_title)
    TextView telPurposeTitle;
    @InjectView(R.id.tv_patient_other_info)
    TextView mPationOtherInfo;
    @InjectView(R.id.tv_consult_title)
    TextView mConsultTitle;
    @InjectView(R.id.tv_want_help_title)
    TextView mHolpHelpTitle;
    @InjectView(R.id.tv_condition_desc)
    TextView mConditionDesc;
    @InjectView(R.id.tv_disease)
    TextView mDisease;
    @InjectView(R.id.gridview_description)
    GridView mCondition_gridView;
    @InjectView(R.id.listview_anamnesis)
    ListView mAnamnesis_listView;
    @InjectView(R.id.listview_treat_and_detection)
    ListView mTreat_and_etection_listView;
    @InjectView(R.id.listview_hosptial)
    ListView mHosptials_listView;
    @InjectView(R.id.listview_treat_condition)
    ListView mTreateCondition_listView;
    @InjectView(R.id.listview_medicine_condition)
    ListView mMedicine_listView;
    @InjectView(R.id.gridview_treat_condition)
    GridView mTreatement_gridView;
    @InjectView(R.id.gridview_medicine)
    GridView mMedicine_gridView;
    @InjectView(R.id.gridview_inspect_datum)
    GridView mInspectDatum_gridView;
    //Layout
    @InjectView(R.id.ll_inspect_datum_layout)
    RelativeLayout mInspectDatum_ll;
    @InjectView(R.id.ll_patient_condition_layout)
    RelativeLayout mDisease_ll;
    @InjectView(R.id.ll_hospital_layout)
    RelativeLayout mHospital_ll;
    @InjectView(R.id.ll_want_help_layout)
    RelativeLayout mHopeHelp_ll;
    @InjectView(R.id.ll_treat_and_detection_layout)
    RelativeLayout mTreat_and_detection_ll;
    @InjectView(R.id.ll_treat_condition_layout)
    RelativeLayout mTreateCondition_ll;
    @InjectView(R.id.ll_medicine_condition_layout)
    RelativeLayout mMedicineCondition_ll;
    @InjectView(R.id.ll_anamnesis_layout)
    RelativeLayout mAnamnesis_ll;
    @InjectView(R.id.ll_condition_description_layout)
    RelativeLayout mConditionDesc_ll;
    @InjectView(R.id.ll_consult_layout)
    RelativeLayout mConsultTitle_ll;
    @InjectView(R.id.ll_tel_purpose_layout)
    RelativeLayout llTelPurposeLayout;
    @InjectView(R.id.rl_pregnancy_condition)
    RelativeLayout mRlPregnancyCondition;
    @InjectView(R.id.tv_pregnancy_detail)
    TextView mTvPregnancyDetail;
    @InjectView(R.id.rl_allergic_history)
    RelativeLayout mRlAllergicHistory;
    @InjectView(R.id.tv_allergic_history_detail)
    TextView mTvAllergicHistoryDetail;
    /**
     * Set in onAttach; init reads the record id, source and page type from it, and onError calls
     * back into it.
     */
    private IntentionActivity mActivity;
    /**
     * Defaults that init overwrites with the activity's values before the request is built.
     * Depending on pageType, GetSubmitDataApi sends this value as either intentionId or
     * proposalId.
     */
    private String intentionId = "0";
    private String pageType = "";
    private String source = "";
    /**
     * True only when a successful response carries content.isChargeFlow exactly equal to "1"; it
     * stays false before a load and after an error.
     */
    public boolean isChargeFlow = false;

    @Override
    public void onAttach(android.app.Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an IntentionActivity; any other host throws
        // ClassCastException here.
        mActivity = (IntentionActivity) activity;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_intention_layout;
    }

    @Override
    protected void init(Bundle savedInstanceState, View v) {
        // Binding comes before the request so the views exist by the time onSuccess fills them.
        ButterKnife.inject(this, v);
        // These three reads must precede getSubmitData, because the GetSubmitDataApi constructor
        // and getApi read the fields they set.
        intentionId = mActivity.getIntentionId();
        source = mActivity.getSource();
        pageType = mActivity.getPageType();
        UtilLog.e("intentionId = " + intentionId + ",sourc = " + source + ",pageType = " + pageType);
        getSubmitData();
    }

    private void getSubmitData() {
        // The request is queued, and its result arrives through GetSubmitDataApi.onSuccess or
        // onError rather than as a return value.
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new GetSubmitDataApi(this));
    }

    /**
     * Content is filled before visibility is decided, so setViewVisiable can hide the sections
     * that stayed empty.
     */
    private void setData(SubmitDataEntity datas) {
        setPationentInfo(datas);
        setBingliInfo(datas);
        setViewVisiable(datas);
        // The constant is on the left, so a null isChargeFlow gives false rather than throwing.
        isChargeFlow = "1".equals(datas.content.isChargeFlow);
    }

    private void setPationentInfo(SubmitDataEntity datas) {
        mPationNameAndSex.setText(datas.getNameAndSex());
        mPationOtherInfo.setText(datas.getOtherInfo());
    }

    /**
     * Each helper fills one section and sets an adapter only when that section has data. Empty
     * sections keep no adapter and are hidden afterwards by setViewVisiable.
     */
    private void setBingliInfo(final SubmitDataEntity entity) {
        mConsultTitle.setText(entity.getTitle());
        mHolpHelpTitle.setText(entity.getHopeHelp());
        mDisease.setText(entity.getDisease());
        mTvPregnancyDetail.setText(entity.getGestationStr());
        mTvAllergicHistoryDetail.setText(entity.getAllergy());
        setPurpose(entity);
        setHospital(entity);
        setCondition(entity);
        setTreatement(entity);
        setMedicine(entity);
        setMedicalHistory(entity);
        setTreatAndDetection(entity);
        setPatientAttachment(entity);
    }

    private void setPurpose(SubmitDataEntity entity) {
        tvTelPurpose.setText(entity.getPurpose());
    }

    private void setHospital(SubmitDataEntity entity) {
        // A null or empty hospital list skips the adapter entirely, so the ListView stays without
        // one.
        if (!isHospitalNull(entity)) {
            HospitalAdapter mHospitalAdapter = new HospitalAdapter(getActivity(), entity);
            mHosptials_listView.setAdapter(mHospitalAdapter);
        }
    }

    private void setCondition(final SubmitDataEntity entity) {
        // The text is set even when it is empty. Attachments are built when either the text or its
        // attachment list is non-empty. For example, the text "fever" with no attachments still
        // builds an empty tag-17 grid, which isConditionDescNull has already set to GONE.
        mConditionDesc.setText(entity.getConditiondesc());
        if (!isConditionDescNull(entity)) {
            setAttachment(entity, 17);
        }
    }

    private void setTreatement(final SubmitDataEntity entity) {
        // isTreatementNull also sets the treatment grid's visibility as a side effect. It depends
        // only on data, so calling it here and again in setViewVisiable gives the same result.
        if (!isTreatementNull(entity)) {
            TreatementAdapter mTreatementAdapter = new TreatementAdapter(getActivity(), entity);
            mTreateCondition_listView.setAdapter(mTreatementAdapter);
            setAttachment(entity, 18);
        }
    }

    private void setMedicine(final SubmitDataEntity entity) {
        if (!isMedicineNull(entity)) {
            MedicineAdapter mMedicineAdapter = new MedicineAdapter(getActivity(), entity);
            mMedicine_listView.setAdapter(mMedicineAdapter);
            setAttachment(entity, 19);
        }
    }

    private void setMedicalHistory(SubmitDataEntity entity) {
        // A null or empty history leaves the list without an adapter, and setViewVisiable hides
        // its layout.
        if (!isMedicalHistoryNull(entity)) {
            MedicalHistoryAdapter medicalHistoryAdapter = new MedicalHistoryAdapter(getActivity(), entity);
            mAnamnesis_listView.setAdapter(medicalHistoryAdapter);
        }
    }

    private void setTreatAndDetection(final SubmitDataEntity entity) {
        if (!isTreatAndDetectionNull(entity)) {
            TreatAndDetectionAdapter treatAndDetectionAdapter = new TreatAndDetectionAdapter(getActivity(), entity);
            mTreat_and_etection_listView.setAdapter(treatAndDetectionAdapter);
        }
    }

    private void setPatientAttachment(SubmitDataEntity entity) {
        // Only the patient attachment list decides this section; when it is empty, no tag-20 grid
        // adapter is created.
        if (!isAttachmentNull(entity)) {
            setAttachment(entity, 20);
        }
    }

    // attachmentTag: 17 condition, 18 treatment, 19 medicine, 20 patient inspection
    private void setAttachment(final SubmitDataEntity entity, final int attachmentTag) {
        // mAttachments is the list the grid displays. The click listeners capture it together with
        // entity and the tag, so a tapped position is resolved against this same list.
        final ArrayList<PhotoEntity> mAttachments = AttachmentDto.getAllAttachments(entity, attachmentTag);
        PhotoAdapter mAttachmentAdapter = new PhotoAdapter(getActivity(), mAttachments);
        // A tag outside 17 to 20 builds the adapter but attaches it to no grid.
        switch (attachmentTag) {
            case 17:
                mCondition_gridView.setAdapter(mAttachmentAdapter);
                mCondition_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        // Before handling the tap, each listener passes its four click arguments
                        // to MobileDispatcher.monitorListener, along with the listener's class
                        // name, method name and JVM method descriptor; the other three cases do
                        // the same with their own class names.
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/IntentionFragment$1",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // The tag captured in this closure decides which of the entity's
                        // attachment lists browseAttachment reads.
                        browseAttachment(entity, attachmentTag, position, mAttachments);
                    }
                });
                break;
            case 18:
                mTreatement_gridView.setAdapter(mAttachmentAdapter);
                mTreatement_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/IntentionFragment$2",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        browseAttachment(entity, attachmentTag, position, mAttachments);
                    }
                });
                break;
            case 19:
                mMedicine_gridView.setAdapter(mAttachmentAdapter);
                mMedicine_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/IntentionFragment$3",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        browseAttachment(entity, attachmentTag, position, mAttachments);
                    }
                });
                break;
            case 20:
                mInspectDatum_gridView.setAdapter(mAttachmentAdapter);
                mInspectDatum_gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/IntentionFragment$4",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        browseAttachment(entity, attachmentTag, position, mAttachments);
                    }
                });
                break;
        }
    }

    private void browseAttachment(SubmitDataEntity entity, int attachmentTag, int position, ArrayList<PhotoEntity> mAttachments) {
        // mPhotos comes from getPhotos while the grid shows getAllAttachments, so the two lists
        // can differ. The type and innerHtml, however, are looked up by the grid position.
        ArrayList<PhotoEntity> mPhotos = AttachmentDto.getPhotos(entity, attachmentTag);
        String attachmentType = AttachmentDto.getType(entity, attachmentTag, position);
        String innerHtml = AttachmentDto.getInnerHtml(entity, attachmentTag, position);
        if (attachmentType.equals("image")) {
            // indexOf maps the tapped grid item into mPhotos, so the browser opens at that
            // picture's place in mPhotos rather than at the grid position. For example, if mPhotos
            // held only photoA and photoB and the grid showed one other item before them, tapping
            // photoB at position 2 opens index 1.
            int index = mPhotos.indexOf(mAttachments.get(position));
            UtilLog.e("browseAttachment  index = " + index);
            BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos, 21);
        } else {
            // Any type other than exactly "image" opens HandwriteReport and passes the item's
            // innerHtml as the "innerHtml" extra.
            Intent intent = new Intent(getActivity(), HandwriteReport.class);
            intent.putExtra("innerHtml", innerHtml);
            startActivity(intent);
        }
    }

    /**
     * Each section is shown when it has content and set to GONE otherwise, so empty sections take
     * no space. The helpers for condition, treatment and medicine also set their grids' visibility
     * again as they check.
     */
    private void setViewVisiable(SubmitDataEntity data) {
        // StringUtils.isEmpty is true for both null and "", so a missing title hides both the top
        // label and its layout.
        if (StringUtils.isEmpty(data.getTitle())) {
            mConsultTitle_Top.setVisibility(View.GONE);
            mConsultTitle_ll.setVisibility(View.GONE);
        } else {
            mConsultTitle_Top.setVisibility(View.VISIBLE);
            mConsultTitle_ll.setVisibility(View.VISIBLE);
        }
        if (StringUtils.isEmpty(data.getHopeHelp())) {
            mHolpHelp_Top.setVisibility(View.GONE);
            mHopeHelp_ll.setVisibility(View.GONE);
        } else {
            mHolpHelp_Top.setVisibility(View.VISIBLE);
            mHopeHelp_ll.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(data.getPurpose())) {
            telPurposeTitle.setVisibility(View.GONE);
            llTelPurposeLayout.setVisibility(View.GONE);
        } else {
            telPurposeTitle.setVisibility(View.VISIBLE);
            llTelPurposeLayout.setVisibility(View.VISIBLE);
        }

        if (StringUtils.isEmpty(data.getDisease())) {
            mDisease_ll.setVisibility(View.GONE);
        } else {
            mDisease_ll.setVisibility(View.VISIBLE);
        }
        if (isConditionDescNull(data)) {
            mConditionDesc_ll.setVisibility(View.GONE);
        } else {
            mConditionDesc_ll.setVisibility(View.VISIBLE);
        }
        if (isTreatementNull(data)) {
            mTreateCondition_ll.setVisibility(View.GONE);
        } else {
            mTreateCondition_ll.setVisibility(View.VISIBLE);
        }
        if (isMedicineNull(data)) {
            mMedicineCondition_ll.setVisibility(View.GONE);
        } else {
            mMedicineCondition_ll.setVisibility(View.VISIBLE);
        }
        if (isMedicalHistoryNull(data)) {
            mAnamnesis_ll.setVisibility(View.GONE);
        } else {
            mAnamnesis_ll.setVisibility(View.VISIBLE);
        }
        if (isTreatAndDetectionNull(data)) {
            mTreat_and_detection_ll.setVisibility(View.GONE);
        } else {
            mTreat_and_detection_ll.setVisibility(View.VISIBLE);
        }
        if (isHospitalNull(data)) {
            mHospital_ll.setVisibility(View.GONE);
        } else {
            mHospital_ll.setVisibility(View.VISIBLE);
        }
        if (isAttachmentNull(data)) {
            mInspectDatum_ll.setVisibility(View.GONE);
        } else {
            mInspectDatum_ll.setVisibility(View.VISIBLE);
        }
        // The null check on content comes first, so isShowApply, which reads
        // content.isShowAddButton, is reached only when content is present. The bottom view is
        // shown only when that flag equals "1".
        if (data.content != null && isShowApply(data)) {
            ((IntentionActivity) getActivity()).setBottomView(true);
        } else {
            ((IntentionActivity) getActivity()).setBottomView(false);
        }
        // TextUtils.isEmpty treats null and "" alike, so either hides the pregnancy row.
        if(TextUtils.isEmpty(data.getGestationStr())){
            mRlPregnancyCondition.setVisibility(View.GONE);
        }else{
            mRlPregnancyCondition.setVisibility(View.VISIBLE);
        }
        if(TextUtils.isEmpty(data.getAllergy())){
            mRlAllergicHistory.setVisibility(View.GONE);
        }else{
            mRlAllergicHistory.setVisibility(View.VISIBLE);
        }
    }

    private boolean isShowApply(SubmitDataEntity data) {
        // Only the exact string "1" counts as showing the bottom view.
        return data.content.isShowAddButton.equals("1");
    }

    private boolean isHospitalNull(SubmitDataEntity data) {
        // A null list and an empty list both count as no data.
        return data.getHospital() == null || data.getHospital().size() <= 0;
    }

    private boolean isAttachmentNull(SubmitDataEntity data) {
        return data.getPatientAttachment() == null || data.getPatientAttachment().size() <= 0;
    }

    /**
     * Shows the condition grid only when attachments exist, whatever the return value. It returns
     * true only when the description text is empty and there are no attachments. For example,
     * empty text with one attachment returns false, so the section stays visible with just the
     * grid.
     */
    private boolean isConditionDescNull(SubmitDataEntity data) {
        boolean b = false;
        if (data.getConditiondescAttachment() != null && data.getConditiondescAttachment().size() > 0) {
            mCondition_gridView.setVisibility(View.VISIBLE);
        } else {
            mCondition_gridView.setVisibility(View.GONE);
        }
        b = StringUtils.isEmpty(data.getConditiondesc()) && (data.getConditiondescAttachment() == null || data.getConditiondescAttachment().size() <= 0);
        return b;
    }

    /**
     * Same pattern as the condition check: the treatment grid is visible only with attachments.
     * The result is true only when both the treatment list and its attachments are null or empty.
     */
    private boolean isTreatementNull(SubmitDataEntity data) {
        boolean b = false;
        if (data.getTreatementAttachment() != null && data.getTreatementAttachment().size() > 0) {
            mTreatement_gridView.setVisibility(View.VISIBLE);
        } else {
            mTreatement_gridView.setVisibility(View.GONE);
        }
        b = (data.getTreatement() == null || data.getTreatement().size() <= 0) && (data.getTreatementAttachment() == null || data.getTreatementAttachment().size() <= 0);
        return b;
    }

    /**
     * Same pattern for medicine: the grid's visibility follows the attachment list, and the result
     * is true only when both lists are null or empty.
     */
    private boolean isMedicineNull(SubmitDataEntity data) {
        boolean b = false;
        if (data.getMedicineAttachment() != null && data.getMedicineAttachment().size() > 0) {
            mMedicine_gridView.setVisibility(View.VISIBLE);
        } else {
            mMedicine_gridView.setVisibility(View.GONE);
        }
        b = (data.getMedicine() == null || data.getMedicine().size() <= 0) && (data.getMedicineAttachment() == null || data.getMedicineAttachment().size() <= 0);
        return b;
    }

    private boolean isMedicalHistoryNull(SubmitDataEntity data) {
        return data.getMedicalHistory() == null || data.getMedicalHistory().size() <= 0;
    }

    private boolean isTreatAndDetectionNull(SubmitDataEntity data) {
        return data.getTreatAndDetection() == null || data.getTreatAndDetection().size() <= 0;
    }

    /**
     * An inner class, so it can read pageType, intentionId and source from the enclosing fragment.
     * It must be built after init has filled them.
     */
    private class GetSubmitDataApi extends AbsAPIRequestNew<IntentionFragment, SubmitDataEntity> {

        public GetSubmitDataApi(IntentionFragment intentionFragment) {
            super(intentionFragment);
            // Prefixing "" turns the user id into a String for the parameter.
            putParams("userId", "" + User.newInstance().getUserId());
            // Any pageType other than exactly "INTENTION", including the default "", takes the
            // proposal branch. For example, pageType "INTENTION" with id "42" sends userId and
            // intentionId=42. Otherwise the request sends userId, proposalId=42 and source.
            if (pageType.equals("INTENTION")) {
                putParams("intentionId", intentionId);
            } else {
                putParams("proposalId", intentionId);
                putParams("source", source);
            }
        }

        @Override
        public String getApi() {
            // Uses the same pageType test as the constructor, so the endpoint always matches the
            // parameters: intention_getIntentionDetail with intentionId,
            // intention_getProposalDetail with proposalId and source.
            return pageType.equals("INTENTION") ? "intention_getIntentionDetail" : "intention_getProposalDetail";
        }

        @Override
        public Class<SubmitDataEntity> getClazz() {
            // The response body is parsed into SubmitDataEntity, which is then handed to
            // onSuccess.
            return SubmitDataEntity.class;
        }

        @Override
        public void onSuccess(IntentionFragment intentionFragment, SubmitDataEntity submitDataEntity) {
            UtilLog.e("GetSubmitDataApi  onSuccess");
            // FRAGMENT_STATUS_SUCCESS and FRAGMENT_STATUS_ERROR are passed to setFragmentStatus on success and on failure
            // respectively.
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // The status is set before setData fills the views and decides whether the bottom view
            // shows.
            setData(submitDataEntity);
        }

        @Override
        public void onError(IntentionFragment intentionFragment, int errorCode, String msg) {
            // Nothing is filled on failure. The bottom view is hidden, as when content is absent,
            // and msg is shown as a long toast.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            mActivity.setBottomView(false);
            ToastUtil.longShow(msg);
            UtilLog.e("GetSubmitDataApi  onError  msg = " + msg);
        }
    }
}
