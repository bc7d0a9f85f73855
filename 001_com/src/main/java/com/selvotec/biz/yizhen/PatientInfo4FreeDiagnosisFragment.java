/*
 * A form fragment where a patient applies for a free diagnosis by entering a phone number, a
 * disease name and description, optional photos and, when the consultation is marked examined, the
 * last hospital and department. Field values are mirrored into the shared TelConsultationDto
 * singleton on pause, on state save and on submit, and are read back from it in init and onResume.
 * The submit button validates the fields, then either sends FreeDiagnosisSubmitApi at once or
 * first uploads pending photos through UploadManager. The upload callbacks onSuccess, onNext,
 * onComplete and onError move a progress dialog and end in the submit request or a retry dialog.
 * successCallBack and errorCallBack close the submit; callBackSetVisitHospitalStatus shows or
 * hides the recent-hospital link.
 */
package com.selvotec.biz.yizhen;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.yizhen.api.FreeDiagnosisSubmitApi;
import com.selvotec.biz.yizhen.api.VisitHospitalListApi;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.bean.TelConsultationHelper;
import com.selvotec.biz.yizhen.bean.VisitHospitalEntity;
import com.selvotec.biz.yizhen.event.CloseTelConsultationEvent;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.track.TechTrack;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PatientInfo4FreeDiagnosisFragment extends AbsBaseFragment implements UploadManager.UploadRequest {
    /**
     * Always ends up as TelConsultationDto.getInstance(). init installs any restored copy as the
     * instance first, so this fragment and the static helpers work on one object.
     */
    private TelConsultationDto telConsultationDto;
    @InjectView(2131304107)
    public TextView mTitle;
    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;
    @InjectView(R.id.et_disease_desc)
    public EditText mDiseaseDesc;
    @InjectView(R.id.et_phone_num)
    public TextView mPhoneNum;
    /**
     * Replaced with a new dialog by startUpload on every submit attempt. The success, error and
     * upload callbacks dismiss or update it, so they rely on startUpload having run.
     */
    private ProgressDialog mProgressDialog;
    /**
     * A new dialog is built only when none exists or the previous one is no longer showing.
     */
    GeneralDialog mFailureDialog;
    private FragmentShowData fragmentShowData;
    private IFlyTekDialog iFlyTekDialog;
    private String doctorName;
    private String doctorId;
    private String phoneNum;
    private String diseaseDesc;
    /**
     * Photos waiting for upload, rebuilt by setResList on each submit tap. Its size is the divisor
     * for upload progress.
     */
    private ArrayList<BaseEntity> baseEntities;
    @InjectView(R.id.et_recently_hospital)
    public EditText et_hospital;
    @InjectView(R.id.tv_hospital_left_length)
    public TextView tv_hospital_left_length;
    @InjectView(R.id.et_recently_faculty)
    public EditText et_faculty;
    @InjectView(R.id.tv_faculty_left_length)
    public TextView tv_faculty_left_length;
    /**
     * Hard maximum length for both the hospital and department fields, used by the watcher, the
     * focus counter and initHospitalInfo.
     */
    private int num_limit_hospital_faculty = 30;
    @InjectView(R.id.et_disease)
    public EditText et_disease;
    @InjectView(R.id.tv_disease_left_length)
    public TextView tv_disease_left_length;
    /**
     * Serves as the hard maximum for the disease name, and also as the count the description
     * counter runs down before it switches to "n/2000".
     */
    private int num_limit_disease = 20;
    @InjectView(R.id.tv_disease_desc_left_length)
    public TextView tv_disease_desc_left_length;

    public PatientInfo4FreeDiagnosisFragment() {
    }

    @Override
    protected int getContentLayout() {
        return R.layout.bas_yizhen_fragment_patientinfo4free;
    }

    /**
     * Order matters here: the saved DTO is installed before getInstance is read, the views are
     * injected before any field is used, and the watchers are attached before initDiseaseData so
     * the text it sets is cut to length and updates the counters.
     */
    @Override
    protected void init(Bundle savedInstanceState, final View view) {
        ButterKnife.inject(this, view);
        baseEntities = new ArrayList<>();
        if (null != savedInstanceState) {
            // Makes the restored object the shared instance, so the getInstance call below and
            // every TelConsultationHelper call see it.
            telConsultationDto = (TelConsultationDto) savedInstanceState.getSerializable("telConsultationDto");
            TelConsultationDto.setDtoInstance(telConsultationDto);
        }
        telConsultationDto = TelConsultationDto.getInstance();
        fragmentShowData = (FragmentShowData) getChildFragmentManager()
                .findFragmentById(com.selvotec.android.R.id.fragment_choose_pictrue);
        fragmentShowData.setid("freeDiagnosis");
        // The photo tip text is set only while the DTO holds no images.
        if (telConsultationDto.getImgByDto().size() <= 0) {
            fragmentShowData.setTipInfo(getString(R.string.biz_apply_success_tip));
        }
        KeyboardUtils.hideSoftInput(getActivity());
        doctorName = telConsultationDto.getDoctoName();
        doctorId = telConsultationDto.getDoctorId();
        mTitle.setText(getString(R.string.biz_free_diagnosis_title));
        mTitleRight.setText("提交");
        // When not examined, the hospital block is hidden, gets no watchers and no hospital list
        // is requested. The submit path also skips checkHospitalInfo in that case.
        if (!telConsultationDto.isExamined()) {
            ll_hospital_layout.setVisibility(View.GONE);
        } else {
            setHospitalListener();
            setFacultyListener();
            getHospitalListInfo(telConsultationDto.getTmpSelectedPatientId());
        }
        setDiseaseListener();
        setDiseaseDescListener();
        // These setText calls pass through the watchers above, so an over-long stored value is cut
        // and the counters become visible. onResume hides them again for fields without focus.
        initDiseaseData();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void setDiseaseDescListener() {
        setDiseaseDescEditChangeListener(mDiseaseDesc, tv_disease_desc_left_length, num_limit_disease);
    }

    private void setHospitalListener() {
        setEditChangeListener(et_hospital, tv_hospital_left_length, num_limit_hospital_faculty);
        setOnFocusChangeListener(et_hospital, tv_hospital_left_length, num_limit_hospital_faculty);
    }

    private void setFacultyListener() {
        setEditChangeListener(et_faculty, tv_faculty_left_length, num_limit_hospital_faculty);
        setOnFocusChangeListener(et_faculty, tv_faculty_left_length, num_limit_hospital_faculty);
    }

    private void setDiseaseListener() {
        setEditChangeListener(et_disease, tv_disease_left_length, num_limit_disease);
        setOnFocusChangeListener(et_disease, tv_disease_left_length, num_limit_disease);
    }

    /**
     * Enforces a hard length limit and shows the remaining count in textView on every change.
     */
    private void setEditChangeListener(final EditText editText,
                                       final TextView textView,
                                       final int limit) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The truncating setText below would call this watcher again, so it detaches
                // itself first and re-attaches at the end.
                editText.removeTextChangedListener(this);
                int leftLength = 0;
                leftLength = limit - s.toString().length();
                // With limit 30, typing a 31st character gives -1: the text is cut to its first 30
                // characters, the caret moves to the end and the counter reads "0". Exactly 30
                // characters gives 0 and takes the same branch with no visible change.
                if (leftLength <= 0) {
                    editText.setText(s.subSequence(0, limit));
                    editText.invalidate();
                    editText.setSelection(editText.getText().length());
                    textView.setText("0");
                } else {
                    // For example, 12 characters against a limit of 30 shows "18" and makes the
                    // counter visible.
                    textView.setText(leftLength + "");
                    textView.setVisibility(View.VISIBLE);
                }
                editText.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Focusing an empty field shows the full limit as the counter. Losing focus hides the counter
     * whatever the content.
     */
    private void setOnFocusChangeListener(final EditText editText,
                                          final TextView textView,
                                          final int limit) {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                String str = editText.getEditableText().toString().trim();
                if (hasFocus) {
                    if (TextUtils.isEmpty(str)) {
                        textView.setText(limit + "");
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Unlike setEditChangeListener, this watcher never changes the text, so it needs no detach and
     * re-attach.
     */
    private void setDiseaseDescEditChangeListener(final EditText editText,
                                                  final TextView textView,
                                                  final int limit) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int leftLength = limit - s.toString().length();
                // Once the text reaches the limit, the counter shows the length out of 2000; 25
                // characters shows "25/2000".
                if (leftLength <= 0) {
                    textView.setText(s.toString().length() + "/2000");
                } else {
                    // Below the limit, the counter reads "还需" + n + "字" ("n more characters
                    // needed"). For 5 typed characters it shows "还需15字", and the range from index
                    // 2 to length−1 (2 to 4 here) covers the digits, which are coloured red.
                    textView.setText("还需" + leftLength + "字");
                    TextUtil.setHeighLightTextView(textView, 2, textView.getText().length() - 1,
                            HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initDiseaseData() {
        initPhoneNum();
        initDiseaseDesc();
        initHospitalInfo();
        initDiseaseName();
    }

    /**
     * Only the first DTO entry is used. Names of 30 or more characters are cut to the first 30;
     * empty names leave the field untouched.
     */
    private void initHospitalInfo() {
        if (telConsultationDto.getHospitalInfoList()
                .size() > 0) {
            String hosName = telConsultationDto.getHospitalInfoList()
                    .get(0).hosName;
            String facName = telConsultationDto.getHospitalInfoList()
                    .get(0).facName;
            if (!TextUtils.isEmpty(hosName)) {
                if (hosName.length() >= num_limit_hospital_faculty) {
                    et_hospital.setText(hosName.substring(0, num_limit_hospital_faculty));
                } else {
                    et_hospital.setText(hosName);
                }
            }
            if (!TextUtils.isEmpty(facName)) {
                if (facName.length() >= num_limit_hospital_faculty) {
                    et_faculty.setText(facName.substring(0, num_limit_hospital_faculty));
                } else {
                    et_faculty.setText(facName);
                }
            }
        }
    }

    /**
     * Only the first entry is used. Its length is limited by the disease watcher, not here.
     */
    private void initDiseaseName() {
        if (telConsultationDto.getDiseaseNameList()
                .size() > 0) {
            String diseaseName = telConsultationDto.getDiseaseNameList()
                    .get(0).diseaseDesc;
            if (!TextUtils.isEmpty(diseaseName)) {
                et_disease.setText(diseaseName);
            }
        }
    }

    private void initPhoneNum() {
        mPhoneNum.setText(telConsultationDto.getPhoneNum());
    }

    private void initDiseaseDesc() {
        mDiseaseDesc.setText(telConsultationDto.getDiseaseDesc());
    }

    @Override
    public void onPause() {
        // Saves the form before the fragment leaves the foreground, so the shared DTO holds the
        // latest input for other screens and for onResume.
        saveDiseaseData();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-enables submit, which telConsultationSubmit disables while a request is pending.
        mTitleRight.setClickable(true);
        super.onResume();
        // Overwrites both fields from the first DTO hospital entry. This has no cut of its own;
        // the watcher, attached only when examined, applies the limit.
        if (telConsultationDto.getHospitalInfoList()
                .size() > 0) {
            et_hospital.setText(telConsultationDto.getHospitalInfoList()
                    .get(0).hosName);
            et_faculty.setText(telConsultationDto.getHospitalInfoList()
                    .get(0).facName);
        }
        // The setText calls above make counters visible through the watcher, so counters of
        // unfocused fields are hidden again.
        initTextViewVisibility();
    }

    private void initTextViewVisibility() {
        if (et_hospital != null) {
            if (!et_hospital.hasFocus()) {
                tv_hospital_left_length.setVisibility(View.GONE);
            }
        }
        if (et_faculty != null) {
            if (!et_faculty.hasFocus()) {
                tv_faculty_left_length.setVisibility(View.GONE);
            }
        }
        if (et_disease != null) {
            if (!et_disease.hasFocus()) {
                tv_disease_left_length.setVisibility(View.GONE);
            }
        }
    }

    @OnClick({R.id.btn_title_left, R.id.iv_disease_voice_icon, R.id.btn_title_right, 2131304107,
            R.id.tv_recently_hospital_tip})
    public void onClick(View v) {
        // The numeric title id has no case here, so clicks on the title do nothing.
        switch (v.getId()) {
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            case R.id.btn_title_right:
                // Saving must come before setResList, which builds the upload list from the photo
                // list just saved into the DTO.
                saveDiseaseData();
                setResList();
                // The checks short-circuit left to right, so only the first failing field shows
                // its toast. The hospital check applies only to examined consultations.
                if (!telConsultationDto.isExamined()) {
                    if (checkPhoneNum() && checkDiseaseCheck()
                            && checkDiseaseName() && NetWorkUtils.checkNetWork()) {
                        startUpload();
                    }
                    break;
                }
                if (checkPhoneNum() && checkDiseaseCheck() && checkHospitalInfo()
                        && checkDiseaseName() && NetWorkUtils.checkNetWork()) {
                    startUpload();
                }
                break;
            case R.id.iv_disease_voice_icon:
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case R.id.tv_recently_hospital_tip:
                // Passes the entity last stored by setVisitHospitalEntity; it is null until the
                // hospital list callback has stored one.
                VisitHospitalListActivity.startActivity(getActivity(), visitHospitalEntity);
                break;
        }
    }

    /**
     * The speech dialog is created once with the description field as its target and reused on
     * later taps.
     */
    private void showTalkDialog() {
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), mDiseaseDesc);
        }
        iFlyTekDialog.beginListen();
    }

    /**
     * Copies every field into the shared DTO; called from onPause, onSaveInstanceState and the
     * submit tap.
     */
    private void saveDiseaseData() {
        savePhoneNum();
        saveDiseaseDesc();
        //上传图片的保存
        savePhotoArr();
        saveHospitalInfo();
        saveDiseaseName();
    }

    /**
     * The DTO ends up with exactly one hospital entry. The checked hospital object is kept only
     * when both its non-empty names equal the trimmed field text; otherwise a new entry with id
     * "0" is used.
     */
    private void saveHospitalInfo() {
        ArrayList<TelConsultationDto.HospitalInfo> hospitalList = new ArrayList<>();
        TelConsultationDto.HospitalInfo hospitalInfo = new TelConsultationDto.HospitalInfo();
        hospitalInfo.facName = et_faculty.getEditableText()
                .toString()
                .trim();
        hospitalInfo.hosName = et_hospital.getEditableText()
                .toString()
                .trim();
        hospitalInfo.id = "0";
        if (telConsultationDto.getCheckedHospital() != null) {
            TelConsultationDto.HospitalInfo checkedHospital = telConsultationDto.getCheckedHospital();
            if (!TextUtils.isEmpty(checkedHospital.facName) && checkedHospital.facName.equals(hospitalInfo.facName)
                    && !TextUtils.isEmpty(checkedHospital.hosName) && checkedHospital.hosName.equals(hospitalInfo.hosName)) {
                hospitalList.add(checkedHospital);
            } else {
                hospitalList.add(hospitalInfo);
            }
        } else {
            hospitalList.add(hospitalInfo);
        }
        telConsultationDto.setHospitalInfoList(hospitalList);
    }

    /**
     * Replaces the disease list with one entry holding the untrimmed field text, and does not set
     * the change flag.
     */
    private void saveDiseaseName() {
        ArrayList<TelConsultationDto.Disease> diseaseList = new ArrayList<>();
        TelConsultationDto.Disease disease = new TelConsultationDto.Disease();
        disease.diseaseDesc = et_disease.getEditableText()
                .toString();
        diseaseList.add(disease);
        telConsultationDto.setDiseaseNameList(diseaseList);
    }

    /**
     * The change flag is set and the number stored only when the text differs from the DTO value.
     */
    public void savePhoneNum() {
        phoneNum = mPhoneNum.getEditableText()
                .toString();
        if (!phoneNum.equals(telConsultationDto.getPhoneNum())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.setPhoneNum(phoneNum);
        }
    }

    /**
     * Stored trimmed; as with the phone, the change flag is set only on a real difference.
     */
    private void saveDiseaseDesc() {
        diseaseDesc = mDiseaseDesc.getEditableText()
                .toString()
                .trim();
        if (!diseaseDesc.equals(telConsultationDto.getDiseaseDesc())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.setDiseaseDesc(diseaseDesc);
        }

    }

    public void telConsultationSubmit() {
        // Disabled until errorCallBack or onResume enables it again, so a second tap cannot queue
        // another request.
        mTitleRight.setClickable(false);
        FreeDiagnosisSubmitApi api = new FreeDiagnosisSubmitApi(this);
        HelperFactory.getInstance()
                .getAPIHelper()
                .putNewAPI(api);
    }

    /**
     * Uses the doctor name and id read in init plus the response content. It then clears the
     * shared DTO, posts CloseTelConsultationEvent on the default EventBus and finishes the
     * activity.
     */
    public void successCallBack(NewTelConOrderEntity newTelConOrderEntity) {
        mProgressDialog.dismiss();
        Result4TelConActivity.startActivity(getActivity(), doctorName, doctorId, newTelConOrderEntity.content);
        telConsultationDto.clear();
        EventBus.getDefault().post(new CloseTelConsultationEvent());
        getActivity().finish();
    }

    /**
     * Re-enables submit so the user can retry after reading the message.
     */
    public void errorCallBack(int errorCode, String msg) {
        mProgressDialog.dismiss();
        mTitleRight.setClickable(true);
        ToastUtil.longShow(msg);
    }

    /**
     * Empty input asks for a number; otherwise Eutils.isValideMobile decides the format.
     */
    private boolean checkPhoneNum() {
        phoneNum = mPhoneNum.getEditableText()
                .toString();
        if (phoneNum == null || phoneNum.length() == 0) {
            ToastUtil.customRectangleShow("请填写手机号码");
            return false;
        } else if (!Eutils.isValideMobile(phoneNum)) {
            ToastUtil.customRectangleShow("手机号码格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Both trimmed names are required; the hospital is checked first, so only its toast shows when
     * both are empty.
     */
    private boolean checkHospitalInfo() {
        String hospital = et_hospital.getEditableText().toString().trim();
        String faculty = et_faculty.getEditableText().toString().trim();
        if (TextUtils.isEmpty(hospital)) {
            ToastUtil.customRectangleShow("请填写医院名称");
            return false;
        } else if (TextUtils.isEmpty(faculty)) {
            ToastUtil.customRectangleShow("请填写科室名称");
            return false;
        }
        return true;
    }

    private boolean checkDiseaseName() {
        String diseaseName = et_disease.getEditableText().toString().trim();
        if (TextUtils.isEmpty(diseaseName)) {
            ToastUtil.customRectangleShow("请填写疾病名称");
            return false;
        }
        return true;
    }
    /**
     * Rejects trimmed descriptions shorter than 20 characters; 19 characters fails and 20 passes.
     */
    private boolean checkDiseaseCheck() {
        diseaseDesc = mDiseaseDesc.getEditableText()
                .toString().trim();
        if (null == diseaseDesc || diseaseDesc.length() < 20) {
            ToastUtil.customRectangleShow("疾病描述字数限制为20-2000字");
            return false;
        }
        return true;
    }

    /**
     * Turns each image into a "file" ContentDto. The path is url, or net_url when url is null, and
     * a null server_id becomes "". A null or empty list gives an empty result.
     */
    private ArrayList<TelConsultationDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
        ArrayList<TelConsultationDto.ContentDto> checkupList = new ArrayList<>();
        if (null == imgList || imgList.isEmpty()) {
            return checkupList;
        }
        for (int i = 0; i < imgList.size(); i++) {
            String url = "";
            if (imgList.get(i).url == null) {
                url = imgList.get(i).net_url;
            } else {
                url = imgList.get(i).url;
            }
            String s = "";
            if (imgList.get(i).server_id == null) {
                s = "";
            } else {
                s = imgList.get(i).server_id;
            }
            TelConsultationDto.ContentDto tmpContentDto = new TelConsultationDto.ContentDto(s, "file");
            tmpContentDto.setFilePath(url);
            checkupList.add(tmpContentDto);
        }
        return checkupList;
    }

    /**
     * Reads the current images from the child fragment tagged "FragmentShowData". It writes to the
     * DTO only when the built list is not equal element by element to the stored one.
     */
    public void savePhotoArr() {
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        ArrayList<TelConsultationDto.ContentDto> photoList = getSaveImgCheckupList(imgList);
        if (!photoList.equals(telConsultationDto.getPhotoList())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.savePhotoArr(photoList, "file");
        }
    }

    public void startUpload() {
        // Checked again here because the retry button in showUploadFailDialog calls this method
        // directly, bypassing the onClick checks.
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        initmProgressDialog();
        ArrayList<String> uploadList = TelConsultationHelper.generatorUploadFilePostList();
        // With nothing to upload, the progress jumps from 10 to 99 and the form is submitted at
        // once; otherwise the photo upload runs first and submits from onComplete.
        if (uploadList.size() <= 0) {
            mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
            mProgressDialog.setStepLong(2);
            mProgressDialog.setmProgress(10);
            mProgressDialog.setmProgress(99);
            telConsultationSubmit();
        } else {
            uploadResorce();
        }
    }

    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    /**
     * Starts at 10, then sets 80 divided by the file count; with 4 files that is 20. UploadManager
     * reports back through the UploadRequest callbacks below.
     */
    private void uploadResorce() {
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(80 / baseEntities.size());
        UploadResManager urm = new UploadResManager();
        UploadManager manager = new UploadManager(this, baseEntities, urm);
        urm.upload(manager);
    }

    public void showUploadFailDialog() {
        // A new dialog is built only when none exists or the old one is not showing, so dialogs do
        // not stack. The title means "submission failed" and the message asks whether to resubmit.
        if (mFailureDialog == null || mFailureDialog != null && !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(getActivity()).builder()
                    .setMsg("是否重新提交")
                    .setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            // The view is handed to MobileDispatcher.monitorListener before the
                            // retry. startUpload then checks the network again and recomputes the
                            // upload list.
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4FreeDiagnosisFragment$5",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            startUpload();
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            // "Close" only reports the click to MobileDispatcher; the dialog's own
                            // dismiss behaviour lives in GeneralDialog.
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4FreeDiagnosisFragment$4",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }

                    });
            mFailureDialog.show();
        }
    }

    /**
     * Rebuilds baseEntities with one PhotoEntity per path that TelConsultationHelper reports for
     * the DTO photo list. The helper is called again on each loop pass and for each element.
     */
    private ArrayList<BaseEntity> setResList() {
        baseEntities.clear();
        for (int i = 0; i < TelConsultationHelper.getUploadFilePathList(telConsultationDto.getPhotoList()).size(); i++) {
            BaseEntity baseEntity = new PhotoEntity();
            baseEntity.url = TelConsultationHelper.getUploadFilePathList(telConsultationDto.getPhotoList()).get(i);
            baseEntities.add(baseEntity);
        }
        return baseEntities;
    }

    @Override
    public void onSuccess(List<BaseEntity> list, int position) {
        ArrayList<TelConsultationDto.ContentDto> newPhotoDtoList =
                TelConsultationHelper.getSetAttachmentDtoList(telConsultationDto.getPhotoList(),
                        list.get(position).url, list.get(position).server_id);
        telConsultationDto.savePhotoArr(newPhotoDtoList, "file");
    }

    @Override
    public void onNext(int completedCnt) {
        // Scales completed uploads to 80; 2 of 3 files done gives 160 / 3 = 53 in integer
        // division.
        mProgressDialog.setmProgress(completedCnt * 80 / baseEntities.size());
    }

    @Override
    public void onComplete() {
        // All uploads have finished, so the progress moves to 90 and the form is submitted.
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        telConsultationSubmit();
    }

    @Override
    public void onError() {
        // Any upload failure closes the progress dialog and offers a resubmit through
        // showUploadFailDialog.
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the form first so the serialized singleton holds the current input, under the key
        // that init reads back.
        saveDiseaseData();
        if (outState != null) {
            outState.putSerializable("telConsultationDto", TelConsultationDto.getInstance());
        }
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }

    //----------------------------- visitHospital---------------------------------------

    @InjectView(R.id.tv_recently_hospital_tip)
    public TextView tvRecentlyHospitalTip;
    @InjectView(R.id.ll_hospital_layout)
    public LinearLayout ll_hospital_layout;
    private VisitHospitalEntity visitHospitalEntity;

    /**
     * An empty result hides the link; otherwise the entity is kept for the link's click and the
     * link is shown.
     */
    public void callBackSetVisitHospitalStatus(VisitHospitalEntity visitHospitalEntity) {
        if (isDataEmpty(visitHospitalEntity)) {
            hideVisitHospitalButton();
        } else {
            setVisitHospitalEntity(visitHospitalEntity);
            showVisitHospitalButton();
        }
    }

    /**
     * True for a null entity, null content, a null list or an empty list, checked in that order so
     * no null is dereferenced.
     */
    private boolean isDataEmpty(VisitHospitalEntity visitHospitalEntity) {
        return visitHospitalEntity == null ||
                visitHospitalEntity.content == null ||
                visitHospitalEntity.content.hospitalList == null ||
                visitHospitalEntity.content.hospitalList.size() == 0;
    }

    private void getHospitalListInfo(String patientId) {
        // Requested only when the base-class checkNetWork(false) passes; otherwise the link keeps
        // its layout state.
        if (checkNetWork(false)) {
            VisitHospitalListApi request = new VisitHospitalListApi(this, patientId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    private void showVisitHospitalButton() {
        tvRecentlyHospitalTip.setVisibility(View.VISIBLE);
        tvRecentlyHospitalTip.setClickable(true);
    }

    private void hideVisitHospitalButton() {
        // INVISIBLE keeps the link's layout space, unlike GONE, and the link also stops taking
        // clicks.
        tvRecentlyHospitalTip.setVisibility(View.INVISIBLE);
        tvRecentlyHospitalTip.setClickable(false);
    }

    public void setVisitHospitalEntity(VisitHospitalEntity visitHospitalEntity) {
        this.visitHospitalEntity = visitHospitalEntity;
    }

}
