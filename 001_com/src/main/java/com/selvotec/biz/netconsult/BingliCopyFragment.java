/*
 * Shows a previously submitted consultation record fetched from the server and lets the user
 * either start over or reuse it. onCreateView inflates the layout once, binds the views and starts
 * requestBingliDetail; a successful response goes to refreshTemplateView, which calls one init
 * method per section. Each init method fills its section and hides it when the data is missing or
 * empty. Sections built from rows clear old rows first, because the root view and a repeated
 * request can render into the same hierarchy again. The two buttons write the choice into the
 * activity's shared submit data and then move to the next step or submit.
 */
package com.selvotec.biz.netconsult;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.BingliCopyEntity;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.knowledge.util.SpannableStringUtils;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.widgets.RoundTextView;
import com.selvotec.ptt.flow.browsepicture.FlowBrowsePictureActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 病历复制页
 */
public class BingliCopyFragment extends NNCBaseFragment {
    /**
     * Every view field below is assigned by ButterKnife.inject in onCreateView and set back to
     * null by ButterKnife.reset in onDestroyView. Callbacks that run later must therefore check
     * for null before touching them.
     */
    @InjectView(R.id.ll_consult_title)
    LinearLayout llConsultTitle;
    @InjectView(R.id.tv_consult_title)
    TextView tvConsultTitle;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.tv_patient_info)
    TextView tvPatientInfo;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.ll_disease_name)
    LinearLayout llDiseaseName;
    @InjectView(R.id.tv_hope_help)
    TextView tvHopeHelp;
    @InjectView(R.id.ll_hope_help)
    LinearLayout llHopeHelp;
    @InjectView(R.id.tv_disease_condition)
    TextView tvDiseaseCondition;
    @InjectView(R.id.ll_disease_condition)
    LinearLayout llDiseaseCondition;
    @InjectView(R.id.ll_check_attachment)
    LinearLayout llCheckAttachment;
    @InjectView(R.id.tv_check_attachment)
    TextView tvCheckAttachment;
    @InjectView(R.id.gv_check_attachment)
    XGridView gvCheckAttachment;
    @InjectView(R.id.tv_how_long)
    TextView tvHowLong;
    @InjectView(R.id.ll_how_long)
    LinearLayout llHowLong;
    @InjectView(R.id.tv_gestation)
    TextView tvGestation;
    @InjectView(R.id.ll_gestation)
    LinearLayout llGestation;
    @InjectView(R.id.view_divider_hospital)
    View viewDividerHospital;
    @InjectView(R.id.ll_hospital_list)
    LinearLayout llHospitalList;
    @InjectView(R.id.ll_hospital_container)
    LinearLayout llHospitalContainer;
    @InjectView(R.id.ll_medicine_usage)
    LinearLayout llMedicineUsage;
    @InjectView(R.id.gv_medicine_usage_attachment)
    XGridView gvMedicineUsageAttachment;
    @InjectView(R.id.ll_medicine_usage_container)
    LinearLayout llMedicineUsageContainer;
    @InjectView(R.id.ll_allergy_list)
    LinearLayout llAllergyList;
    @InjectView(R.id.ll_allergy_list_container)
    LinearLayout llAllergyListContainer;
    @InjectView(R.id.ll_disease_history)
    LinearLayout llDiseaseHistory;
    @InjectView(R.id.ll_disease_history_container)
    LinearLayout llDiseaseHistoryContainer;
    @InjectView(R.id.sv_container)
    NestedScrollView svContainer;
    @InjectView(R.id.tv_fill_again)
    RoundTextView tvFillAgain;
    @InjectView(R.id.tv_use_bingli)
    RoundTextView tvUseBingli;
    /**
     * Kept for the fragment's whole life, so a recreated view reuses the same hierarchy together
     * with any rows that were already added to it.
     */
    private View mRootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with no parent, so it is created only once per fragment instance and can be
            // returned again on later onCreateView calls.
            mRootView = inflater.inflate(R.layout.fragment_bingli_copy, null);
        }
        mActivity.hideProgressBar();
        // Binding has to happen before the request starts, because the response callback writes
        // straight into these fields.
        ButterKnife.inject(this, mRootView);
        mActivity.setStatus(2);
        // The record is requested again on every view creation, even when the cached root view is
        // reused.
        requestBingliDetail();
        return mRootView;
    }

    @OnClick({R.id.tv_fill_again, R.id.tv_use_bingli})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the clicked view's id decides the action.
        switch (view.getId()) {
            // 重新填写
            case R.id.tv_fill_again:
                // Starting over clears the reuse flag and the saved submit data before advancing,
                // so the following steps begin without the old values.
                mActivity.mSubmitData.isUseBingli = false;
                // 清除已保存的数据
                NetConsultSubmitManager.getInstance().clearSubmitData(mActivity);
                nextStep();
                break;
            // 使用病历
            case R.id.tv_use_bingli:
                // The reuse flag is set before branching, so both the phone-confirmation path and
                // the direct submit see it.
                mActivity.mSubmitData.isUseBingli = true;
                // 这些来源需要先确认联系电话
                switch (mActivity.mSubmitData.sourceForm) {
                    case "SpeedTelCase":
                    case "memberClub":
                    case "TelCase":
                        // The target step name is stored in the inherited field first and then
                        // passed to the activity, which switches to the confirmation page.
                        nextStepName = ConfirmPhoneFragment.class.getSimpleName();
                        mActivity.nextStep(nextStepName);
                        break;
                    default:
                        // Every other source skips phone confirmation and submits directly as the
                        // final step.
                        NetConsultSubmitManager.getInstance().handleSubmit(mActivity, this, NetConsultSubmitManager.PageType.Final_Step);
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * 刷新模版内容
     *
     * @param contentEntity
     */
    private void refreshTemplateView(final BingliCopyEntity.ContentEntity contentEntity) {
        // The content is stored on the activity before any rendering, so later steps can read the
        // record that is being reused.
        mActivity.mBingliCopyEntity = contentEntity;
        initTipTitle(contentEntity);
        initPatientInfo(contentEntity);
        initDiseaseNameInfo(contentEntity);
        initHopeHelpInfo(contentEntity);
        initDiseaseConditionInfo(contentEntity);
        initCheckAttachmentInfo(contentEntity);
        initDiseaseDurationInfo(contentEntity);
        initGestationInfo(contentEntity);
        // The hospital section must be filled before the medicine section, because
        // initMedicineInfo reads the hospital container's visibility to decide whether the divider
        // is shown.
        initHospitalInfo(contentEntity);
        initMedicineInfo(contentEntity);
        initAllergyHistoryInfo(contentEntity);
        initDiseaseHistoryInfo(contentEntity);
        initConsultTitleInfo(contentEntity);
        // Delayed by 50 ms so the scroll runs after the newly added rows are laid out. The
        // activity status is also changed only then, once rendering has finished.
        mRootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This start call and the matching end call bracket the runnable's body; the end
                // call stays the last statement.
                MobileDispatcher.IxnodorThreadStart();
                // 显示完毕滚到页面顶部
                if (svContainer != null) {
                    svContainer.scrollTo(0, 0);
                }
                mActivity.setStatus(3);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 50);
    }

    /**
     * 顶部tip/按钮信息
     *
     * @param contentEntity
     */
    private void initTipTitle(BingliCopyEntity.ContentEntity contentEntity) {
        // The tip row appears only when the title is non-empty; otherwise it is removed from the
        // layout.
        if (!TextUtils.isEmpty(contentEntity.title)) {
            tvTip.setVisibility(View.VISIBLE);
            tvTip.setText(contentEntity.title);
        } else {
            tvTip.setVisibility(View.GONE);
        }
        // A missing button list or label leaves the button visible with empty text rather than
        // hiding it.
        if (contentEntity.btnList != null && !TextUtils.isEmpty(contentEntity.btnList.leftBtn)) {
            tvFillAgain.setText(contentEntity.btnList.leftBtn);
        } else {
            tvFillAgain.setText("");

        }
        if (contentEntity.btnList != null && !TextUtils.isEmpty(contentEntity.btnList.rightBtn)) {
            tvUseBingli.setText(contentEntity.btnList.rightBtn);
        } else {
            tvUseBingli.setText("");
        }

    }

    /**
     * 患者基本信息
     *
     * @param contentEntity
     */
    private void initPatientInfo(BingliCopyEntity.ContentEntity contentEntity) {
        // Builds a label in gray, then the patient name and the sex/age text in black, separated
        // by three spaces. Without patient info the text is simply cleared.
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        if (contentEntity.patientInfo != null) {
            builder
                    .append("基本信息：")
                    .setForegroundColor(Color.parseColor("#646464"))
                    .append(contentEntity.patientInfo.patientName + "   " + contentEntity.patientInfo.sexAge)
                    .setForegroundColor(Color.parseColor("#000000"));
            tvPatientInfo.setText(builder.create());
        } else {
            tvPatientInfo.setText("");
        }
    }

    /**
     * 疾病名称
     *
     * @param contentEntity
     */
    private void initDiseaseNameInfo(BingliCopyEntity.ContentEntity contentEntity) {
        // Joins the disease names with newlines and adds none after the last name, so
        // ["A","B","C"] becomes "A\nB\nC". Unlike most sections, this row is never hidden; with no
        // names its text is set to an empty string.
        String diseaseDesc = "";
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.diseaseNameList != null && !contentEntity.bingliInfo.diseaseNameList.isEmpty()) {
            ArrayList<BingliCopyEntity.DiseaseNameListEntity> diseaseNameList = contentEntity.bingliInfo.diseaseNameList;
            int diseaseSize = diseaseNameList.size();
            for (int i = 0; i < diseaseSize; i++) {
                if (i != diseaseSize - 1) {
                    diseaseDesc = diseaseDesc + diseaseNameList.get(i).diseaseName + "\n";
                } else {
                    diseaseDesc = diseaseDesc + diseaseNameList.get(i).diseaseName;
                }
            }
        }
        tvDiseaseName.setText(diseaseDesc);
    }

    /**
     * 病情时长
     *
     * @param contentEntity
     */
    private void initDiseaseDurationInfo(BingliCopyEntity.ContentEntity contentEntity) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.patientCourseTime != null && !TextUtils.isEmpty(contentEntity.bingliInfo.patientCourseTime.patientCourseTime)) {
            llHowLong.setVisibility(View.VISIBLE);
            // This plain text is immediately replaced by the styled label plus value that is built
            // below.
            tvHowLong.setText(contentEntity.bingliInfo.patientCourseTime.patientCourseTime);
            builder
                    .append("患病时长：")
                    .setForegroundColor(Color.parseColor("#646464"))
                    .append(contentEntity.bingliInfo.patientCourseTime.patientCourseTime)
                    .setForegroundColor(Color.parseColor("#000000"));
            tvHowLong.setText(builder.create());
        } else {
            llHowLong.setVisibility(View.GONE);
        }
    }

    /**
     * 怀孕情况
     *
     * @param contentEntity
     */
    private void initGestationInfo(BingliCopyEntity.ContentEntity contentEntity) {
        SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.gestationStr != null && !TextUtils.isEmpty(contentEntity.bingliInfo.gestationStr.gestationStr)) {
            llGestation.setVisibility(View.VISIBLE);
            // As in the duration section, this plain text is overwritten by the styled text set
            // after the builder.
            tvGestation.setText(contentEntity.bingliInfo.gestationStr.gestationStr);
            builder
                    .append("怀孕情况：")
                    .setForegroundColor(Color.parseColor("#646464"))
                    .append(contentEntity.bingliInfo.gestationStr.gestationStr)
                    .setForegroundColor(Color.parseColor("#000000"));
            tvGestation.setText(builder.create());
        } else {
            llGestation.setVisibility(View.GONE);
        }
    }

    /**
     * 过敏史
     *
     * @param contentEntity
     */
    private void initAllergyHistoryInfo(BingliCopyEntity.ContentEntity contentEntity) {
        // Old rows are removed first so that a repeated request does not append duplicates. Each
        // allergy reuses the hospital row layout. An item with both the allergy and the time empty
        // is skipped, although its row view has already been inflated and is then discarded.
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.allergyList != null && contentEntity.bingliInfo.allergyList.size() > 0) {
            llAllergyListContainer.setVisibility(View.VISIBLE);
            // 防止多次请求后重复添加
            if (llAllergyList.getChildCount() > 0) {
                llAllergyList.removeAllViews();
            }
            for (BingliCopyEntity.AllergyListEntity itemEntity : contentEntity.bingliInfo.allergyList) {
                // 此处跟医院的布局一样，就不新加布局了
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bingli_copy_hospital, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_item_content);
                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                if (TextUtils.isEmpty(itemEntity.allergyHistory) && TextUtils.isEmpty(itemEntity.time)) {
                    continue;
                }
                // The allergy text is shown in black and the optional time follows in gray inside
                // full-width parentheses.
                builder.append(itemEntity.allergyHistory).setForegroundColor(Color.parseColor("#000000"));
                if (!TextUtils.isEmpty(itemEntity.time)) {
                    builder.append("（" + itemEntity.time + "）").setForegroundColor(Color.parseColor("#969696"));
                }
                tvContent.setText(builder.create());
                llAllergyList.addView(itemView);
            }
            // The container was made visible before the loop, so it is hidden again here when
            // every item was skipped. For example, two entries with both fields empty leave 0
            // children and the section disappears.
            if (llAllergyList.getChildCount() == 0) {
                llAllergyListContainer.setVisibility(View.GONE);
            }


        } else {
            llAllergyListContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 既往病史
     *
     * @param contentEntity
     */
    private void initDiseaseHistoryInfo(BingliCopyEntity.ContentEntity contentEntity) {
        // Only items with a non-empty description become rows. The type, if present, is shown
        // first in 【】 brackets and the time follows in gray. Unlike the allergy section, the
        // container stays visible even when every item is skipped.
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.medicalHistoryList != null && contentEntity.bingliInfo.medicalHistoryList.size() > 0) {
            llDiseaseHistoryContainer.setVisibility(View.VISIBLE);
            // 防止多次请求后重复添加
            if (llDiseaseHistory.getChildCount() > 0) {
                llDiseaseHistory.removeAllViews();
            }
            for (BingliCopyEntity.MedicalHistoryListEntity itemEntity : contentEntity.bingliInfo.medicalHistoryList) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bingli_copy_disease_history, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_item_content);

                SpannableStringUtils.Builder builder = new SpannableStringUtils.Builder();
                if (!TextUtils.isEmpty(itemEntity.medicalHistoryDesc)) {
                    {
                        if (!TextUtils.isEmpty(itemEntity.medicalHistoryType)) {
                            builder.append("【" + itemEntity.medicalHistoryType + "】").setForegroundColor(Color.parseColor("#000000"));
                        }
                        if (!TextUtils.isEmpty(itemEntity.medicalHistoryDesc)) {
                            builder.append(itemEntity.medicalHistoryDesc).setForegroundColor(Color.parseColor("#000000"));
                        }
                        if (!TextUtils.isEmpty(itemEntity.time)) {
                            builder.append("（" + itemEntity.time + "）").setForegroundColor(Color.parseColor("#969696"));
                        }
                        tvContent.setText(builder.create());
                        llDiseaseHistory.addView(itemView);

                    }
                }
            }
        } else {
            llDiseaseHistoryContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 就诊医院医生信息
     *
     * @param contentEntity
     */
    private void initHospitalInfo(BingliCopyEntity.ContentEntity contentEntity) {
        // The container stays visible as long as the list is non-empty, even if every row is
        // skipped below.
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.hospitalList != null && !contentEntity.bingliInfo.hospitalList.isEmpty()) {
            llHospitalContainer.setVisibility(View.VISIBLE);
            if (llHospitalList.getChildCount() > 0) {
                llHospitalList.removeAllViews();
            }
            for (BingliCopyEntity.HospitalListEntity item : contentEntity.bingliInfo.hospitalList) {
                View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bingli_copy_hospital, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_item_content);
                // A row is skipped only when both names are empty or the item is null; a missing
                // name is shown as empty text.
                if (item == null || (TextUtils.isEmpty(item.hospitalName) && TextUtils.isEmpty(item.facultyName))) {
                    continue;
                }
                // The hospital name and the department name are separated by four spaces, and a
                // null name is replaced by an empty string so that "null" is not shown.
                tvContent.setText((item.hospitalName == null ? "" : item.hospitalName) + "    " + (item.facultyName == null ? "" : item.facultyName));
                llHospitalList.addView(itemView);
            }
        } else {
            llHospitalContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 用药情况 + 上传的附件图片
     *
     * @param contentEntity
     */
    private void initMedicineInfo(final BingliCopyEntity.ContentEntity contentEntity) {
        // The section appears when either the medicine descriptions or the attachments are
        // non-empty. The text rows and the photo grid are then shown or hidden independently of
        // each other.
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.medicineList != null) {
            boolean isMedicineDescEmpty = contentEntity.bingliInfo.medicineList.medicineDesc == null || contentEntity.bingliInfo.medicineList.medicineDesc.isEmpty();
            boolean isMedicineAttachEmpty = contentEntity.bingliInfo.medicineList.medicineAttachments == null || contentEntity.bingliInfo.medicineList.medicineAttachments.isEmpty();
            if (!isMedicineDescEmpty || !isMedicineAttachEmpty) {
                llMedicineUsageContainer.setVisibility(View.VISIBLE);
                if (llMedicineUsage.getChildCount() > 0) {
                    llMedicineUsage.removeAllViews();
                }
                if (!isMedicineDescEmpty) {
                    for (BingliCopyEntity.MedicineListEntity.MedicineDescEntity medicineDesc : contentEntity.bingliInfo.medicineList.medicineDesc) {
                        View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.item_bingli_copy_medicine, null);
                        TextView tvMedicineName = (TextView) itemView.findViewById(R.id.tv_medicine_name);
                        TextView tvMedicineDesc = (TextView) itemView.findViewById(R.id.tv_medicine_desc);
                        // Within a medicine row, the name and the description each hide on their
                        // own when empty, so a row may show only one line.
                        if (!TextUtils.isEmpty(medicineDesc.medicineName)) {
                            tvMedicineName.setVisibility(View.VISIBLE);
                            tvMedicineName.setText(medicineDesc.medicineName);
                        } else {
                            tvMedicineName.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(medicineDesc.medicineDesc)) {
                            tvMedicineDesc.setVisibility(View.VISIBLE);
                            tvMedicineDesc.setText(medicineDesc.medicineDesc);
                        } else {
                            tvMedicineDesc.setVisibility(View.GONE);
                        }
                        llMedicineUsage.addView(itemView);
                    }
                }
                if (!isMedicineAttachEmpty) {
                    gvMedicineUsageAttachment.setVisibility(View.VISIBLE);
                    // The click listener captures this list, so the tapped position refers to the
                    // same entries that the adapter is showing.
                    final ArrayList<PhotoEntity> mAttachments = getPhotos(contentEntity.bingliInfo.medicineList.medicineAttachments);
                    PhotoAdapter mAttachmentAdapter = new PhotoAdapter(getActivity(), mAttachments);
                    gvMedicineUsageAttachment.setAdapter(mAttachmentAdapter);
                    gvMedicineUsageAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            List localList = new ArrayList();
                            localList.add(parent);
                            localList.add(view);
                            localList.add(position);
                            localList.add(id);
                            MobileDispatcher.monitorListener(localList, "com/selvotec/biz/netconsult/BingliCopyFragment$2", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                            browseAttachment(contentEntity.bingliInfo.medicineList.medicineAttachments, position, mAttachments);
                        }
                    });
                } else {
                    gvMedicineUsageAttachment.setVisibility(View.GONE);
                }
            } else {
                llMedicineUsageContainer.setVisibility(View.GONE);
            }
        } else {
            llMedicineUsageContainer.setVisibility(View.GONE);
        }
        // The divider is hidden only when both the hospital and the medicine containers are gone.
        // That visibility was set earlier in this same refresh pass.
        if (llHospitalContainer.getVisibility() == View.GONE && llMedicineUsageContainer.getVisibility() == View.GONE) {
            viewDividerHospital.setVisibility(View.GONE);
        } else {
            viewDividerHospital.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 病情描述
     *
     * @param contentEntity
     */
    private void initDiseaseConditionInfo(BingliCopyEntity.ContentEntity contentEntity) {
        // Condition descriptions are joined with newlines, without one after the last entry, in
        // the same way as the disease names.
        if (contentEntity.bingliInfo != null) {
            boolean isDiseaseDescEmpty = contentEntity.bingliInfo.conditionList == null || contentEntity.bingliInfo.conditionList.isEmpty();
            if (!isDiseaseDescEmpty) {
                llDiseaseCondition.setVisibility(View.VISIBLE);
                String diseaseConditionDesc = "";
                ArrayList<BingliCopyEntity.ConditionListEntity> conditionList = contentEntity.bingliInfo.conditionList;
                int diseaseConditionSize = conditionList.size();
                for (int i = 0; i < diseaseConditionSize; i++) {
                    if (i != diseaseConditionSize - 1) {
                        diseaseConditionDesc = diseaseConditionDesc + conditionList.get(i).conditionDesc + "\n";
                    } else {
                        diseaseConditionDesc = diseaseConditionDesc + conditionList.get(i).conditionDesc;
                    }
                }
                tvDiseaseCondition.setText(diseaseConditionDesc);
            } else {
                llDiseaseCondition.setVisibility(View.GONE);
            }

        } else {
            llDiseaseCondition.setVisibility(View.GONE);
        }
    }

    /**
     * 检查资料
     *
     * @param contentEntity
     */
    private void initCheckAttachmentInfo(final BingliCopyEntity.ContentEntity contentEntity) {
        // Missing record info, a null list or an empty list all count as having no attachments,
        // and the section is hidden.
        boolean isDiseaseAttachEmpty = contentEntity.bingliInfo == null || contentEntity.bingliInfo.checkAttachmentInfo == null || contentEntity.bingliInfo.checkAttachmentInfo.isEmpty();
        if (!isDiseaseAttachEmpty) {
            llCheckAttachment.setVisibility(View.VISIBLE);
            // The label includes the number of attachments in full-width parentheses; for three
            // photos it shows （3）.
            tvCheckAttachment.setText("资料照片（" + contentEntity.bingliInfo.checkAttachmentInfo.size() + "）：");
            final ArrayList<PhotoEntity> mAttachments = getPhotos(contentEntity.bingliInfo.checkAttachmentInfo);
            PhotoAdapter mAttachmentAdapter = new PhotoAdapter(getActivity(), mAttachments);
            gvCheckAttachment.setAdapter(mAttachmentAdapter);
            gvCheckAttachment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List localList = new ArrayList();
                    localList.add(parent);
                    localList.add(view);
                    localList.add(position);
                    localList.add(id);
                    MobileDispatcher.monitorListener(localList, "com/selvotec/biz/netconsult/BingliCopyFragment$3", "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    browseAttachment(contentEntity.bingliInfo.checkAttachmentInfo, position, mAttachments);

                }
            });
        } else {
            llCheckAttachment.setVisibility(View.GONE);
        }

    }

    /**
     * 想让医生帮忙的地方
     *
     * @param contentEntity
     */
    private void initHopeHelpInfo(BingliCopyEntity.ContentEntity contentEntity) {
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.hopeHelp != null && !TextUtils.isEmpty(contentEntity.bingliInfo.hopeHelp.hopeHelp)) {
            llHopeHelp.setVisibility(View.VISIBLE);
            tvHopeHelp.setText(contentEntity.bingliInfo.hopeHelp.hopeHelp);
        } else {
            llHopeHelp.setVisibility(View.GONE);
        }
    }

    /**
     * 咨询标题
     *
     * @param contentEntity
     */
    private void initConsultTitleInfo(final BingliCopyEntity.ContentEntity contentEntity) {
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.title != null && !TextUtils.isEmpty(contentEntity.bingliInfo.title.title)) {
            llConsultTitle.setVisibility(View.VISIBLE);
            tvConsultTitle.setText(contentEntity.bingliInfo.title.title);
        } else {
            llConsultTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Maps each attachment to a new PhotoEntity by copying its URL, thumbnail, medium URL and
     * size, keeping the original order. An empty list gives an empty result.
     */
    private ArrayList<PhotoEntity> getPhotos(ArrayList<BingliCopyEntity.AttachmentInfoEntity> list) {
        ArrayList<PhotoEntity> photos = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.net_url = list.get(i).url;
            photoEntity.thumbnailUrl = list.get(i).thumbnailUrl;
            photoEntity.murl = list.get(i).mUrl;
            photoEntity.size = list.get(i).size;
            photos.add(photoEntity);
        }
        return photos;
    }

    /**
     * Builds a fresh photo list from the raw attachments and locates the tapped photo in it with
     * indexOf. Finding that index depends on how PhotoEntity defines equality.
     */
    private void browseAttachment(ArrayList<BingliCopyEntity.AttachmentInfoEntity> list, int position, ArrayList<PhotoEntity> mAttachments) {
        ArrayList<PhotoEntity> mPhotos = getPhotos(list);
        int index = mPhotos.indexOf(mAttachments.get(position));
        // An exact match on the device model string selects the older picture browser for one
        // model; every other device uses the flow browser.
        if (Build.MODEL.equals("Redmi Note 4")) {
            BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos);
        } else {
            FlowBrowsePictureActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos);
        }
    }

    /**
     * 获取问诊病历
     */
    private void requestBingliDetail() {
        // The user id is turned into a string by concatenation. The source id and source type come
        // from the activity, so they must be set before this fragment loads.
        RequestBuilder builder = new RequestBuilder();
        builder.api("netcase_getBingLiInfo4FastCommit");
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.put("sourceId", mActivity.sourceId);
        builder.put("sourceType", mActivity.sourceType);
        builder.request(new RequestCallbackV3<BingliCopyEntity>() {
            @Override
            public void onSuccess(APIRequest request, BingliCopyEntity entity) {
                // The loading dialog is dismissed on both the success path and the failure path.
                LoadingDialog.getInstance().dismiss();
                // A null tip view means onDestroyView has already reset the fields, so the late
                // response is dropped instead of writing into views that no longer exist.
                if (tvTip == null) {
                    return;
                }
                // A response without content is handled like a failed request, using the same
                // status 4 as onFailed.
                if (entity.content != null) {
                    refreshTemplateView(entity.content);
                } else {
                    // 数据为空的情况，按请求失败处理
                    mActivity.setStatus(4);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                LoadingDialog.getInstance().dismiss();
                mActivity.setStatus(4);
                // The server's message is shown to the user as a long toast.
                ToastUtil.longShow(message);
            }

            @Override
            public Class<BingliCopyEntity> getClazz() {
                return BingliCopyEntity.class;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the view fields are cleared; mRootView is kept and returned again the next time the
        // view is created.
        ButterKnife.reset(this);
    }

    @Override
    public void reload() {
        mActivity.setStatus(2);
        requestBingliDetail();
    }

}
