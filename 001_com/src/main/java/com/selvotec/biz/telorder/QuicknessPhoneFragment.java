/*
 * Runs the quick telephone-consultation order form. It loads the user's quick-call service info
 * and shows it, then lets the user pick or add a patient, type or dictate a disease description
 * and attach photos before it validates and submits an order. Form values are copied into the
 * shared TelConsultationDto singleton, which is also saved and restored through the instance-state
 * bundle. A submit runs the checks, then an optional login or phone confirmation, then
 * startUpload. startUpload sends pending photos through the UploadManager callbacks (onNext,
 * onSuccess, onComplete, onError) before telConsultationSubmit posts the order and either requests
 * payment info or opens the order detail. Each onResume reloads the service info and rebuilds the
 * view state, including the check for an unpaid order.
 */
package com.selvotec.biz.telorder;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.UploadImageFragmentShell;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.base.frameworks.ErrorPageHelper;
import com.selvotec.base.frameworks.IErrorPage;
import com.selvotec.biz.telorder.api.GetCouponApi;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.biz.telorder.entity.QuicknessEntity;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;
import com.selvotec.biz.telorder.widget.KeyboardLayout;
import com.selvotec.biz.telorder.widget.ObservableScrollViewCallbacks;
import com.selvotec.biz.telorder.widget.ScrollState;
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
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateActivity;
import com.selvotec.ptt.medical.diary.view.DiaryPopupWindow;
import com.selvotec.ptt.medical.diary.view.DiaryPopupWindowEntity;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QuicknessPhoneFragment extends AbsBaseFragment implements
        UploadManager.UploadRequest, PatientSelectDialog.OnConfirmClickListener,
        QuicknessDialogInterface
        , DiaryPopupWindow.PopListOnItemClickListener, ObservableScrollViewCallbacks, IErrorPage {
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.iv_disease_voice_icon)
    ImageView ivDiseaseVoiceIcon;
    @InjectView(R.id.tv_enter_disease)
    TextView tvEnterDisease;
    @InjectView(R.id.tv_title)
    public TextView mTitle;
    @InjectView(R.id.et_disease_desc)
    public EditText mDiseaseDesc;
    @InjectView(R.id.et_disease_desc_view)
    public TextView mDiseaseDescTv;
    @InjectView(R.id.et_phone_num)
    public TextView mPhoneNum;
    @InjectView(R.id.tv_select)
    TextView tvSelect;
    @InjectView(R.id.tv_disease_desc_left_length)
    TextView tvDiseaseDescLeftLength;
    @InjectView(R.id.tv_disease_desc_left_length_remain)
    TextView tvDiseaseDescLeftLengthRemain;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_name_tip)
    TextView tvNameTip;
    @InjectView(R.id.ll_biz_quickness_doctor_list)
    RelativeLayout mLlDoctorListBtn;
    @InjectView(R.id.rl_select_patient)
    RelativeLayout rlSelectPatient;
    @InjectView(R.id.btn_Immediately_consult)
    Button mConsult;
    @InjectView(R.id.biz_tv_quickTelDesc)
    TextView mQuicknessDesc;
    @InjectView(R.id.biz_tv_callBackTime)
    TextView mCallBackTime;
    @InjectView(R.id.biz_tv_doctorsOnline)
    TextView mDoctorsOnline;
    @InjectView(R.id.biz_tv_quickTelPrice)
    TextView mQuickTelPrice;
    @InjectView(R.id.biz_tv_sanjiaDoctors)
    TextView mSanjiaDoctors;

    @InjectView(R.id.rl_quickness_top_parent)
    LinearLayout mScrollViewTopParemnt;
    @InjectView(R.id.rl_quickness_top)
    RelativeLayout mScrollViewTop;

    @InjectView(R.id.keyboardLayout)
    KeyboardLayout mkeyBoardLayout;

    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView mActionBarTitle;
    @InjectView(R.id.ptt_ll_actionbar)
    LinearLayout mRlActionbar;
    @InjectView(R.id.iv_action_bar_concern1)
    TextView mTvConcern;
    @InjectView(R.id.iv_action_bar_concern)
    TextView mTvConcern1;
    @InjectView(R.id.iv_action_bar_share)
    TextView mTvShare;
    @InjectView(R.id.action_bar_left)
    ImageView mIvBack;
    @InjectView(R.id.home_header_bottom_line)
    public View mChuzhenBottomLine;

    private QuicknessPhoneParam quicknessPhoneParam; //进入页面时传入的参数


    /**
     * Holds the last reply from user_getQuickTelInfo. initView, checkunPayOrder, the pay dialog
     * and the patient-row tap all read its content, so they rely on a load having succeeded.
     */
    private QuicknessEntity quicknessEntity;
    private String[] items = null;
    /**
     * Minimum description length passed to the counter listener in initFocusViews.
     * checkDiseaseCheck repeats the same 10 as a literal, so the two values must change together.
     */
    public static final int DISEASE_NAME_LIMIT = 10;
    /**
     * The request codes are 9 for the history-disease screen, 10 for adding a patient and 11 for
     * the doctor team screen.
     */
    public static final int STARTFORRESULT_DISEASE_REQUEST_CODE = 9;
    public static final int STARTFORRESULT_NEWPATIENT_REQUEST_CODE = 10;
    public static final int STARTFORRESULT_SEVRVICETIME_REQUEST_CODE = 11;
    private QuicknessSelectFamilyDialog quicknessSelectFamilyDialog; //我的家庭医生

    private PatientSelectDialog patientSelectDialog;
    /**
     * Upload queue that setResList rebuilds from the dto's photo paths. Its size divides the
     * progress values in uploadResorce and onNext.
     */
    private ArrayList<BaseEntity> baseEntities;
    private IFlyTekDialog iFlyTekDialog;
    /**
     * phoneNum and diseaseDesc hold the values that telConsultationSubmit sends. The check methods
     * overwrite both with trimmed text after saveDiseaseData has stored the raw values in the dto.
     */
    private String phoneNum;
    private String diseaseDesc;
    private String productId;
    public TelConsultationDto telConsultationDto;
    private Map<String, Object> patient;
    private UploadImageFragmentShell mUploadImageFragmentShell;
    private AlertDialog.Builder builder;
    private ProgressDialog mProgressDialog;
    private String isUseTelRedPacket;//是否使用了红包
    /**
     * Set by clickLeft or clickRight just before startUpload, and passed unchanged into the order
     * request.
     */
    private String isAfterPay;
    private String diseaseName = "";
    private DiaryPopupWindow mDiaryPopupWindow;
    /**
     * True until the first tap on the patient row. That first tap always fetches the patient list;
     * later taps reuse the cached picker unless the info says the user has no patients.
     */
    private boolean isfirst = true;
    /**
     * The currently chosen patient, or null for none. Null blocks checkForCommon and hides the
     * disease-entry link.
     */
    private PatientInfoEntity selectPatientEntity;
    /**
     * Patient list from the last fetch, or a list built locally when a patient is added. Null
     * means the list was never fetched.
     */
    private GetPatientListEntity mGetPatientListEntity;
    Dialog mTipDialog;
    public static final String QUICKNESSPHONEFRAGMENT = "QuicknessPhoneFragment";
    /**
     * When true, initView prompts the user instead of redirecting. It shows the choose-patient
     * toast, the phone confirmation or the unpaid-order dialog, and checkunPayOrder shows the pay
     * dialog rather than jumping to the order.
     */
    private boolean isLoginGoto = false;
    Dialog mPhoneDialog;
    GeneralDialog mFailureDialog;
    /**
     * Set by showDialog, so later initView runs skip the unpaid-order check and do not stack a
     * second prompt. startLogin clears it.
     */
    public boolean isShowPayDialog = false;

    private boolean isFromHotLine = false;//是否来自快速交流
    /**
     * The flag is static, so every instance shares it. startLogin sets it and onResume clears it.
     */
    public static boolean isClickFrist = false;//是否第一次点击登录

    public void setIsLoginGoto(boolean isLoginGoto) {
        this.isLoginGoto = isLoginGoto;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_quickness_phone;
    }

    /**
     * Reads the optional serialized "param" extra. Without it, quicknessPhoneParam stays null and
     * initView leaves the patient, phone and description fields untouched.
     */
    private void getIntentExtra(){
        if(getActivity().getIntent().hasExtra("param")){
            quicknessPhoneParam = (QuicknessPhoneParam)getActivity().getIntent().getSerializableExtra("param");
        }
    }
    /**
     * The order of steps matters. Views must be injected before any field is touched, and the dto
     * must exist before isFromHotLine is read. A saved dto replaces the singleton before the
     * patient, productId and red-packet flag are copied from it.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mTvConcern.setVisibility(View.GONE);
        mTvConcern1.setVisibility(View.GONE);
        mTvShare.setVisibility(View.GONE);
        mIvBack.setVisibility(View.GONE);
        getIntentExtra();
        initPopwindow();
        initScrollView();
        telConsultationDto = TelConsultationDto.getInstance();
        // isFromHotLine is read once here. It selects both the counter setup in initFocusViews and
        // the submit path in onClick.
        isFromHotLine=telConsultationDto.isFromHotLine();
        items = getResources().getStringArray(R.array.pay_ways);
        baseEntities = new ArrayList<BaseEntity>();
        builder = new AlertDialog.Builder(getActivity());
        // On recreation, the dto saved by onSaveInstanceState becomes the shared instance again,
        // so the form data typed earlier is restored into the singleton.
        if (savedInstanceState != null) {
            telConsultationDto = (TelConsultationDto) savedInstanceState.getSerializable("telConsultationDto");
            TelConsultationDto.setDtoInstance(telConsultationDto);
        }

        // The upload shell is a child fragment declared in the layout. If the layout lacks it, the
        // calls that follow fail.
        mUploadImageFragmentShell = (UploadImageFragmentShell) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        mUploadImageFragmentShell.setId("telconsulation");
        mUploadImageFragmentShell.setType(QUICKNESSPHONEFRAGMENT);
        mUploadImageFragmentShell.hideRightTexts();
        mUploadImageFragmentShell.showTitle();
        mUploadImageFragmentShell.setTitleText("上传图片资料");
        mUploadImageFragmentShell.showPhotographTip();
        mUploadImageFragmentShell.setTopHint("病历或患处图片方便医生了解病情");
        KeyboardUtils.hideSoftInput(getActivity());
        patient = new HashMap<String, Object>();
        patient = telConsultationDto.getPatient();
        productId = telConsultationDto.getProductId();
        isUseTelRedPacket = telConsultationDto.isUseTelRedPacket();
        mTitle.setText(getString(R.string.biz_quickness_order_title));
        initFocusViews();
        initDiseaseData();
        initCouponDialog();
    }


    /**
     * Builds the overflow menu with two entries whose tags popListOnItemClick matches later. The
     * window is created once and reused, but its list is replaced on every call.
     */
    public void initPopwindow() {
        if ( mDiaryPopupWindow == null ) {
            mDiaryPopupWindow = new DiaryPopupWindow(getActivity());
        }
        List<DiaryPopupWindowEntity> mMoreList = new ArrayList<>();
        DiaryPopupWindowEntity entity = new DiaryPopupWindowEntity();
        entity.name = getResources().getString(R.string.biz_quickness_my_order);
        entity.tag = QUICKNESS_POPWINDOW_MYORDER_TAG;
        mMoreList.add(entity);
        DiaryPopupWindowEntity entity1 = new DiaryPopupWindowEntity();
        entity1.name = getResources().getString(R.string.biz_quickness_doctor_team);
        entity1.tag = QUICKNESS_POPWINDOW_DOCTORLIST_TAG;
        mMoreList.add(entity1);
        mDiaryPopupWindow.setList(mMoreList);
        mDiaryPopupWindow.setOnItemClickListener(this);
    }

    /**
     * Requests the coupon popup only for a logged-in user who arrived with source "home". Other
     * entries get no coupon request.
     */
    private void initCouponDialog() {
        if (User.newInstance().isLogined()) {
            if ("home".equals(getActivity().getIntent().getStringExtra("source"))) {
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetCouponApi(this, GetCouponApi.FROM_QUICKNESS_PHONE,getActivity()));
            }
        }
    }

    /**
     * Only for non-hotline entry, attaches the live counter against the 10-character minimum and
     * sets the starting hint. The highlight spans index 6 up to one before the end of that text,
     * which covers the count.
     */
    public void initFocusViews() {
        if(!isFromHotLine) {
            EditTextUtils.setDiseaseDescEditChangeListener(mDiseaseDesc, tvDiseaseDescLeftLength, DISEASE_NAME_LIMIT);
            tvDiseaseDescLeftLength.setText("最少还要描述10字");
            TextUtil.setHeighLightTextView(tvDiseaseDescLeftLength, 6, tvDiseaseDescLeftLength.getText().length() - 1, HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
        }
        // Logs a write event on every touch. When the text fills the box, it asks the parent not
        // to intercept the gesture, so the field scrolls its own lines. Returning false leaves
        // normal focus and cursor handling in place.
        mDiseaseDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("type","details");
                MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", map);
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mDiseaseDesc.getLayoutParams();
                int passLine = mDiseaseDesc.getLineHeight();
                // Visible lines are the box height divided by the line height. With a 300 px box
                // and 50 px lines that gives 6, so once the text reaches six lines the parent
                // stops intercepting.
                int showLineMax = (lp.height / (mDiseaseDesc.getLineHeight()));
                int showLint = (mDiseaseDesc.getLineCount());
                if (showLint >= showLineMax) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });

    }

    public void initScrollView() {
        mRlActionbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-arms startLogin after the user returns from the login screen. The service info is
        // then reloaded on every resume, so login state and pending orders are read again.
        isClickFrist = false;
        requestData();
        UmengUtil.umengOnFragmentResume(this, "UMengEventHotlineDingdantianxiehotlinepage");
    }

    @Override
    public void onPause() {
        super.onPause();
        // With the entry param dropped, initView on a later resume no longer overwrites what the
        // user typed with the entry defaults.
        quicknessPhoneParam = null;
        UmengUtil.umengOnFragmentPause(this, "UMengEventHotlineDingdantianxiehotlinepage");
    }

    private void initDiseaseData() {
        if (getActivity() != null && !NetWorkUtils.isNetworkConnected()) {
            return;
        }
    }
    /**
     * Shows the shared loading dialog and asks user_getQuickTelInfo for the user's quick-call
     * info, sending the user id as a string. setData runs only when both the reply and its content
     * are present.
     */
    public void requestData(){
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(),getString(R.string.loading));
        RequestBuilder builder = new RequestBuilder();
        builder.api("user_getQuickTelInfo");
        builder.put("userId",""+ User.newInstance().getUserId());
        builder.request(new RequestCallbackV3<QuicknessEntity>() {
            @Override
            public Class<QuicknessEntity> getClazz() {
                return QuicknessEntity.class;
            }
            @Override
            public void onSuccess(APIRequest request, QuicknessEntity entity) {
                if(entity != null && entity.content != null){
                    setData(entity);
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                // A reply can arrive after the host is gone. Touching the dialogs or the error
                // page then would fail, so the method returns early.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return ;
                }
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ErrorPageHelper.displayErrorPage(QuicknessPhoneFragment.this,errorCode,message,null);
                // FRAGMENT_STATUS_ERROR and FRAGMENT_STATUS_SUCCESS are the status codes this class
                // uses for the error page and the content page respectively.
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        });
    }
    /**
     * Stores the info, closes the loader and switches to the content page before initView reads
     * quicknessEntity.content. The photo shell gets the service-time flag and its description
     * first.
     */
    public void setData(QuicknessEntity quicknessEntity) {
        this.quicknessEntity = quicknessEntity;
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        mUploadImageFragmentShell.setIsServiceTime(this.quicknessEntity.content.getIsInServiceTime());
        mUploadImageFragmentShell.setIsServiceTimeDesc(this.quicknessEntity.content.outOfServiceTimeDesc);
        initView();
        initSelectFamilyDialog();
    }
    /**
     * Fetches the account's patients. With exactly one patient, that patient is selected at once,
     * its phone fills an empty phone field and the disease link follows its history flag. For any
     * list, the picker is then rebuilt and shown.
     */
    public void getPatientList() {
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(),  getString(R.string.loading));
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListApi(new GetPatientListApi.GetPatientListAPIRequest() {
        }, new GetPatientListApi.GetPatientListAPIRespone() {
            @Override
            public void onError(int errorCode, String msg) {

                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            @Override
            public void onSuccess(GetPatientListEntity getPatientListEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                mGetPatientListEntity = getPatientListEntity;
                if (getActivity() != null) {
                    if (mGetPatientListEntity == null || mGetPatientListEntity.content == null || mGetPatientListEntity.content.size() < 0) {
                        gotoAddPatient();
                    } else {
                        if (getPatientListEntity.content.size() == 1) {
                            tvPatientName.setText(getPatientListEntity.content.get(0).name);
                            if (mPhoneNum.getText().toString().trim() == null || mPhoneNum.getText().toString().trim().equals("")) {
                                mPhoneNum.setText(getPatientListEntity.content.get(0).mobile);
                            }
                            selectPatientEntity = getPatientListEntity.content.get(0);
                            setVisibleHasDisease(getPatientListEntity.content.get(0).hasHistoryDisease);
                        }
                        initSelectPatientDatas();
                    }
                    // The isVisible and isAdded checks stop a second show from adding the same
                    // dialog fragment twice.
                    if (patientSelectDialog != null && getActivity() != null && !patientSelectDialog.isVisible() && !patientSelectDialog.isAdded()) {
                        patientSelectDialog.show(getFragmentManager(), "");
                    }
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                }
            }
        }));
    }


    /**
     * Fills the info texts and applies the entry defaults. It then sets the patient row and
     * disease link by login state: logged-out users see neither, and users without patients see
     * the row but not the link.
     */
    private void initView() {
        mQuicknessDesc.setText(quicknessEntity.content.quickTelDesc);
        mCallBackTime.setText(quicknessEntity.content.callBackTime);
        mQuickTelPrice.setText(quicknessEntity.content.quickTelPrice);
        mSanjiaDoctors.setText(quicknessEntity.content.sanjiaDoctors);
        mDoctorsOnline.setText(quicknessEntity.content.doctorsOnline);

        //从其他页面进入这个页面的时候，需要给就诊人默认值
        if(quicknessPhoneParam != null){
            tvPatientName.setText(quicknessPhoneParam.patientName);
            mPhoneNum.setText(quicknessPhoneParam.phoneNumber);
            mDiseaseDesc.setText(quicknessPhoneParam.diseaseDesc);
            selectPatientEntity = new PatientInfoEntity();
            selectPatientEntity.id = quicknessPhoneParam.patientId;
            selectPatientEntity.name = quicknessPhoneParam.patientName;
        }
        if (User.newInstance().isLogined()) {
            if (quicknessEntity.content.getIsUserHasPatient()) {
                // The choose-patient toast appears only after a login redirect, when no name is
                // filled and no waiting or unpaid order is pending.
                if (isLoginGoto && TextUtils.isEmpty(tvPatientName.getText().toString().trim()) && (TextUtils.isEmpty(quicknessEntity.content.waitCallOrderId) && TextUtils.isEmpty(quicknessEntity.content.unPayOrderId))) {
                    ToastUtil.customRectangleShow(getString(R.string.please_choose_patient));
                }
                rlSelectPatient.setVisibility(View.VISIBLE);
                // The disease link is hidden when no patient is chosen, and hidden when the
                // patient's flag is set to anything but "1". It is shown otherwise, so a patient
                // whose flag is null keeps it visible.
                if (selectPatientEntity == null) {
                    tvEnterDisease.setVisibility(View.GONE);
                } else if (selectPatientEntity.hasHistoryDisease != null && !isHasHistoryDisease(selectPatientEntity.hasHistoryDisease)) {
                    tvEnterDisease.setVisibility(View.GONE);
                } else {
                    tvEnterDisease.setVisibility(View.VISIBLE);
                }
            } else {
                rlSelectPatient.setVisibility(View.VISIBLE);
                tvEnterDisease.setVisibility(View.GONE);
                // After a login redirect with no saved patients but a phone already typed, the
                // flow picks up at the phone confirmation, which leads on to submission.
                if (isLoginGoto && mPhoneNum.getText().toString().trim() != null && !mPhoneNum.getText().toString().trim().equals("")) {
                    showPhoneDialog(mPhoneNum.getText().toString().trim());
                }
            }
        } else {
            rlSelectPatient.setVisibility(View.GONE);
            tvEnterDisease.setVisibility(View.GONE);
        }
        mDiseaseDescTv.setVisibility(View.GONE);
        mDiseaseDesc.setVisibility(View.VISIBLE);
        //已登录时检查是否有未支付的订单
        if (User.newInstance().isLogined()) {
            if (!isShowPayDialog) {
                checkWaitCallOrder();
            }
        }
    }


    private void checkWaitCallOrder() {
        checkunPayOrder();
    }

    /**
     * An unpaid order blocks new ones. After a login redirect the user gets the pay prompt;
     * otherwise the order detail opens straight away and this screen closes.
     */
    private void checkunPayOrder() {
        if (quicknessEntity != null && quicknessEntity.content.unPayOrderId != null && !quicknessEntity.content.unPayOrderId.equals("")) {
            if (isLoginGoto) {
                showDialog();
            } else {
                TelOrderDetailNewActivity.startActivity(getActivity(), quicknessEntity.content.unPayOrderId, "");
                getActivity().finish();
            }
        }
    }

    /**
     * Creates the department picker with the faculty list from the info and registers this
     * fragment, so onSeltctFamily replaces productId with the chosen product. The list is cast to
     * Serializable to fit the Bundle, so its runtime type must implement that interface.
     */
    private void initSelectFamilyDialog() {
        quicknessSelectFamilyDialog = QuicknessSelectFamilyDialog.getInstance();
        Bundle b = new Bundle();
        b.putSerializable("faculties", (Serializable) quicknessEntity.content.faculties);
        quicknessSelectFamilyDialog.setArguments(b);
        quicknessSelectFamilyDialog.setQuicknessDialogInterface(this);
    }

    /**
     * Always builds a fresh picker from the current list and selection, so the dialog reflects
     * patients added since. A missing list becomes an empty one, so the bundle never carries null
     * data.
     */
    private void initSelectPatientDatas() {
        patientSelectDialog = null;
        if (mGetPatientListEntity == null || mGetPatientListEntity.content == null) {
            mGetPatientListEntity = new GetPatientListEntity();
            mGetPatientListEntity.content = new ArrayList<PatientInfoEntity>();
        }
        patientSelectDialog = new PatientSelectDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", mGetPatientListEntity);
        bundle.putParcelable("selectinfo", selectPatientEntity);
        patientSelectDialog.setArguments(bundle);
        patientSelectDialog.setType(QUICKNESSPHONEFRAGMENT);
        patientSelectDialog.setConfirmClickListener(this);
    }

    public static final int SOURCE_TYPE = 3;
    public static final int QUICKNESS_POPWINDOW_DOCTORLIST_TAG = 1;
    public static final int QUICKNESS_POPWINDOW_MYORDER_TAG = 2;
    /**
     * Sent as the "from" extra when the add-patient screen is opened.
     */
    public static final String FROM_VALUE = "telorderAlterNew";

    @OnClick({R.id.iv_disease_voice_icon, R.id.btn_title_left, R.id.et_phone_num, R.id.tv_title
            , R.id.rl_select_patient, R.id.tv_enter_disease, R.id.btn_Immediately_consult, R.id.ll_biz_quickness_doctor_list, R.id.rl_select_faculty, R.id.et_disease_desc, R.id.et_disease_desc_view})
    public void onClick(View v) {
        // Dispatches by view id, and most cases log their analytics event before acting.
        switch (v.getId()) {
            case R.id.iv_disease_voice_icon:
                HashMap<String, String> map2 = new HashMap<String, String>();
                map2.put("type","VoiceInput");
                MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", map2);
                // Hides the soft keyboard and then starts dictation into the description field.
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case R.id.btn_title_left://返回
                // If any description is typed, the host activity asks before leaving; this cast
                // needs a QuicknessPhoneActivity host. If none is typed, the shared dto is cleared
                // so the next order starts empty.
                if (getIsHasContent()) {
                    ((QuicknessPhoneActivity) getActivity()).showDialog();
                } else {
                    telConsultationDto.clear();
                    getActivity().finish();
                }
                break;
            case R.id.et_phone_num:
                HashMap<String,String> map=new HashMap<String, String>();
                map.put("type","phone");
                MobclickAgent.onEvent(getActivity(),"SpeedHomeWrite",map);
                mPhoneNum.setCursorVisible(true);
                break;
            case R.id.rl_select_patient:
                HashMap<String, String> map4 = new HashMap<String, String>();
                map4.put("type","ChoiceUser");
                MobclickAgent.onEvent(getActivity(), "SpeedHomeWrite", map4);
                // The first tap, or any tap when the info says the user has no patients, fetches
                // the list. Later taps re-show the cached picker and dismiss it first if it is
                // visible.
                if (isfirst || !quicknessEntity.content.getIsUserHasPatient()) {
                    getPatientList();
                    isfirst = false;
                } else {
                    if (patientSelectDialog != null) {
                        if (patientSelectDialog.isVisible()) {
                            patientSelectDialog.dismiss();
                        }
                        if (!patientSelectDialog.isAdded()) {
                            patientSelectDialog.show(getFragmentManager(), "");
                        }
                    }
                }
                break;
            case R.id.tv_enter_disease:
                if (getActivity() != null) {
                    // A patient must be chosen first, because the history screen is opened for
                    // that patient's id.
                    if(selectPatientEntity!=null){
                        UmengUtil.umengClick(getActivity(), "UMengEventChargeTelEnterDisease");
                        HistoryDiseaseActivity.startActivity(getActivity(), selectPatientEntity.id, STARTFORRESULT_DISEASE_REQUEST_CODE);
                    }else{
                        ToastUtil.customRectangleShow(getString(R.string.please_choose_patient));

                    }
                }
                break;
            case R.id.btn_Immediately_consult:
                if (getActivity() != null) {
                    UmengUtil.umengClick(getActivity(), "SpeedHomeSubmit");
                    // saveDiseaseData must run first, because it writes the photo list into the
                    // dto that setResList reads.
                    saveDiseaseData();
                    // Rebuilds baseEntities from the photo paths on every submit tap, so repeated
                    // taps do not make it grow.
                    setResList();
                    // Hotline entries go through the looser checks, and all other entries through
                    // the strict ones.
                    if(isFromHotLine) {
                        checkForHotLine();
                    }else{
                        checkForCommon();
                    }
                }
                break;
        }
    }

    @Override
    protected void onRefresh() {
        // FRAGMENT_STATUS_LOADING is the status value this class passes before reloading from the
        // error page.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        requestData();
    }

    /**
     * Opens the login screen at most once until onResume clears isClickFrist, so repeated submits
     * do not stack login screens. Clearing isShowPayDialog lets the unpaid-order check run again
     * after login.
     */
    public void startLogin() {
        isShowPayDialog = false;
        if(!isClickFrist){
            LoginActivity.start(getActivity(), -1, null,null);
            isClickFrist = true;
        }
    }

    @Override
    public void clickLeft() {
        isAfterPay = "0";
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type","now");
        MobclickAgent.onEvent(getActivity(), "SpeedHomePay", map);
        startUpload();

    }

    @Override
    public void clickRight() {
        isAfterPay = "1";
        HashMap<String, String> map2 = new HashMap<String, String>();
        map2.put("type","after");
        MobclickAgent.onEvent(getActivity(), "SpeedHomePay", map2);
        startUpload();
    }

    @Override
    public void onSeltctFamily(String productId, String facultyName) {
        this.productId = productId;
    }

    private void checkForCommon(){
        // The checks run left to right and stop at the first failure, so the user sees one toast
        // at a time. For example, with no patient chosen, only the choose-patient toast appears.
        // checkDiseaseName and checkPatient return true in every case. A guest then goes to login,
        // and a logged-in user to the phone confirmation.
        if (checkPatientId() && checkPhoneNum() && checkDiseaseName() && checkDiseaseCheck() && checkPatient()) {
            if (!User.newInstance().isLogined()) {
                startLogin();
            } else {
                showPhoneDialog(mPhoneNum.getText().toString().trim());
            }
        }
    }


    private void closeDialog() {
        if (mTipDialog != null) {
            mTipDialog.dismiss();
        }
    }

    private void checkForHotLine(){
        // Hotline orders skip the length limits and the confirmation dialog. They need a valid
        // phone and either some description or at least one photo, and then upload directly when
        // the network is up. For example, an empty description with one photo passes.
        if (checkPatientIdForHotline() && checkPhoneNum()&& checkDiseaseName() &&  checkPatient()) {
            if (!checkDiseaseForHotLine()&& !getIsHasPic()) {
                ToastUtil.customRectangleShow(getString(R.string.biz_telorder_hotline_toast_tip));
            } else {
                if (NetWorkUtils.checkNetWork()) {
                    startUpload();
                }
            }
        }
    }

    /**
     * 请选择就诊人（如果返回当前账号已添加的就诊人为空，则不进行校验）
     */
    private boolean checkPatientIdForHotline(){
        boolean isAllowNext = true;
        // Blocks only when patients exist but none is chosen. If the list was never fetched or is
        // empty, the check passes, and the order then goes out with an empty patient id.
        if (selectPatientEntity == null && mGetPatientListEntity != null && mGetPatientListEntity.content != null && mGetPatientListEntity.content.size() != 0 ){
            ToastUtil.customRectangleShow(getString(R.string.please_choose_patient));
            isAllowNext = false;
        }
        return isAllowNext;
    }

    //疾病名称暂不校验
    private boolean checkDiseaseName() {
        if (isFromHotLine) {
        }
        return true;
    }

    private boolean checkPatientId() {
        boolean isAllowNext = true;
      // Unlike the hotline check, this one requires a selection whatever the list holds.
      if(selectPatientEntity == null){
          ToastUtil.customRectangleShow(getString(R.string.please_choose_patient));
          isAllowNext = false;
      }
        return isAllowNext;
    }

    private boolean checkPatient() {
        // Renames the patient map's "type" key to "relation". reSavePatient renames it back before
        // saving, so the two methods must stay paired.
        patient = telConsultationDto.getPatient();
        if (patient != null && patient.containsKey("type")) {
            patient.put("relation", patient.remove("type"));
        }
        return true;
    }

    private void showTalkDialog() {
        // The dictation dialog is created once, bound to the description field, and reused for
        // later voice taps.
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), mDiseaseDesc);
        }
        iFlyTekDialog.beginListen();
    }

    private void saveDiseaseData() {
        // Copies the phone, description, photos, disease name and patient id from the views into
        // the dto. The setters that compare first mark the dto changed only when a value differs.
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

    private void reSavePatient() {
        // Restores the "type" key that checkPatient renamed, then saves the map back into the dto.
        if (patient != null && patient.containsKey("relation")) {
            patient.put("type", patient.remove("relation"));
            telConsultationDto.reSavePatient(patient);//不检查是否修改,直接保存
        }
    }

    public void savePhoneNum() {
        // Stores the raw text while checkPhoneNum trims it, so a number typed with surrounding
        // spaces keeps them in the dto but is sent without them.
        phoneNum = mPhoneNum.getEditableText().toString();
        if (!phoneNum.equals(telConsultationDto.getPhoneNum())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.setPhoneNum(phoneNum);
        }
    }

    private void saveDiseaseDesc() {
        diseaseDesc = mDiseaseDesc.getEditableText().toString().trim();
        if (!diseaseDesc.equals(telConsultationDto.getDiseaseDesc())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.setDiseaseDesc(diseaseDesc);
        }
    }

    public void telConsultationSubmit() {
        // Posts the new order with the fields gathered by the checks and the attachment ids held
        // in the dto. mProgressDialog must already exist, because both callbacks dismiss it.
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
                                                                                        return diseaseDesc;
                                                                                    }

                                                                                    @Override
                                                                                    public String getDiseaseName() {
                                                                                        return diseaseName;
                                                                                    }

                                                                                    @Override
                                                                                    public String isAfterPay() {
                                                                                        //1:提交后支付,0:立即支付
                                                                                        return isAfterPay;
                                                                                    }

                                                                                    @Override
                                                                                    public String getPatientId() {
                                                                                        // An empty id is sent when no patient is chosen,
                                                                                        // which the hotline path allows.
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
                                                                                        return getActivity() == null ? "" : getActivity().getIntent().getStringExtra("source");
                                                                                    }
                                                                                },
                new NewTelConOrderApi.NewTelConOrerResponse() {
                    @Override
                    public void onSuccess(NewTelConOrderEntity newTelConOrderEntity) {
                        mProgressDialog.dismiss();
                        UmengUtil.umengClick(getActivity(), "UMengEventChargeTelSuccess");
                        // Orders that need payment go on to the pay-info request with the new
                        // purchase order id, under a loading dialog. Orders that need none open
                        // the order detail and close this screen.
                        if(newTelConOrderEntity.needPay()) {
                            LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), null, false);
                            GetTelCommPayInfoApi getTelCommPayApi = new GetTelCommPayInfoApi(null,getActivity(), productId, newTelConOrderEntity.content.purchaseOrderId);
                            HelperFactory.getInstance().getAPIHelper().putNewAPI(getTelCommPayApi);
                        }else{
                            TelOrderDetailNewActivity.startActivity(getActivity(), "", newTelConOrderEntity.content.id);
                            finishActivity();
                        }
                        // Both branches clear the shared dto and post CloseTelConsultationEvent on
                        // the default EventBus for its subscribers.
                        telConsultationDto.clear();
                        EventBus.getDefault().post(new CloseTelConsultationEvent());
                        super.onSuccess(newTelConOrderEntity);

                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mProgressDialog.dismiss();
                        ToastUtil.longShow(msg);
                        super.onError(errorCode, msg);
                    }
                }));
    }

    private boolean checkPhoneNum() {
        boolean isAllowNext = true;
        // Empty text after trimming gives the enter-phone toast, and text that
        // Eutils.isValideMobile rejects gives the format toast. The trimmed value stays in
        // phoneNum for the request.
        phoneNum = mPhoneNum.getEditableText().toString().trim();
        if (phoneNum == null || phoneNum.length() == 0) {
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_enter_phone_tip));
            isAllowNext = false;
        }else if (!Eutils.isValideMobile(phoneNum)) {
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_enter_phone_error_tip));
            isAllowNext = false;
        }
        return isAllowNext;
    }

    private boolean checkDiseaseCheck() {
        boolean isAllowNext = true;
        // The trimmed length must be between 10 and 1000 inclusive. For example, "  headache  "
        // trims to 8 characters and gets the minimum toast.
        diseaseDesc = mDiseaseDesc.getEditableText().toString().trim();
        if (diseaseDesc == null || TextUtils.isEmpty(diseaseDesc)) {
            ToastUtil.customRectangleShow(getString(R.string.biz_quickness_input_disease_hint));
            isAllowNext = false;
        } else if (diseaseDesc.length() < 10) {
            ToastUtil.customRectangleShow(getString(R.string.biz_quickness_input_disease_hint_min));
            isAllowNext = false;
        } else if (diseaseDesc.length() > 1000) {
            ToastUtil.customRectangleShow(getString(R.string.biz_quickness_input_disease_hint_max));
            isAllowNext = false;
        }
        return isAllowNext;
    }

    private boolean checkDiseaseForHotLine(){
        boolean isAllowNext=true;
        // Asks only for non-blank text; the hotline path pairs this check with the photo check.
        String diseaseDesc=mDiseaseDesc.getText().toString().trim();
        if(diseaseDesc==null||diseaseDesc.equals("")){
            isAllowNext=false;
        }

        return isAllowNext;
    }
    /**
     * Maps each image to a "file" ContentDto. It prefers the local url, falls back to net_url, and
     * turns a missing server id into "". A null or empty input gives an empty list, not null.
     */
    private ArrayList<TelConsultationDto.ContentDto> getSaveImgCheckupList(List<BaseEntity> imgList) {
        ArrayList<TelConsultationDto.ContentDto> checkupList = new ArrayList<TelConsultationDto.ContentDto>();
        if (imgList == null || imgList.isEmpty()) {
            return checkupList;
        }
        for (int i = 0; i < imgList.size(); i++) {
            String url;
            if (imgList.get(i).url == null) {
                url = imgList.get(i).net_url;
            } else {
                url = imgList.get(i).url;
            }
            String s = imgList.get(i).server_id == null ? "" : imgList.get(i).server_id;
            TelConsultationDto.ContentDto tmpContentDto = (new TelConsultationDto.ContentDto(s, "file"));
            tmpContentDto.setFilePath(url);
            checkupList.add(tmpContentDto);
        }
        return checkupList;
    }

    public void savePhotoArr() {
        List<BaseEntity> imgList = mUploadImageFragmentShell.getListData();
        ArrayList<TelConsultationDto.ContentDto> photoList = getSaveImgCheckupList(imgList);
        // The dto's list is replaced, and the dto marked changed, only when the new list differs
        // by equals.
        if (!photoList.equals(telConsultationDto.getPhotoList())) {
            telConsultationDto.setIsChange(true);
            telConsultationDto.savePhotoArr(photoList, "file");
        }
    }

    /**
     * Does nothing without a network. Each call creates a new progress dialog. With nothing left
     * to upload, the bar jumps to 99 and the order is submitted at once; otherwise the upload runs
     * and onComplete submits.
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

    private void uploadResorce() {
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // The first step is 80 divided by the file count, for example 20 for four files. Uploads
        // fill the first 80 percent and submission the rest.
        mProgressDialog.setmProgress(80 / baseEntities.size());
        UploadResManager urm = new UploadResManager();
        urm.upload(new UploadManager(this, baseEntities, urm));
    }

    public void showUploadFailDialog() {
        // A new failure dialog is built only when none is showing, so repeated failures show one
        // dialog. Resubmitting restarts startUpload from the beginning.
        if (mFailureDialog == null || !mFailureDialog.isShowing())
        {
            mFailureDialog = new GeneralDialog(getActivity())
                    .builder()
                    .setMsg("是否重新提交")
                    .setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startUpload();
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
            mFailureDialog.show();
        }

    }

    private ArrayList<BaseEntity> setResList() {
        // The queue is rebuilt from scratch from the dto's upload paths, each wrapped in a
        // PhotoEntity that carries only its url.
        baseEntities.clear();
        for (int i = 0; i < TelConsultationHelper.getUploadFilePathList(telConsultationDto.getPhotoList()).size(); i++) {
            PhotoEntity baseEntity = new PhotoEntity();
            baseEntity.url = TelConsultationHelper.getUploadFilePathList(telConsultationDto.getPhotoList()).get(i);
            baseEntities.add(baseEntity);
        }
        return baseEntities;
    }

    @Override
    public void onSuccess(List<BaseEntity> list, int position) {
        // Passes the finished file's url and server id to the helper and saves the returned list,
        // so the dto's photo entries carry the id from the upload.
        ArrayList<TelConsultationDto.ContentDto> newPhotoDtoList = TelConsultationHelper.getSetAttachmentDtoList(telConsultationDto.getPhotoList(),
                list.get(position).url,
                list.get(position).server_id);
        telConsultationDto.savePhotoArr(newPhotoDtoList, "file");
    }

    @Override
    public void onNext(int completedCnt) {
        // Multiplying before dividing keeps integer precision. With 3 files and 2 done this gives
        // 160/3 = 53, where 80/3*2 would give 52.
        mProgressDialog.setmProgress(completedCnt * 80 / baseEntities.size());
    }

    @Override
    public void onComplete() {
        // Once every file is up, the bar moves to 90 and the order is posted.
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        telConsultationSubmit();
    }

    @Override
    public void onError() {
        // A failed file stops this attempt and offers a full retry.
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the typed form into the dto first, so the copy in the bundle that init restores is
        // current.
        saveDiseaseData();
        if (outState != null) {
            outState.putSerializable("telConsultationDto", TelConsultationDto.getInstance());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    private boolean isHasHistoryDisease(String hasHistoryDisease) {
        return hasHistoryDisease != null && hasHistoryDisease.equals("1");
    }

    @Override
    public void onConfirm(PatientInfoEntity selectPatient) {
        // An entry with dataType 1 opens the add-patient screen instead of being selected. Any
        // other entry is shown as the patient, fills the phone only if it is empty, and is written
        // to the dto at once.
        if (selectPatient.dataType == 1) {
            gotoAddPatient();
        } else {
            tvPatientName.setText(selectPatient.name);
            if (mPhoneNum.getText().toString().trim() == null || mPhoneNum.getText().toString().trim().equals("")) {
                mPhoneNum.setText(selectPatient.mobile);
            }
            selectPatientEntity = selectPatient;
            telConsultationDto.setPatientId(selectPatient.id);
            setVisibleHasDisease(selectPatient.hasHistoryDisease);
        }
    }

    private void setVisibleHasDisease(String hasHistoryDisease) {
        if (isHasHistoryDisease(hasHistoryDisease)) {
            tvEnterDisease.setVisibility(View.VISIBLE);
        } else {
            tvEnterDisease.setVisibility(View.GONE);
        }
    }


    private void gotoAddPatient() {
        // The screen is started from the activity, so the result with code 10 arrives in the host
        // activity's onActivityResult.
        Intent intent = new Intent(getActivity(), PatientInfoDetailActivity.class);
        intent.putExtra("from", FROM_VALUE);
        getActivity().startActivityForResult(intent, STARTFORRESULT_NEWPATIENT_REQUEST_CODE);
    }

    public void setSelectPatientEntity(PatientInfoEntity patientEntity) {
        // Takes a patient chosen or created elsewhere. If the views are gone (mPhoneNum is null
        // after reset) or the patient is null, only the field is set. Otherwise the phone is
        // overwritten rather than just filled, the form is saved, and the patient goes to the
        // front of the list before the picker is rebuilt.
        selectPatientEntity = patientEntity;
        if (mPhoneNum == null || selectPatientEntity == null) {
            return;
        }
        mPhoneNum.setText(selectPatientEntity.mobile);
        tvPatientName.setText(selectPatientEntity.name);
        setVisibleHasDisease(selectPatientEntity.hasHistoryDisease);
        saveDiseaseData();
        if (mGetPatientListEntity != null && mGetPatientListEntity.content != null) {
            mGetPatientListEntity.content.add(0, patientEntity);
        } else {
            mGetPatientListEntity = new GetPatientListEntity();
            mGetPatientListEntity.content = new ArrayList<PatientInfoEntity>();
            mGetPatientListEntity.content.add(0, patientEntity);
        }
        initSelectPatientDatas();
    }

    public void addDisaseStrs(ArrayList<String> diseaseStrs) {//获得从 HistoryDiseaseActivity 返回值 - 将数据设置到 描述里
        // Appends each string directly after the current description with no separator, then
        // saves. The cursor moves to the end only when the text has at most 1000 characters.
        StringBuffer temp = new StringBuffer();
        if (mDiseaseDesc.getText() != null) {
            temp.append(mDiseaseDesc.getText());
        }
        if (diseaseStrs != null) {
            for (int i = 0; i < diseaseStrs.size(); i++) {
                temp.append(diseaseStrs.get(i));
            }
        }
        mDiseaseDesc.requestFocus();
        mDiseaseDesc.setText(temp.toString());
        if (mDiseaseDesc.getText() != null && mDiseaseDesc.getText().length() <= 1000) {
            mDiseaseDesc.setSelection(mDiseaseDesc.getText().length());
        }
        saveDiseaseData();
    }

    /**
     * 疾病描述是否有内容
     */
    public boolean getIsHasContent() {
        // A description of only spaces still counts as content, because the text is not trimmed
        // here.
        return !TextUtils.isEmpty(mDiseaseDesc.getText());
    }

    /**
     * 是否上传图片
     */
    public boolean getIsHasPic() {
        List<BaseEntity> imgList = mUploadImageFragmentShell.getListData();
        if (imgList != null && imgList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 未支付订单提示弹窗
     */
    public void showDialog() {
        // Marks the prompt as shown before building it. The dialog offers no way to stay: its
        // button opens the unpaid order and the back key finishes the screen. Returning false lets
        // the key event carry on.
        isShowPayDialog = true;
        UmengUtil.umengClick(getActivity(), "SpeedReturnMoneyShow");
        Dialog mPayDialog = DialogUtils.get1BtnDialog(getActivity(), "重要提示", "您的账号还有未支付的订单，请您完成支付。", "去支付", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengUtil.umengClick(getActivity(), "SpeedReturnMoneyClick");
                TelOrderDetailNewActivity.startActivity(getActivity(), quicknessEntity.content.unPayOrderId, "");
                finishActivity();
            }
        });
        mPayDialog.setCanceledOnTouchOutside(false);
        mPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    finishActivity();
                }
                return false;
            }
        });
        mPayDialog.show();
    }

    public void finishActivity() {
        // Sends a broadcast with the QuicknessPhoneActivity action string, then finishes the host.
        // Both steps are skipped when the fragment is detached.
        Intent intent = new Intent();
        intent.setAction("com.selvotec.biz.telorder.QuicknessPhoneActivity");
        if (getActivity() != null) {//getActivity 可能为空
            getActivity().sendBroadcast(intent);
            getActivity().finish();
        }
    }

    @Override
    public void popListOnItemClick(int tag) {
        // The tags match those set in initPopwindow. My orders needs login, so guests go to the
        // login screen; the doctor team screen opens for a result with code 11.
        if (tag == QUICKNESS_POPWINDOW_MYORDER_TAG) {
            UmengUtil.umengClick(getActivity(), "TelHome", "click", "myorder");
            if (User.newInstance().isLogined()) {
                MyOrderIntegrateActivity.startActivity(getActivity(), 0);
            } else {
                LoginActivity.start(getActivity(), -1, null,null);
            }
        }
        if (tag == QUICKNESS_POPWINDOW_DOCTORLIST_TAG) {
            UmengUtil.umengClick(getActivity(), "SpeedHomeDocListClick");
            MedicalTeamActivity.startActivityForResult(getActivity(), STARTFORRESULT_SEVRVICETIME_REQUEST_CODE);
        }
    }

    private void showPhoneDialog(String phoneNum) {
        // The right button is confirm: it closes the dialog and proceeds to clickLeft (pay now) if
        // the network is up. The left button only closes. mPhoneDialog is replaced on each call.
        String phoneNumToast = String.format(getResources().getString(R.string.biz_quickness_confrim_phone), phoneNum);
        mPhoneDialog = DialogUtils.get2BtnDialog(getActivity(), "温馨提示", phoneNumToast,
                getResources().getString(com.fenratia.zhumu.R.string.cancel), getResources().getString(R.string.confirm), new DialogUtils.OnDialogButtonsClickListener() {

                    @Override
                    public void onRightClick() {
                        dismissPhoneDialog();
                        if (NetWorkUtils.checkNetWork()) {
                            clickLeft();
                        }
                    }

                    @Override
                    public void onLeftClick() {
                        dismissPhoneDialog();
                    }
                });
        mPhoneDialog.show();
    }

    private void dismissPhoneDialog() {
        if (mPhoneDialog != null && mPhoneDialog.isShowing()) {
            mPhoneDialog.dismiss();
        }
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Scroll and touch events are forwarded to the host activity when it implements the same
        // callbacks, and dropped otherwise; the next two methods do the same.
        if (getActivity() != null && getActivity() instanceof ObservableScrollViewCallbacks) {
            ((ObservableScrollViewCallbacks) getActivity()).onScrollChanged(scrollY, firstScroll, dragging);
        }

    }

    @Override
    public void onDownMotionEvent() {
        if (getActivity() != null && getActivity() instanceof ObservableScrollViewCallbacks) {
            ((ObservableScrollViewCallbacks) getActivity()).onDownMotionEvent();
        }
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (getActivity() != null && getActivity() instanceof ObservableScrollViewCallbacks) {
            ((ObservableScrollViewCallbacks) getActivity()).onUpOrCancelMotionEvent(scrollState);
        }
    }

    @Override
    protected int getErrorLayout() {
        // Uses the shared error layout that includes a title bar, which onErrorLayoutInit then
        // fills in.
        return ErrorPageHelper.getErrorPageWithTitleBarLayoutID();
    }

    @Override
    protected void onErrorLayoutInit(View view) {
        // The error page's back icon finishes the host, and its title is set to the page name.
        View leftIcon =view.findViewById(R.id.error_action_bar_left);
        leftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        TextView titileTxt=(TextView)view.findViewById(R.id.error_action_bar_title);
        titileTxt.setText("极速电话");
    }

    @Override
    public void onErrorRefresh() {
        // Retry from the error page goes through onRefresh, which shows the loading state and then
        // refetches.
        onRefresh();
    }

    @Override
    public View getErrorViewLayout() {
        return getErrorPageLayout();
    }

    @Override
    public String getPageSource() {
        return "电话咨询--首页点击极速电话";
    }
}
