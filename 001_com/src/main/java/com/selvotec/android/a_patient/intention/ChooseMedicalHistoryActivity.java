/*
 * Lets the user pick one of a patient's medical records from an embedded fragment and submit it as
 * a consultation intention. When a record is chosen and submitted, its fields are copied into the
 * shared IntentionDto, a form built from that DTO is posted through PostMedicalRequestAPI, and any
 * attachment file paths are then uploaded one request each through UploadIntentionManager using
 * the intention id the server returned. When uploads finish, or there are none, finallyOptions
 * opens either the free-consultation success screen or the paid checkout. A 500-second timer
 * guards the whole submission and reports through MyHandler on the main thread. Leaving by the
 * back icon or back key returns the fragment's record list to the caller.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.APITag;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NetConsultCallCheckStandActivity;
import com.selvotec.biz.netconsult.event.ClosePayEvent;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;
import com.selvotec.biz.netconsult.entity.IntentionPhotoEntity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.prehospital.intenttion.utils.IntentionHelper;
import com.selvotec.prehospital.intenttion.utils.UploadIntentionManager;
import com.selvotec.prehospital.intenttion.utils.UploadIntentionRequest;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 选择病历
 */
public class ChooseMedicalHistoryActivity extends AbsBaseActivity implements ChooseMedicalHistoryFragment.SelectedItemListener {

    /**
     * Obtained through getInstance, so its state is shared with any other code using the same
     * instance; it is cleared at the start of every submission and then refilled from
     * mCurrentMedical.
     */
    private IntentionDto intentionDto = IntentionDto.getInstance();
    ChooseMedicalHistoryFragment fragment;
    AllMedicalEntity.Content mCurrentMedical;
    /**
     * These six lists are overwritten by generatorPostBody with the DTO's current lists, so they
     * only hold what the last built request body read.
     */
    ArrayList<IntentionDto.DiseaseDto> diseaseArr = new ArrayList<>();
    ArrayList<IntentionDto.HospitalDto> hospitalArr = new ArrayList<>();
    ArrayList<IntentionDto.ContentDto> checkupArr = new ArrayList<>();
    ArrayList<IntentionDto.ContentDto> majorTreatmentArr = new ArrayList<>();
    ArrayList<IntentionDto.ContentDto> diseaseDescArr = new ArrayList<>();
    ArrayList<IntentionDto.ContentDto> medicineDescArr = new ArrayList<>();
    private String intentionId;
    private String productCnt;
    private String doctorId;
    private String doctorName;
    private String productId;
    private String isFree;
    private String availableClickFrom;
    /**
     * Set by callback and never reset, so once any record has been picked the submit button always
     * proceeds; it guarantees mCurrentMedical is non-null before the init methods dereference it.
     */
    private boolean hasSelected = false;
    /**
     * True only when the selected record's isChecked is exactly "1"; the flag is copied into every
     * hospital and disease entry built for the DTO.
     */
    private boolean isChecked = false;
    public static final String PATIENT = "patient";
    PatientMedicalEntity.Patient patient;
    @InjectView(R.id.btn_submit_medical)
    Button btnSubmitMedical;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    private GetHelpForIntentionEntity mGetHelpForIntentionEntity;
    /**
     * One tag shared by every PostMedicalRequestAPI this screen creates, which lets the timeout
     * cancel the pending request through the API helper.
     */
    APITag tag = new APITag();
    /**
     * Replaced with a fresh Timer on each submission, because a cancelled java.util.Timer rejects
     * further scheduling.
     */
    Timer intentionTimer = new Timer();
    /**
     * Replaced by uploadPic for every upload batch; the submission timeout cancels whichever
     * manager is current.
     */
    UploadIntentionManager uim = new UploadIntentionManager();

    /**
     * Receives the timeout message posted from the Timer thread so the failure dialog is built on
     * the main thread.
     */
    MyHandler mHandler = new MyHandler(this);
    GeneralDialog mFailureDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Used as the message "what" code for the timeout, not as a duration; onDestroy removes
     * pending messages with this same code.
     */
    int sendTimeOut = 10;

    /**
     * Packs the patient, doctor, product and free flag as extras together with the patient's
     * record list, which the fragment presumably reads; init reads every extra back except the
     * list.
     */
    public static void startActivity(Activity activity, PatientMedicalEntity.Patient patient, String doctorId, String doctorName, String
            productId, String productCnt, String isFree, String
                                             availableClickFrom, ArrayList<AllMedicalEntity.Content> mMedicals) {
        Intent intent = new Intent(activity, ChooseMedicalHistoryActivity.class);
        intent.putExtra(PATIENT, patient);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("productId", productId);
        intent.putExtra("isFree", isFree);
        intent.putExtra("productCnt", productCnt);
        intent.putExtra("availableClickFrom", availableClickFrom);
        intent.putParcelableArrayListExtra("medicalList", mMedicals);
        // The result returns through saveTmpNewMedicalAndFinish with
        // ChoosePatientActivity.RESULT_CODE_HAVE_SELECTED_MEDICAL.
        activity.startActivityForResult(intent, ChoosePatientActivity.REQUEST_CODE_CHOOSE_PATIENT);
    }

    @Override
    protected int getLayoutID() {
        // The layout must contain choose_medical_fragment, iv_back and btn_submit_medical, since
        // init and the injected views look them up by these ids.
        return R.layout.a_activity_choose_medical;
    }

