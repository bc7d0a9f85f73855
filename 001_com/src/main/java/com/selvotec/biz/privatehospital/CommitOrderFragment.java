/*
 * Collects a booking request for a cooperating doctor and submits it. init binds the views,
 * registers click handlers and loads the order data through onReq into mContent: doctor details,
 * price, schedules and tips. setPatient, fed from the patient picker, loads that patient's past
 * diseases and description history. On submit, checkEdit and checkDiseaseNameArr validate the form
 * and fill idCard, yibao and submitDiseaseNameArr. groupingImageList then splits the chosen photos
 * into uploaded and pending, and submit either posts at once through submitWeb or uploads first
 * and posts when done. The error code in the reply picks a success screen, a partner redirect or a
 * dialog.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.DiseaseDescHistoryActivity;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;
import com.selvotec.biz.netconsult.entity.DiseaseDescEntity;
import com.selvotec.biz.netconsult.entity.DiseaseDescListEntity;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextDialog;
import com.selvotec.biz.netconsult.widget.EditTextPlus;
import com.selvotec.biz.pay.fenvonex.FDUtils;
import com.selvotec.biz.privatehospital.entity.CommitFinishEntity;
import com.selvotec.biz.privatehospital.entity.CommitOrderEntity;
import com.selvotec.biz.privatehospital.views.SourceExplainDialog;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yilian.YiLianAuditFailureActivity;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.doctor.BookingDetailInfo;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.prehospital.booking.doctor.SelectTimeDialog2;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;
import com.selvotec.ptt.me.booking.DaoYiTongSuccessActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.text.StrBuilder;

/**
 * One onClick method serves every view registered in init; the view id selects the branch. Form
 * state such as scheduleTime, visitType and cardType lives in fields that clicks update and
 * submitWeb reads.
 */
public class CommitOrderFragment extends AbsBaseFragment implements View.OnClickListener {
    /**
     * This value is sent as the "from" extra when the patient detail screen is opened to create a
     * patient.
     */
    public static final String FROM = "CommitOrderFragment";
    /**
     * This request code is used only for the disease description history screen. Patient selection
     * goes through the activity with code 9 instead.
     */
    private final int REQUEST_CODE_ADD_HISTORY = 101;
    @InjectView(R.id.pre_view_booking_docdetail_pic)
    ImageView ivBookingDocDetailPic;
    @InjectView(R.id.pre_view_booking_docdetail_name)
    TextView tvBookingDocDetailName;
    @InjectView(R.id.tv_grade)
    TextView tv_grade;
    @InjectView(R.id.pre_view_booking_docdetail_hospital)
    TextView tvBookingDocDetailHospital;
    @InjectView(R.id.iv_sanjia_tag)
    ImageView ivSanJiaTag;
    @InjectView(R.id.tv_time)
    TextView tv_time;
    @InjectView(R.id.tv_hospital)
    TextView tv_hospital;
    @InjectView(R.id.tv_price)
    TextView tv_price;
    @InjectView(R.id.tv_price_des)
    TextView tv_price_des;
    @InjectView(R.id.patient_name)
    TextView tvPatientName;// 就诊人姓名
    @InjectView(R.id.et_id)
    EditText et_id;// 身份证号码编辑
    @InjectView(R.id.tv_id)
    TextView tv_id;// 身份证号码
    @InjectView(R.id.tel_num)
    EditText telNum;// 电话
    @InjectView(R.id.commit_info)
    TextView commitInfo;// 申请
    @InjectView(R.id.clinic_notice)
    TextView clinicNotice;// 就诊须知
    @InjectView(R.id.disease_container)
    CloseableByLineLayout mCloseableByLineLayout;
    /**
     * Created once in requestDiseaseList. It reads mDiseaseList on every call, so changes to the
     * list show after notifyDataSetChanged.
     */
    private CloseableByLineLayout.SimpleAdapter mAdapter;
    @InjectView(R.id.add_new_disease)
    TextView mTvAddNewDisease;
    /**
     * Holds the current patient's diseases plus any the user added. requestDiseaseList empties it,
     * the add dialog inserts at index 0, and each entry's mIsSelect is read at submit time.
     */
    private List<Disease> mDiseaseList;
    @InjectView(R.id.rl_jibing)
    RelativeLayout mRlJiBing;
    @InjectView(R.id.disease_name_edit)
    EditText edDiseaseName;
    @InjectView(R.id.iv_microphone_jibing)
    ImageView mIvMicroPhoneJiBing;
    @InjectView(R.id.word_num_jibing)
    TextView mWordNumJiBing;
    /**
     * Minimum description length, applied only when the partner source equals PARTNER_SOURCE.
     */
    private static final int MIN_EDIT_LENGTH = 10;
    @InjectView(R.id.ll_chuzhen)
    LinearLayout ll_chuzhen;
    @InjectView(R.id.cb_chuzhen)
    TextView cb_chuzhen;
    @InjectView(R.id.ll_fuzhen)
    LinearLayout ll_fuzhen;
    @InjectView(R.id.cb_fuzhen)
    TextView cb_fuzhen;
    @InjectView(R.id.ll_zifei)
    LinearLayout ll_zifei;
    @InjectView(R.id.cb_zifei)
    TextView cb_zifei;
    @InjectView(R.id.ll_jiuzhen)
    LinearLayout ll_jiuzhen;
    @InjectView(R.id.cb_jiuzhen)
    TextView cb_jiuzhen;
    @InjectView(R.id.ll_yibao)
    LinearLayout ll_yibao;
    @InjectView(R.id.cb_yibao)
    TextView cb_yibao;
    @InjectView(R.id.tv_zifei_notice)
    TextView tv_zifei_notice;
    @InjectView(R.id.et_yibao)
    EditText et_yibao;
    @InjectView(R.id.tv_notice_title)
    TextView tv_notice_title;

