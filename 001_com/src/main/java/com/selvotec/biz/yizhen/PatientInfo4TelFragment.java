/*
 * Collects the form for booking a telephone consultation (patient, phone number, disease name,
 * description and photos), checks it and submits an order. Shared state lives in the
 * TelConsultationDto singleton: init reads patient, product and flags from it, saveDiseaseData
 * writes the edited fields back, and the submit path reads photos and attachment ids from it. On
 * submit, onClick saves the form, rebuilds baseEntities from the DTO's photo list and runs the
 * common or hotline checks. startUpload then either posts the order at once or uploads photos
 * through UploadResManager, whose callbacks here update the DTO and the progress dialog and end in
 * telConsultationSubmit. Choosing or adding a patient also starts a server check that can block
 * the booking with a dialog.
 */
package com.selvotec.biz.yizhen;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.components.resource.photoRes.PhotographTipClickableSpan;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.HistoryDiseaseActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.api.GetPatientListApi;
import com.selvotec.biz.yizhen.api.NewTelConOrderApi;
import com.selvotec.biz.yizhen.bean.GetPatientListEntity;
import com.selvotec.biz.yizhen.bean.NewTelConOrderEntity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.biz.yizhen.bean.TelConsultationHelper;
import com.selvotec.biz.yizhen.event.CloseTelConsultationEvent;
import com.selvotec.biz.yizhen.utils.EditTextUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.biz.yizhen.widget.PatientSelectDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.onlineprescribe.api.CheckPatientProductCorrectApi;
import com.selvotec.onlineprescribe.entity.CheckPatientProductCorrectEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientInfo4TelFragment extends AbsBaseFragment implements UploadManager.UploadRequest, PatientSelectDialog.OnConfirmClickListener, CheckPatientProductCorrectApi.CheckPatientProductCorrectCallback {

    /**
     * Request code passed to HistoryDiseaseActivity when picking an earlier disease record for the
     * selected patient.
     */
    public static final int STARTFORRESULT_DISEASE_REQUEST_CODE = 9;
    /**
     * Request code for creating a new patient; gotoAddPatient starts that activity from the host
     * activity, so the result is delivered to the host, not to this fragment.
     */
    public static final int STARTFORRESULT_NEWPATIENT_REQUEST_CODE = 10;

    public static final int SOURCE_TYPE = 3;
    /**
     * Used both as the id given to the photo fragment and as the 'from' extra when opening patient
     * creation.
     */
    public static final String FROM_VALUE = "telorderAlterNew";
    public static final int DISEASE_NAME_LIMIT = 20;   //病情名称字数限制

    /**
     * Upload queue built by setResList. It is cleared and rebuilt on every submit.
     */
    private ArrayList<BaseEntity> baseEntities;
    private IFlyTekDialog iFlyTekDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Patient map read from the DTO. checkPatient renames its 'type' key to 'relation' in place,
     * and reSavePatient renames it back before storing it in the DTO.
     */
    private Map<String, Object> patient;
    /**
     * Last phone text read by savePhoneNum or checkPhoneNum; the order request sends this field,
     * so one of them must run before telConsultationSubmit.
     */
    private String phoneNum;
    private String diseaseDesc;
    private String productId;
    public TelConsultationDto telConsultationDto;
    private AddPhotoFragment mAddPhotoFragment;
    /**
     * Copied from the DTO in init and sent unchanged as the isUseTelRedPacket value of the order
     * request.
     */
    private String isUseTelRedPacket;

    /**
     * Filled only by checkDiseaseName when not on the hotline path; on the hotline path it keeps
     * its empty start value, and that empty value is what gets saved and submitted.
     */
    private String diseaseName = "";//病情名称
    /**
     * Read once in init. When true it hides the disease-name row and the description counter,
     * skips the 20-character description rule, and makes submit use checkForHotLine.
     */
    private boolean isFromHotLine = false;//是否从快速电话咨询的Hotline

    @InjectView(R.id.et_disease_name)
    EditText etDiseaseName;

    @InjectView(R.id.tv_enter_disease)
    TextView tvEnterDisease;

    @InjectView(R.id.tv_title)
    public TextView mTitle;

    @InjectView(R.id.btn_title_right)
    public TextView mTitleRight;

    @InjectView(R.id.et_disease_desc)
    public EditText mDiseaseDesc;

    @InjectView(R.id.et_phone_num)
    public TextView mPhoneNum;

    @InjectView(R.id.tv_disease_left_length)
    TextView tvDiseaseLeftLength;

    @InjectView(R.id.tv_disease_desc_left_length)
    TextView tvDiseaseDescLeftLength;

    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;

    @InjectView(R.id.rl_select_patient)
    RelativeLayout rlSelectPatient;

    @InjectView(R.id.tv_photograph_tip)
    TextView mTvPhotographTip;

    @InjectView(R.id.ll_disease_name)
    LinearLayout llDiseaseName;

    private PatientSelectDialog patientSelectDialog;
    private GetPatientListEntity mGetPatientListEntity;

    /**
     * Currently chosen patient, set when the loaded list has exactly one entry, from the picker
     * through onConfirm, or through setSelectPatientEntity. Null means none is chosen, which
     * checkPatientId rejects.
     */
    private PatientInfoEntity selectPatientEntity;

    /**
     * Wait dialog shown during the patient-product check; it is created lazily once and reused.
     */
    private Dialog loadingDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.bas_yizhen_fragment_patientinfo4tel;
    }

    @Override
    protected void init(Bundle mSavedInstanceState, View mViewContent) {
        // Views must be bound before anything below touches them, and the DTO values must be read
        // before initFocusViews and initDiseaseData, which depend on isFromHotLine.
        ButterKnife.inject(this, mViewContent);
        telConsultationDto = TelConsultationDto.getInstance();
        isFromHotLine = telConsultationDto.isFromHotLine();
        baseEntities = new ArrayList<BaseEntity>();
        // The layout must contain this child fragment, because setId and later getListData calls
        // are made on it without a null check.
        mAddPhotoFragment = (AddPhotoFragment) this.getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        mAddPhotoFragment.setId(FROM_VALUE);
        KeyboardUtils.hideSoftInput(getActivity());
        patient = new HashMap<String, Object>();
        // patient ends up as whatever the DTO holds; checkPatient and reSavePatient both guard
        // against a null map.
        patient = telConsultationDto.getPatient();
        productId = telConsultationDto.getProductId();
        isUseTelRedPacket = telConsultationDto.isUseTelRedPacket();

        mTitle.setText(getString(R.string.biz_telorder_book_enter_title));
        mTitleRight.setVisibility(View.INVISIBLE);

        initFocusViews();
        initDiseaseData();
        if (isFromHotLine) {
            llDiseaseName.setVisibility(View.GONE);
            tvDiseaseDescLeftLength.setVisibility(View.GONE);
        }
        setPhotographTipSpan();
    }

    /**
     * 拍照提示文字点击设置
     */
    private void setPhotographTipSpan() {
        String tips = getString(R.string.photograph_tip);
        SpannableString spannableString = new SpannableString(tips);
        // The last six characters of the tip become a clickable, colored link. For example, a
        // 20-character tip gets both spans over indexes 14 up to 20.
        int start = tips.length() - 6;
        int end = tips.length();
        spannableString.setSpan(new PhotographTipClickableSpan(getActivity()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//添加前景色
        mTvPhotographTip.setText(spannableString);
        // LinkMovementMethod is what lets the clickable span receive taps in a plain TextView.
        mTvPhotographTip.setMovementMethod(LinkMovementMethod.getInstance());
    }


    public void initFocusViews() {
        // The name counter and its focus behavior share the same DISEASE_NAME_LIMIT of 20
        // characters.
        EditTextUtils.setEditChangeListener(etDiseaseName, tvDiseaseLeftLength, DISEASE_NAME_LIMIT);
        EditTextUtils.setOnFocusChangeListener(etDiseaseName, tvDiseaseLeftLength, DISEASE_NAME_LIMIT);

        if (!isFromHotLine) {
            // The 20 passed here matches the minimum length that checkDiseaseCheck enforces on
            // submit; the hotline path sets no description counter at all.
            EditTextUtils.setDiseaseDescEditChangeListener(mDiseaseDesc, tvDiseaseDescLeftLength, 20);
            tvDiseaseDescLeftLength.setText("最少还要描述20字");
            TextUtil.setHeighLightTextView(tvDiseaseDescLeftLength, 6, tvDiseaseDescLeftLength.getText().length() - 1,
                    HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
        }

        mDiseaseDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4TelFragment$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Asking the parent not to intercept lets the description box scroll its own text
                // inside a scrolling parent; returning false keeps the normal EditText touch
                // handling.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "UMengEventHotlineDingdantianxiehotlinepage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "UMengEventHotlineDingdantianxiehotlinepage");
    }


    /**
     * Loads the user's patients each time init runs. Without an activity or a network it returns
     * early with no loading dialog and no status change, so the fragment status is set only by the
     * API callbacks.
     */
    private void initDiseaseData() {
        if (getActivity() == null) {
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.loading));
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListApi(
                new GetPatientListApi.GetPatientListAPIRequest() {
                }, new GetPatientListApi.GetPatientListAPIRespone() {
            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // FRAGMENT_STATUS_ERROR and FRAGMENT_STATUS_SUCCESS are status codes passed to
                // setFragmentStatus for the error and loaded states.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            @Override
            public void onSuccess(GetPatientListEntity patientListEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                mGetPatientListEntity = patientListEntity;
                // An empty list is handled the same as a missing one: the picker is hidden on the
                // hotline path, otherwise patient creation opens.
                if (mGetPatientListEntity == null
                        || mGetPatientListEntity.content == null
                        || mGetPatientListEntity.content.size() == 0) {
                    // With no patients, the hotline path hides the picker row, so
                    // checkPatientIdForHotline then lets the booking go ahead without a patient;
                    // the other path opens patient creation straight away.
                    if (isFromHotLine)
                        rlSelectPatient.setVisibility(View.GONE);
                    else
                        gotoAddPatient();
                } else {
                    // With exactly one patient, the form is filled and that patient is chosen;
                    // with two or more, nothing is chosen until the user picks one.
                    if (patientListEntity.content.size() == 1) {
                        tvPatientName.setText(patientListEntity.content.get(0).name);
                        mPhoneNum.setText(patientListEntity.content.get(0).mobile);
                        selectPatientEntity = patientListEntity.content.get(0);
                        setVisibleHasDisease(patientListEntity.content.get(0).hasHistoryDisease);
                    }
                    initSelectPatientDatas();
                }
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }));
    }

    /**
     * Builds a new picker each time so it carries the current list and selection. A missing list
     * is replaced by an empty one, so the Bundle never holds a null list. The picker reports back
     * through onConfirm.
     */
    private void initSelectPatientDatas() {
        patientSelectDialog = null;
        if (mGetPatientListEntity == null || mGetPatientListEntity.content == null) {
            mGetPatientListEntity = new GetPatientListEntity();
            mGetPatientListEntity.content = new ArrayList<>();
        }
        patientSelectDialog = new PatientSelectDialog();
        final Bundle bundle = new Bundle();
        bundle.putParcelable("data", mGetPatientListEntity);
        bundle.putParcelable("selectinfo", selectPatientEntity);
        patientSelectDialog.setArguments(bundle);
        patientSelectDialog.setConfirmClickListener(this);
    }

    @OnClick({R.id.btn_title_left,
            R.id.iv_disease_voice_icon,
            R.id.tv_title,
            R.id.et_phone_num,
            R.id.rl_select_patient,
            2131302578,
            R.id.ll_patient_name,
            R.id.btn_title_right,
            R.id.tv_enter_disease})
    public void onClick(View view) {
        // A single handler serves every bound click, dispatched by view id; ids without a case
        // fall through to default and do nothing.
        switch (view.getId()) {
            case R.id.btn_title_left:
                // With anything entered, the host, which must be a PatientInfo4telActivity, is
                // asked to confirm leaving. With nothing entered, the shared DTO is cleared before
                // finishing so a later booking starts empty.
                if (getIsHasContent()) {
                    ((PatientInfo4telActivity) getActivity()).showDialog();
                } else {
                    telConsultationDto.clear();
                    getActivity().finish();
                }
                break;
            // This is the submit branch. The form is saved to the DTO and the upload list rebuilt
            // before any check runs, so the DTO holds the latest input even when a check then
            // fails.
            case 2131302578:
                UmengUtil.umengClick(getActivity(), "UMengEventPhoneConsult_FillOrder_SubmitOrder");
                if (getActivity() != null) {
                    saveDiseaseData();
                    setResList();
                    if (isFromHotLine) {
                        checkForHotLine();
                    } else {
                        checkForCommon();
                    }
                }
                break;
            case R.id.iv_disease_voice_icon:
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog(mDiseaseDesc);
                break;
            case R.id.et_phone_num:
                mPhoneNum.setCursorVisible(true);
                break;
            case R.id.rl_select_patient:
                // The picker is rebuilt before showing so it includes patients added since the
                // last build and the current selection.
                initSelectPatientDatas();
                patientSelectDialog.show(getFragmentManager(), "");
                break;
            case R.id.tv_enter_disease:
                if (getActivity() != null) {
                    if (selectPatientEntity != null) {
                        UmengUtil.umengClick(getActivity(), "UMengEventChargeTelEnterDisease");
                        HistoryDiseaseActivity.startActivity(getActivity(), selectPatientEntity.id, STARTFORRESULT_DISEASE_REQUEST_CODE);
                    } else {
                        ToastUtil.longShow("请选择患者");
                    }
                }

                break;
            default:
                break;
        }
    }

    private void checkForCommon() {
        if (isInputOk() && NetWorkUtils.checkNetWork()) {
            startUpload();
        }
    }

    /**
     * The checks run left to right and && stops at the first failure, so at most one error toast
     * appears. checkPatient comes last and only renames a map key.
     */
    private boolean isInputOk() {
        return checkPatientId() && checkPhoneNum() && checkDiseaseName() && checkDiseaseCheck() && checkPatient();
    }

    private void checkForHotLine() {
        if (checkPatientIdForHotline()) {
            if (checkPhoneNum() && checkDiseaseName() && checkPatient()) {
                // On the hotline path an empty description is accepted if at least one photo is
                // attached; with neither, a tip toast is shown. checkDiseaseName always passes
                // here because isFromHotLine is true.
                if (checkDiseaseForHotLine() || getIsHasPic()) {
                    if (NetWorkUtils.checkNetWork()) {
                        startUpload();
                    }
                } else {
                    ToastUtil.longShow(getString(R.string.biz_telorder_hotline_toast_tip));
                }
            }
        }
    }

    /**
     * A missing selection passes when the user has no patients, since the picker is hidden then.
     * It fails only when patients exist but none is chosen.
     */
    private boolean checkPatientIdForHotline() {
        boolean flag = true;
        if (selectPatientEntity == null) {
            if (mGetPatientListEntity == null) {//用户一个患者都没有
                return flag;
            }

            if (mGetPatientListEntity.content == null
                    || mGetPatientListEntity.content.size() == 0) {

                return flag;
            }

            flag = false;
            ToastUtil.longShow("请选择患者");
        }

        return flag;
    }

    private boolean checkDiseaseName() {
        boolean flag = true;

        if (!isFromHotLine) {
            // The text is trimmed, so input made only of spaces counts as empty. A valid name is
            // stored in diseaseName only here.
            if (etDiseaseName.getText() != null && TextUtils.isEmpty(etDiseaseName.getText().toString().trim())) {
                ToastUtil.longShow("请填写疾病名称");
                flag = false;
            } else {
                diseaseName = etDiseaseName.getText().toString().trim();
            }
        }

        return flag;
    }

    private boolean checkPatientId() {
        boolean flag = true;
        if (selectPatientEntity == null) {
            ToastUtil.longShow("请选择患者");
            flag = false;
        }
        return flag;
    }

    /**
     * Always returns true. Its only effect is moving the patient map's 'type' value under the key
     * 'relation'.
     */
    private boolean checkPatient() {
        patient = telConsultationDto.getPatient();

        if (patient != null && patient.containsKey("type")) {
            patient.put("relation", patient.remove("type"));
        }
        return true;
    }

    /**
     * The speech dialog is created once, bound to the first EditText passed, and reused; later
     * calls ignore their argument.
     */
    private void showTalkDialog(EditText editText) {
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), editText);
        }
        iFlyTekDialog.beginListen();
    }

    /**
     * Writes each form field into the DTO. The phone, description and photo savers mark the DTO
     * changed only when their value differs from what it holds. saveDiseaseName writes the
     * diseaseName field, which holds the result of the last checkDiseaseName, not the current box
     * text.
     */
    private void saveDiseaseData() {
        savePhoneNum();
        saveDiseaseDesc();
        savePhotoArr();
        saveDiseaseName();
        if (selectPatientEntity != null) {
            telConsultationDto.setPatientId(selectPatientEntity.id);
        }

        reSavePatient();
    }

    public void saveDiseaseName() {
        telConsultationDto.setDiseaseName(diseaseName);

    }

    /**
     * Undoes checkPatient's rename and stores the map, so the DTO keeps the 'type' key between
     * submits. A map without 'relation' is not written back.
     */
    private void reSavePatient() {
        if (patient != null && patient.containsKey("relation")) {
            patient.put("type", patient.remove("relation"));
            telConsultationDto.reSavePatient(patient);
        }
    }

    /**
     * 保存电话号码
     */
    public void savePhoneNum() {
        // The phone number is stored untrimmed, unlike the description.
        phoneNum = mPhoneNum.getEditableText().toString();
        if (!phoneNum.equals(telConsultationDto.getPhoneNum())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.setPhoneNum(phoneNum);
        }
    }

    /**
     * 保存描述
     */
    private void saveDiseaseDesc() {
        // Trimmed before comparing, so added leading or trailing spaces alone do not mark the DTO
        // changed.
        diseaseDesc = mDiseaseDesc.getEditableText().toString().trim();
        if (!diseaseDesc.equals(telConsultationDto.getDiseaseDesc())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.setDiseaseDesc(diseaseDesc);
        }
    }

    /**
     * Disables the title-right view until an error re-enables it. mProgressDialog must already
     * have been created by startUpload, because both callbacks dismiss it. The request reads the
     * phone, name and patient fields when it builds itself, and the source extra from the host's
     * intent.
     */
    public void telConsultationSubmit() {
        mTitleRight.setClickable(false);
        HelperFactory.getInstance().getAPIHelper().putAPI(new NewTelConOrderApi(new NewTelConOrderApi.NewTelConOrerRequest() {

            @Override
            public String getProductId() {
                return productId;
            }

            @Override
            public String getPhoneNumber() {
                return phoneNum;
            }

            @Override
            public String getDiseaseDesc() {
                return getDescString();
            }

            @Override
            public String getDiseaseName() {
                return diseaseName;
            }

            @Override
            public String isAfterPay() {
                return "0";
            }

            @Override
            public String getPatientId() {
                return selectPatientEntity != null ? selectPatientEntity.id : "";
            }

            @Override
            public String isUseTelRedPacket() {
                return isUseTelRedPacket;
            }

            @Override
            public String getAttachmentIds() {
                return telConsultationDto.getAttachmentIds();
            }

            @Override
            protected String getAvailableClickFrom() {
                return PatientInfo4TelFragment.this.getActivity().getIntent().getStringExtra("source");
            }
        }, new NewTelConOrderApi.NewTelConOrerResponse() {
            @Override
            public void onSuccess(NewTelConOrderEntity newTelConOrderEntity) {
                mProgressDialog.dismiss();
                UmengUtil.umengClick(getActivity(), "UMengEventChargeTelSuccess");
                // A paid order is handed to GetTelCommPayInfoApi with its purchase order id. A
                // free order opens the order detail and finishes the host. Either way the DTO is
                // cleared and a CloseTelConsultationEvent is posted on EventBus for its
                // subscribers.
                if (newTelConOrderEntity.needPay()) {
                    LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), null, false);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTelCommPayInfoApi(null,
                            getActivity(), productId, newTelConOrderEntity.content.purchaseOrderId));
                } else {
                    TelOrderDetailActivity.startActivity(getActivity(), "", newTelConOrderEntity.content.id);
                    getActivity().finish();
                }
                telConsultationDto.clear();
                EventBus.getDefault().post(new CloseTelConsultationEvent());
                super.onSuccess(newTelConOrderEntity);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Re-enabling the button here is what allows another submit after a failed order.
                mProgressDialog.dismiss();
                mTitleRight.setClickable(true);
                ToastUtil.longShow(msg);
                super.onError(errorCode, msg);
            }
        }));
    }

    /**
     * Sends the description untrimmed, unlike the trimmed copy kept in diseaseDesc and the DTO.
     */
    private String getDescString() {
        StringBuffer descBuffer = new StringBuffer();
        descBuffer.append(mDiseaseDesc.getText());
        return descBuffer.toString();
    }


    /**
     * Empty text shows the enter-phone tip, and text that Eutils.isValideMobile rejects shows the
     * error tip; both return false, and only a valid number returns true.
     */
    private boolean checkPhoneNum() {
        boolean flag = false;
        phoneNum = mPhoneNum.getEditableText().toString();
        if (phoneNum == null || phoneNum.length() == 0) {
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_enter_phone_tip));
        } else if (!Eutils.isValideMobile(phoneNum)) {
            flag = false;
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_enter_phone_error_tip));
        } else {
            flag = true;
        }
        return flag;

    }

    private boolean checkDiseaseCheck() {
        boolean flag = true;
        diseaseDesc = mDiseaseDesc.getEditableText().toString().trim();
        // The length is measured after trimming, so "  abc  " counts as 3 characters; anything
        // under 20 fails.
        if (diseaseDesc == null || diseaseDesc.length() < 20) {
            flag = false;
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_desease_desc_error_tip));
        } else {
            flag = true;
        }

        return flag;
    }

    private boolean checkDiseaseForHotLine() {
        boolean flag = true;
        String diseaseDesc = mDiseaseDesc.getText().toString().trim();
        if (diseaseDesc == null || diseaseDesc.equals("")) {
            flag = false;
        }
        return flag;
    }

    /**
     * Maps each photo to a ContentDto of type "file". It uses url, or net_url when url is null,
     * and an empty server id when the photo has none yet. A null or empty input gives an empty
     * list, never null.
     */
    private ArrayList<TelConsultationDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
        ArrayList<TelConsultationDto.ContentDto> checkupList = new ArrayList<TelConsultationDto.ContentDto>();
        if (imgList == null || imgList.isEmpty()) {
            return checkupList;
        } else {
            for (int i = 0; i < imgList.size(); i++) {
                String url = "";
                if (imgList.get(i).url == null) {
                    url = imgList.get(i).net_url;
                } else {
                    url = imgList.get(i).url;
                }
                String s = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
                TelConsultationDto.ContentDto tmpContentDto = new TelConsultationDto.ContentDto(s, "file");
                tmpContentDto.setFilePath(url);
                checkupList.add(tmpContentDto);
            }
        }
        return checkupList;
    }


    public void savePhotoArr() {
        final List<BaseEntity> imgList = mAddPhotoFragment.getListData();
        ArrayList<TelConsultationDto.ContentDto> photoList = getSaveImgCheckupList(imgList);
        // Whether an unchanged set of photos counts as unchanged depends on the list's equals,
        // which compares ContentDto elements with their own equals.
        if (!photoList.equals(telConsultationDto.getPhotoList())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.savePhotoArr(photoList,"file");
        }
    }


    /**
     * A new ProgressDialog is made on each attempt, including retries. With nothing to upload,
     * progress goes from 10 to 99 and the order is posted at once. Otherwise the photos upload
     * first and onComplete posts the order.
     */
    public void startUpload() {
        if (NetWorkUtils.checkNetWork()) {
            initmProgressDialog();
            ArrayList<String> uploadList = TelConsultationHelper.generatorUploadFilePostList();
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
    }

    private void initmProgressDialog() {
        mProgressDialog = new ProgressDialog();
    }

    /**
     * 图片上传部分
     * 总的进度时间为 80
     */
    private void uploadResorce() {
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // Sets the starting step by sharing 80 among the photos with integer division; for
        // example, 4 photos set 20.
        mProgressDialog.setmProgress(80 / baseEntities.size());
        UploadResManager urm = new UploadResManager();
        urm.upload(new UploadManager(this, baseEntities, urm));
    }

    GeneralDialog mFailureDialog;

    /**
     * A new dialog is built only when none is showing, so repeated failures do not stack dialogs.
     * Retry runs startUpload again, which builds a fresh progress dialog and recomputes the upload
     * list.
     */
    public void showUploadFailDialog() {
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(getActivity())
                    .builder()
                    .setMsg("是否重新提交")
                    .setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4TelFragment$7", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            startUpload();

                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4TelFragment$6", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * 初始化图片列表资源
     */
    private ArrayList<BaseEntity> setResList() {
        // The list is cleared first so a repeated submit does not duplicate entries. The upload
        // path list is recomputed from the DTO's photos on each pass of the loop.
        baseEntities.clear();
        for (int i = 0; i < TelConsultationHelper.getUploadFilePathList(telConsultationDto.getPhotoList()).size(); i++) {
            PhotoEntity baseEntity = new PhotoEntity();
            baseEntity.url = TelConsultationHelper.getUploadFilePathList(telConsultationDto.getPhotoList()).get(i);
            baseEntities.add(baseEntity);
        }
        return baseEntities;
    }


    @Override
    public void onSuccess(List<BaseEntity> baseEntities, int position) {
        // Called for each uploaded photo. It records that photo's server id against its url in the
        // DTO's photo list, so the list carries server ids before the order is sent. The parameter
        // hides the field of the same name.
        ArrayList<TelConsultationDto.ContentDto> newPhotoDtoList = TelConsultationHelper.getSetAttachmentDtoList(telConsultationDto.getPhotoList(), baseEntities.get(position).url,
                baseEntities.get(position).server_id);
        telConsultationDto.savePhotoArr(newPhotoDtoList,"file");
    }

    @Override
    public void onNext(int completedCnt) {
        // Maps the completed count onto 0 to 80 using the field's size; for example, 3 of 4 done
        // gives 3*80/4 = 60.
        mProgressDialog.setmProgress(completedCnt * 80 / baseEntities.size());

    }

    @Override
    public void onComplete() {
        // Progress moves to 90 before the order is posted; the submit callbacks then dismiss the
        // dialog.
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        telConsultationSubmit();
    }

    @Override
    public void onError() {
        // On an upload failure the progress dialog is closed and the user is offered a retry.
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    private boolean isHasHistoryDisease(String hasHistoryDisease) {
        // Only the exact string "1" counts as having history; null or any other value hides the
        // entry button.
        return (hasHistoryDisease != null && hasHistoryDisease.equals("1"));
    }

    @Override
    public void onConfirm(PatientInfoEntity patientEntity) {
        // An entry with dataType 1 opens patient creation instead of being selected. Any other
        // entry fills the form, stores its id and name in the DTO and is checked with the server.
        if (patientEntity.dataType == 1) {
            gotoAddPatient();
        } else {
            tvPatientName.setText(patientEntity.name);
            mPhoneNum.setText(patientEntity.mobile);
            selectPatientEntity = patientEntity;
            telConsultationDto.setPatientId(selectPatientEntity.id);
            telConsultationDto.setPatientName(selectPatientEntity.name);
            setVisibleHasDisease(patientEntity.hasHistoryDisease);
            //校验所选患者是否可以约电话问诊
            checkPatientProductCorrect(patientEntity.id);
        }
    }

    private void setVisibleHasDisease(String hasHistoryDisease) {
        if (isHasHistoryDisease(hasHistoryDisease)) {
            tvEnterDisease.setVisibility(View.VISIBLE);
        } else {
            tvEnterDisease.setVisibility(View.GONE);
        }
    }

    //去新建患者
    private void gotoAddPatient() {
        Intent intent = new Intent(getActivity(), PatientInfoDetailActivity.class);
        intent.putExtra("from", FROM_VALUE);
        getActivity().startActivityForResult(intent, STARTFORRESULT_NEWPATIENT_REQUEST_CODE);
    }

    public void setSelectPatientEntity(PatientInfoEntity patientEntity) {
        // Does nothing beyond storing the entity if the views are not bound (mPhoneNum is null) or
        // the entity is null. Otherwise the new patient is inserted first in the cached list and
        // the picker rebuilt so it appears there, then it is checked with the server.
        selectPatientEntity = patientEntity;
        if (mPhoneNum != null && selectPatientEntity != null) {
            mPhoneNum.setText(selectPatientEntity.mobile);
            tvPatientName.setText(selectPatientEntity.name);
            setVisibleHasDisease(selectPatientEntity.hasHistoryDisease);
            saveDiseaseData();
            if (mGetPatientListEntity != null && mGetPatientListEntity.content != null) {
                mGetPatientListEntity.content.add(0, patientEntity);
            } else {
                mGetPatientListEntity = new GetPatientListEntity();
                mGetPatientListEntity.content = new ArrayList<>();
                mGetPatientListEntity.content.add(0, patientEntity);
            }
            initSelectPatientDatas();
            checkPatientProductCorrect(patientEntity.id);
        }
    }

    /**
     * Appends each given string to the current description. It moves the cursor to the end only
     * when the result is at most 2000 characters, then saves the form to the DTO.
     */
    public void addDisaseStrs(ArrayList<String> strings) {
        StringBuffer temp = new StringBuffer();
        if (mDiseaseDesc.getText() != null)
            temp.append(mDiseaseDesc.getText());
        if (strings != null) {
            for (int i = 0; i < strings.size(); i++) {
                temp.append(strings.get(i));
            }
        }
        mDiseaseDesc.requestFocus();
        mDiseaseDesc.setText(temp.toString());

        if (mDiseaseDesc.getText() != null && mDiseaseDesc.getText().length() <= 2000)
            mDiseaseDesc.setSelection(mDiseaseDesc.getText().length());
        saveDiseaseData();
    }

    public boolean getIsHasContent() {
        final List<BaseEntity> imgList = mAddPhotoFragment.getListData();
        // True if the DTO was marked changed, a patient is chosen, any of the three text fields is
        // non-empty, or a photo is attached; the back button uses this to decide whether to
        // confirm.
        boolean isHasContent = telConsultationDto.getIsChange() || selectPatientEntity != null
                || !TextUtils.isEmpty(etDiseaseName.getText())
                || !TextUtils.isEmpty(mDiseaseDesc.getText())
                || !TextUtils.isEmpty(mPhoneNum.getText())
                || (imgList != null && imgList.size() > 0);

        return isHasContent;
    }

    public boolean getIsHasPic() {
        final List<BaseEntity> imgList = mAddPhotoFragment.getListData();
        boolean b = imgList != null && imgList.size() > 0;
        return b;
    }

    /**
     * 校验所选患者是否可以约电话问诊
     */
    private void checkPatientProductCorrect(String patientId) {
        // The wait dialog stays up until one of the two check callbacks hides it. The check uses
        // the DTO's space id together with the product id from init.
        initAndShowLoading();
        CheckPatientProductCorrectApi api = new CheckPatientProductCorrectApi(this, telConsultationDto.getSpaceId(), patientId, productId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * 初始化并显示loading
     */
    private void initAndShowLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(getActivity());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }


    /**
     * 隐藏loading
     */
    private void hiddenLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Ignored when the host is finishing. A null entity or content lets the booking continue; only
     * content reporting not valid shows the blocking dialog. Every way out of that dialog finishes
     * the host: the report button goes through goReport, the new-patient button sets result 2000,
     * and back simply finishes.
     */
    @Override
    public void onCheckPatientProductCorrectSuccess(CheckPatientProductCorrectEntity entity) {
        if (getActivity().isFinishing()) {
            return;
        }
        hiddenLoading();

        if (entity != null && entity.content != null && !entity.content.isValid()) {
            GeneralDialog generalDialog = new GeneralDialog(getActivity())
                    .builder()
                    .setTitle(entity.content.tips)
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("去报到", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4TelFragment$10",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            if (patientSelectDialog != null) {
                                patientSelectDialog.dismiss();
                            }
                            goReport();
                            getActivity().finish();
                        }
                    })
                    .setNegativeButton("新患者", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/PatientInfo4TelFragment$9",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            FragmentActivity activity = getActivity();
                            activity.setResult(2000);
                            activity.finish();
                        }
                    })
                    .setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            if (keyCode == KeyEvent.KEYCODE_BACK) {
                                final FragmentActivity activity = getActivity();
                                activity.finish();
                                return true;
                            }
                            return false;
                        }
                    });
            generalDialog.show();
        }
    }

    @Override
    public void onCheckPatientProductCorrectError(int errorCode, String msg) {
        // Errors only hide the wait dialog, so the booking can continue when the check cannot be
        // completed.
        if (getActivity().isFinishing()) {
            return;
        }
        hiddenLoading();
    }

    /**
     * Reads the doctor and patient details from the DTO. onConfirm stores the patient's id and
     * name there, while setSelectPatientEntity stores only the id, through saveDiseaseData.
     */
    private void goReport() {
        Intent reportintent = new Intent(getActivity(), SignPatientReportActivity.class);
        reportintent.putExtra("doctorName", telConsultationDto.getDoctoName());
        reportintent.putExtra("doctorId", telConsultationDto.getDoctorId());
        reportintent.putExtra("patientId", telConsultationDto.getPatientId());
        reportintent.putExtra("patientName", telConsultationDto.getPatientName());
        reportintent.putExtra("from", "recipe");
        startActivity(reportintent);
    }
}