    @Override
    protected void init() {
        // Injection has to run before the views or click bindings are used.
        ButterKnife.inject(this);

        // The patient extra is required: initProductInfo, generatorPostBody and
        // saveTmpNewMedicalAndFinish dereference it without a null check.
        patient = (PatientMedicalEntity.Patient) getIntent().getParcelableExtra(PATIENT);
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        productId = getIntent().getStringExtra("productId");
        isFree = getIntent().getStringExtra("isFree");
        productCnt = getIntent().getStringExtra("productCnt");
        availableClickFrom = getIntent().getStringExtra("availableClickFrom");

        // The fragment comes from the layout rather than a transaction; it supplies the record
        // list for the result, receives forwarded activity results and is the reference object
        // handed to the API request.
        fragment = (ChooseMedicalHistoryFragment) getSupportFragmentManager()
                .findFragmentById(R.id.choose_medical_fragment);
        // Registers so onEvent(ClosePayEvent) can close this screen; onDestroy unregisters.
        EventBus.getDefault().register(this);
    }

    @Override
    public void callback(AllMedicalEntity.Content medical) {
        mCurrentMedical = medical;
        hasSelected = true;
    }

    @OnClick({R.id.iv_back, R.id.btn_submit_medical})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                saveTmpNewMedicalAndFinish();
                break;
            case R.id.btn_submit_medical:
                // Without a selection only a toast is shown, which keeps the init methods from
                // reading a null record.
                if (hasSelected) {
                    submitHistoryMedical();
                } else {
                    ToastUtil.longShow("请选择要提交的病历");
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            saveTmpNewMedicalAndFinish();
            b = true;
        } else {
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    /**
     * Order matters: initIntentionDto clears the DTO, initAttachment then adds text and file
     * entries to it, and startUpload reads the filled DTO when it builds the request body.
     */
    private void submitHistoryMedical() {
        initIntentionDto();
        initAttachment();
        startUpload();
    }

    /**
     * Clearing first keeps entries from an earlier submission of another record out of this one.
     */
    private void initIntentionDto() {
        // 清空数据
        intentionDto.clear();
        // For example isChecked "1" gives true, while "0", null or "" give false.
        isChecked = "1".equals(mCurrentMedical.isChecked);
        initProductInfo();
        initHospital();
        initDisease();
        initNeedHelp();
    }

    /**
     * Each section is set twice, first with entries tagged "text" and then with entries tagged
     * "file"; the patient-attachment step may also set the checkup text when it meets a
     * handwriting item.
     */
    private void initAttachment() {
        setTreatmentText();
        setTreatmentAttach();
        setMedicineText();
        setMedicineAttach();
        setConditionDesText();
        setConditionDesAttach();
        setPatientAttachment();
    }

    /**
     * Only non-empty values are copied; anything empty keeps whatever the cleared DTO holds.
     */
    private void initProductInfo() {
        if (!TextUtils.isEmpty(patient.patientId)) {
            intentionDto.setPatientId(patient.patientId);
        }
        if (!TextUtils.isEmpty(patient.patientName)) {
            intentionDto.setPatientName(patient.patientName);
        }
        if (!TextUtils.isEmpty(productCnt)) {
            intentionDto.setProductCnt(productCnt);
        }
        if (!TextUtils.isEmpty(doctorId)) {
            intentionDto.setDoctorId(doctorId);
        }
        if (!TextUtils.isEmpty(doctorName)) {
            intentionDto.setDoctorName(doctorName);
        }
        if (!TextUtils.isEmpty(productId)) {
            intentionDto.setProductId(productId);
        }
        if (!TextUtils.isEmpty(isFree)) {
            intentionDto.setFreeIntention(isFree);
        }
        if (!TextUtils.isEmpty(patient.mobilePhone)) {
            intentionDto.setMobilePhone(patient.mobilePhone);
        }
    }

    private void initHospital() {
        if (mCurrentMedical.bingliInfo != null && mCurrentMedical.bingliInfo.getHospital() != null) {
            for (int i = 0; i < mCurrentMedical.bingliInfo.getHospital().size(); i++) {
                AllMedicalEntity.HospitalInfo tmpEntity = mCurrentMedical.bingliInfo.getHospital().get(i);
                String id = tmpEntity.id;
                // A hospital without an id gets its list position instead, so the third hospital
                // in the list becomes "2".
                if (TextUtils.isEmpty(id)) {
                    id = i + "";
                }
                IntentionDto.HospitalDto hospitalDto = new IntentionDto.HospitalDto(id, tmpEntity.hosName,
                        tmpEntity.facName, isChecked);
                intentionDto.addHospital(hospitalDto);
            }
        }
    }

    private void initDisease() {
        if (mCurrentMedical.bingliInfo != null && mCurrentMedical.bingliInfo.getDisease() != null) {
            for (int i = 0; i < mCurrentMedical.bingliInfo.getDisease().size(); i++) {
                String dis = mCurrentMedical.bingliInfo.getDisease().get(i);
                // Diseases have no id of their own, so the list position is used, e.g. "0", "1",
                // "2".
                IntentionDto.DiseaseDto diseaseDto = new IntentionDto.DiseaseDto(i + "", dis, isChecked);
                intentionDto.addDisease(diseaseDto);
            }
        }
    }

    private void initNeedHelp() {
        // Like initHospital and initDisease this skips bingliInfo when it is null.
        if (mCurrentMedical.bingliInfo != null) {
            intentionDto.setNewmyneedcontent(mCurrentMedical.bingliInfo.getHopeHelp());
            if (!TextUtils.isEmpty(AllMedicalEntity.listToString(mCurrentMedical.bingliInfo.getTitle()))) {
                intentionDto.setTitle(AllMedicalEntity.listToString
                        (mCurrentMedical.bingliInfo.getTitle()));
            }
        }
        // Each flag below falls back to "0" when the record leaves it empty, so generatorPostBody
        // finds a value for opinionOrGuide, isChecked, isChangeDoctor, hopeReplyDoctorArr and
        // patientCourseTime.
        if (!TextUtils.isEmpty(mCurrentMedical.opinionOrGuide)) {
            intentionDto.setOpinionOrGuide(mCurrentMedical.opinionOrGuide);
        } else {
            intentionDto.setOpinionOrGuide("0");
        }
        if (!TextUtils.isEmpty(mCurrentMedical.isChecked)) {
            intentionDto.setIsChecked(mCurrentMedical.isChecked);
        } else {
            intentionDto.setIsChecked("0");
        }
        if (!TextUtils.isEmpty(mCurrentMedical.isChangeDoctor)) {
            intentionDto.setIsChangeDoctor(mCurrentMedical.isChangeDoctor);
        } else {
            intentionDto.setIsChangeDoctor("0");
        }
        if (!TextUtils.isEmpty(AllMedicalEntity.listToString(mCurrentMedical.hopeReplyDoctors))) {
            intentionDto.setHopeReplyDoctorArr(mCurrentMedical.hopeReplyDoctors);
        } else {
            // This replaces the selected record's own hopeReplyDoctors with a one-item list ["0"],
            // so the change is visible to anything else holding this record.
            mCurrentMedical.hopeReplyDoctors = new ArrayList<>();
            mCurrentMedical.hopeReplyDoctors.add("0");
            intentionDto.setHopeReplyDoctorArr(mCurrentMedical.hopeReplyDoctors);
        }
        if (!TextUtils.isEmpty(mCurrentMedical.isOwnDorctor)) {
            intentionDto.setIsOwnDorctor(mCurrentMedical.isOwnDorctor);
        } else {
            intentionDto.setIsOwnDorctor("0");
        }
        if (!TextUtils.isEmpty(mCurrentMedical.patientCourseTime)) {
            intentionDto.setPatientCourseTime(mCurrentMedical.patientCourseTime);
        } else {
            intentionDto.setPatientCourseTime("0");
        }
    }

    /**
     * Returns the fragment's current record list and the patient id with
     * RESULT_CODE_HAVE_SELECTED_MEDICAL, whether or not a record was submitted.
     */
    private void saveTmpNewMedicalAndFinish() {
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("medicalList", fragment.getmMedicals());
        intent.putExtra("patientId", patient.patientId);
        setResult(ChoosePatientActivity.RESULT_CODE_HAVE_SELECTED_MEDICAL, intent);
        finish();
    }

    /**
     * Each treatment description becomes one "text" entry; an absent or empty treatment list
     * leaves this section of the DTO untouched.
     */
    private void setTreatmentText() {
        ArrayList<IntentionDto.ContentDto> treatmentArr = new ArrayList<>();
        if (mCurrentMedical.bingliInfo != null && mCurrentMedical.bingliInfo.getTreatement() != null && !mCurrentMedical.bingliInfo.getTreatement().isEmpty()) {
            for (AllMedicalEntity.BingliInfo.Treatement treatement : mCurrentMedical.bingliInfo.getTreatement()) {
                treatmentArr.add(new IntentionDto.ContentDto(treatement.treatDesc, "text"));
            }
            intentionDto.setMajorTreatmentArr(treatmentArr, "text");
        }
    }

    /**
     * Shared scratch field for the attachment methods; each loop pass assigns a new PhotoEntity,
     * so the entries added to a list are distinct objects.
     */
    PhotoEntity baseEntity;

    /**
     * A server id is copied only when the attachment has a thumbnail URL, otherwise it becomes "";
     * getSaveImgCheckupList then turns the list into "file" entries for the treatment section.
     */
    public void setTreatmentAttach() {
        List<BaseEntity> imgList = new ArrayList<>();
        if (mCurrentMedical.classifiedAttachmentInfo.treatement != null && !mCurrentMedical.classifiedAttachmentInfo.treatement.isEmpty()) {
            for (int i = 0; i < mCurrentMedical.classifiedAttachmentInfo.treatement.size(); i++) {
                baseEntity = new PhotoEntity();
                if (!TextUtils.isEmpty(mCurrentMedical.classifiedAttachmentInfo.treatement.get(i).thumbnailUrl)) {
                    baseEntity.setServer_id(mCurrentMedical.classifiedAttachmentInfo.treatement.get(i).id);
                } else {
                    baseEntity.setServer_id("");
                }
                baseEntity.setThumbnailUrl(mCurrentMedical.classifiedAttachmentInfo.treatement.get(i).thumbnailUrl);
                baseEntity.setNet_url(mCurrentMedical.classifiedAttachmentInfo.treatement.get(i).url);
                baseEntity.setType(mCurrentMedical.classifiedAttachmentInfo.treatement.get(i).type);
                imgList.add(baseEntity);
            }
            ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
            intentionDto.setMajorTreatmentArr(checkupList, "file");
        }
    }

    /**
     * Same pattern as setTreatmentText, filling the medicine section from each medicineDesc.
     */
    private void setMedicineText() {
        ArrayList<IntentionDto.ContentDto> medicineDescriptionList = new ArrayList<>();
        if (mCurrentMedical.bingliInfo != null && mCurrentMedical.bingliInfo.getMedicine() != null && !mCurrentMedical.bingliInfo.getMedicine().isEmpty()) {
            for (AllMedicalEntity.BingliInfo.Medicine medicine : mCurrentMedical.bingliInfo.getMedicine()) {
                medicineDescriptionList.add(new IntentionDto.ContentDto(medicine.medicineDesc, "text"));
            }
            intentionDto.setMedicineDescriptionArr(medicineDescriptionList, "text");
        }
    }

    /**
     * Mirrors setTreatmentAttach for medicine attachments, storing the result in the medicine
     * section as "file" entries.
     */
    public void setMedicineAttach() {
        List<BaseEntity> imgList = new ArrayList<>();
        if (mCurrentMedical.classifiedAttachmentInfo.medicine != null && !mCurrentMedical.classifiedAttachmentInfo.medicine.isEmpty()) {
            for (int i = 0; i < mCurrentMedical.classifiedAttachmentInfo.medicine.size(); i++) {
                baseEntity = new PhotoEntity();
                if (!TextUtils.isEmpty(mCurrentMedical.classifiedAttachmentInfo.medicine.get(i).thumbnailUrl)) {
                    baseEntity.setServer_id(mCurrentMedical.classifiedAttachmentInfo.medicine.get(i).id);
                } else {
                    baseEntity.setServer_id("");
                }
                baseEntity.setThumbnailUrl(mCurrentMedical.classifiedAttachmentInfo.medicine.get(i).thumbnailUrl);
                baseEntity.setNet_url(mCurrentMedical.classifiedAttachmentInfo.medicine.get(i).url);
                baseEntity.setType(mCurrentMedical.classifiedAttachmentInfo.medicine.get(i).type);
                imgList.add(baseEntity);
            }
            ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
            intentionDto.setMedicineDescriptionArr(checkupList, "file");
        }
    }

    /**
     * Each condition description string becomes one "text" entry in the disease-description
     * section.
     */
    private void setConditionDesText() {
        ArrayList<IntentionDto.ContentDto> conditionDesList = new ArrayList<>();
        if (mCurrentMedical.bingliInfo != null && mCurrentMedical.bingliInfo.getConditiondesc() != null && !mCurrentMedical.bingliInfo.getConditiondesc().isEmpty()) {
            for (String s : mCurrentMedical.bingliInfo.getConditiondesc()) {
                conditionDesList.add(new IntentionDto.ContentDto(s, "text"));
            }
            intentionDto.setDiseaseDescriptionArr(conditionDesList, "text");
        }
    }

    //病情描述图片
    public void setConditionDesAttach() {
        // Mirrors setTreatmentAttach for condition-description attachments.
        List<BaseEntity> imgList = new ArrayList<>();
        if (mCurrentMedical.classifiedAttachmentInfo.conditiondesc != null && !mCurrentMedical.classifiedAttachmentInfo.conditiondesc.isEmpty()) {
            for (int i = 0; i < mCurrentMedical.classifiedAttachmentInfo.conditiondesc.size(); i++) {
                baseEntity = new PhotoEntity();
                if (!TextUtils.isEmpty(mCurrentMedical.classifiedAttachmentInfo.conditiondesc.get(i).thumbnailUrl)) {
                    baseEntity.setServer_id(mCurrentMedical.classifiedAttachmentInfo.conditiondesc.get(i).id);
                } else {
                    baseEntity.setServer_id("");
                }
                baseEntity.setThumbnailUrl(mCurrentMedical.classifiedAttachmentInfo.conditiondesc.get(i).thumbnailUrl);
                baseEntity.setNet_url(mCurrentMedical.classifiedAttachmentInfo.conditiondesc.get(i).url);
                baseEntity.setType(mCurrentMedical.classifiedAttachmentInfo.conditiondesc.get(i).type);
                imgList.add(baseEntity);
            }
            ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
            intentionDto.setDiseaseDescriptionArr(checkupList, "file");
        }
    }

    // 手写体
    private void setCheckupText() {
        ArrayList<IntentionDto.ContentDto> medicineDescriptionList = new ArrayList<>();
        if (mCurrentMedical.bingliInfo != null && mCurrentMedical.bingliInfo.getCheckup() != null && !mCurrentMedical.bingliInfo.getCheckup().isEmpty()) {
            for (String checkup : mCurrentMedical.bingliInfo.getCheckup()) {
                medicineDescriptionList.add(new IntentionDto.ContentDto(checkup, "text"));
            }
            intentionDto.setCheckupArr(medicineDescriptionList, "text");
        }
    }

    //患者附件
    public void setPatientAttachment() {
        List<BaseEntity> imgList = new ArrayList<>();
        if (mCurrentMedical.classifiedAttachmentInfo.patientAttachment != null && !mCurrentMedical.classifiedAttachmentInfo.patientAttachment
                .isEmpty()) {
            for (int i = 0; i < mCurrentMedical.classifiedAttachmentInfo.patientAttachment.size(); i++) {
                baseEntity = new PhotoEntity();
                // 手写体处理
                if ("handWriter".equals(mCurrentMedical.classifiedAttachmentInfo.patientAttachment.get(i).type)) {
                    setCheckupText();
                } else {
                    if (!TextUtils.isEmpty(mCurrentMedical.classifiedAttachmentInfo.patientAttachment.get(i).thumbnailUrl)) {
                        baseEntity.setServer_id(mCurrentMedical.classifiedAttachmentInfo.patientAttachment.get(i).id);
                    } else {
                        baseEntity.setServer_id("");
                    }
                    baseEntity.setThumbnailUrl(mCurrentMedical.classifiedAttachmentInfo.patientAttachment.get(i).thumbnailUrl);
                    baseEntity.setNet_url(mCurrentMedical.classifiedAttachmentInfo.patientAttachment.get(i).url);
                    baseEntity.setType(mCurrentMedical.classifiedAttachmentInfo.patientAttachment.get(i).type);
                    imgList.add(baseEntity);
                }
            }
            // If every item was a handwriting item, an empty list is still passed as the checkup
            // "file" entries.
            ArrayList<IntentionDto.ContentDto> checkupList = getSaveImgCheckupList(imgList);
            intentionDto.setCheckupArr(checkupList, "file");
        }
    }

    /**
     * 开始向服务器提交意向信息
     */
    private void startUpload() {
        // Without a network only a toast is shown; the DTO already filled stays as it is.
        if (checkNetwork()) {
            startRealUpload();
        }
    }

    /**
     * 初始化进度对话框
     */
    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    /**
     * Also reached from the retry buttons, which resend the DTO filled by the last submit without
     * rebuilding it from the record.
     */
    private void startRealUpload() {
        initmProgressDialog();
        // 显示进度条10%
        mProgressDialog.showDialog(this);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(10);
        // When no files wait for upload the bar jumps from 10 to 99, as only the form post
        // remains; otherwise it sits at 20 until picture progress arrives.
        if (IntentionHelper.generatorUploadFilePostList().isEmpty()) {
            // 需要上传的图片是否为空
            mProgressDialog.setmProgress(49);
            mProgressDialog.setmProgress(99);
        } else {
            mProgressDialog.showDialog(this);
            mProgressDialog.setStepLong(2);
            mProgressDialog.setmProgress(20);
        }
        startAPIRequest();
    }

    // 上传图片失败时弹窗
    private void uploadPicErrorDialog() {
        // All three failure dialogs share mFailureDialog, and a new one is built only when none is
        // showing, so dialogs never stack.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this)
                    .builder()
                    .setMsg("建议您稍后通过WiFi补充资料")
                    .setTitle("网速不给力,部分图片未能上传:（")
                    .setCancelableOnTouchOutside(false)
                    .setNegativeButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/a_patient/intention/ChooseMedicalHistoryActivity$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            // Confirming still moves on to the success or checkout screen, since
                            // the text part of the intention was accepted.
                            finallyOptions();
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * Builds the request, whose constructor reads the DTO straight away, then arms a 500000 ms
     * (500 s) timeout before queuing it. On expiry the request is flagged stopped, the pending API
     * call and all uploads are cancelled, and the dialog is requested through mHandler because
     * TimerTask runs on a background thread.
     */
    private void startAPIRequest() {
        final PostMedicalRequestAPI api = new PostMedicalRequestAPI(fragment);
        // The previous timer is cancelled and replaced, so a retry does not leave an earlier
        // timeout armed.
        intentionTimer.cancel();
        intentionTimer = new Timer();
        intentionTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                UtilLog.e("任务超时取消上传任务!");
                api.isStoped = true;
                HelperFactory.getInstance().getAPIHelper().cancelAPI(tag);
                uim.cancleAll();
                mHandler.sendEmptyMessage(sendTimeOut);
            }
        }, 500000);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    private boolean checkNetwork() {
        if (NetWorkUtils.isNetworkConnected()) {
            return true;
        } else {
            ToastUtil.longShow(R.string.no_internet);
            return false;
        }
    }