    /**
     * Filled from the server's doctorInfo and sent at submit. onReq and requestDiseaseList read
     * the intent extra instead.
     */
    private String doctorId;
    /**
     * Set only by setPatient. checkEdit rejects it while it is empty or "0".
     */
    private String patientId;
    public static final String PARTNER_SOURCE = "Yilian";//易联合作来源
    private CommitOrderActivity mActivity;
    /**
     * A value of "1" makes the notice and 280002 error dialogs offer a second button that leads to
     * booking details.
     */
    private String mIsOpenBooking;
    @InjectView(R.id.tv_guahao_source)
    TextView tv_guahao_source;
    /**
     * Built lazily on the first time tap. It is reset to null whenever new order data arrives, so
     * it never shows stale schedules.
     */
    private SelectTimeDialog2 selectTimeDialog;
    @InjectView(R.id.rl_guahao_des)
    RelativeLayout rl_guahao_des;
    @InjectView(R.id.btn_add_from_history)
    View btnAddFromHistory;
    @InjectView(R.id.edit_disease_desc)
    EditTextPlus edtDiseaseDesc;
    @InjectView(R.id.tv_show_ct_notice)
    TextView tv_show_ct_notice;
    @InjectView(R.id.tv_show_history)
    TextView tv_show_history;
    private PhotoSelectorFragment photoSelectorFragment;
    /**
     * Filled by getDescHistoryRequest and passed to the history screen. It stays null until a
     * non-empty history has been loaded.
     */
    private ArrayList<DiseaseDescEntity> diseaseDescList;
    @InjectView(R.id.tv_hint)
    TextView tv_hint;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    /**
     * Holds the chosen slot as text, for example year Y, month M and day D with noon 2 give "Y-M-D
     * 下午". checkEdit requires it to be non-empty.
     */
    private String scheduleTime;
    /**
     * The card number, copied from et_yibao at the end of a successful checkEdit and sent as
     * cardNum.
     */
    private String yibao = "";
    /**
     * "1" means a first visit and "2" a follow-up. ll_chuzhen and ll_fuzhen set it.
     */
    private String visitType = "1";
    /**
     * "3" is self-pay, "2" is a clinic card and "1" is a medical card. It starts at "3" to match
     * cb_zifei being selected in init.
     */
    private String cardType = "3";
    private IFlyTekDialog iFlyTekDialogJiBing;
    private WaittingDialog waittingDialog;
    /**
     * Both dialogs are built on first use and then reused, so their text uses the doctor name from
     * the first time each was shown.
     */
    private Dialog dialog;
    private Dialog dialog1;
    /**
     * Rebuilt by checkDiseaseNameArr on every submit attempt and sent as a JSON array.
     */
    private List<String> submitDiseaseNameArr = new ArrayList<>();
    private ProgressDialog mProgressDialog = new ProgressDialog();
    private GeneralDialog mFailureDialog;
    /**
     * imgList, uploadList and resultList are filled by groupingImageList and the upload callback.
     * groupingImageList clears uploadList and resultList first, so entries from one submit attempt
     * do not stay for the next.
     */
    public ArrayList<BaseEntity> imgList = new ArrayList<>();
    public ArrayList<BaseEntity> uploadList = new ArrayList<>();
    public ArrayList<BaseEntity> resultList = new ArrayList<>();
    private GeneralDialog generalDialog;
    /**
     * Taken from the chosen patient's stored ID, or from et_id when checkEdit passes.
     */
    private String idCard;
    private EditTextDialog addDiseaseDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_private_hospital_commit_order_fragment;
    }

    /**
     * ButterKnife.inject has to run first, because every later line touches a bound field. The
     * cast requires the host activity to be a CommitOrderActivity, since the partner source and
     * code are read from it.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mActivity = (CommitOrderActivity) getActivity();
        waittingDialog = WaittingDialog.getDialog(getActivity()).setCotnentText("加载中");
        tv_time.setOnClickListener(this);
        tvPatientName.setOnClickListener(this);
        commitInfo.setOnClickListener(this);
        mTvAddNewDisease.setOnClickListener(this);
        ll_chuzhen.setOnClickListener(this);
        ll_fuzhen.setOnClickListener(this);
        ll_zifei.setOnClickListener(this);
        ll_jiuzhen.setOnClickListener(this);
        ll_yibao.setOnClickListener(this);
        mIvMicroPhoneJiBing.setOnClickListener(this);

        edDiseaseName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows how many characters are left out of 20. A 5-character name gives 20 - 5 =
                // 15 and shows "15". An empty field gives 20 and shows the range hint. 23
                // characters give -3 and show the over-limit text.
                int leftLength = 20 - s.toString().length();
                if (leftLength < 0) {
                    mWordNumJiBing.setText("已超过20字");
                } else if (leftLength >= 20) {
                    mWordNumJiBing.setText("2~20");
                } else {
                    mWordNumJiBing.setText("" + leftLength);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // These defaults match the initial visitType "1" and cardType "3".
        cb_chuzhen.setSelected(true);
        cb_zifei.setSelected(true);
        edtDiseaseDesc.initVoiceInput(getActivity());
        // The partner-only minimum length means other partners can submit a shorter description.
        if (TextUtils.equals(PARTNER_SOURCE, mActivity.mExtraPartnerSource)) {
            edtDiseaseDesc.setMinAlertLength(MIN_EDIT_LENGTH);
        }
        edtDiseaseDesc.setMaxAlertLength(200);
        edtDiseaseDesc.setMinLines(2);
        btnAddFromHistory.setOnClickListener(this);
        tv_show_ct_notice.setOnClickListener(this);
        tv_show_history.setOnClickListener(this);
        tv_hint.setText("描述一下自己的病情");
        tv_title.setText("病情描述");
        // The history button starts hidden. getDescHistoryRequest shows it only once the patient
        // has saved descriptions.
        hiddenHistoryEntrance();
        initSelectPhotoFragment();
        // Loading the order data is the last step, so the waiting dialog and all views exist
        // before any callback runs.
        getOrderInfo();

    }


    /**
     * Retrying from the error state repeats the same load.
     */
    @Override
    protected void onRefresh() {
        getOrderInfo();
    }


    /**
     * When offline, this sets the error state and shows a toast without sending anything, so
     * onRefresh can try again later.
     */
    private void getOrderInfo() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            onReq();
        }
    }


    /**
     * The response is parsed as CommitOrderEntity because of clazz, which is why both callbacks
     * can cast entity.
     */
    private void onReq() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("cooperation_getOrderSubmitInfo4Cooperation");
        String doctorId = getActivity().getIntent().getStringExtra("doctorId");
        builder.put("doctorId", doctorId);
        builder.put("partnerSource", mActivity.mExtraPartnerSource);
        builder.put("partnerCode", mActivity.mExtraPartnerCode);
        builder.clazz(CommitOrderEntity.class);
        builder.callback(new RequestCallbackV2() {
            @Override
            public void onSuccess(long id, BaseRequest baseRequest, ResponseEntity entity) {
                waittingDialog.dismissDialog();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                CommitOrderEntity commitOrderEntity = (CommitOrderEntity) entity;
                // A reply without content still leaves the fragment in the success state and only
                // shows a toast.
                if (commitOrderEntity != null && commitOrderEntity.content != null) {
                    mIsOpenBooking = commitOrderEntity.content.isOpenBooking;
                    // When the server asks for a notice, mIsOpenBooking decides whether it gets a
                    // second button that leads to booking details.
                    if (TextUtils.equals("1", commitOrderEntity.content.isShowDialog)) {
                        if (TextUtils.equals("1", mIsOpenBooking)) {
                            show2BtnDialog(commitOrderEntity.content.dialogDesc, "预约挂号");
                        } else {
                            showDialog(commitOrderEntity.content.dialogDesc);
                        }

                    }
                    // The content is applied whether or not a notice dialog was shown.
                    initOrderDetailInfo(commitOrderEntity.content);
                } else {
                    ToastUtil.longShow("数据出错啦~");
                }
            }

            // On failure the fragment goes to the error state, and the server message is shown.
            @Override
            public void onFailed(long id, BaseRequest baseRequest, ResponseEntity entity) {
                waittingDialog.dismissDialog();
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
                ToastUtil.longShow(entity.msg);
            }
        });

        builder.request();
    }

    /**
     * 返回从就诊人列表界面回来的数据
     */
    public void setPatient(PatientInfoEntity patient) {
        // Updates the name and phone, then picks the ID display. A stored idcard is shown
        // read-only and the edit field is hidden; otherwise the edit field appears for manual
        // entry. checkEdit reads whichever of the two is visible.
        patientId = patient.id;
        tvPatientName.setText(patient.name);
        telNum.setText(patient.mobile);
        if (!TextUtils.isEmpty(patient.idcard)) {
            idCard = patient.idcard;
            tv_id.setText(patient.idcard);
            tv_id.setVisibility(View.VISIBLE);
            et_id.setVisibility(View.GONE);
        } else {
            tv_id.setVisibility(View.GONE);
            et_id.setVisibility(View.VISIBLE);
        }
        // Both requests below dismiss this one shared waiting dialog, so it closes when the first
        // of them answers.
        waittingDialog.showDialog();
        requestDiseaseList(patientId);
        getDescHistoryRequest(patientId);
    }

    /**
     * Stores the content for later clicks and drops selectTimeDialog so the next tap rebuilds it
     * from the new schedules. Each optional field is applied only when present, so a missing value
     * leaves the view's previous text in place.
     */
    public void initOrderDetailInfo(CommitOrderEntity.ContentData content) {
        mContent = content;
        selectTimeDialog = null;
        if (mContent.doctorInfo != null) {
            doctorId = mContent.doctorInfo.doctorId;
            if (!TextUtils.isEmpty(mContent.doctorInfo.headImgUrl)) {
                HelperFactory.getInstance().getImaghelper().check_load(mContent.doctorInfo.headImgUrl, ivBookingDocDetailPic, R.drawable.icon_default_doctor_head);
            }

            if (!TextUtils.isEmpty(mContent.doctorInfo.doctorName)) {
                // Names longer than 6 characters are cut. An 8-character name shows its first 6
                // characters followed by "…".
                if (mContent.doctorInfo.doctorName.length() > 6) {
                    tvBookingDocDetailName.setText(mContent.doctorInfo.doctorName.substring(0, 6)
                            + "…");
                } else {
                    tvBookingDocDetailName.setText(mContent.doctorInfo.doctorName);
                }
            }
            if (!TextUtils.isEmpty(mContent.doctorInfo.grade)) {
                tv_grade.setText(mContent.doctorInfo.grade);
            }
            if (!TextUtils.isEmpty(mContent.doctorInfo.facultyName)) {
                // This line is set only when facultyName is non-empty, and then joins the hospital
                // and faculty names with a space.
                tvBookingDocDetailHospital.setText(mContent.doctorInfo.hospitalName.concat(" ").concat(mContent.doctorInfo.facultyName));
            }
            if ("1".equals(mContent.doctorInfo.isSanJia)) {
                ivSanJiaTag.setVisibility(View.VISIBLE);
            } else {
                ivSanJiaTag.setVisibility(View.GONE);
            }
        }
        if (!TextUtils.isEmpty(mContent.meetingHospitalName)) {
            tv_hospital.setText(mContent.meetingHospitalName);
        }

        // A price that is empty or exactly "0" hides the whole price row, so no "0元" is ever
        // shown.
        if (TextUtils.isEmpty(mContent.priceMaybe) || TextUtils.equals("0", mContent.priceMaybe)) {
            rl_guahao_des.setVisibility(View.GONE);
        } else {
            rl_guahao_des.setVisibility(View.VISIBLE);
            tv_price.setText(mContent.priceMaybe.concat("元"));
            if (!TextUtils.isEmpty(mContent.priceDesc)) {
                tv_price_des.setText(mContent.priceDesc);
            }
        }

        if (mContent.sourceExplainTips != null) {
            tv_guahao_source.setText(mContent.sourceExplainTips.sourceTips);
            // The source explain dialog reads mContent.sourceExplainTips. This listener is only
            // attached when that object is non-null.
            tv_guahao_source.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$3",
                            "onClick", "onClick(Landroid/view/View;)V");
                    showSourceExplainDialog();
                }
            });
        }
        if (mContent.appointTips != null) {
            if (!TextUtils.isEmpty(mContent.appointTips.title))
                tv_notice_title.setText(mContent.appointTips.title);
            // Tips are joined with newlines and no trailing newline, so ["a","b","c"] becomes
            // "a\nb\nc".
            if (mContent.appointTips.content != null && mContent.appointTips.content.size() > 0) {
                StrBuilder sb = new StrBuilder();
                for (int i = 0; i < mContent.appointTips.content.size(); i++) {
                    if (i == mContent.appointTips.content.size() - 1) {
                        sb.append(mContent.appointTips.content.get(i));
                    } else {
                        sb.append(mContent.appointTips.content.get(i)).append("\n");
                    }
                }
                clinicNotice.setText(sb.toString());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Every click first passes the view and this listener's descriptor to
        // MobileDispatcher.monitorListener, then dispatches on the view id.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_add_from_history://选择历史病史
                gotoDiseaseDescHistory();
                break;
            case R.id.tv_time:
                // Without schedules there is nothing to pick, so a toast is shown and the dialog
                // is never built.
                if (mContent.schedules == null || mContent.schedules.size() == 0) {
                    ToastUtil.longShow("该医生暂无出诊时间，无法预约");
                    return;
                }

                // The dialog and its listener are built from the mContent of that moment. A later
                // onReq clears the dialog so the next tap rebuilds it.
                if (selectTimeDialog == null) {
                    selectTimeDialog = SelectTimeDialog2.newInstance(mContent);
                    selectTimeDialog.setTimeSelectLister(new SelectTimeDialog2.TimeSelectLister() {
                        @Override
                        public void timeClick(BookingDetailInfo.Content.AppointInfoListBean appointInfoListBean, int noon) {
                            // noon picks the slot's price and label: 1 is morning, 2 afternoon and
                            // 3 evening. A slot price that is empty or "0" hides the price row.
                            // Any other noon value leaves scheduleTime as it was, but the time
                            // text is still rewritten.
                            switch (noon) {
                                case 1:
                                    if (!TextUtils.isEmpty(appointInfoListBean.morningPrice) && !TextUtils.equals("0", appointInfoListBean.morningPrice)) {
                                        rl_guahao_des.setVisibility(View.VISIBLE);
                                        tv_price.setText(appointInfoListBean.morningPrice.concat("元"));

                                    } else {
                                        rl_guahao_des.setVisibility(View.GONE);
                                    }
                                    scheduleTime = appointInfoListBean.year.concat("-").concat(appointInfoListBean.month).concat("-").concat(appointInfoListBean.day).concat(" 上午");
                                    break;
                                case 2:
                                    if (!TextUtils.isEmpty(appointInfoListBean.afternoonPrice) && !TextUtils.equals("0", appointInfoListBean.afternoonPrice)) {
                                        rl_guahao_des.setVisibility(View.VISIBLE);
                                        tv_price.setText(appointInfoListBean.afternoonPrice.concat("元"));
                                    } else {
                                        rl_guahao_des.setVisibility(View.GONE);
                                    }
                                    scheduleTime = appointInfoListBean.year.concat("-").concat(appointInfoListBean.month).concat("-").concat(appointInfoListBean.day).concat(" 下午");
                                    break;
                                case 3:
                                    if (!TextUtils.isEmpty(appointInfoListBean.eveningPrice) && !TextUtils.equals("0", appointInfoListBean.eveningPrice)) {
                                        rl_guahao_des.setVisibility(View.VISIBLE);
                                        tv_price.setText(appointInfoListBean.eveningPrice.concat("元"));
                                    } else {
                                        rl_guahao_des.setVisibility(View.GONE);
                                    }
                                    scheduleTime = appointInfoListBean.year.concat("-").concat(appointInfoListBean.month).concat("-").concat(appointInfoListBean.day).concat(" 晚上");
                                    break;
                            }
                            tv_time.setText(scheduleTime);

                        }
                    });
                }
                // The isAdded check keeps a second tap from adding the same dialog fragment twice
                // while it is already showing.
                if (!selectTimeDialog.isAdded()) {
                    selectTimeDialog.showDNew(getActivity().getSupportFragmentManager());
                }
                break;
            case R.id.commit_info:
                //页面已脱离时不提交
                if (getActivity() != null) {
                    checkSubmitInfo();
                }
                break;
            case R.id.tv_show_ct_notice:
                VipWebViewActivity.startActivity(getActivity(), getActivity().getString(R.string.operation_guide),
                        "https://m.selvotec.com/touch/tel/expertseerayguide?type=2");
                break;

            case R.id.tv_show_history:
                photoSelectorFragment.showHistoryPhotos();
                break;

            case R.id.patient_name:
                // A "1" means the user already has patients, so the list opens. Otherwise the
                // detail screen opens to create one. Both start from the activity with request
                // code 9, so the result goes to the activity, not to this fragment's
                // onActivityResult.
                if ("1".equals(mContent.isHasPatient)) {
                    SelectPatientListActivity.startActivityForResult(getActivity(), 9);
                } else {
                    Intent intent = new Intent(getActivity(), PatientInfoDetailActivity.class);
                    intent.putExtra("from", FROM);
                    getActivity().startActivityForResult(intent, 9);
                }


                break;

            case R.id.add_new_disease:
                showAddDialog();
                break;
            // The two visit-type rows act as a radio pair: each sets visitType and selects only
            // its own marker.
            case R.id.ll_chuzhen:
                visitType = "1";
                cb_chuzhen.setSelected(true);
                cb_fuzhen.setSelected(false);
                break;
            case R.id.ll_fuzhen:
                visitType = "2";
                cb_chuzhen.setSelected(false);
                cb_fuzhen.setSelected(true);
                break;
            // The three card rows act as a radio group. Self-pay hides the card number field and
            // shows the self-pay notice. The other two show the field with a matching hint and
            // hide the notice.
            case R.id.ll_zifei:
                cardType = "3";
                et_yibao.setVisibility(View.GONE);
                tv_zifei_notice.setVisibility(View.VISIBLE);
                cb_zifei.setSelected(true);
                cb_jiuzhen.setSelected(false);
                cb_yibao.setSelected(false);
                break;
            case R.id.ll_jiuzhen:
                cardType = "2";
                et_yibao.setVisibility(View.VISIBLE);
                tv_zifei_notice.setVisibility(View.GONE);
                cb_zifei.setSelected(false);
                cb_jiuzhen.setSelected(true);
                cb_yibao.setSelected(false);
                et_yibao.setHint("请输入正确的就诊卡号");
                break;
            case R.id.ll_yibao:
                cardType = "1";
                et_yibao.setVisibility(View.VISIBLE);
                tv_zifei_notice.setVisibility(View.GONE);
                cb_zifei.setSelected(false);
                cb_jiuzhen.setSelected(false);
                cb_yibao.setSelected(true);
                et_yibao.setHint("请输入正确的医保卡号");
                break;
            case R.id.iv_microphone_jibing:
                // The soft keyboard is hidden before the voice dialog opens.
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialogJiBing();
                break;
        }
    }

    private void showTalkDialogJiBing() {
        // The voice dialog is created once and bound to edDiseaseName, so recognized speech goes
        // into the free-text disease name.
        if (iFlyTekDialogJiBing == null) {
            iFlyTekDialogJiBing = new IFlyTekDialog(getActivity(), edDiseaseName);
        }
        iFlyTekDialogJiBing.beginListen();
    }

    /**
     * Both checks must pass before photos are grouped; groupingImageList refills the lists on
     * each call.
     */
    private void checkSubmitInfo() {
        // The && operator short-circuits, so the disease check, and the toast it may show, runs
        // only after checkEdit has passed.
        if (checkEdit() && checkDiseaseNameArr()) {
            groupingImageList();
            submit();
        }
    }

    private void submitWeb() {
        // Reads every value checkEdit and checkDiseaseNameArr stored. The attachment ids come from
        // resultList, so this must run after the upload callbacks. partnerSource comes from the
        // intent extra here, while onReq uses the activity field.
        if (NetWorkUtils.checkNetWork()) {
            String attachmentIds = getAttachmentIds();
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("cooperation_createCooperationOrder");
            builder.put("patientId", patientId);
            builder.put("doctorId", doctorId);
            String partnerSource = getActivity().getIntent().getStringExtra("partnerSource");
            builder.put("partnerSource", partnerSource);
            builder.put("schedule", scheduleTime);
            builder.put("visitType", visitType);
            builder.put("cardType", cardType);
            builder.put("cardNum", yibao);
            builder.put("idCard", idCard);
            builder.put("mobile", telNum.getText().toString().trim());
            // The chosen names go out as one JSON array string, for example ["A","B"].
            builder.put("diseaseArr", GsonUtil.toJson(submitDiseaseNameArr));
            builder.put("conditionDesc", edtDiseaseDesc.getText().toString());
            builder.put("attachmentIds", attachmentIds);
            builder.put("partnerCode", mActivity.mExtraPartnerCode);
            builder.clazz(CommitFinishEntity.class);
            builder.callback(new RequestCallbackV2() {
                @Override
                public void onSuccess(long id, BaseRequest baseRequest, ResponseEntity entity) {
                    mProgressDialog.dismiss();
                    CommitFinishEntity commitFinishEntity = (CommitFinishEntity) entity;
                    // A reply without content only closes the progress dialog, and the user stays
                    // on the form.
                    if (commitFinishEntity.content != null) {
                        if ("1".equals(commitFinishEntity.content.isSuccess)) {
                            //易联合作时按返回的地址跳转
                            if (TextUtils.equals(PARTNER_SOURCE, mActivity.mExtraPartnerSource) && !TextUtils.isEmpty(commitFinishEntity.content.redirectParams.url)) {
                                Router.go(getActivity(), null, commitFinishEntity.content.redirectParams.url, -1);
                            } else {
                                DaoYiTongSuccessActivity.startActivity(getActivity(), commitFinishEntity.content.coopOrderId, commitFinishEntity.content.tips, commitFinishEntity.content.title, commitFinishEntity.content.resultDesc);
                            }
                            // The form activity closes only after the next screen has been
                            // started.
                            getActivity().finish();
                        } else {
                            ToastUtil.longShow(commitFinishEntity.content.tips);
                        }
                    }
                }

                @Override
                public void onFailed(long id, BaseRequest baseRequest, ResponseEntity entity) {
                    mProgressDialog.dismiss();
                    // The error code picks the reaction. 190006 opens the add-visit dialog, 190007
                    // explains the slot is full and reloads order data, and 280002 shows the
                    // server message with or without the booking button according to
                    // mIsOpenBooking. Any other code shows the message as a toast.
                    if (entity.errorCode == 190006) {
                        showDialog();
                    } else if (entity.errorCode == 190007) {
                        showNoticeDialog();
                    } else if (entity.errorCode == 280002) {
                        if (TextUtils.equals("1", mIsOpenBooking)) {
                            show2BtnDialog(entity.msg, "我知道了");
                        } else {
                            showDialog(entity.msg);
                        }
                    } else if (entity.errorCode == 280003) {
                        //易联初审不通过。需要跳转到不通过页面，后结束
                        YiLianAuditFailureActivity.startActivity(mActivity, entity.msg);
                        mActivity.finish();
                    } else {
                        ToastUtil.longShow(entity.msg);
                    }
                }
            });
            builder.request();
        }
    }

    private void showDialog() {
        // The doctor name is read from the intent extra. The dialog cannot be dismissed by tapping
        // outside or pressing back, so the user must pick a button.
        if (dialog == null) {

            dialog = DialogUtils.get2BtnDialog(getActivity(), "预约提醒", getActivity().getIntent().getStringExtra("doctorName") + "医生该门诊时间已约满，医生为特殊病情的患者额外加诊，请按要求提交病情资料，审核通过即可面诊。", "取消", "申请加诊", new DialogUtils.OnDialogButtonsClickListener() {
                @Override
                public void onLeftClick() {
                    dialog.dismiss();
                }

                @Override
                public void onRightClick() {
                    // The right button leaves for the doctor's booking detail screen, using the
                    // doctor id and name from the intent.
                    dialog.dismiss();
                    DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(), getActivity().getIntent().getStringExtra("doctorId"), getActivity().getIntent().getStringExtra("doctorName"));
                }
            });
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void showNoticeDialog() {
        if (dialog1 == null) {
            dialog1 = DialogUtils.get1BtnDialog(getActivity(), "预约提醒", getActivity().getIntent().getStringExtra("doctorName") + "医生该门诊时间已约满，您可查看其他时间。", "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$7",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Acknowledging the notice reloads order data, which also drops
                    // selectTimeDialog so the next time tap shows fresh schedules.
                    dialog1.dismiss();
                    waittingDialog.showDialog();
                    onReq();
                }
            });
        }
        dialog1.setCanceledOnTouchOutside(false);
        dialog1.setCancelable(false);
        dialog1.show();

    }

    /**
     * Checks run in this order: time, patient, ID number, phone, card number. The first failure
     * shows a toast and returns false, and later checks do not run. On success idCard and yibao
     * hold the values that submitWeb sends.
     */
    private boolean checkEdit() {
        if (TextUtils.isEmpty(scheduleTime)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择具体的就诊时间", Toast.LENGTH_LONG);
            return false;
        } else if (TextUtils.isEmpty(patientId) || "0".equals(patientId)) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请选择就诊患者", Toast.LENGTH_LONG);
            return false;
        }
        // Validates whichever ID view setPatient left visible. The typed value is checked in
        // et_id; the read-only value in tv_id is checked too, and the user is sent back to pick or
        // create a patient.
        if (et_id.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(et_id.getText().toString())) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请填写身份证号", Toast.LENGTH_LONG);
                return false;
            } else if (!FDUtils.isCorrentIdCard(et_id.getText().toString())) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "身份证号格式错误，请重新输入", Toast.LENGTH_LONG);
                return false;
            } else {
                idCard = et_id.getText().toString();
            }
        } else {
            if (!FDUtils.isCorrentIdCard(tv_id.getText().toString())) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "身份证号格式错误，请重新选择或新建患者", Toast.LENGTH_LONG);
                return false;
            } else {
                idCard = tv_id.getText().toString();
            }
        }
        if (TextUtils.isEmpty(telNum.getText().toString())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "请填写手机号", Toast.LENGTH_LONG);
            return false;
        } else if (!NumberUtils.isMobileNO(telNum.getText().toString().trim())) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "手机号格式错误，请重新输入", Toast.LENGTH_LONG);
            return false;
        }
        // Self-pay skips the card check. A medical card needs a number. Any non-empty number must
        // be 2 to 20 characters after trimming, so "A" fails and a 12-character number passes. A
        // clinic card may be left empty.
        if (!"3".equals(cardType)) {
            if (TextUtils.isEmpty(et_yibao.getText().toString()) && "1".equals(cardType)) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请填写医保卡号", Toast.LENGTH_LONG);
                return false;
            } else if (!TextUtils.isEmpty(et_yibao.getText().toString()) && (et_yibao.getText().toString().trim().length() < 2 || et_yibao.getText().toString().trim().length() > 20)) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "卡号格式错误，请重新输入", Toast.LENGTH_LONG);
                return false;
            }
        }
        yibao = et_yibao.getText().toString();
        return true;
    }

    /**
     * Works in two modes chosen by mRlJiBing's visibility. If the free-text row is visible, one
     * trimmed name of 2 to 20 characters is required. Otherwise the list must be non-empty with at
     * least one entry selected. The list is cleared first so earlier attempts leave nothing
     * behind.
     */
    public boolean checkDiseaseNameArr() {
        submitDiseaseNameArr.clear();
        if (mRlJiBing.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(edDiseaseName.getText().toString().trim())) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请填写疾病名称", Toast.LENGTH_LONG);
                return false;
            } else if (edDiseaseName.getText().toString().trim().length() < 2) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称最少2个字", Toast.LENGTH_LONG);
                return false;
            } else if (edDiseaseName.getText().toString().trim().length() > 20) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "疾病名称最多20个字", Toast.LENGTH_LONG);
                return false;
            }
            submitDiseaseNameArr.add(edDiseaseName.getText().toString().trim());
        } else {
            if (mDiseaseList == null || mDiseaseList.size() <= 0) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请添加新疾病", Toast.LENGTH_LONG);
                return false;
            } else {
                // Selected names are added in list order, which puts user-added entries first
                // because they are inserted at index 0.
                for (int i = 0; i < mDiseaseList.size(); i++) {
                    if (mDiseaseList.get(i).mIsSelect) {
                        submitDiseaseNameArr.add(mDiseaseList.get(i).diseaseName);
                    }
                }
            }
            if (submitDiseaseNameArr.size() <= 0) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "请选择所患疾病", Toast.LENGTH_LONG);
                return false;
            }
        }
        return true;
    }

    public void requestDiseaseList(final String patientId) {
        // The list is emptied at once when a patient is chosen, so the old patient's diseases
        // disappear before the reply arrives.
        if (mDiseaseList == null) {
            mDiseaseList = new ArrayList<>();
        }
        mDiseaseList.clear();
        if (NetWorkUtils.checkNetWork()) {
            // The reply is parsed as Data. Entries decide the mode: a non-empty list shows the
            // selectable list with the add button, and an empty list shows the free-text name
            // field instead.
            new com.selvotec.android.base.http.BaseRequest.Builder().api("booking_getPastDiseaseConditionListByPatientIdAndDoctorId").put("patientId", patientId).put("doctorId", getActivity().getIntent().getStringExtra("doctorId")).clazz(Data.class).callback(new RequestCallback() {
                @Override
                public void onReceived(long id, com.selvotec.android.base.http.BaseRequest request, ResponseEntity entity) {
                    waittingDialog.dismissDialog();
                    if (entity != null && entity.errorCode == 0) {
                        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                        Data data = (Data) entity;
                        if (data.content.diseaseList != null && data.content.diseaseList.size() > 0) {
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
                        setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    }
                }
            }).request();
            // The adapter is built once and attached after the request has been sent. Until the
            // reply arrives it sees the now-empty list.
            if (mAdapter == null) {
                mAdapter = new CloseableByLineLayout.SimpleAdapter() {

                    @Override
                    public int getContentTextId() {
                        return R.id.tv_disease;
                    }

                    @Override
                    public int getBottomLineId() {
                        // The bottom line id is taken from a different R class than the rest of
                        // this file.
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
                        // Rows are recycled. A new row gets an ItemHolder stored as its tag, and a
                        // reused row only gets new data through setData.
                        if (convertView == null) {
                            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                            ItemHolder holder = new ItemHolder(convertView);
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
    }

    public void showAddDialog() {
        // The dialog is built once and enforces the 2 to 20 character limit itself before the save
        // callback runs.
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
                    boolean shouldReturn = false;
                    boolean notHas = true;
                    for (int i = 0; i < mDiseaseList.size(); i++) {
                        if (inputContent.trim().equals(mDiseaseList.get(i).diseaseName)) {
                            ToastUtil.customSquareShow(R.drawable.toast_info, "请勿重复输入", Toast.LENGTH_LONG);
                            notHas = false;
                        }
                    }
                    if (notHas) {
                        Disease disease = new Disease();
                        disease.mIsSelect = true;
                        disease.diseaseId = "";
                        disease.diseaseName = inputContent.trim();
                        mDiseaseList.add(0, disease);
                        mAdapter.notifyDataSetChanged();
                        shouldReturn = false;
                    } else {
                        shouldReturn = true;
                    }
                    return shouldReturn;
                }
            });
        }
        addDiseaseDialog.show();
    }

    /**
     * One holder per disease row, bound by ButterKnife. It keeps a reference to the Disease it
     * shows, so taps change that object directly.
     */
    final class ItemHolder {
        Disease data;
        @InjectView(R.id.btn_del_divider)
        View divider;
        @InjectView(R.id.tv_disease)
        TextView textView;
        @InjectView(R.id.cb_disease)
        TextView checkBox;
        @InjectView(R.id.btn_del)
        View buttonDel;

        public ItemHolder(View v) {
            ButterKnife.inject(this, v);
        }

        /**
         * An empty or null diseaseId marks an entry added in this form. Only those rows show the
         * delete button; server entries cannot be removed.
         */
        public void setData(Disease disease) {
            data = disease;
            if (data.diseaseId == null || data.diseaseId.length() == 0) {
                showDel();
            } else {
                hideDel();
            }

            textView.setText(data.diseaseName);
            checkBox.setSelected(data.mIsSelect);

        }

        @OnClick({R.id.cb_disease, R.id.tv_disease})
        void onSelectClick(View view) {
            data.mIsSelect = !data.mIsSelect;
            checkBox.setSelected(data.mIsSelect);
        }

        @OnClick(R.id.btn_del)
        void onDelClick(View view) {
            // Deletion waits for confirmation. The right button removes this exact Disease object,
            // found by Object.equals identity since Disease has no equals of its own, and
            // refreshes the list.
            DialogUtils.get2BtnDialog(view.getContext(), "确定要删除吗？", "", "不删了", "删除", new DialogUtils.OnDialogButtonsClickListener() {
                @Override
                public void onLeftClick() {

                }

                @Override
                public void onRightClick() {
                    mDiseaseList.remove(data);
                    mAdapter.notifyDataSetChanged();
                }
            }).show();
        }

        public void showDel() {
            divider.setVisibility(View.VISIBLE);
            buttonDel.setVisibility(View.VISIBLE);
        }

        public void hideDel() {
            divider.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
        }

        /**
         * Changes only the marker's look, not data.mIsSelect, so what is submitted does not follow
         * this call.
         */
        public void updateSelectedStatus(boolean isSelected) {
            checkBox.setSelected(isSelected);
        }
    }

    /**
     * A past or user-added disease. mIsSelect starts false by Java default, so a new Disease is
     * unselected unless set.
     */
    public static final class Disease implements Serializable {
        public String diseaseId;
        public String diseaseName;
        public boolean mIsSelect;
    }

    /**
     * Response type for the past disease request; content holds the list.
     */
    public static final class Data extends ResponseEntity {
        Content content;
    }

    public static final class Content {
        public ArrayList<Disease> diseaseList;
    }

    public void showSourceExplainDialog() {
        // Reads sourceExplainTips without a null check, and relies on the caller only wiring this
        // when it is non-null.
        SourceExplainDialog dialog = new SourceExplainDialog(getActivity(), mContent.sourceExplainTips.title, mContent.sourceExplainTips.content).builder();
        dialog.show();
    }

    private CommitOrderEntity.ContentData mContent;

    private void gotoDiseaseDescHistory() {
        Intent intent = new Intent(getActivity(), DiseaseDescHistoryActivity.class);
        // Passes the loaded history list. The entry button is visible only after a non-empty list
        // has arrived.
        intent.putExtra("historyList", diseaseDescList);
        startActivityForResult(intent, REQUEST_CODE_ADD_HISTORY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the description history result is handled here. The chosen text is appended to what
        // is already typed instead of replacing it.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_ADD_HISTORY) {
            edtDiseaseDesc.getText().append(data.getStringExtra("selectedHistory"));
        }
    }


    private void hiddenHistoryEntrance() {
        btnAddFromHistory.setVisibility(View.GONE);
    }

    private void showHistoryEntrance() {
        btnAddFromHistory.setVisibility(View.VISIBLE);
    }

    private void getDescHistoryRequest(String patientId) {
        // Shows the waiting dialog itself. An empty reply or a failure both hide the history entry
        // button.
        waittingDialog.showDialog();
        RequestBuilder builder = new RequestBuilder(getActivity());
        builder.api("netcase_getPatientDiseaseDescByPatientId");
        builder.put("patientId", patientId);
        builder.request(new RequestCallbackV3<DiseaseDescListEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest apiRequest, @NonNull DiseaseDescListEntity diseaseDescListEntity) {
                waittingDialog.dismissDialog();
                if (diseaseDescListEntity == null || diseaseDescListEntity.content == null || diseaseDescListEntity.content.conditionDescList == null || diseaseDescListEntity.content.conditionDescList.isEmpty()) {
                    hiddenHistoryEntrance();
                } else {
                    diseaseDescList = diseaseDescListEntity.content.conditionDescList;
                    showHistoryEntrance();
                }
            }

            @Override
            public void onFailed(@NonNull APIRequest request, int i, @Nullable String s) {
                hiddenHistoryEntrance();
                waittingDialog.dismissDialog();
            }

            @Override
            @NonNull
            public Class getClazz() {
                return DiseaseDescListEntity.class;
            }
        });
    }

    private void initSelectPhotoFragment() {
        // A fragment restored by the child manager is found by tag and reused, and a new one is
        // added only when the tag is absent, so recreating the view never adds two photo pickers.
        if (photoSelectorFragment == null) {
            photoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag("photoSelectorFragment");
        }

        if (photoSelectorFragment == null) {
            photoSelectorFragment = new PhotoSelectorFragment();
        }
        if (getChildFragmentManager().findFragmentByTag("photoSelectorFragment") == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.fl_choose_photo, photoSelectorFragment, "photoSelectorFragment")
                    .commit();
        }
        photoSelectorFragment.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {
            @Override
            public boolean onClick(List<BaseEntity> data, int selected) {
                // Returning true blocks the selection. At 9 or more selected photos the limit
                // dialog appears, so with 8 selected the call returns false and the pick goes
                // ahead.
                if (selected >= 9) {
                    if (generalDialog == null) {
                        generalDialog = new GeneralDialog(getActivity()).builder()
                                .setMsg("当前最多可添加9张新照片")
                                .setNegativeButton("我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/biz/privatehospital/CommitOrderFragment$12$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                        generalDialog.dissmiss();
                                    }
                                });
                    }
                    generalDialog.show();
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    public void groupingImageList() {
        // Photos that already have a server_id go straight to resultList. Photos without one go to
        // uploadList to be uploaded by uploadImageResorce.
        uploadList.clear();
        resultList.clear();
        ArrayList<BaseEntity> list = (ArrayList<BaseEntity>) photoSelectorFragment.getCheckedPhotos();
        if (list != null) {
            // imgList is replaced by the picker's list only when the contents differ.
            if (!imgList.equals(list)) {
                imgList = list;
            }
            for (BaseEntity baseEntity : list) {
                if (!TextUtils.isEmpty(baseEntity.server_id)) {
                    resultList.add(baseEntity);
                } else {
                    uploadList.add(baseEntity);
                }
            }
        }
    }

    private void submit() {
        // With nothing to upload the progress dialog jumps to 99 and the order is posted at once.
        // Otherwise the upload runs first and posts when it completes.
        if (NetWorkUtils.checkNetWork()) {
            if (getUploadFileListSize() <= 0) {
                mProgressDialog.showDialog(mActivity, getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                submitWeb();
            } else {
                uploadImageResorce();
            }
        }
    }

    /**
     * Counts uploadList entries still lacking a server_id. Right after groupingImageList that
     * equals uploadList's size, because only entries without an id were put there.
     */
    public int getUploadFileListSize() {
        int i = 0;
        for (BaseEntity baseEntity : uploadList) {
            if (TextUtils.isEmpty(baseEntity.server_id)) {
                i++;
            }
        }
        return i;
    }

    private void uploadImageResorce() {
        mProgressDialog.showDialog(mActivity, getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // Progress steps are integer shares of 80. With 4 photos it is set to 80 / 4 = 20, and
        // after 2 of them finish onNext sets 2 * 80 / 4 = 40.
        mProgressDialog.setmProgress(80 / uploadList.size());
        UploadResManager uploadResManager = new UploadResManager();
        uploadResManager.upload(new UploadManager(new UploadManager.UploadRequest() {
            @Override
            public void onError() {
                mProgressDialog.dismiss();
                showUploadFailDialog();
            }

            @Override
            public void onSuccess(List<BaseEntity> baseEntityList, int position) {
                // Matches the finished file to uploadList entries by url, copies its server_id
                // onto each match and adds it to resultList, which getAttachmentIds reads.
                for (BaseEntity baseEntity : uploadList) {
                    if (!TextUtils.isEmpty(baseEntityList.get(position).server_id) && baseEntity.url.equals(baseEntityList.get(position).url)) {
                        baseEntity.server_id = baseEntityList.get(position).server_id;
                        resultList.add(baseEntity);
                    }
                }
            }

            @Override
            public void onNext(int completedCnt) {
                mProgressDialog.setmProgress(completedCnt * 80 / uploadList.size());
            }

            @Override
            public void onComplete() {
                // All uploads are done, so the progress moves to 90 and the order is posted with
                // the collected ids.
                mProgressDialog.setmProgress(90);
                mProgressDialog.setStepLong(2);
                submitWeb();
            }
        }, uploadList, uploadResManager));
    }

    public void showUploadFailDialog() {
        // A new dialog is built only when none is showing, so repeated errors do not stack
        // dialogs. Retrying calls submit without regrouping, so uploadList and resultList keep
        // their current entries.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(mActivity)
                    .builder()
                    .setMsg("是否重新提交")
                    .setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$15",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            submit();
                        }
                    })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$14",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }


    public String getAttachmentIds() {
        // Joins the non-empty server ids with commas and drops the trailing comma. Ids "a" and "b"
        // give "a,b", and no ids give "".
        StringBuilder sb = new StringBuilder();
        for (BaseEntity photoEntity : resultList) {
            if (!TextUtils.isEmpty(photoEntity.server_id)) {
                sb.append(photoEntity.server_id + ",");
            }
        }
        if (sb.toString().length() > 0) {
            return sb.substring(0, sb.length() - 1);
        } else {
            return "";
        }
    }

    private void showDialog(String msg) {
        // A new single-button dialog is built on every call, so several messages can stack.
        final GeneralDialog dialog = new GeneralDialog(mActivity).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg(msg);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setNegativeButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$16",
                        "onClick", "onClick(Landroid/view/View;)V");
                dialog.dissmiss();
            }
        });
        dialog.show();
    }
    /**
     * leftText only labels the dismiss button. The right button opens the doctor's booking detail
     * screen, using the id and name from the intent.
     */
    private void show2BtnDialog(String msg,String leftText) {
        final GeneralDialog dialog = new GeneralDialog(mActivity).builder();
        dialog.setTitle("温馨提示");
        dialog.setMsg(msg);
        dialog.setCancelableOnTouchOutside(false);
        dialog.setNegativeButton(leftText, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$17",
                        "onClick", "onClick(Landroid/view/View;)V");
                dialog.dissmiss();
            }
        });
        dialog.setPositiveButton("申请加号", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/CommitOrderFragment$18",
                        "onClick", "onClick(Landroid/view/View;)V");
                DoctorBookingDetailActivity.startDoctorBookingDetail(getActivity(),  getActivity().getIntent().getStringExtra("doctorId"), getActivity().getIntent().getStringExtra("doctorName"));
            }
        });
        dialog.show();
    }
}
