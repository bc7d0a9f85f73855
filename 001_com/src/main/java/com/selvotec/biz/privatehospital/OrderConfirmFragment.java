/*
 * Order confirmation screen for a private-hospital booking: it collects the patient, phone number,
 * disease names, condition text and photos, then submits them and moves on to payment. init reads
 * intent extras and the shared OrderDetailInfoDto, then requests the price and notice data, the
 * patient's past diseases and the history descriptions. A tap on commit runs saveOrderInfo, then
 * checkSubmitInfo, then startUpload; any photos go through UploadManager, whose callbacks
 * (onSuccess, onNext, onComplete, onError) end in Submit. PayOrder receives the commit result,
 * fetches payment info and hands off to payment. The DTO is the state that outlives the view:
 * onPause, saveOrderInfo and onSaveInstanceState write to it, and onResume and Submit read it
 * back.
 */
package com.selvotec.biz.privatehospital;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.DiseaseDescHistoryActivity;
import com.selvotec.biz.netconsult.entity.DiseaseDescEntity;
import com.selvotec.biz.netconsult.entity.DiseaseDescListEntity;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextDialog;
import com.selvotec.biz.privatehospital.api.CommitOrderInfoApi;
import com.selvotec.biz.privatehospital.api.GetOrderConfirmInfoApi;
import com.selvotec.biz.privatehospital.api.RegistrPayInfoApi;
import com.selvotec.biz.privatehospital.entity.CommitOrderSuccessEntity;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.privatehospital.entity.OrderConfirmEntity;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.biz.privatehospital.entity.PatientAboutInfoEntity;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.libs.widgets.OnSingleClickListener;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * Handles clicks for its own views and also serves as the UploadManager.UploadRequest that
 * receives per-file upload progress.
 */
public class OrderConfirmFragment extends AbsBaseFragment implements View.OnClickListener, UploadManager.UploadRequest
{
    public static final String ACTION = "add_new_patient";
    public static final String MORNING = "上午";
    public static final String AFTERNOON = "下午";

    @InjectView(R.id.rl_select_patient)
    RelativeLayout       rlSelectPatient;//选择就诊人
    @InjectView(R.id.tel_num)
    EditText             telNum;//手机号码
    @InjectView(R.id.disease_detail)
    EditText             edDiseaseDetail;//疾病描述
    @InjectView(R.id.agree_icon)
    ImageView            ivAgreeIcon;//同意确认
    @InjectView(R.id.commit_info)
    TextView             commitInfo;//确认信息
    @InjectView(R.id.register_price)
    TextView             priceTitle;//挂号费
    @InjectView(R.id.discount_price)
    TextView             discountPrice;//折扣价
    @InjectView(R.id.clinic_notice)
    TextView             clinicNotice;//诊所须知

    @InjectView(R.id.fuzhen_tip_tv)
    TextView             fuzhenTips;

    @InjectView(R.id.word_num)
    TextView wordNum;

    @InjectView(R.id.word_num_jibing)
    TextView mWordNumJiBing;

    @InjectView(R.id.ll_private_hospital_cancel_order_rule)
    LinearLayout          llPrivateHospitalCancelOrderRule;//取消规则
    // 语音输入
    @InjectView(R.id.iv_microphone)
    ImageView            ivMicroPhone;

    // 语音输入-疾病名称
    @InjectView(R.id.iv_microphone_jibing)
    ImageView            mIvMicroPhoneJiBing;

    // 疾病名称edit
    @InjectView(R.id.disease_name_edit)
    EditText             edDiseaseName;

    @InjectView(R.id.patient_name)
    TextView             tvPatientName;
    @InjectView(R.id.tv_agree)
    TextView             tvAgree;
    @InjectView(R.id.kindly_reminder)
    TextView             tvKindlyReminder;
    @InjectView(R.id.disease_container)
    CloseableByLineLayout mCloseableByLineLayout;

    @InjectView(R.id.rl_jibing)
    RelativeLayout mRlJiBing;

    @InjectView(R.id.kindly_notice)
    TextView             kindlyNotice;

    // 新增疾病
    @InjectView(R.id.add_new_disease)
    TextView             mTvAddNewDisease;

    // 快捷导入历史病情描述
    @InjectView(R.id.short_import)
    TextView             mShortImport;

    /**
     * Both prices are filled in from the confirm-info response. onResume reuses them to rebuild
     * the price label without sending a new request.
     */
    private String chuzhenPrice;//初诊挂号费
    private String fuzhenPrice;//复诊挂号费
    /**
     * Read from the intent extra of the same name in init and passed unchanged to
     * CommitOrderInfoApi.
     */
    private String availableClickFrom;
    private String orderId;
    private String productId;
    private String registrwareId;
    /**
     * Rebuilt by Submit from the DTO on every submit, and set to an empty string when the DTO
     * holds no ids.
     */
    private String attachmentIds = "";
    private String doctorId;
    private EditTextDialog addDiseaseDialog;
    /**
     * Set only when the history request returns a non-empty list. It is passed as the historyList
     * extra to DiseaseDescHistoryActivity and stays null until then.
     */
    private ArrayList<DiseaseDescEntity> historyDiseaseArrayList;
    /**
     * Created once, on the first requestDiseaseList call that gets past its early returns.
     */
    private CloseableByLineLayout.SimpleAdapter mAdapter;

    /** 从Intent传入的就诊人信息，可能为空 */
    private PatientAboutInfoEntity mPatientAboutInfoEntity;

    /** 就诊人id */
    private String                patientId;

    /**
     * Each voice dialog is created lazily and bound to one edit text: the first to the condition
     * text, the second to the disease name.
     */
    private IFlyTekDialog iFlyTekDialog;
    private IFlyTekDialog iFlyTekDialogJiBing;
    /**
     * Replaced by the response's discountExplain only when that list is non-empty; otherwise the
     * earlier list is kept.
     */
    private List<String> dialogContent;




