/*
 * Shows one medical record fetched from the server. startActivity puts the source id, type and
 * origin into the Intent, and onViewCreated binds the views, reads those extras into fields and
 * fires the request; onReload repeats that request. The origin chooses which API name is called,
 * and a successful reply that has content goes to refreshTemplateView, which fills each section in
 * turn. Each section method hides its container when its data is missing or empty and otherwise
 * fills it. Sections are built from inflated item rows and photo grids whose clicks open a picture
 * browser.
 */
package com.selvotec.menzhen;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.menzhen.entity.MenzhenBingliDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The annotated view fields are package-private so the generated injector can assign them. They
 * hold views only after ButterKnife.inject runs in onViewCreated.
 */
public class MenzhenBingliDetailActivity extends BaseActivity {
    @InjectView(R.id.tv_patient_base_info)
    TextView tvPatientBaseInfo;
    @InjectView(R.id.ll_patient_base_info)
    LinearLayout llPatientBaseInfo;
    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.ll_disease_name)
    LinearLayout llDiseaseName;
    @InjectView(R.id.tv_how_long)
    TextView tvHowLong;
    @InjectView(R.id.ll_how_long)
    LinearLayout llHowLong;
    @InjectView(R.id.tv_gestation)
    TextView tvGestation;
    @InjectView(R.id.ll_gestation)
    LinearLayout llGestation;
    @InjectView(R.id.ll_allergy_list)
    LinearLayout llAllergyList;
    @InjectView(R.id.ll_allergy_list_container)
    LinearLayout llAllergyListContainer;
    @InjectView(R.id.ll_disease_history)
    LinearLayout llDiseaseHistory;
    @InjectView(R.id.ll_disease_history_container)
    LinearLayout llDiseaseHistoryContainer;
    @InjectView(R.id.ll_hospital_list)
    LinearLayout llHospitalList;
    @InjectView(R.id.ll_hospital_container)
    LinearLayout llHospitalContainer;
    @InjectView(R.id.ll_medicine_usage)
    LinearLayout llMedicineUsage;
    @InjectView(R.id.gv_medicine_usage_attachment)
    XGridView gvMedicineUsageAttachments;
    @InjectView(R.id.ll_medicine_usage_container)
    LinearLayout llMedicineUsageContainer;
    @InjectView(R.id.tv_disease_condition)
    TextView tvDiseaseCondition;
    @InjectView(R.id.gv_disease_condition_attachments)
    XGridView gvDiseaseConditionAttachments;
    @InjectView(R.id.ll_disease_condition)
    LinearLayout llDiseaseCondition;
    @InjectView(R.id.tv_hope_help)
    TextView tvHopeHelp;
    @InjectView(R.id.ll_hope_help)
    LinearLayout llHopeHelp;
    @InjectView(R.id.tv_consult_title)
    TextView tvConsultTitle;
    @InjectView(R.id.ll_consult_title)
    LinearLayout llConsultTitle;

    /**
     * These are read from the Intent extras in onViewCreated and sent unchanged as request
     * parameters. A field is null if the caller left that extra out.
     */
    private String mSourceId;
    private String mSourceType;
    private String mSourceFrom;
    /**
     * These values are compared against mSourceFrom to choose the API, so callers pass one of them
     * as sourceFrom.
     */
    public static final String SOURCE_FROM_TUWEN = "tuwen";
    public static final String SOURCE_FROM_MEZHEN = "menzhen";

    /**
     * The extra keys written here must match the keys read back in onViewCreated. A mismatch on
     * either side leaves the matching field null.
     */
    public static void startActivity(Context context, String sourceId, String sourceType, String sourceFrom) {
        Intent intent = new Intent(context, MenzhenBingliDetailActivity.class);
        intent.putExtra("sourceId", sourceId);
        intent.putExtra("sourceType", sourceType);
        intent.putExtra("sourceFrom", sourceFrom);
        context.startActivity(intent);
    }

    /**
     * This layout must contain every id the injector looks up, with the view types its casts
     * expect.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_menzhen_bingli_detail;
    }

    @Override
    protected void onViewCreated(View view) {
        // Views are bound before the request starts, because the request callback writes into
        // them.
        ButterKnife.inject(this);
        mSourceId = getIntent().getStringExtra("sourceId");
        mSourceType = getIntent().getStringExtra("sourceType");
        mSourceFrom = getIntent().getStringExtra("sourceFrom");
        requestMenzhenBingliDetail();
    }

    /**
     * Only defers to the superclass. The record is requested in onViewCreated and onReload, not on
     * every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onReload() {
        requestMenzhenBingliDetail();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("病历详情");
    }

    /**
     * Called only from onSuccess, with non-null content. Each section method reads
     * contentEntity.bingliInfo itself and handles it being null. The sections do not depend on one
     * another, so the order only decides which one is filled first.
     */
    private void refreshTemplateView(MenzhenBingliDetailEntity.Content contentEntity) {
        initPatientBaseInfo(contentEntity);
        initDiseaseDurationInfo(contentEntity);
        initGestationInfo(contentEntity);
        initAllergyHistoryInfo(contentEntity);
        initDiseaseHistoryInfo(contentEntity);
        initHospitalInfo(contentEntity);
        initMedicineInfo(contentEntity);
        initDiseaseConditionInfo(contentEntity);
        initHopeHelpInfo(contentEntity);
        initConsultTitleInfo(contentEntity);
    }

    /**
     * init 患者信息
     *
     * @param contentEntity 数据实体
     */
    private void initPatientBaseInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        // The two rows are filled independently: patientInfo feeds only the name line, and
        // bingliInfo.diseaseNameList feeds only the disease line.
        if (contentEntity.patientInfo != null) {
            // A null name or sexAge is shown as an empty string.
            tvPatientBaseInfo.setText((contentEntity.patientInfo.patientName != null ? contentEntity.patientInfo.patientName : "")
                    + " " + (contentEntity.patientInfo.sexAge != null ? contentEntity.patientInfo.sexAge : ""));
        } else {
            // Overwrites any text left from an earlier reply.
            tvPatientBaseInfo.setText("");
        }
        // Names are joined with a full-width comma, with none after the last. For example, A, B
        // and C give "A，B，C", a single name gives just that name, and a missing or empty list
        // leaves an empty string.
        String diseaseDesc = "";
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.diseaseNameList != null && contentEntity
                .bingliInfo.diseaseNameList.size() > 0) {
            ArrayList<String> diseaseNameList = contentEntity.bingliInfo.diseaseNameList;
            int diseaseSize = diseaseNameList.size();
            for (int i = 0; i < diseaseSize; i++) {
                if (i != diseaseSize - 1) {
                    diseaseDesc += diseaseNameList.get(i) + "，";
                } else {
                    diseaseDesc += diseaseNameList.get(i);
                }
            }
        }
        // Unlike the other sections, this row is never hidden; it shows empty text when there are
        // no names.
        tvDiseaseName.setText(diseaseDesc);
    }

    private void initDiseaseDurationInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        // The row is shown only for a non-empty list. Each element's patientCourseTime is joined
        // with a full-width comma, so two items "3 days" and "1 week" give "3 days，1 week".
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.patientCourseTime != null && !contentEntity
                .bingliInfo.patientCourseTime
                .isEmpty()) {
            llHowLong.setVisibility(View.VISIBLE);
            String howLongText = "";
            ArrayList<MenzhenBingliDetailEntity.PatientCourseTime> courseTimeList = contentEntity.bingliInfo
                    .patientCourseTime;
            int courseTimeSize = courseTimeList.size();
            for (int i = 0; i < courseTimeSize; i++) {
                if (i != courseTimeSize - 1) {
                    howLongText += courseTimeList.get(i).patientCourseTime + "，";
                } else {
                    howLongText += courseTimeList.get(i).patientCourseTime;
                }
            }
            tvHowLong.setText(howLongText);
        } else {
            llHowLong.setVisibility(View.GONE);
        }
    }

    private void initGestationInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        // TextUtils.isEmpty covers both null and the empty string, so either one hides the row.
        if (contentEntity.bingliInfo != null && !TextUtils.isEmpty(contentEntity.bingliInfo.gestationStr)) {
            llGestation.setVisibility(View.VISIBLE);
            tvGestation.setText(contentEntity.bingliInfo.gestationStr);
        } else {
            llGestation.setVisibility(View.GONE);
        }
    }

    private void initAllergyHistoryInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        // The container is shown first and hidden again after the loop if no row survived the
        // filtering.
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.allergyList != null && contentEntity.bingliInfo.allergyList.size() > 0) {
            llAllergyListContainer.setVisibility(View.VISIBLE);
            // Removes rows from an earlier fill, so a reload replaces the list instead of
            // appending to it.
            if (llAllergyList.getChildCount() > 0) {
                llAllergyList.removeAllViews();
            }
            for (MenzhenBingliDetailEntity.AllergyEntity itemEntity : contentEntity.bingliInfo.allergyList) {
                // Inflated with a null parent; the row gets its layout params when addView
                // attaches it.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_menzhen_bingli_allergy_item, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                String content = "";
                // An entry with neither a description nor a time is skipped entirely. An entry
                // with only a time still renders, showing just the time.
                if (TextUtils.isEmpty(itemEntity.allergyHistory) && TextUtils.isEmpty(itemEntity.time)) {
                    continue;
                }
                // The description comes first and the time follows in parentheses. "X" with time
                // "T" gives "X(T)", and a time alone gives "(T)".
                if (!TextUtils.isEmpty(itemEntity.allergyHistory)) {
                    content += itemEntity.allergyHistory;
                }
                if (!TextUtils.isEmpty(itemEntity.time)) {
                    content += "(" + itemEntity.time + ")";
                }
                tvContent.setText(content);
                llAllergyList.addView(itemView);
            }
            // Every entry was skipped, so the section would be an empty box; it is hidden instead.
            if (llAllergyList.getChildCount() == 0) {
                llAllergyListContainer.setVisibility(View.GONE);
            }
        } else {
            llAllergyListContainer.setVisibility(View.GONE);
        }
    }

    private void initDiseaseHistoryInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.medicalHistoryList != null && contentEntity
                .bingliInfo.medicalHistoryList.size() > 0) {
            llDiseaseHistoryContainer.setVisibility(View.VISIBLE);
            if (llDiseaseHistory.getChildCount() > 0) {
                llDiseaseHistory.removeAllViews();
            }
            for (MenzhenBingliDetailEntity.MedicalHistoryEntity itemEntity : contentEntity.bingliInfo
                    .medicalHistoryList) {
                // Reuses the allergy item layout, which only needs its tv_content text view.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_menzhen_bingli_allergy_item, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                String content = "";
                // Only entries with a description are added. They render as "【type】desc(time)",
                // with the bracketed type and the parenthesised time each left out when empty;
                // type "T" and desc "D" with no time give "【T】D".
                if (!TextUtils.isEmpty(itemEntity.medicalHistoryDesc)) {
                    if (!TextUtils.isEmpty(itemEntity.medicalHistoryType)) {
                        content += "【" + itemEntity.medicalHistoryType + "】";
                    }
                    content += itemEntity.medicalHistoryDesc;
                    if (!TextUtils.isEmpty(itemEntity.time)) {
                        content += "(" + itemEntity.time + ")";
                    }
                    tvContent.setText(content);
                    llDiseaseHistory.addView(itemView);
                }
            }
        } else {
            llDiseaseHistoryContainer.setVisibility(View.GONE);
        }
    }

    private void initHospitalInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.hospitalList != null && contentEntity
                .bingliInfo.hospitalList
                .size() > 0) {
            llHospitalContainer.setVisibility(View.VISIBLE);
            if (llHospitalList.getChildCount() > 0) {
                llHospitalList.removeAllViews();
            }
            for (String item : contentEntity.bingliInfo.hospitalList) {
                // Uses the same single-text item layout. Null or empty hospital names are not
                // added to the list.
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_menzhen_bingli_allergy_item, null);
                TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                if (!TextUtils.isEmpty(item)) {
                    tvContent.setText(item);
                    llHospitalList.addView(itemView);
                }
            }
        } else {
            llHospitalContainer.setVisibility(View.GONE);
        }
    }

    private void initMedicineInfo(final MenzhenBingliDetailEntity.Content contentEntity) {
        // medicineList groups a description list and an attachment list. The section is hidden
        // only when both are null or empty.
        if (contentEntity.bingliInfo != null && contentEntity.bingliInfo.medicineList != null) {
            boolean isMedicineDescEmpty = contentEntity.bingliInfo.medicineList.medicineDesc == null || contentEntity
                    .bingliInfo.medicineList.medicineDesc.isEmpty();
            boolean isMedicineAttachEmpty = contentEntity.bingliInfo.medicineList.medicineAttachments == null ||
                    contentEntity
                            .bingliInfo.medicineList.medicineAttachments.isEmpty();
            if (isMedicineDescEmpty && isMedicineAttachEmpty) {
                llMedicineUsageContainer.setVisibility(View.GONE);
            } else {
                llMedicineUsageContainer.setVisibility(View.VISIBLE);
                // Each medicine row hides its name line or its description line separately when
                // that value is empty, so a row may show just one of them.
                if (!isMedicineDescEmpty) {
                    for (MenzhenBingliDetailEntity.MedicineEntity medicineDesc : contentEntity.bingliInfo
                            .medicineList.medicineDesc) {
                        View itemView = LayoutInflater.from(this).inflate(R.layout.item_menzhen_bingli_medicine, null);
                        TextView tvMedicineName = (TextView) itemView.findViewById(R.id.tv_medicine_name);
                        TextView tvMedicineDesc = (TextView) itemView.findViewById(R.id.tv_medicine_desc);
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
                    gvMedicineUsageAttachments.setVisibility(View.VISIBLE);
                    // The converted photo list backs the adapter and is also captured by the click
                    // listener, so grid positions index into this same list.
                    final ArrayList<PhotoEntity> mAttachments = getPhotos(contentEntity.bingliInfo.medicineList
                            .medicineAttachments);
                    PhotoAdapter mAttachmentAdapter = new PhotoAdapter(this, mAttachments);
                    gvMedicineUsageAttachments.setAdapter(mAttachmentAdapter);
                    gvMedicineUsageAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            List<Object> list = new ArrayList<Object>();
                            list.add(parent);
                            list.add(view);
                            list.add(Integer.valueOf(position));
                            list.add(Long.valueOf(id));
                            // The four click arguments are packed into a list and passed to
                            // MobileDispatcher.monitorListener, together with this listener's
                            // class name, method name and JVM signature, before the click is
                            // handled.
                            MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/MenzhenBingliDetailActivity$1",
                                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                            // Opens the picture browser for the tapped item, passing the raw
                            // attachments, the grid position and the adapter's photo list.
                            browseAttachment(contentEntity.bingliInfo.medicineList.medicineAttachments,
                                    position, mAttachments);
                        }
                    });
                } else {
                    gvMedicineUsageAttachments.setVisibility(View.GONE);
                }
            }
        } else {
            llMedicineUsageContainer.setVisibility(View.GONE);
        }
    }

    private void initDiseaseConditionInfo(final MenzhenBingliDetailEntity.Content contentEntity) {
        if (contentEntity.bingliInfo != null) {
            // Here the description comes from conditionList and the attachments from
            // checkAttachmentInfo. The section is hidden only when both are null or empty.
            boolean isDiseaseDescEmpty = contentEntity.bingliInfo.conditionList == null || contentEntity.bingliInfo
                    .conditionList.isEmpty();
            boolean isDiseaseAttachEmpty = contentEntity.bingliInfo.checkAttachmentInfo == null || contentEntity
                    .bingliInfo
                    .checkAttachmentInfo.isEmpty();
            if (isDiseaseDescEmpty && isDiseaseAttachEmpty) {
                llDiseaseCondition.setVisibility(View.GONE);
            } else {
                llDiseaseCondition.setVisibility(View.VISIBLE);
                if (!isDiseaseDescEmpty) {
                    String diseaseConditionDesc = "";
                    ArrayList<MenzhenBingliDetailEntity.ConditionEntity> conditionList = contentEntity.bingliInfo
                            .conditionList;
                    int diseaseConditionSize = conditionList.size();
                    // Condition descriptions are joined one per line with no trailing newline;
                    // three items a, b and c give "a\nb\nc".
                    for (int i = 0; i < diseaseConditionSize; i++) {
                        if (i != diseaseConditionSize - 1) {
                            diseaseConditionDesc += conditionList.get(i).conditionDesc + "\n";
                        } else {
                            diseaseConditionDesc += conditionList.get(i).conditionDesc;
                        }
                    }
                    tvDiseaseCondition.setText(diseaseConditionDesc);
                } else {
                    // With attachments but no descriptions, only the text view is hidden and the
                    // grid below still shows.
                    tvDiseaseCondition.setVisibility(View.GONE);
                }
                if (!isDiseaseAttachEmpty) {
                    gvDiseaseConditionAttachments.setVisibility(View.VISIBLE);
                    // Same photo-grid setup as the medicine section, built over
                    // checkAttachmentInfo.
                    final ArrayList<PhotoEntity> mAttachments = getPhotos(contentEntity.bingliInfo.checkAttachmentInfo);
                    PhotoAdapter mAttachmentAdapter = new PhotoAdapter(this, mAttachments);
                    gvDiseaseConditionAttachments.setAdapter(mAttachmentAdapter);
                    gvDiseaseConditionAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            List<Object> list = new ArrayList<Object>();
                            list.add(parent);
                            list.add(view);
                            list.add(Integer.valueOf(position));
                            list.add(Long.valueOf(id));
                            MobileDispatcher.monitorListener(list, "com/selvotec/menzhen/MenzhenBingliDetailActivity$2",
                                    "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                            browseAttachment(contentEntity.bingliInfo.checkAttachmentInfo,
                                    position, mAttachments);
                        }
                    });
                } else {
                    gvDiseaseConditionAttachments.setVisibility(View.GONE);
                }
            }
        } else {
            llDiseaseCondition.setVisibility(View.GONE);
        }
    }

    private void initHopeHelpInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        // The row is hidden when hopeHelp is null or empty, and shows the text as-is otherwise.
        if (contentEntity.bingliInfo != null && !TextUtils.isEmpty(contentEntity.bingliInfo.hopeHelp)) {
            llHopeHelp.setVisibility(View.VISIBLE);
            tvHopeHelp.setText(contentEntity.bingliInfo.hopeHelp);
        } else {
            llHopeHelp.setVisibility(View.GONE);
        }
    }

    private void initConsultTitleInfo(MenzhenBingliDetailEntity.Content contentEntity) {
        // Same rule as the hope-help row, applied to the record title.
        if (contentEntity.bingliInfo != null && !TextUtils.isEmpty(contentEntity.bingliInfo.title)) {
            llConsultTitle.setVisibility(View.VISIBLE);
            tvConsultTitle.setText(contentEntity.bingliInfo.title);
        } else {
            llConsultTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new PhotoEntity for each attachment, copying thumbnailUrl and storing url as
     * net_url, and keeps the input order. An empty list gives an empty result. Both call sites
     * pass only lists already checked to be non-null and non-empty.
     */
    private ArrayList<PhotoEntity> getPhotos(ArrayList<MenzhenBingliDetailEntity.AttachmentEntity> list) {
        ArrayList<PhotoEntity> list_photos = new ArrayList<PhotoEntity>();
        for (int i = 0; i < list.size(); i++) {
            PhotoEntity photoEntity = new PhotoEntity();
            photoEntity.thumbnailUrl = list.get(i).thumbnailUrl;
            photoEntity.net_url = list.get(i).url;
            list_photos.add(photoEntity);
        }
        return list_photos;
    }

    /**
     * Rebuilds a photo list from the raw attachments and looks up the tapped adapter entry in it
     * with indexOf. The index found therefore depends on how PhotoEntity defines equality. That
     * index and the rebuilt list are what the browser receives.
     */
    private void browseAttachment(ArrayList<MenzhenBingliDetailEntity.AttachmentEntity> list, int position, ArrayList<PhotoEntity> mAttachments) {
        ArrayList<PhotoEntity> mPhotos = getPhotos(list);
        int index = mPhotos.indexOf(mAttachments.get(position));
        BrowsePicturesActivity.startBrowsePicturesActivity(this, index, mPhotos, 21);// 查看
    }

    private void requestMenzhenBingliDetail() {
        // setStatus gets 2 before the request and 3 or 4 from the callback. These values are
        // handled by the inherited setStatus.
        this.setStatus(2);
        RequestBuilder builder = new RequestBuilder();
        // mSourceFrom picks the API name: SOURCE_FROM_MEZHEN and SOURCE_FROM_TUWEN each map to
        // their own name. Any other value, including null, sets no API name on the builder.
        if (SOURCE_FROM_MEZHEN.equals(mSourceFrom)) {
            builder.api("onlineregistration_getBingliInfo");
        } else if (SOURCE_FROM_TUWEN.equals(mSourceFrom)) {
            builder.api("teamreception_getBingliInfo");
        }
        builder.put("sourceId", mSourceId);
        builder.put("sourceType", mSourceType);
        // The numeric user id is turned into a string by concatenating it with an empty string.
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.request(new RequestCallbackV3<MenzhenBingliDetailEntity>() {
            @Override
            public void onSuccess(APIRequest request, MenzhenBingliDetailEntity entity) {
                // A reply without content takes the same status as a failure, and no section is
                // touched, so the views keep whatever they showed before.
                if (entity.content != null) {
                    setStatus(3);
                    refreshTemplateView(entity.content);
                } else {
                    setStatus(4);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                // The server's message is shown to the user as a long toast.
                setStatus(4);
                ToastUtil.longShow(message);
            }

            @Override
            public Class<MenzhenBingliDetailEntity> getClazz() {
                return MenzhenBingliDetailEntity.class;
            }
        });
    }
}