    /**
     * Turns picture entities into "file" entries whose content is the server id and whose file
     * path is url, or net_url when url is null. For example an item with server_id null and url
     * null gives content "" and its net_url as path.
     */
    private ArrayList<IntentionDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
        ArrayList<IntentionDto.ContentDto> checkupList = new ArrayList<>();
        if (imgList != null && !imgList.isEmpty()) {
            for (int i = 0; i < imgList.size(); i++) {
                String url;
                if (imgList.get(i).url == null) {
                    url = imgList.get(i).net_url;
                } else {
                    url = imgList.get(i).url;
                }
                String id = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
                IntentionDto.ContentDto tmpContentDto = new IntentionDto.ContentDto(id, "file");
                tmpContentDto.setFilePath(url);
                checkupList.add(tmpContentDto);
            }
        }
        return checkupList;
    }

    /**
     * Inner class so its callbacks can reach the activity's DTO, dialogs, timer and upload state;
     * the fragment is passed as the request's reference object.
     */
    public class PostMedicalRequestAPI extends AbsAPIRequestNew<Fragment, GetHelpForIntentionEntity> {
        /**
         * Set by the submission timeout so a response arriving late is treated as a failure.
         */
        public boolean isStoped;

        public PostMedicalRequestAPI(Fragment reference) {
            super(reference);
            // Parameters are captured here, once per request, so each retry rebuilds the body from
            // the current DTO.
            putParams(generatorPostBody());
        }

        @Override
        public APITag getTag() {
            return tag;
        }

        @Override
        public String getApi() {
            return "intention_commitIntentionWithDisease";
        }

        @Override
        public Class<GetHelpForIntentionEntity> getClazz() {
            return GetHelpForIntentionEntity.class;
        }

        @Override
        public void onSuccess(Fragment requestFragment, GetHelpForIntentionEntity getHelpForIntentionEntity) {
            // Stored before the stopped check so finallyOptions can later read the order and
            // intention ids.
            mGetHelpForIntentionEntity = getHelpForIntentionEntity;
            // 如果服务端返回快速电话的参数，将其内容保存到其中
            if (mGetHelpForIntentionEntity.hasSpeedTelForward()) {
                QuicknessPhoneParam quicknessPhoneParam = new QuicknessPhoneParam();
                quicknessPhoneParam.patientId = intentionDto.getPatientId();
                quicknessPhoneParam.patientName = intentionDto.getPatientName();
                quicknessPhoneParam.phoneNumber = intentionDto.getMobilePhone();
                quicknessPhoneParam.diseaseDesc = intentionDto.getTextDiseaseDescriptionDto().getContent();
                mGetHelpForIntentionEntity.quicknessPhoneParam = quicknessPhoneParam;
            }
            if (!isStoped) {
                // When files are waiting, the returned intentionId is needed as sourceId for each
                // upload; an empty id ends with the text-failure dialog.
                if (generatorUploadFilePostList().size() > 0) {
                    intentionId = getHelpForIntentionEntity.content.intentionId;
                    mProgressDialog.setmProgress(20);
                    if (!TextUtils.isEmpty(intentionId)) {
                        uploadPic();
                    } else {
                        uploadTextErrorDialog();
                        mProgressDialog.dismiss();
                        UtilLog.e("意向接口返回的intentionId为空!");
                    }
                } else {
                    // No files to send, so the timeout is stopped and the flow finishes straight
                    // away.
                    intentionTimer.cancel();
                    mProgressDialog.setmProgress(100);
                    mProgressDialog.dismiss();
                    finallyOptions();
                }
            } else {
                // The timeout already fired, so a late success is reported as a failed submission.
                uploadTextErrorDialog();
                intentionTimer.cancel();
            }
        }

        @Override
        public void onError(Fragment requestFragment, int errorCode, String msg) {
            // The server's message is shown in a dialog that offers a resubmission.
            mProgressDialog.dismiss();
            showErrorDialog(msg);
        }
    }

    /**
     * The resubmit button checks the network and repeats startRealUpload; the close button only
     * passes its click to MobileDispatcher and leaves the screen open.
     */
    void showErrorDialog(String msg) {
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this)
                    .builder()
                    .setMsg(msg)
                    .setTitle("重要提示")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/a_patient/intention/ChooseMedicalHistoryActivity$4", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            if (checkNetwork()) {
                                startRealUpload();
                            }
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/a_patient/intention/ChooseMedicalHistoryActivity$3", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * Shown when the form post fails or times out before an intention id exists; resubmitting
     * reruns startRealUpload.
     */
    private void uploadTextErrorDialog() {
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this)
                    .builder()
                    .setMsg("是否重新提交")
                    .setTitle("网速不给力,咨询提交失败：（")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/a_patient/intention/ChooseMedicalHistoryActivity$6", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            if (checkNetwork()) {
                                startRealUpload();
                            }
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/a_patient/intention/ChooseMedicalHistoryActivity$5", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * A value is sent only when it is non-null and non-empty; the list overload applies the same
     * rule to collections.
     */
    private boolean shouldPost(String tmpStr) {
        return tmpStr != null && !tmpStr.isEmpty();
    }

    private boolean shouldPost(ArrayList ciTmpArr) {
        return ciTmpArr != null && !ciTmpArr.isEmpty();
    }

    /**
     * userId, doctorId and patientId are always put, even if null. When isChecked is "1" the
     * diseases, hospitals, checkup, isOwnDorctor and treatment sections are sent; otherwise only
     * diseases. Description, medicine, help content, title, doctors and flags are considered in
     * both cases.
     */
    private Map<String, String> generatorPostBody() {
        Map<String, String> params = new HashMap<String, String>();
        String tmpStr;
        ArrayList ciTmpArr;
        params.put("userId", String.valueOf(User.newInstance().getUserId()));
        params.put("doctorId", doctorId);
        params.put("patientId", patient.patientId);
        if (shouldPost(productId)) {
            params.put("productId", productId);
        }
        if (shouldPost(productCnt)) {
            params.put("productCnt", productCnt);
        }
        if (shouldPost(intentionDto.getPatientCourseTime())) {
            params.put("patientCourseTime", intentionDto.getPatientCourseTime());
        }
        if (shouldPost(intentionDto.getIsChecked())) {
            params.put("isChecked", intentionDto.getIsChecked());
        }
        // The count is never an empty string, so attachNum is always sent: three files give "3",
        // none give "0".
        tmpStr = String.valueOf(generatorUploadFilePostList().size());
        if (shouldPost(tmpStr)) {
            params.put("attachNum", tmpStr);
        }

        diseaseArr = intentionDto.getDiseaseList();
        if ("1".equals(intentionDto.getIsChecked())) {
            // 已查
            // 诊断结果
            if (shouldPost(diseaseArr)) {
                tmpStr = new Gson().toJson(diseaseArr);
                params.put("diseaseArr", tmpStr);
            }
            // 检查信息
            hospitalArr = intentionDto.getHospitalList();
            if (shouldPost(hospitalArr)) {
                tmpStr = new Gson().toJson(hospitalArr);
                params.put("hospitalArr", tmpStr);
            }
            // 检查结果
            checkupArr = intentionDto.getCheckupArr();
            if (shouldPost(checkupArr)) {
                // filterIntention drops picture entries that carry no server id before the section
                // is serialised.
                ciTmpArr = filterIntention(checkupArr);
                if (ciTmpArr.size() > 0) {
                    tmpStr = new Gson().toJson(ciTmpArr);
                    params.put("checkupArr", tmpStr);
                }
            }
            //是否看过orChecked对应的医生
            if (shouldPost(mCurrentMedical.isOwnDorctor)) {
                params.put("isOwnDorctor", mCurrentMedical.isOwnDorctor);
            }
            // 主要治疗情况
            majorTreatmentArr = intentionDto.getMajorTreatmentArr();
            if (shouldPost(majorTreatmentArr)) {
                ciTmpArr = filterIntention(majorTreatmentArr);
                if (ciTmpArr.size() > 0) {
                    tmpStr = new Gson().toJson(ciTmpArr);
                    params.put("majorTreatmentArr", tmpStr);
                }
            }
        } else {
            // 未查
            if (shouldPost(diseaseArr)) {
                tmpStr = new Gson().toJson(diseaseArr);
                params.put("diseaseArr", tmpStr);
            }
        }

        // 病情描述
        diseaseDescArr = intentionDto.getDiseaseDescriptionArr();
        if (shouldPost(diseaseDescArr)) {
            ciTmpArr = filterIntention(diseaseDescArr);
            if (ciTmpArr.size() > 0) {
                tmpStr = new Gson().toJson(ciTmpArr);
                params.put("diseaseDescArr", tmpStr);
            }
        }

        // 药物介绍
        medicineDescArr = intentionDto.getMedicineDescriptionArr();
        if (shouldPost(medicineDescArr)) {
            ciTmpArr = filterIntention(medicineDescArr);
            if (ciTmpArr.size() > 0) {
                tmpStr = new Gson().toJson(ciTmpArr);
                params.put("medicineDescArr", tmpStr);
            }
        }

        // 希望获得的帮助
        if (shouldPost(intentionDto.getNewmyneedcontent())) {
            // The help content is serialised with Gson rather than put as the raw value.
            tmpStr = new Gson().toJson(intentionDto.getNewmyneedcontent());
            params.put("needHelpContent", tmpStr);
        }

        // 标题(病情描述)
        if (shouldPost(intentionDto.getTitle())) {
            params.put("title", intentionDto.getTitle());
        }

        // 希望回复的医生
        if (shouldPost(intentionDto.getHopeReplyDoctorArr())) {
            tmpStr = new Gson().toJson(intentionDto.getHopeReplyDoctorArr());
            params.put("hopeReplyDoctorArr", tmpStr);
        }

        // 是否建议更换医生
        if (shouldPost(intentionDto.getIsChangeDoctor())) {
            params.put("isChangeDoctor", intentionDto.getIsChangeDoctor());
        }

        // 是否需要医生的处方/医嘱
        if (shouldPost(intentionDto.getOpinionOrGuide())) {
            params.put("opinionOrGuide", intentionDto.getOpinionOrGuide());
        }

        // 病历提交入口
        if (shouldPost(availableClickFrom)) {
            params.put("availableClickFrom", availableClickFrom);
        }
        return params;
    }

    /**
     * Collects file paths in the same section order as uploadPic; the checkup section counts only
     * when isChecked is "1", so the attachNum sent equals the number of uploads queued.
     */
    public ArrayList<String> generatorUploadFilePostList() {
        ArrayList<String> outputList = new ArrayList();
        if ("1".equals(intentionDto.getIsChecked())) {
            // checkText
            outputList.addAll(IntentionHelper.getUploadFilePathList(intentionDto.getFileCheckupDtoList()));
        }
        // diseaseDescText
        outputList.addAll(IntentionHelper.getUploadFilePathList
                (intentionDto.getFileDiseaseDescriptionDtoList()));
        // medicineDescText
        outputList.addAll(IntentionHelper.getUploadFilePathList
                (intentionDto.getFileMedicineDescriptionDtoList()));
        // majorTreatmentArr
        outputList.addAll(IntentionHelper.getUploadFilePathList
                (intentionDto.getFileMajorTreatmentDtoList()));

        return outputList;
    }

    /**
     * Works on a copy so the DTO's own list is left unchanged. For example [text "a", file "",
     * file "12"] becomes [text "a", file "12"]; text entries are kept even when empty.
     */
    private ArrayList<IntentionDto.ContentDto> filterIntention(ArrayList<IntentionDto.ContentDto> previous) {
        ArrayList<IntentionDto.ContentDto> filted = new ArrayList<>();
        filted.addAll(previous);
        Iterator<IntentionDto.ContentDto> iterable = filted.iterator();
        while (iterable.hasNext()) {
            IntentionDto.ContentDto dto = iterable.next();
            boolean isFile = dto.getType().equals("file");
            boolean isContentEmpty = dto.getContent().equals("");
            if (isFile && isContentEmpty) {
                iterable.remove();
            }
        }
        return filted;
    }

    /**
     * One upload per file path, each with its own 300000 ms (five minute) timer that cancels only
     * this request in the manager given to the constructor.
     */
    class IntentionRequest implements UploadIntentionRequest {
        String url;
        String imgType;
        IntentionPhotoEntity baseEntity;
        boolean complete = false;
        private Timer timer;

        public IntentionRequest(final UploadIntentionManager uim, final String type, final String url) {
            imgType = type;
            this.url = url;
            timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   uim.cancle(IntentionRequest.this);
                               }
                           }
                    , 300000);// 超时五分钟则取消该任务
        }

        @Override
        public void onProgress(long writtenLenght, long totalLenght) {
            //上传进度
        }

        @Override
        public void onCancel() {
            // A cancelled upload closes the progress dialog.
            mProgressDialog.dismiss();
        }

        @Override
        public void onResponse(int responseCode, int progress, int total, boolean
                isComplete, int failNum) {
            // Response code 2 shows the picture-failure dialog; a completed batch stops this
            // request's timer and the submission timeout, then either reports failures or
            // finishes.
            if (responseCode == 2) {
                uploadPicErrorDialog();
            } else if (isComplete) {
                complete = isComplete;
                timer.cancel();
                intentionTimer.cancel();
                if (failNum > 0) {
                    uploadPicErrorDialog();
                } else {
                    finallyOptions();
                }
            } else {
                if (responseCode != 2) {
                    if (total > 0) {
                        // Maps picture progress into the 20–100 band with integer arithmetic: the
                        // second of four files (progress 1, total 4) gives 20 + 80 * 2 / 4 = 60.
                        mProgressDialog.setmProgress(20 + 80 * (progress + 1) / total);
                    }
                }
            }
        }

        @Override
        public void onError(int errorCode, String errorMsg) {
            // Errors are shown only after this request has seen a completed response; earlier
            // errors are left to the completion callback.
            if (complete) {
                mProgressDialog.dismiss();
                uploadPicErrorDialog();
            }
        }

        @Override
        public IntentionPhotoEntity getIntentionEntity() {
            // A fresh entity is built on each call, and its sourceId is the intentionId from the
            // form response, so uploads may only start after onSuccess has stored it.
            baseEntity = new IntentionPhotoEntity();
            baseEntity.sourceId = intentionId;
            baseEntity.setType(imgType);
            baseEntity.url = url;
            return baseEntity;
        }

        @Override
        public String getPatientId() {
            return intentionDto.getPatientId();
        }
    }

    /**
     * A new manager per batch keeps the submission timeout aimed at this batch; the section type
     * strings "checkup", "disease", "medicine" and "treatment" label each upload.
     */
    private void uploadPic() {
        uim = new UploadIntentionManager();
        ArrayList<String> checkupList = IntentionHelper.getUploadFilePathList(intentionDto
                .getFileCheckupDtoList());
        ArrayList<String> diseaseList = IntentionHelper.getUploadFilePathList(intentionDto
                .getFileDiseaseDescriptionDtoList());
        ArrayList<String> medicineList = IntentionHelper.getUploadFilePathList(intentionDto
                .getFileMedicineDescriptionDtoList());
        ArrayList<String> treatmentList = IntentionHelper.getUploadFilePathList(intentionDto
                .getFileMajorTreatmentDtoList());
        if ("1".equals(intentionDto.getIsChecked())) {
            addTask(uim, checkupList, "checkup");
        }
        // diseaseDescText
        addTask(uim, diseaseList, "disease");
        // medicineDescText
        addTask(uim, medicineList, "medicine");
        // majorTreatmentText
        addTask(uim, treatmentList, "treatment");

        uim.start();
    }

    /**
     * An empty list adds no requests.
     */
    public void addTask(UploadIntentionManager uim, ArrayList<String> list, String type) {
        for (int i = 0; i < list.size(); i++) {
            String url = list.get(i);
            UploadIntentionRequest request = new IntentionRequest(uim, type, url);
            uim.add(request);
        }
    }

    /**
     * An empty or "1" free flag opens the free-consultation success screen, "0" opens the paid
     * checkout, and any other value does nothing.
     */
    public void finallyOptions() {
        String freeIntention = intentionDto.getFreeIntention();
        if (TextUtils.isEmpty(freeIntention) || TextUtils.equals(freeIntention, "1")) {
            // 免费咨询调用
            int requestCode = getIntent().getIntExtra("requestCode", -1);
            // The latest disease name is preferred as the heading, and the title is used when no
            // disease name exists.
            if (intentionDto.getLatestDiseaseDto() != null && intentionDto.getLatestDiseaseDto
                    ().getName() != null) {
                FreeconslutIntentionSuccessActivity.startActivity(intentionDto.getDoctorId(), intentionDto
                        .getDoctorName(), intentionDto.getLatestDiseaseDto().getName(),
                        mGetHelpForIntentionEntity, this, requestCode);
            } else {
                FreeconslutIntentionSuccessActivity.startActivity(intentionDto.getDoctorId(), intentionDto
                        .getDoctorName(), intentionDto.getTitle(), mGetHelpForIntentionEntity, this,
                        requestCode);
            }
        } else if (TextUtils.equals(freeIntention, "0")) {
            // 付费服务调用
            NetConsultCallCheckStandActivity.startActivity(this, mGetHelpForIntentionEntity.content
                    .orderId, mGetHelpForIntentionEntity.content.intentionId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the fragment so its record list can update.
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A ClosePayEvent posted on the default bus closes this screen.
     */
    public void onEvent(ClosePayEvent ClosePayEvent) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering, dropping any queued timeout message and cancelling the timer keep timeout
        // work from reaching a destroyed screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        mHandler.removeMessages(sendTimeOut);
        intentionTimer.cancel();
        super.onDestroy();
    }

    /**
     * Holds the activity weakly and does nothing once it is gone or finishing.
     */
    class MyHandler extends Handler {
        private WeakReference<ChooseMedicalHistoryActivity> mOuter;

        public MyHandler(ChooseMedicalHistoryActivity activity) {
            mOuter = new WeakReference<ChooseMedicalHistoryActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ChooseMedicalHistoryActivity outer = mOuter.get();
            if (outer != null && !outer.isFinishing()) {
                // A stored intentionId means the form was accepted and only the pictures timed
                // out; without one the form post itself failed.
                if (!TextUtils.isEmpty(outer.intentionId)) {
                    outer.uploadPicErrorDialog();
                } else {
                    outer.uploadTextErrorDialog();
                }
            }
        }
    }
}