    private OrderDetailInfoDto orderDetailInfoDto;
    /**
     * Starts as true to match the agree image set in init. changeReadStatus always flips the flag
     * and the image together.
     */
    private boolean isAgree = true;
    public String schedule;
    List<PatientInfoEntity.PatientList> patientLists;


    //病例相关
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s" +
            "\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);
    Matcher matcher;
    /**
     * Trimmed snapshots taken by saveOrderInfo. checkPhone, checkDiseaseDetail and Submit use
     * these copies, not the live edit texts.
     */
    private String phone;
    private String diseaseName;
    private String diseaseDetail;
    /**
     * Reused list of files to upload. setResList refills it, and onNext and uploadResorce divide
     * by its size.
     */
    private ArrayList<BaseEntity> baseEntities;
    private String meetingTime = "";
    private Dialog mFuzhenTipDialog;

    @Override
    protected int getContentLayout()
    {
        return R.layout.biz_private_hospital_order_confirm_fragment;
    }

    /**
     * Order matters here. Views are injected before listeners are set, and a saved DTO replaces
     * the shared one before its ids are copied. patientId is set from the intent before the two
     * list requests at the end, because both return early without it.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        ButterKnife.inject(this, view);
        rlSelectPatient.setOnClickListener(this);
        ivMicroPhone.setOnClickListener(this);
        mIvMicroPhoneJiBing.setOnClickListener(this);
        commitInfo.setOnClickListener(this);
        ivAgreeIcon.setOnClickListener(this);
        tvAgree.setOnClickListener(this);
        mTvAddNewDisease.setOnClickListener(this);
        mShortImport.setOnClickListener(this);
        // Both extras may be absent; the patient entity is null when the caller passed none.
        availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
        mPatientAboutInfoEntity = (PatientAboutInfoEntity) getActivity().getIntent().getSerializableExtra("patientEntity");
        if(mPatientAboutInfoEntity != null) {
            patientId = mPatientAboutInfoEntity.patientId;
        }
        ivAgreeIcon.setImageResource(R.drawable.biz_private_hospital_agree);
        dialogContent = new ArrayList<>();
        // After recreation, the DTO saved by onSaveInstanceState under this key replaces the
        // shared instance, so ids and photos come back.
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        //处理保存
        if(savedInstanceState != null) {
            orderDetailInfoDto =
                    (OrderDetailInfoDto)savedInstanceState.getSerializable("orderDetailInfoDto");
        }
        meetingTime = orderDetailInfoDto.getMeetingTime();
        productId = orderDetailInfoDto.getProductId();
        registrwareId = orderDetailInfoDto.getRegistrwareId();
        doctorId = orderDetailInfoDto.getDoctorId();
        baseEntities = new ArrayList<>();
        mAddPhotoFragment =
                (AddPhotoFragment)getChildFragmentManager().findFragmentById(
                        R.id.fragment_choose_pictrue);
        mAddPhotoFragment.setId("privateHospital");
        mAddPhotoFragment.showTitle();
        mAddPhotoFragment.hideRightTexts();
        mAddPhotoFragment.showPhotographTip();
        mAddPhotoFragment.setNetAlbumStyle(-6710887, 0);
        // Asking the parent not to intercept lets the multi-line condition field scroll inside a
        // scrolling parent. Returning false leaves the EditText's own touch handling in place.
        edDiseaseDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Reports the listener call, with its class and method signature, to the event
                // dispatcher before the real work runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderConfirmFragment$1",
                        "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
        edDiseaseName.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter for a 20-character limit. Empty text gives remainNum 20 and shows the
                // 2~20 range, 5 characters show 15, and 21 characters give -1 and show the
                // over-limit notice.
                int DiseaseJiBingNameLimit = 20;
                int remainNum = DiseaseJiBingNameLimit - s.toString().length();
                if(remainNum < 0) {
                    mWordNumJiBing.setText("已超过20字");
                } else {
                    if (remainNum >= DiseaseJiBingNameLimit) {
                        mWordNumJiBing.setText("2~" + DiseaseJiBingNameLimit);
                    } else {
                        mWordNumJiBing.setText(remainNum + "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edDiseaseDetail.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counter shows "1~500" while empty, the remaining count while typing, and an
                // over-limit notice past 500.
                int remainNum = DISEASE_DETAILO_LIMIT - s.toString().length();
                // For example, 480 characters leave 20 and 501 characters give -1, which selects
                // the over-limit text.
                if(remainNum < 0) {
                    wordNum.setText("已超过500字");
                } else {
                    if (remainNum >= DISEASE_DETAILO_LIMIT) {
                        wordNum.setText("1~" + DISEASE_DETAILO_LIMIT);
                    } else {
                        wordNum.setText(remainNum + "");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs after the DTO's ids were copied into fields above, so those copies are not affected
        // by the cleanup.
        orderDetailInfoDto.cleanContent();
        getOrderInfo();
        // Each intent value is applied only when non-empty, so a blank value leaves the view as it
        // was. The patient id is also written into the DTO so later reads agree with the intent.
        if(mPatientAboutInfoEntity != null) {
            if (StringUtils.isNotEmpty(mPatientAboutInfoEntity.patientName))
            {
                tvPatientName.setText(mPatientAboutInfoEntity.patientName);
                tvPatientName.setTextColor(ContextCompat.getColor(getActivity(), com.example.payui.R.color.black));
            }
            if (StringUtils.isNotEmpty(mPatientAboutInfoEntity.patientId))
            {
                orderDetailInfoDto.setPatientId(mPatientAboutInfoEntity.patientId);
            }
            if(StringUtils.isNotEmpty(mPatientAboutInfoEntity.patientMobile))
            {
                telNum.setText(mPatientAboutInfoEntity.patientMobile);
            }
            if(StringUtils.isNotEmpty(mPatientAboutInfoEntity.diseaseName)) {
                edDiseaseName.setText(mPatientAboutInfoEntity.diseaseName);
            }
            if(StringUtils.isNotEmpty(mPatientAboutInfoEntity.conditionDesc))
            {
                edDiseaseDetail.setText(mPatientAboutInfoEntity.conditionDesc);
            }
        }
        // Without an intent patient, patientId is null, both calls return at once, and the lists
        // load only once onResume sees a patient id in the DTO.
        requestDiseaseList();
        requestHistoryDiseaseList();
    }

    /**
     * Runs on first display and on every return, for example after PatientListActivity, and
     * reapplies the patient, phone and price state held in the DTO.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if (orderDetailInfoDto != null)
        {
            UtilLog.d("tvPatientName =" + tvPatientName.getText().toString() + "---dtoName  =" +
                    orderDetailInfoDto.getPatientName());
            // Runs before the label is updated below, so a change of patient empties the typed
            // disease name. On first display, an intent patient name that differs from the DTO's
            // also triggers it.
            if (!tvPatientName.getText().toString().equals(orderDetailInfoDto.getPatientName()))
            {
                edDiseaseName.setText("");
            }
            if (!TextUtils.isEmpty(orderDetailInfoDto.getPatientName()))
            {
                tvPatientName.setText(orderDetailInfoDto.getPatientName());
                tvPatientName.setTextColor(ContextCompat.getColor(getActivity(), com.example.payui.R.color.black));
            }
            if (!TextUtils.isEmpty(orderDetailInfoDto.getPhone()))
            {
                telNum.setText(orderDetailInfoDto.getPhone());
            }
            // The tip is hidden first and shown again only in the first-visit branch below.
            showFuzhenPriceTips(false, "");
            // For example, fuzhenPrice "0" or empty gives the plain label with chuzhenPrice.
            // fuzhenPrice "30" with the DTO flag "1" gives the follow-up label and "30元". Any
            // other case gives the first-visit label plus the tip link. Unlike
            // initOrderDetailInfo, this follow-up test reads the flag from the DTO.
            if (TextUtils.isEmpty(fuzhenPrice) || Float.parseFloat(fuzhenPrice) <= 0)
            {
                priceTitle.setText("挂号费 ");
                if (!TextUtils.isEmpty(chuzhenPrice)) {
                    discountPrice.setText(chuzhenPrice + "元");
                }
            }
            else if (!TextUtils.isEmpty(orderDetailInfoDto.getIsReturn4Patient()) && "1".equals(orderDetailInfoDto.getIsReturn4Patient())) {
                    priceTitle.setText("复诊挂号费 ");
                    if (!TextUtils.isEmpty(fuzhenPrice)) {
                        discountPrice.setText(fuzhenPrice + "元");
                    }
            }
            else
            {
                priceTitle.setText("初诊挂号费 ");
                if (!TextUtils.isEmpty(chuzhenPrice)) {
                    discountPrice.setText(chuzhenPrice + "元");
                }
                showFuzhenPriceTips(true, mFuzhenTipsMsg);
            }
            // The lists are reloaded here whenever the DTO's patient differs from the last one used.
            if (!TextUtils.equals(patientId, orderDetailInfoDto.getPatientId())) {
                patientId = orderDetailInfoDto.getPatientId();
                requestHistoryDiseaseList();
                requestDiseaseList();
            }
        }
    }

    /**
     * Set from the response's patientInfo.returnRemark, and empty when patientInfo is null. This
     * is the text shown in the tip dialog.
     */
    private String mFuzhenTipsMsg;
    /**
     * Visibility and click listener always change together. Closing the tip also removes the
     * listener, and with it the message that listener had captured.
     */
    private void showFuzhenPriceTips(boolean isOpen, final String msg) {
        if (isOpen) {
            fuzhenTips.setVisibility(View.VISIBLE);
            fuzhenTips.setOnClickListener(new OnSingleClickListener()
            {
                @Override
                public void onSingleClick(View v)
                {
                    showFuzhenTipsDialog(msg);
                }
            });
        } else {
            fuzhenTips.setVisibility(View.GONE);
            fuzhenTips.setOnClickListener(null);
        }
    }

