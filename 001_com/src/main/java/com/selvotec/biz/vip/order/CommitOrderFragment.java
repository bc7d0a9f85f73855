/*
 * Lets a user review a VIP doctor booking, pick a patient, enter a contact phone and submit the
 * order, then opens the payment screen. Doctor and order details are read once in init from the
 * PatientOrderInfoDto singleton, while patient, phone and disease data are re-read from it in
 * onResume. Pressing the pay button validates the form in checkPatientInfo, uploads any attached
 * photo files through UploadResManager with this fragment as the upload callback, and only then
 * calls commitOrder. commitCallBack fetches payment details for the new order and starts
 * CommonPayActivity, while an upload failure offers a retry that restarts the whole upload.
 */
package com.selvotec.biz.vip.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.order.api.CancelRuleApi;
import com.selvotec.biz.vip.order.api.CommitOrderApi;
import com.selvotec.biz.vip.order.api.GetPatientListApi;
import com.selvotec.biz.vip.order.api.GetVipPayInfoApi;
import com.selvotec.reservation.vip.order.entity.CancelRuleEntity;
import com.selvotec.reservation.vip.order.entity.CommitOrderEntity;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.biz.vip.order.entity.PatientOrderInfoDto;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommitOrderFragment extends AbsBaseFragment implements View.OnClickListener, UploadManager.UploadRequest {

    @InjectView(R.id.select_patient)
    RelativeLayout selectPatient;

    @InjectView(R.id.rl_patient_detail_info)
    RelativeLayout rlPatientDetailInfo;

    @InjectView(R.id.doctor_icon)
    ImageView ivDoctorIcon;

    @InjectView(R.id.doctor_name)
    TextView tvDoctorName;

    @InjectView(R.id.doctor_position_and_grade)
    TextView tvDoctorPositionAndGrade;

    @InjectView(R.id.hospital_and_department)
    TextView tvHospitalAndDepartment;

    @InjectView(R.id.order_time)
    TextView tvOrderTime;

    @InjectView(R.id.order_price)
    TextView tvOrderPrice;

    @InjectView(R.id.agree_rule)
    LinearLayout llAgreeRule;

    @InjectView(R.id.pay_price)
    TextView tvPatPrice;

    @InjectView(R.id.ll_cancel_rule)
    LinearLayout llCancelRule;

    @InjectView(R.id.notice_1)
    TextView tvNotice1;

    @InjectView(R.id.notice_2)
    TextView tvNotice2;

    @InjectView(R.id.notice_3)
    TextView tvNotice3;

    @InjectView(R.id.iv_agree_rule)
    ImageView ivAgreeRule;

    @InjectView(R.id.tv_select_patient)
    TextView tvSelectPatient;

    @InjectView(R.id.patient_name_and_age)
    TextView tvPatientNameAndAge;

    @InjectView(R.id.patient_tel)
    EditText edPatientTel;

    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;

    /**
     * Shared order state from PatientOrderInfoDto.getInstance(); the phone watcher, the patient
     * detail click, onResume and the submit path all read or write it.
     */
    PatientOrderInfoDto patientOrderInfoDto;
    private String hasHistoryDisease = "0";
    private String doctorIcon, doctorName, doctorPosition, doctorGrade, hospitalName, departmentName, orderTime, orderPrice;
    private String vipWareId;
    /**
     * Sent with the order; commitOrder replaces it on every submit, turning a null or empty DTO
     * value into "".
     */
    private String attachmentIds = "";
    /**
     * Cleared while the patient list request is running and set again in both of its callbacks, so
     * repeated taps on select_patient start only one request.
     */
    private boolean isCanClick = true;
    /**
     * Whether the notice checkbox is ticked; toggled by setReadStatus and required by
     * checkPatientInfo before submitting.
     */
    private boolean isReadRule = false;
    /**
     * Created anew on each startUpload call; the upload callbacks, commitCallBack and
     * onErrorForCommitOrder all drive or dismiss this instance.
     */
    ProgressDialog mProgressDialog;
    /**
     * Files that uploadResorce sends; rebuilt by setResList and used as the divisor for upload
     * progress.
     */
    private ArrayList<BaseEntity> baseEntities;
    PatientInfoEntity.PatientList patientInfoEntity;
    /**
     * Target of the clickable notice text; stays "" until setCancelRuleDetail receives a non-empty
     * url.
     */
    private String url = "";
    Matcher matcher;
    /**
     * Requires the whole string to be one or more letters, digits, underscore, plus, equals,
     * tilde, Unicode punctuation, whitespace or characters in the range 4e00 to 9fa5. For example
     * "头痛3天，发烧" matches, while "a<b" fails because '<' is a math symbol, not punctuation.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);
    private String availableClickFrom;
    /**
     * Kept so showUploadFailDialog does not open a second dialog while one is showing.
     */
    GeneralDialog mFailureDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_commit_order_fragment;
    }

    /**
     * Binding must come first because every later step uses the injected views. The doctor and
     * order fields are copied to locals before patientOrderInfoDto.cleanContent() runs, and each
     * view is filled only when its value is non-empty, so otherwise the layout's own text stays.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // Characters 10 up to 17 of the layout's notice text become a blue, underlined link; that
        // text must be at least 17 characters long or setSpan throws.
        initSpecialWordAttribute(tvNotice3, 10, 17);

        // Both extras come from the hosting activity's intent and are forwarded with the order in
        // commitOrder; vipWareId also keys the cancel rule request.
        vipWareId = getActivity().getIntent().getStringExtra("vipWareId");
        availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
        selectPatient.setOnClickListener(this);
        rlPatientDetailInfo.setOnClickListener(this);
        llAgreeRule.setOnClickListener(this);
        tvPatPrice.setOnClickListener(this);
        patientOrderInfoDto = PatientOrderInfoDto.getInstance();
        doctorIcon = patientOrderInfoDto.getDoctorIcon();
        doctorName = patientOrderInfoDto.getDoctorName();
        doctorPosition = patientOrderInfoDto.getDoctorPosition();
        doctorGrade = patientOrderInfoDto.getDoctorGrade();
        hospitalName = patientOrderInfoDto.getHospitalName();
        departmentName = patientOrderInfoDto.getDepartmentName();
        orderTime = patientOrderInfoDto.getOrderTime();
        orderPrice = patientOrderInfoDto.getOrderPrice();
        if (!TextUtils.isEmpty(doctorIcon)) {
            HelperFactory.getInstance().getImaghelper().load(doctorIcon, ivDoctorIcon, R.drawable.icon_default_doctor_head);
        }
        if (!TextUtils.isEmpty(doctorName)) {
            tvDoctorName.setText(doctorName);
        }
        if (!TextUtils.isEmpty(doctorPosition) && !TextUtils.isEmpty(doctorGrade)) {
            tvDoctorPositionAndGrade.setText(doctorPosition + "  " + doctorGrade);
        }
        if (!TextUtils.isEmpty(hospitalName) && !TextUtils.isEmpty(departmentName)) {
            tvHospitalAndDepartment.setText(hospitalName + "  " + departmentName);
        }
        if (!TextUtils.isEmpty(orderTime)) {
            tvOrderTime.setText("预约时间：" + orderTime);
        }
        if (!TextUtils.isEmpty(orderPrice)) {
            tvOrderPrice.setText("预约服务费：" + orderPrice + "元");
        }
        // The unticked image matches isReadRule starting as false.
        ivAgreeRule.setImageResource(R.drawable.biz_private_hospital_no_agree);
        baseEntities = new ArrayList<>();
        patientOrderInfoDto.cleanContent();
        // Mirrors every edit into the DTO as trimmed text, so the stored phone follows the field;
        // the setText in onResume also passes through here.
        edPatientTel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                patientOrderInfoDto.setPhone(edPatientTel.getText().toString().trim());
            }
        });
        // Starts with the disease name flagged as empty; the patient detail click later sets this
        // flag from the view before opening the detail screen.
        patientOrderInfoDto.setIsDiseaseNameEmpty(true);
        getCancelRule();
    }

    /**
     * Wraps the view's current text in a SpannableStringBuilder, puts a color span and
     * contactServiceClickableSpan over [start, end), and sets LinkMovementMethod so taps on that
     * range reach the span.
     */
    private void initSpecialWordAttribute(TextView tv, int start, int end) {
        SpannableStringBuilder style = new SpannableStringBuilder(tv.getText().toString());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.yizhen_blue_btn));
        style.setSpan(blueSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(contactServiceClickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(style);
    }

    /**
     * Opens the agreement page in VipWebViewActivity with the current url field, which is still ""
     * if no cancel rule url arrived; updateDrawState keeps the link blue and underlined.
     */
    private ClickableSpan contactServiceClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            VipWebViewActivity.startActivity(getActivity(),"安康服务协议",url);

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(getResources().getColor(R.color.yizhen_blue_btn));
            ds.setUnderlineText(true);
        }
    };

    /**
     * Runs on every return to the screen, so it re-enables the phone field, replaces the touch
     * listener and reloads patient, phone and disease name from the DTO. Each value is shown only
     * when non-empty, so a blank DTO value leaves what the view already shows.
     */
    @Override
    public void onResume() {
        super.onResume();
        edPatientTel.setEnabled(true);
        edPatientTel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Reports the touch, with its view and event, to MobileDispatcher before any
                // handling.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/CommitOrderFragment$3", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // Without a patient the field is disabled and a toast asks to choose one;
                // returning false lets the touch continue to the EditText.
                if (TextUtils.isEmpty(patientOrderInfoDto.getPatientId())) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", 1);
                    edPatientTel.setEnabled(false);
                } else {
                    edPatientTel.setEnabled(true);
                }
                return false;
            }
        });
        if (!TextUtils.isEmpty(patientOrderInfoDto.getPatientName())) {
            tvSelectPatient.setText(patientOrderInfoDto.getPatientInfo());
        }
        if (!TextUtils.isEmpty(patientOrderInfoDto.getPhone())) {
            edPatientTel.setText(patientOrderInfoDto.getPhone());
        }
        if (!TextUtils.isEmpty(patientOrderInfoDto.getDiseaseName())) {
            tvDiseaseName.setText(patientOrderInfoDto.getDiseaseName());
        }

    }

    /**
     * Queues CancelRuleApi for the current vipWareId, passing this fragment as its first argument.
     */
    private void getCancelRule() {
        CancelRuleApi cancelRuleApi = new CancelRuleApi(this, vipWareId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelRuleApi);
    }

    /**
     * Does nothing when the entity or its content is null. The url is kept for the notice link,
     * tipInfo replaces the first notice, and each cancelRule entry becomes one inflated row with
     * its desc and rule texts, each set only when non-empty. Rows are appended to whatever
     * llCancelRule already holds; an empty list adds none.
     */
    public void setCancelRuleDetail(CancelRuleEntity cancelRuleEntity) {
        if (cancelRuleEntity != null && cancelRuleEntity.content != null) {
            if (!TextUtils.isEmpty(cancelRuleEntity.content.url)) {
                url = cancelRuleEntity.content.url;
            }
            if (!TextUtils.isEmpty(cancelRuleEntity.content.tipInfo)) {
                tvNotice1.setText(cancelRuleEntity.content.tipInfo);
            }
            if (cancelRuleEntity.content.cancelRule.size() > 0) {
                int size = cancelRuleEntity.content.cancelRule.size();
                View cancel_view;
                for (int i = 0; i < size; i++) {
                    cancel_view = getActivity().getLayoutInflater().inflate(R.layout.biz_vip_cancel_rule_item, null);
                    TextView cancel_status = (TextView) cancel_view.findViewById(R.id.cancel_status);
                    TextView cancel_result = (TextView) cancel_view.findViewById(R.id.cancel_result);
                    if (!TextUtils.isEmpty(cancelRuleEntity.content.cancelRule.get(i).desc)) {
                        cancel_status.setText(cancelRuleEntity.content.cancelRule.get(i).desc);
                    }
                    if (!TextUtils.isEmpty(cancelRuleEntity.content.cancelRule.get(i).rule)) {
                        cancel_result.setText(cancelRuleEntity.content.cancelRule.get(i).rule);
                    }
                    llCancelRule.addView(cancel_view);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/CommitOrderFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // Dispatches on the view ID of the four views given this listener in init.
        switch (v.getId()) {
            case R.id.select_patient:
                // The flag and the loading dialog stay set until the request in goToPatientList
                // returns.
                if (isCanClick) {
                    isCanClick = false;
                    LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(), getString(R.string.biz_loading_str));
                    goToPatientList();
                }
                break;
            case R.id.agree_rule:
                setReadStatus();
                break;
            case R.id.rl_patient_detail_info:
                // 查看患者详情
                if (TextUtils.isEmpty(patientOrderInfoDto.getPatientId())) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", 1);
                } else {
                    // Records from the visible disease name whether one is already entered, then
                    // opens the detail screen for this patient id.
                    if (TextUtils.isEmpty(tvDiseaseName.getText().toString())) {
                        patientOrderInfoDto.setIsDiseaseNameEmpty(true);
                    } else {
                        patientOrderInfoDto.setIsDiseaseNameEmpty(false);
                    }
                    String patientId = patientOrderInfoDto.getPatientId();
                    PatientDetailInfoActivity.startActivity(getActivity(), patientId);
                }
                break;
            case R.id.pay_price:
                // Validation runs first; the network check, the analytics event and the upload
                // happen only when checkPatientInfo passes.
                if (checkPatientInfo() && NetWorkUtils.checkNetWork()) {
                    MobclickAgent.onEvent(getActivity(), "UMengVipDiseaseDetailGotoPay");
                    startUpload();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 上传资源
     */
    public void startUpload() {
        // Without network nothing happens. With no photo paths to upload the progress dialog jumps
        // from 10 to 99 and the order is committed at once; otherwise uploadResorce takes over and
        // commitOrder runs later from onComplete.
        if (NetWorkUtils.checkNetWork()) {
            mProgressDialog = new ProgressDialog();
            ArrayList<String> uploadList = PatientOrderInfoDto.generatorUploadFilePostList();
            if (uploadList.size() <= 0) {
                // 如果不需要上传图片
                mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                //直接提交
                commitOrder();
            } else {
                //上传图片,图片上传完成自动提交
                uploadResorce();
            }
        }
    }

    private void uploadResorce() {
        // setResList must run first, since the empty check and the progress step below read
        // baseEntities.
        setResList();
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        if (baseEntities.isEmpty()) {
            // Every listed path is missing or empty, so there is nothing to upload: submit directly.
            mProgressDialog.setmProgress(99);
            commitOrder();
            return;
        }
        // setResList kept at least one file here. For example, 4 files give 80 / 4 = 20.
        mProgressDialog.setmProgress(80 / baseEntities.size());
        // This fragment is the UploadManager.UploadRequest, so the upload reports back through
        // onSuccess, onNext, onComplete and onError below.
        UploadResManager urm = new UploadResManager();
        urm.upload(new UploadManager(this,
                baseEntities, urm));
    }

    /**
     * Clears the list first so a retry from the failure dialog adds no duplicates. Each path from
     * the DTO's photo list becomes a PhotoEntity, kept only if the file's length is above 0;
     * File.length() returns 0 for a missing file, so missing and empty files both drop out. The
     * returned list is the baseEntities field itself.
     */
    private ArrayList<BaseEntity> setResList() {
        baseEntities.clear();
        for (int i = 0; i < PatientOrderInfoDto.getUploadFilePathList(
                patientOrderInfoDto.getPhotoList()).size(); i++) {
            PhotoEntity baseEntity = new PhotoEntity();
            baseEntity.url = PatientOrderInfoDto.getUploadFilePathList(patientOrderInfoDto.getPhotoList()).get(i);
            if (new File(baseEntity.url).length() > 0) {
                baseEntities.add(baseEntity);
            }
        }
        return baseEntities;
    }

    /**
     * Requests the patient list: non-null, non-empty content opens PatientListActivity, any other
     * successful result opens AddNewPatientActivity. Both callbacks set isCanClick back to true
     * and dismiss the loading dialog, and onError opens no screen.
     */
    private void goToPatientList() {
        HelperFactory.getInstance().getAPIHelper().
                putAPI(new GetPatientListApi(new GetPatientListApi.Request() {
                }, new GetPatientListApi.Response() {
                    @Override
                    public void onSuccess(PatientInfoEntity mainResp) {
                        if (mainResp != null && mainResp.content != null && mainResp.content.size() > 0) {
                            PatientListActivity.startActivity(getActivity());
                        } else {
                            AddNewPatientActivity.startActivity(getActivity());
                        }
                        // cleanContent is called on the shared DTO only after the next screen has
                        // been started.
                        patientOrderInfoDto.cleanContent();
                        isCanClick = true;
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        isCanClick = true;
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    }
                }));
    }

    /**
     * Flips isReadRule and swaps the checkbox image to match, so two taps return to the unticked
     * state.
     */
    private void setReadStatus() {
        if (isReadRule) {
            ivAgreeRule.setImageResource(R.drawable.biz_private_hospital_no_agree);
            isReadRule = false;
        } else {
            isReadRule = true;
            ivAgreeRule.setImageResource(R.drawable.biz_private_hospital_agree);
        }
    }

    /**
     * Checks the form in a fixed order and stops at the first failure with one toast: patient id,
     * phone presence and mobile format, disease name presence, length and characters, disease
     * detail presence, length and characters, then the notice tick. Blank means null, empty or
     * whitespace only. True is returned only when every check passes.
     */
    private boolean checkPatientInfo() {
        boolean status = false;
        String patientId = patientOrderInfoDto.getPatientId();
        if (!TextUtils.isEmpty(patientId) && !TextUtils.isEmpty(patientId.trim())) {
            // The phone is taken from the EditText as typed, not from the trimmed DTO copy.
            String phone = edPatientTel.getText().toString();
            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(phone.trim())) {
                if (!NumberUtils.isMobileNO(phone)) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "联系电话格式不正确", 1);
                } else {
                    String diseaseName = patientOrderInfoDto.getDiseaseName();
                    if (!TextUtils.isEmpty(diseaseName) && !TextUtils.isEmpty(diseaseName.trim())) {
                        // Length counts UTF-16 chars, so a 21-character name is rejected while
                        // exactly 20 passes.
                        if (diseaseName.toCharArray().length > 20) {
                            ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称输入最多不超过20个字", 1);
                        } else {
                            matcher = pattern.matcher(diseaseName);
                            if (!matcher.matches()) {
                                ToastUtil.customSquareShow(R.drawable.toast_info, "请去掉病情描述中的特殊字符，再尝试提交", 1);
                            } else {
                                String diseaseDetail = patientOrderInfoDto.getDiseaseDetail();
                                if (!TextUtils.isEmpty(diseaseDetail) && !TextUtils.isEmpty(diseaseDetail.trim())) {
                                    // A detail of 501 chars is rejected; 500 passes.
                                    if (diseaseDetail.toCharArray().length > 500) {
                                        ToastUtil.customSquareShow(R.drawable.toast_info, "病情描述输入最多不超过200个字", 1);
                                    } else {
                                        matcher = pattern.matcher(diseaseDetail);
                                        if (!matcher.matches()) {
                                            ToastUtil.customSquareShow(R.drawable.toast_info, "请去掉病情描述中的特殊字符，再尝试提交", 1);
                                        } else if (!isReadRule) {
                                            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择阅读预约须知", 1);
                                        } else {
                                            status = true;
                                        }
                                    }
                                } else {
                                    ToastUtil.customSquareShow(R.drawable.toast_info, "请填写疾病信息", 1);
                                }
                            }
                        }
                    } else {
                        ToastUtil.customSquareShow(R.drawable.toast_info, "请填写疾病名称", 1);
                    }
                }
            } else {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请填写联系电话", 1);
            }
        } else {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", 1);
        }
        return status;
    }

    /**
     * Reads the phone from the field and spaceId, patientId, disease name, description and
     * attachment IDs from the DTO, then queues CommitOrderApi with this fragment plus vipWareId
     * and availableClickFrom from the launching intent.
     */
    private void commitOrder() {
        String phone = edPatientTel.getText().toString();
        String spaceId = patientOrderInfoDto.getSpaceId();
        String patientId = patientOrderInfoDto.getPatientId();
        String diseaseName = patientOrderInfoDto.getDiseaseName();
        String diseaseDesc = patientOrderInfoDto.getDiseaseDetail();
        if (TextUtils.isEmpty(patientOrderInfoDto.getAttachmentIds())) {
            attachmentIds = "";
        } else {
            attachmentIds = patientOrderInfoDto.getAttachmentIds();
        }
        CommitOrderApi commitOrderApi = new CommitOrderApi(this, spaceId, patientId, phone, vipWareId, diseaseName, diseaseDesc, attachmentIds, availableClickFrom);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderApi);
    }

    /**
     * Closes the progress dialog, then asks for payment details of the order id in
     * commitOrderEntity.content. On success CommonPayActivity is started through the activity with
     * request code 8, so its result goes to the activity's onActivityResult; on error the returned
     * message is shown as a long toast.
     */
    public void commitCallBack(final CommitOrderEntity commitOrderEntity) {
        mProgressDialog.dismiss();
        HelperFactory.getInstance().getAPIHelper().
                putAPI(new GetVipPayInfoApi(new GetVipPayInfoApi.Request() {
                    @Override
                    public String getOrderId() {
                        return commitOrderEntity.content.orderId;
                    }
                }, new GetVipPayInfoApi.Response() {
                    @Override
                    public void onSuccess(GetVipPayInfoEntity getVipPayInfoEntity) {
                        GetVipPayInfoEntity.VipPayInfoEntity vipPayInfoEntity = getVipPayInfoEntity.content;
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        Intent it = new Intent(getActivity(), CommonPayActivity.class);
                        it.putExtra("OrderNumber", vipPayInfoEntity.orderId);
                        it.putExtra("OrderName", vipPayInfoEntity.orderName);
                        it.putExtra("ServiceType", vipPayInfoEntity.orderType);
                        it.putExtra("DrName", vipPayInfoEntity.docName);
                        // Price and pay deadline arrive as strings; the helpers below turn
                        // unparseable text into 0.
                        it.putExtra("TotalPayment", stringParseDouble(vipPayInfoEntity.price));
                        it.putExtra("PayTime", stringParseLong(vipPayInfoEntity.maxPayTime));
                        it.putExtra("ClassName", vipPayInfoEntity.className);
                        getActivity().startActivityForResult(it, 8);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        ToastUtil.longShow(msg);
                    }
                }));
    }

    /**
     * Returns 0 when the text cannot be parsed: "12.50" gives 12.5, "abc" gives 0.0.
     */
    private double stringParseDouble(String value) {
        double result = 0;
        try {
            result = Double.parseDouble(value);
        } catch (NumberFormatException e) {

        }
        return result;
    }

    /**
     * Same for long: "900" gives 900, while "9.5" gives 0 because Long.parseLong accepts no
     * decimal point.
     */
    private long stringParseLong(String value) {
        long result = 0;
        try {
            result = Long.parseLong(value);
        } catch (NumberFormatException e) {

        }
        return result;
    }

    /**
     * An upload failure closes the progress dialog and offers a retry.
     */
    @Override
    public void onError() {
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    @Override
    public void onSuccess(List<BaseEntity> list, int position) {
        ArrayList<PatientOrderInfoDto.ContentDto> newPhotoDtoList = PatientOrderInfoDto.getSetAttachmentDtoList(patientOrderInfoDto.getPhotoList(), list.get(position).url, list.get(position).server_id);
        patientOrderInfoDto.savePhotoArr(newPhotoDtoList, "file");
    }

    @Override
    public void onNext(int completedCnt) {
        mProgressDialog.setmProgress((completedCnt * 80) / baseEntities.size());
    }

    @Override
    public void onComplete() {
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        commitOrder();
    }

    /**
     * A new dialog is built only when none exists or the last one is no longer showing. The
     * positive button calls startUpload, which rebuilds the progress dialog and file list and
     * starts over; the negative button only reports the click.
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
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/CommitOrderFragment$9", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            startUpload();
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/CommitOrderFragment$8", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * An order request failure only closes the progress dialog, without the retry dialog that
     * upload failures show.
     */
    public void onErrorForCommitOrder() {
        mProgressDialog.dismiss();
    }
}