    /**
     * Each call builds a new dialog and overwrites mFuzhenTipDialog. Back press and outside
     * touches are disabled, so only the button closes it.
     */
    private void showFuzhenTipsDialog(String msg) {
        mFuzhenTipDialog = DialogUtils.get1BtnDialog(getActivity(), "复诊挂号说明", msg, "我知道了", new OnSingleClickListener()
        {
            @Override
            public void onSingleClick(View v)
            {
                mFuzhenTipDialog.dismiss();
            }
        });
        mFuzhenTipDialog.setCancelable(false);
        mFuzhenTipDialog.setCanceledOnTouchOutside(false);
        mFuzhenTipDialog.show();
    }

    /**
     * Only a non-empty phone is written back, so clearing the field does not erase the stored
     * number; onResume puts it back into the field.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (!TextUtils.isEmpty(telNum.getText().toString())) {
            orderDetailInfoDto.setPhone(telNum.getText().toString());
        }
    }

    /**
     * Pull-to-refresh reloads only the confirm info; the disease and history lists are not
     * requested again.
     */
    @Override
    protected void onRefresh()
    {
        getOrderInfo();
    }

    /**
     * Uses doctorId and productId copied from the DTO in init, so it must not run before init has
     * set them.
     */
    private void getOrderInfo()
    {
        GetOrderConfirmInfoApi orderConfirmInfoApi =
                new GetOrderConfirmInfoApi(this, doctorId, productId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderConfirmInfoApi);
    }

    /**
     * Called with the fetched entity; the cancel rule rows are rebuilt on each call.
     */
    public void initOrderDetailInfo(OrderConfirmEntity orderDetailInfo)
    {
        // The status becomes success before the null checks, so a response without content still
        // leaves the screen in its success state.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        if (orderDetailInfo != null && orderDetailInfo.content != null)
        {
            fuzhenPrice = orderDetailInfo.content.returnPrice;
            chuzhenPrice = orderDetailInfo.content.sellPrice;
            mFuzhenTipsMsg = "";
            OrderConfirmEntity.PatientInfoClass patientInfo = orderDetailInfo.content.patientInfo;
            if (patientInfo != null) {
                mFuzhenTipsMsg = patientInfo.returnRemark;
            }
            // Same price choice as in onResume, but the follow-up flag comes from the response's
            // patientInfo. With returnPrice "30" and isReturn4Patient "1", the label reads as a
            // follow-up fee with "30元".
            if (TextUtils.isEmpty(fuzhenPrice) || Float.parseFloat(fuzhenPrice) <= 0)
            {
                priceTitle.setText("挂号费 ");
                // Emptiness is tested on the sellPrice that is displayed.
                if (!TextUtils.isEmpty(orderDetailInfo.content.sellPrice)) {
                    discountPrice.setText(orderDetailInfo.content.sellPrice + "元");
                }
            }
            else
            {
                if (patientInfo != null && !TextUtils.isEmpty(patientInfo.isReturn4Patient) && "1".equals(patientInfo.isReturn4Patient))
                {
                    priceTitle.setText("复诊挂号费 ");
                    if (!TextUtils.isEmpty(orderDetailInfo.content.returnPrice)) {
                        discountPrice.setText(orderDetailInfo.content.returnPrice + "元");
                    }
                }
                else
                {
                    priceTitle.setText("初诊挂号费 ");
                    if (!TextUtils.isEmpty(orderDetailInfo.content.sellPrice)) {
                        discountPrice.setText(orderDetailInfo.content.sellPrice + "元");
                    }
                    showFuzhenPriceTips(true, mFuzhenTipsMsg);
                }


            }
            if (orderDetailInfo.content.discountExplain != null && orderDetailInfo.content.discountExplain.size() > 0) {
                dialogContent = orderDetailInfo.content.discountExplain;
            }
            if (!TextUtils.isEmpty(orderDetailInfo.content.needToKnow)) {
                clinicNotice.setText(orderDetailInfo.content.needToKnow);
            }
            // An empty reminder hides kindlyNotice instead of setting text; a non-empty one only
            // sets the text of tvKindlyReminder.
            if (!TextUtils.isEmpty(orderDetailInfo.content.reminder)) {
                tvKindlyReminder.setText(orderDetailInfo.content.reminder);
            } else {
                kindlyNotice.setVisibility(View.GONE);
            }
            llPrivateHospitalCancelOrderRule.removeAllViews();
            if (orderDetailInfo.content.cancelRule != null && orderDetailInfo.content.cancelRule.size() > 0) {
                int itemCount = orderDetailInfo.content.cancelRule.size();
                for (int i = 0; i < itemCount; i++) {
                    // Inflating with a null parent drops the item root's layout_ attributes, so
                    // the row gets the container's default layout params in addView.
                    View view = getActivity().getLayoutInflater().inflate(R.layout.biz_private_hospital_cancel_rule_item, null);
                    TextView cancel_status = (TextView) view.findViewById(R.id.cancel_status);
                    TextView cancel_result = (TextView) view.findViewById(R.id.cancel_result);
                    // An empty desc or rule leaves the text from the item layout in place.
                    if (!TextUtils.isEmpty(orderDetailInfo.content.cancelRule.get(i).desc)) {
                        cancel_status.setText(orderDetailInfo.content.cancelRule.get(i).desc);
                    }
                    if (!TextUtils.isEmpty(orderDetailInfo.content.cancelRule.get(i).rule)) {
                        cancel_result.setText(orderDetailInfo.content.cancelRule.get(i).rule);
                    }
                    llPrivateHospitalCancelOrderRule.addView(view);
                }

            }
        }
    }

    /**
     * One handler serves every view registered in init and chooses the action by view id.
     */
    @Override
    public void onClick(View v)
    {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderConfirmFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId())
        {
            case R.id.rl_select_patient://选择就诊人
                    UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalOrderConfirmPatientSelect");
                    PatientListActivity.startActivity(getActivity());
                break;
            // saveOrderInfo must run first, because the checks and Submit read the snapshots it
            // takes and the photo list it stores.
            case R.id.commit_info://确认信息
                if (getActivity() != null) {
                    UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalOrderConfirmSubmit");
                    saveOrderInfo();
                    checkSubmitInfo();
                }
                break;
            case R.id.iv_microphone://语音输入
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case R.id.iv_microphone_jibing:
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialogJiBing();
                break;
            // The icon and its label both toggle the same agreement flag.
            case R.id.agree_icon:
            case R.id.tv_agree:
                changeReadStatus();
                break;
            case R.id.add_new_disease:
                showAddDialog();
                break;
            // A null or empty patientId stops here. The history list passed on can still be null
            // if the history request has not returned or came back empty.
            case R.id.short_import:
                if(patientId == null || "".equals(patientId)) {
                    ToastUtil.shortShow("请选择患者");
                    return;
                }
                Intent intent = new Intent(getActivity(), DiseaseDescHistoryActivity.class);
                intent.putExtra("historyList", historyDiseaseArrayList);
                // Started through the activity, so the result with request code 101 arrives in the
                // activity's onActivityResult, not in this fragment's.
                getActivity().startActivityForResult(intent, 101);
                break;
        }
    }

    private void changeReadStatus()
    {
        if (isAgree)
        {
            isAgree = false;
            ivAgreeIcon.setImageResource(R.drawable.biz_private_hospital_no_agree);
        }
        else
        {
            isAgree = true;
            ivAgreeIcon.setImageResource(R.drawable.biz_private_hospital_agree);
        }
    }

    /**
     * patientId is taken from the DTO here, replacing the value that came from the intent.
     * savePhotoArr stores the current photos in the DTO before startUpload reads their paths.
     */
    private void saveOrderInfo()
    {
        patientId = orderDetailInfoDto.getPatientId();
        phone = telNum.getText().toString().trim();
        diseaseName = edDiseaseName.getText().toString().trim();
        diseaseDetail = edDiseaseDetail.getText().toString().trim();

        savePhotoArr();
    }


    /**
     * Keeps only paths whose file has a non-zero length. File.length() returns 0 for a missing
     * file, so missing files are dropped too; for example, three paths with one missing give two
     * entries.
     */
    private ArrayList<BaseEntity> setResList() {
        baseEntities.clear();
        for(int i = 0; i < OrderDetailInfoDto
                .getUploadFilePathList(orderDetailInfoDto.getPhotoList())
                .size(); i ++
        ) {
            BaseEntity baseEntity = new PhotoEntity();
            baseEntity.url = OrderDetailInfoDto
                    .getUploadFilePathList(orderDetailInfoDto.getPhotoList()).get(i);
            //设置上传文件的绝对路径
            //检查文件是否为空
            File file = new File(baseEntity.url);
            if(file.length() > 0) {
                baseEntities.add(baseEntity);
            }
        }
        return baseEntities;
    }

    /**
     * The checks short-circuit in order, so only the first failing one shows its toast. Agreement
     * is checked only after every field passes, and upload starts only when the network check
     * succeeds.
     */
    private void checkSubmitInfo() {
        if (checkPatientId() && checkPhone() && checkDiseaseNameArr() && checkDiseaseDetail())
        {
            if(!isAgree)
            {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请勾选预约须知", 1);
            }
            else
            {
                if(NetWorkUtils.checkNetWork()) {
                    startUpload();
                }
            }
        }
    }


    /**
     * 检查电话号码
     **/
    private boolean checkPhone() {
        // Empty input gets its own message. Otherwise NumberUtils.isMobileNO decides whether the
        // format is accepted.
        if (TextUtils.isEmpty(phone))
        {
            ToastUtil.customSquareShow(R.drawable.toast_info, "手机号输入不可为空", 1);
            return false;
        }
        else if(!NumberUtils.isMobileNO(phone)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "您输入的手机号格式不正确", 1);
            return false;
        }
        else {
            return true;
        }
    }

    //就诊人验证
    private boolean checkPatientId() {
        // "0" counts as no patient, the same sentinel the two list requests test for.
        if (TextUtils.isEmpty(patientId) || "0".equals(patientId)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择患者", 1);
            return false;
        }else{
            return true;
        }
    }

    /**
     * Cleared and refilled by each checkDiseaseNameArr call and sent as JSON in Submit, so Submit
     * depends on a check that has just passed.
     */
    private List<String> submitDiseaseNameArr = new ArrayList<>();

    public boolean checkDiseaseNameArr() {
        submitDiseaseNameArr.clear();
        // The source follows the visibility that requestDiseaseList sets. The free-text field is
        // used when the patient has no past diseases; otherwise the selected rows of the list are
        // used. Text is trimmed before counting, so " a " counts as one character and is rejected.
        if(mRlJiBing.getVisibility() == View.VISIBLE) {
            // 新用户
            String jibingName = edDiseaseName.getText().toString().trim();
            if(TextUtils.isEmpty(jibingName)) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请填写疾病名称", 1);
                return false;
            }else if (edDiseaseName.getText().toString().trim().length() < 2) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称输入不能少于2个字", 1);
                return false;
            } else if(edDiseaseName.getText().toString().trim().length() > 20) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称输入最多不超过20个字", 1);
                return false;
            } else {
                submitDiseaseNameArr.add(edDiseaseName.getText().toString().trim());
            }
        } else {
            // 已有疾病列表
            if(mDiseaseList != null && mDiseaseList.size() > 0) {
                for(int i = 0; i < mDiseaseList.size(); i++) {
                    if(mDiseaseList.get(i).mIsSelect) {
                        submitDiseaseNameArr.add(mDiseaseList.get(i).diseaseName);
                    }
                }
                if(submitDiseaseNameArr.size() <= 0) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "请选择所患疾病", 1);
                    return false;
                }
            } else {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请添加新疾病", 1);
                return false;
            }
        }
        return true;
    }

    /**
     * Shared by the character counter in init and by checkDiseaseDetail, so both report the same
     * limit.
     */
    private final int DISEASE_DETAILO_LIMIT = 500;

    /**
     * 检查病情描述
     **/
    private boolean checkDiseaseDetail() {
        if (TextUtils.isEmpty(diseaseDetail)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请填写病情描述", 1);
            return false;
        } else if (diseaseDetail.toCharArray().length > DISEASE_DETAILO_LIMIT) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "病情描述输入最多不超过" + DISEASE_DETAILO_LIMIT + "个字", 1);
            return false;
        } else{
            // matches() tests the whole string against the pattern, not just part of it.
            matcher = pattern.matcher(diseaseDetail);
            if(!matcher.matches()){
                ToastUtil.customSquareShow(R.drawable.toast_info, "请去掉病情描述中的特殊字符，再尝试提交", 1);
                return false;
            }else {
                return true;
            }
        }
    }



    private ProgressDialog mProgressDialog;
    /**
     * Also reached from the retry button of the failure dialog. Each call replaces
     * mProgressDialog. With no photo paths in the DTO, progress goes to 10 and then 99, and Submit
     * runs at once.
     */
    public void startUpload()
    {
        //检测网络
        if (NetWorkUtils.checkNetWork())
        {
            mProgressDialog = new ProgressDialog();
            ArrayList<String> resList = OrderDetailInfoDto
                    .getUploadFilePathList(orderDetailInfoDto.getPhotoList());
            if(resList.size() <= 0) {
                mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                Submit();
            }else {
                uploadResorce();
            }
        }
    }

    /**
     * If every path points to an empty or missing file, the order is still submitted, without
     * attachments. Otherwise the first step is 80 divided by the file count in integer maths; for
     * example, 3 files give 26.
     */
    private void uploadResorce() {
        setResList();
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        if (baseEntities.size() <= 0) {
            mProgressDialog.setmProgress(99);
            Submit();
            return;
        }
        // Divides by the files that survived setResList; e.g. 4 files sets 20.
        mProgressDialog.setmProgress(80 / baseEntities.size());
        UploadResManager urm = new UploadResManager();
        // This fragment is passed as the request object, so the upload results arrive in
        // onSuccess, onNext, onComplete and onError below.
        UploadManager um = new UploadManager(this, baseEntities, urm);
        urm.upload(um);
    }

    /**
     * registrwareId is read from the DTO here rather than from the copy made in init. The oral
     * flag is sent as "1" or as an empty string, and the disease names go as a JSON array built by
     * checkDiseaseNameArr.
     */
    private void Submit() {
        if ( TextUtils.isEmpty(orderDetailInfoDto.getAttachmentIds())) {
                attachmentIds = "";
        } else {
            attachmentIds = orderDetailInfoDto.getAttachmentIds();
        }
        boolean isFromOral = HelperFactory.getInstance().getGlobalHelper().isFromOral();
        CommitOrderInfoApi commitOrderInfoApi =
                new CommitOrderInfoApi(
                        this, patientId,
                        phone,
                        diseaseDetail, attachmentIds,
                        orderDetailInfoDto.getRegistrwareId(), availableClickFrom,
                        isFromOral ? "1" : "", GsonUtil.toJson(submitDiseaseNameArr)
                );
        HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderInfoApi);
    }

    /**
     * The dialog is created once, bound to the condition field, and reused on later taps.
     */
    private void showTalkDialog()
    {

        if (iFlyTekDialog == null)
        {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), edDiseaseDetail);
        }
        iFlyTekDialog.beginListen();
    }

    private void showTalkDialogJiBing()
    {

        if (iFlyTekDialogJiBing == null)
        {
            iFlyTekDialogJiBing = new IFlyTekDialog(getActivity(), edDiseaseName);
        }
        iFlyTekDialogJiBing.beginListen();
    }

    GeneralDialog mFailureDialog;

    /**
     * A new dialog is built only when none is currently showing, so repeated failures do not stack
     * dialogs. Retry calls startUpload, which starts again from the photo check; close only
     * reports the click.
     */
    public void showUploadFailDialog()
    {
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog =
            new GeneralDialog(getActivity()).builder().setMsg("是否重新提交")
                    .setTitle("申请提交失败").setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderConfirmFragment$7",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            startUpload();
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderConfirmFragment$6",
                            "onClick", "onClick(Landroid/view/View;)V");
                }
            });
            mFailureDialog.show();
        }
    }

    private AddPhotoFragment mAddPhotoFragment;

    /**
     * Compares the list with the DTO's through list equality. Only when they differ is the DTO
     * marked as changed and given the new list.
     */
    public void savePhotoArr()
    {
        List<BaseEntity> imgList = mAddPhotoFragment.getListData();
        ArrayList<OrderDetailInfoDto.ContentDto> contentDtoList = getSaveImgCheckupList(imgList);
        if (!contentDtoList.equals(orderDetailInfoDto.getPhotoList()))
        {
            orderDetailInfoDto.setIsChange(true);
            orderDetailInfoDto.savePhotoArr(contentDtoList, "file");
        }
    }

    /**
     * url falls back to net_url when the local url is null, and a null server_id becomes an empty
     * string. A null or empty input gives an empty list.
     */
    private ArrayList<OrderDetailInfoDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList)
    {
        ArrayList<OrderDetailInfoDto.ContentDto> checkupList = new ArrayList<OrderDetailInfoDto.ContentDto>();
        if (imgList != null && !imgList.isEmpty())
        {
            for (int i = 0; i < imgList.size(); i++)
            {
                String url;
                if (imgList.get(i).url == null) {
                    url = imgList.get(i).net_url;
                } else {
                    url = imgList.get(i).url;
                }
                String attach_id = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
                OrderDetailInfoDto.ContentDto ordContentDto = new OrderDetailInfoDto.ContentDto(attach_id, "file");
                ordContentDto.setFilePath(url);
                checkupList.add(ordContentDto);
            }
        }
        return checkupList;
    }

	/**
	 * Dismisses the progress dialog created in startUpload, then offers a retry.
	 */
	@Override
	public void onError()
    {
        mProgressDialog.dismiss();
        showUploadFailDialog();
	}

	@Override
	public void onSuccess(List<BaseEntity> listData, int position)
    {
        ArrayList<OrderDetailInfoDto.ContentDto> attachmentDtoList =
                OrderDetailInfoDto.getSetAttachmentDtoList(
                        orderDetailInfoDto.getPhotoList(),
                        listData.get(position).url,
                        listData.get(position).server_id);
        orderDetailInfoDto.savePhotoArr(attachmentDtoList, "file");
	}

	@Override
	public void onNext(int resourcesNo)
    {
        mProgressDialog.setmProgress(resourcesNo * 80 / baseEntities.size());
	}

	@Override
	public void onComplete()
    {
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        Submit();
	}

    /**
     * Returns true when the photo fragment holds at least one item, whether or not its file
     * exists.
     */
    public boolean getIsHasPic(){
        List<BaseEntity> imgList = mAddPhotoFragment.getListData();
        if(imgList == null || imgList.size() <= 0){
            return false;
        }else {
            return true;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        saveOrderInfo();
        if(outState != null) {
            outState.putSerializable("orderDetailInfoDto", orderDetailInfoDto);
        }
        super.onSaveInstanceState(outState);
        TechTrack.trackBundle(outState, this);
    }
    /**
     * Set from the payment info response when its content is present.
     */
    public String registerOrderId;

    /**
     * A missing order id ends the flow with only the progress dialog dismissed. Otherwise the id
     * is kept in orderId for the request built in getPayMsg.
     */
    public void PayOrder(CommitOrderSuccessEntity commitOrderInfo){
        if (commitOrderInfo == null || commitOrderInfo.content == null || TextUtils.isEmpty(commitOrderInfo.content.orderId)) {
            mProgressDialog.dismiss();
            return;
        }
        orderId = commitOrderInfo.content.orderId;
        getPayMsg();
    }



    /**
     * The Request reads orderId through getOrderId. On success, work is done only while the
     * activity is alive and not finishing, and gotoPay runs even when payMsgEntity or its content
     * is null.
     */
    private void getPayMsg() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        } else {
            RegistrPayInfoApi msgApi =
                    new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {

                        @Override
                        public String getOrderId() {
                            return orderId;
                        }
                    }, new RegistrPayInfoApi.Response() {
                        @Override
                        public void onSuccess(GetOrderPayMsgEntity payMsgEntity) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (payMsgEntity != null && payMsgEntity.content != null) {
                                    registerOrderId = payMsgEntity.content.registrOrderId;
                                }
                                RegistrPayInfoApi.gotoPay(getActivity(), 8, payMsgEntity);
                                mProgressDialog.dismiss();
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            super.onError(code, message);
                        }
                    });
            HelperFactory.getInstance().getAPIHelper().putAPI(msgApi);
        }
    }


    /**
     * Dismisses the progress dialog created in startUpload; mProgressDialog must already exist
     * when this runs.
     */
    public void requestOnError() {
        mProgressDialog.dismiss();
    }


    // 新用户疾病的数据
    private List<Disease> mDiseaseList;
    /**
     * 加载已填写的疾病列表数据
     */
    public void requestDiseaseList() {
        // The list is cleared before the network check, so the old rows are gone even when no
        // request is sent. The callback calls mAdapter, which is created below on the first call.
        if (patientId == null || "0".equals(patientId)) {
            return;
        }
        if(mDiseaseList == null) {
            mDiseaseList = new ArrayList<>();
        }
        mDiseaseList.clear();
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        new BaseRequest.Builder()
                .api("booking_getPastDiseaseConditionListByPatientIdAndDoctorId")
                .put("patientId", patientId)
                .put("doctorId", doctorId)
                .clazz(Data.class)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived(long h, BaseRequest r, ResponseEntity entity) {

                        // With rows, the list and the add button are shown and the free-text field
                        // is hidden; with no rows, the reverse. On failure only the list is
                        // hidden, the screen goes to its error state, and the free-text field
                        // keeps its visibility.
                        if (entity != null && entity.errorCode == 0) {
                            Data data = (Data) entity;
                            if(data.content.diseaseList != null && data.content.diseaseList.size() > 0 ) {
                                mDiseaseList.addAll(data.content.diseaseList);
                                mAdapter.notifyDataSetChanged();
                                mTvAddNewDisease.setVisibility(View.VISIBLE);
                                mRlJiBing.setVisibility(View.GONE);
                                mCloseableByLineLayout.setVisibility(View.VISIBLE);
                            } else {
                                mRlJiBing.setVisibility(View.VISIBLE);
                                mTvAddNewDisease.setVisibility(View.GONE);
                                mCloseableByLineLayout.setVisibility(View.GONE);
                            }
                        } else {
                            mCloseableByLineLayout.setVisibility(View.GONE);
                            if (entity != null) {
                                ToastUtil.shortShow(entity.msg);
                            }
                            // 显示请求失败状态
                            setFragmentStatus(FRAGMENT_STATUS_ERROR);
                        }

                    }
                })
                .request();
        if(mAdapter == null) {
            // getCount reads mDiseaseList directly, which is non-null by the time the adapter
            // exists. getItemId always returns 0.
            mAdapter = new CloseableByLineLayout.SimpleAdapter() {
                @Override
                public int getContentTextId() {
                    return R.id.tv_disease;
                }

                @Override
                public int getBottomLineId() {
                    return com.fenratia.zhumu.R.id.divider;
                }

                @Override
                public int getCount() {
                    return mDiseaseList.size();
                }

                @Override
                public Object getItem(int position) {
                    return mDiseaseList == null ? null : mDiseaseList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated and injected only once; recycled rows reuse the holder
                    // stored in the tag and only get new data.
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                        final ItemHolder holder = new ItemHolder(convertView);
                        convertView.setTag(holder);
                    }
                    Disease disease = (Disease) getItem(position);
                    ItemHolder holder = (ItemHolder) convertView.getTag();
                    holder.setData(disease);
                    return convertView;
                }
            };
        }
        mCloseableByLineLayout.setItemSingleLine(true);
        mCloseableByLineLayout.setCloseLineNumber(2);
        mCloseableByLineLayout.setAdapter(mAdapter);
    }


    @SuppressWarnings("unused")
    final class ItemHolder {
        @InjectView(R.id.cb_disease)
        TextView checkBox;
        @InjectView(R.id.tv_disease)
        TextView textView;
        @InjectView(R.id.btn_del_divider)
        View divider;
        @InjectView(R.id.btn_del)
        View buttonDel;

        Disease data;

        public ItemHolder(View v) {
            ButterKnife.inject(this, v);
        }

        public void setData(Disease _data) {
            this.data = _data;
            // Only rows with a null or empty diseaseId get a delete button. Rows added through
            // showAddDialog have an empty id, so a server row with an id cannot be deleted.
            if (this.data.diseaseId == null
                    || this.data.diseaseId.length() == 0) {
                showDel();
            } else {
                hideDel();
            }

            this.textView.setText(this.data.diseaseName);
            this.checkBox.setSelected(this.data.mIsSelect);
        }

        @OnClick({R.id.cb_disease, R.id.tv_disease})
        void onSelectClick(View view) {
            // Selection is kept on the model, so it survives row recycling, and
            // checkDiseaseNameArr reads it from there.
            this.data.mIsSelect = !this.data.mIsSelect;
            this.checkBox.setSelected(this.data.mIsSelect);
        }

        @OnClick(R.id.btn_del)
        void onDelClick(View view) {
            DialogUtils.get2BtnDialog(view.getContext(),
                    "确定要删除吗？",
                    "",
                    "不删了",
                    "删除",
                    new DialogUtils.OnDialogButtonsClickListener(){

                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Disease does not override equals, so remove drops this exact object
                            // even if another row has the same name.
                            mDiseaseList.remove(ItemHolder.this.data);
                            mAdapter.notifyDataSetChanged();
                        }
                } ).show();
        }

        public void showDel() {
            this.divider.setVisibility(View.VISIBLE);
            this.buttonDel.setVisibility(View.VISIBLE);
        }

        public void hideDel() {
            this.divider.setVisibility(View.GONE);
            this.buttonDel.setVisibility(View.GONE);
        }

        /**
         * Changes only the check mark view; the model's mIsSelect stays as it was.
         */
        public void updateSelectedStatus(boolean isSelected) {
            this.checkBox.setSelected(isSelected);
        }
    }

    /**
     * The dialog is built once with its 2-to-20 length limits and reused. The callback returns
     * true only when the trimmed name is already in the list, compared case-sensitively. A new
     * name is inserted at the top, already selected, with an empty id so it can be deleted.
     */
    public void showAddDialog() {
        if (addDiseaseDialog == null) {
            addDiseaseDialog = new EditTextDialog(getActivity());
            addDiseaseDialog.setTitle("添加疾病名称/症状");
            addDiseaseDialog.setOnSaveEmptyAlert("请输入疾病名称");
            addDiseaseDialog.setOnSaveLessMinAlert("疾病名称最少2个字");
            addDiseaseDialog.setMinAlertLength(2);
            addDiseaseDialog.setMaxAlertLength(20);
            addDiseaseDialog.setOnSaveCallback(new EditTextDialog.OnSaveCallback() {
                @Override
                public boolean onEditDialogSave(String inputContent) {
                    boolean rejectInput;
                    boolean isHave = false;
                    for(int i = 0; i < mDiseaseList.size(); i++) {
                        if(inputContent.trim().equals(mDiseaseList.get(i).diseaseName)) {
                            isHave = true;
                            ToastUtil.customSquareShow(R.drawable.toast_info, "请勿重复输入", 1);
                        }
                    }
                    if(!isHave) {
                        rejectInput = false;
                        Disease disease = new Disease();
                        disease.mIsSelect = true;
                        disease.diseaseId = "";
                        disease.diseaseName = inputContent.trim();
                        mDiseaseList.add(0, disease);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        rejectInput = true;
                    }
                    return rejectInput;
                }
            });
        }
        addDiseaseDialog.show();
    }


    /**
     * Appends to the existing text with no separator; the counter watcher updates from the change.
     */
    public void setShortImportText(String desc) {
        edDiseaseDetail.getText().append(desc);
    }

    /**
     * 加载历史病情描述数据
     */
    public void requestHistoryDiseaseList() {
        // Same guards as requestDiseaseList, but only patientId is sent. A successful response
        // with an empty list hides the import button but keeps any earlier
        // historyDiseaseArrayList.
        if (patientId == null || "0".equals(patientId)) {
            return;
        }
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netcase_getPatientDiseaseDescByPatientId")
                .clazz(DiseaseDescListEntity.class)
                .callback(new RequestCallback() {
                    @Override
                    public void onReceived(long h, BaseRequest r, ResponseEntity res) {
                        // Only a non-null response with error code 0 takes the success branch.
                        if (res != null && res.errorCode == 0)  {
                            DiseaseDescListEntity entity = (DiseaseDescListEntity)res;
                            // A success code without content or without the list still shows the
                            // server message.
                            if(entity.content != null &&
                                    entity.content.conditionDescList != null ) {
                                if (entity.content.conditionDescList.size() > 0) {
                                    historyDiseaseArrayList = entity.content.conditionDescList;
                                    mShortImport.setVisibility(View.VISIBLE);
                                } else {
                                    mShortImport.setVisibility(View.GONE);
                                }
                            } else {
                                ToastUtil.shortShow(res.msg);
                            }
                        } else if (res != null) {
                            ToastUtil.shortShow(res.msg);
                        }
                    }
                });
        builder.put("patientId", patientId);
        builder.request();

    }
    /**
     * Shape that Data.class parses for the past-disease response: content holds diseaseList.
     */
    public static final class Content {
        public ArrayList<Disease> diseaseList;

    }

    /**
     * mIsSelect is kept on the client only. It is set when the user taps a row or adds a disease,
     * and read when the order is submitted.
     */
    public static final class Disease implements Serializable {
        public String diseaseId;
        public String diseaseName;
        public boolean mIsSelect;

    }

    public static final class Data extends ResponseEntity {
        Content content;
    }
}
