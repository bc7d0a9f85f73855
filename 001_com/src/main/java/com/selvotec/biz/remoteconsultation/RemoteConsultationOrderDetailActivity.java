/*
 * Shows the detail of one remote consultation order, identified by the advisoryId intent extra,
 * and offers the actions that the order's state allows. On every onResume, and on every retry from
 * the error pager through onRefresh, the screen requests the detail. initView then fills the
 * views, caches the ids that the click handlers need later, and sets isCanCancel and the action
 * buttons from the decStatus code. Cancelling posts a request and reloads on success. Paying
 * fetches pay info and opens CommonPayActivity for a result that onActivityResult handles. The
 * video button joins the meeting room with the cached roomNum.
 */
package com.selvotec.biz.remoteconsultation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.biz.remoteconsultation.entity.CancelOrderEntity;
import com.selvotec.biz.remoteconsultation.entity.PayInfoEntity;
import com.selvotec.biz.remoteconsultation.entity.RemoteConsultationOrderDetailEntity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.patient.libs.zhumu.HDFZhuMuSDK;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderErrorPager;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.item.AllOrderLoadingPager;

import java.util.ArrayList;
import java.util.List;

public class RemoteConsultationOrderDetailActivity extends BaseActivity implements AllOrderErrorPager.IReloadListener {
    /**
     * Request code passed to startActivityForResult for the pay screen. onActivityResult matches
     * it to recognise that result.
     */
    private static final int PAY_CODE = 101;
    @InjectView(R.id.tv_refund_tip)
    TextView tvRefundTip;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_goto_video)
    TextView tvGotoVideo;
    @InjectView(R.id.tv_suggest)
    TextView tvSuggest;
    @InjectView(R.id.tv_cancel_order)
    TextView tvCancelOrder;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.tv_remote_doctor)
    TextView tvRemoteDoctor;
    @InjectView(R.id.tv_local_doctor)
    TextView tvLocalDoctor;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.tv_patient_msg)
    TextView tvPatientMsg;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_disease)
    TextView tvDisease;
    @InjectView(R.id.tv_consultation)
    TextView tvConsultation;
    @InjectView(R.id.tv_number)
    TextView tvNumber;
    @InjectView(R.id.tv_create_time)
    TextView tvCreateTime;
    @InjectView(R.id.tv_pay_time)
    TextView tvPayTime;
    @InjectView(R.id.tv_cancel_time)
    TextView tvCancelTime;
    @InjectView(R.id.tv_to_evaluate)
    TextView tvToEvaluate;
    @InjectView(R.id.tv_input_time)
    TextView tvInputTime;
    @InjectView(R.id.tv_input_address)
    TextView tvInputAddress;
    @InjectView(R.id.tv_local_input_doctor)
    TextView tvLocalInputDoctor;
    @InjectView(R.id.ll_local_doctor)
    LinearLayout llLocalDoctor;
    @InjectView(R.id.ll_local_input_doctor)
    LinearLayout llLocalInputDoctor;
    @InjectView(R.id.layout_inputt_info)
    LinearLayout layoutInputtInfo;
    /**
     * Taken from the intent extra, then replaced by the server's advisoryId whenever the detail
     * response carries a non-empty one. The cancel, suggest and evaluate actions all send this
     * value.
     */
    private String advisoryId;
    private Dialog mLoadingDialog;
    private AllOrderLoadingPager mLoadingPage;
    private AllOrderErrorPager mErrorPager;
    private GeneralDialog numErrorDialog;
    /**
     * Rebuilt on every load as the patient name plus a trailing space, or empty when the name is
     * absent. The video action uses it as the meeting user name and falls back to a default only
     * when it is empty.
     */
    private String patientName = "";
    private String assistantPhone = "";
    /**
     * Copied from each successful detail response and null until the first one arrives. Refund,
     * suggest, pay and video read them, so a click before the first load sends null ids.
     */
    private String spaceId, orderId, patientId, roomNum;
    /**
     * Starts false, and only decStatus 4 or 5 sets it true. Until then, or after status 2, the
     * cancel button's click is ignored.
     */
    private boolean isCanCancel;
    /**
     * Starts as "0" and is overwritten, possibly with null, by each detail response.
     * onActivityResult treats any non-empty value other than "0" as true.
     */
    private String mInHospital = "0";
    private boolean mbPendingStartMeeting=false;

    /**
     * Convenience launcher. The key "advisoryId" must match the one onViewCreated reads.
     */
    public static void startActivity(Activity activity, String advisoryId) {
        Intent intent = new Intent(activity, RemoteConsultationOrderDetailActivity.class);
        intent.putExtra("advisoryId", advisoryId);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_remote_consultation_orderdetail_layout;
    }

    /**
     * ButterKnife.inject must run first because everything below, and every later callback, uses
     * the injected fields. The loading pager covers the content view until the first detail
     * response. The request itself starts in onResume, not here.
     */
    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this);
        advisoryId = getIntent().getStringExtra("advisoryId");
        mLoadingPage = new AllOrderLoadingPager();
        mErrorPager = new AllOrderErrorPager(this);
        mLoadingPage.showLoading(getContentView());
        initDialog();
    }

    /**
     * Reloading on every resume means the screen shows the current status after returning from
     * pay, refund, suggest or evaluate screens, and after the meeting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getOrderInfo();
    }

    /**
     * Builds the wait dialog used while joining a meeting, and one reusable dialog for a wrong
     * room number. numErrorDialog is shown from the meeting SDK's "meeting does not exist"
     * callback.
     */
    private void initDialog() {
        mLoadingDialog = DialogUtils.getWaitDialog(this);
        numErrorDialog = new GeneralDialog(this).builder();
        numErrorDialog.setTitle("视频诊室号码有误");
        numErrorDialog.setMsg("医助会尽快更正，请您稍后再试");
        numErrorDialog.setNegativeButton("我知道了", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderDetailActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The single button only closes the dialog; the page state is left as it was.
                numErrorDialog.dissmiss();
            }
        });
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("远程门诊详情");

    }

    /**
     * Requests the order detail for advisoryId and parses the reply into
     * RemoteConsultationOrderDetailEntity. A null response or a non-zero errorCode shows the error
     * pager, whose reload calls onRefresh; a non-zero code also toasts the server message. Code 0
     * passes the response to initView. Both getOrderInfo and cancelOrder's success path end here.
     */
    private void getOrderInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientadvisory_getadvisoryvideodetail");
        builder.clazz(RemoteConsultationOrderDetailEntity.class);
        builder.put("advisoryId", advisoryId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {

                // Hidden before branching so that neither the error pager nor the filled views
                // stay covered by the loading pager.
                mLoadingPage.hideLoading();
                if (null == response) {
                    mErrorPager.showLoading(getContentView());
                } else {
                    switch (response.errorCode) {

                        case 0:
                            initView((RemoteConsultationOrderDetailEntity) response);
                            break;
                        default:
                            mErrorPager.showLoading(getContentView());
                            ToastUtil.longShow(response.msg);
                            break;
                    }

                }
            }
        });
        builder.request();
    }

    /**
     * Most text views are written only when the server value is non-empty. An empty value
     * therefore keeps whatever text the layout or an earlier load left. The refund tip, pay time,
     * cancel time and evaluate views are toggled both ways on every load.
     */
    private void initView(RemoteConsultationOrderDetailEntity response) {
        RemoteConsultationOrderDetailEntity.ContentBean info = response.getContent();
        if (!TextUtils.isEmpty(info.getAdvisoryId())) {
            advisoryId = info.getAdvisoryId();
        }
        mInHospital = response.getContent().inHospital;
        spaceId = info.getSpaceId();
        orderId = info.getOrderId();
        patientId = info.getPatientId();
        roomNum = info.roomNum;
        if (!TextUtils.isEmpty(info.getAssistantPhone())) {
            assistantPhone = info.getAssistantPhone();
        }
        if ("1".equals(info.getIsRefund())) {
            tvRefundTip.setVisibility(View.VISIBLE);
        } else {
            tvRefundTip.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getStatus())) {
            tvStatus.setText(info.getStatus());
        }
        if (!TextUtils.isEmpty(info.getPrice())) {
            tvPrice.setText(info.getPrice());
        }
        // The remote line joins spaceName, spaceHospital and spaceFaculty, with a space after each
        // of the first two that is present. For example, "A", "B", "C" gives "A B C", and a
        // missing hospital gives "A C".
        String doctorHis = "";
        String doctorName = "";
        String departName = "";
        if (!TextUtils.isEmpty(info.getSpaceName())) {
            doctorHis = info.getSpaceName() + " ";
        }
        if (!TextUtils.isEmpty(info.getSpaceHospital())) {
            doctorName = info.getSpaceHospital() + " ";
        }
        if (!TextUtils.isEmpty(info.getSpaceFaculty())) {
            departName = info.getSpaceFaculty();
        }
        tvRemoteDoctor.setText(doctorHis + doctorName + departName);
        //本地医生信息
        String localDoctorHis = "暂未确定";
        // The local doctor text starts as a placeholder for "not yet decided" and only the name
        // part replaces it. The same three parts go to getMeetingTypeView, so the two alternative
        // layouts show identical text.
        String localDoctorName = "";
        String localDepartName = "";
        if (!TextUtils.isEmpty(info.getPreDoctorName())) {
            localDoctorHis = info.getPreDoctorName() + " ";
        }
        if (!TextUtils.isEmpty(info.getPreDoctorHospital())) {
            localDoctorName = info.getPreDoctorHospital() + " ";
        }
        if (!TextUtils.isEmpty(info.getPreDoctorFaculty())) {
            localDepartName = info.getPreDoctorFaculty();
        }
        tvLocalDoctor.setText(localDoctorHis + localDoctorName + localDepartName);
        //判断是显示何种样式的理疗医院及会诊信息
        getMeetingTypeView(info,localDoctorHis,localDoctorName,localDepartName);


        if (!TextUtils.isEmpty(info.getVideoTime())) {
            tvTime.setText(info.getVideoTime());
        }
        // Reset before rebuilding so that a name missing from a later response does not reuse the
        // previous one.
        patientName = "";
        String patientGender = "";
        String patientAge = "";
        if (!TextUtils.isEmpty(info.getPatientName())) {
            patientName = info.getPatientName() + " ";
        }
        if (!TextUtils.isEmpty(info.getPatientSex())) {
            patientGender = info.getPatientSex() + " ";
        }
        if (!TextUtils.isEmpty(info.getPatientAge())) {
            patientAge = info.getPatientAge();
        }
        tvPatientMsg.setText(patientName + patientGender + patientAge);
        if (!TextUtils.isEmpty(info.getPhone())) {
            tvPhone.setText(info.getPhone());
        }
        if (!TextUtils.isEmpty(info.getDisease())) {
            tvDisease.setText(info.getDisease());
        }
        if (!TextUtils.isEmpty(info.getAim())) {
            tvConsultation.setText(info.getAim());
        }
        //订单编号
        if (!TextUtils.isEmpty(info.getAdvisoryId())) {
            tvNumber.setText("订单编号：" + info.getAdvisoryId());
        }
        if (!TextUtils.isEmpty(info.getCtime())) {
            tvCreateTime.setText("下单时间：" + info.getCtime());
        }
        // Pay and cancel times are hidden when empty, so a reload after a status change can hide a
        // row that an earlier load showed.
        if (!TextUtils.isEmpty(info.getPayTime())) {
            tvPayTime.setVisibility(View.VISIBLE);
            tvPayTime.setText("支付时间：" + info.getPayTime());
        } else {
            tvPayTime.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getCancelTime())) {
            tvCancelTime.setVisibility(View.VISIBLE);
            tvCancelTime.setText("取消时间：" + info.getCancelTime());
        } else {
            tvCancelTime.setVisibility(View.GONE);
        }
        // The evaluate button appears only when isShowComment is exactly "1", and its label comes
        // from commentDesc.
        if (TextUtils.equals("1", info.isShowComment)) {
            tvToEvaluate.setVisibility(View.VISIBLE);
            tvToEvaluate.setText(info.commentDesc);
        } else {
            tvToEvaluate.setVisibility(View.GONE);
        }
        // The decStatus code decides the action buttons. Codes 0, 2, 4, 5 and 18 are handled; any
        // other code leaves the three buttons and isCanCancel as the layout or a previous load set
        // them.
        switch (info.getDecStatus()) {
            //删除
            case "0":
                tvCancelOrder.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvGotoVideo.setVisibility(View.GONE);
                break;
            //取消状态
            case "2":
                // Status 2 still shows the cancel button, but greyed and with isCanCancel false,
                // so tapping it opens no dialog.
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvGotoVideo.setVisibility(View.GONE);
                tvCancelOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.btn_booking_gray_background));
                tvCancelOrder.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                isCanCancel = false;
                break;
            //取消
            case "4":
                // Statuses 4 and 5 both enable cancelling with the normal button style. Status 5
                // additionally shows the pay button.
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.GONE);
                tvGotoVideo.setVisibility(View.GONE);
                tvCancelOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.biz_shape_light_stroke_btn_normal));
                tvCancelOrder.setTextColor(getResources().getColor(R.color.color_46a0f0));
                isCanCancel = true;

                break;
            //等待支付
            case "5":
                tvCancelOrder.setVisibility(View.VISIBLE);
                tvPay.setVisibility(View.VISIBLE);
                tvGotoVideo.setVisibility(View.GONE);
                tvCancelOrder.setBackgroundDrawable(getResources().getDrawable(R.drawable.biz_shape_light_stroke_btn_normal));
                tvCancelOrder.setTextColor(getResources().getColor(R.color.color_46a0f0));
                isCanCancel = true;
                break;
            case "18"://待接诊
                // Status 18 shows only the video button. It is drawn grey while roomNum is empty,
                // but it stays clickable, and the click handler then explains the wait and
                // refreshes.
                tvCancelOrder.setVisibility(View.GONE);
                tvPay.setVisibility(View.GONE);
                tvGotoVideo.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(roomNum)) {
                    tvGotoVideo.setBackgroundResource(R.drawable.shape_gray_btn_dc);
                } else {
                    tvGotoVideo.setBackgroundResource(R.drawable.shape_orange_btn_pre_order_4radius);
                }
                break;
        }

    }

	/**
	 * Switches between two mutually exclusive layouts. When isShowMeetingInfo is "1", the block
	 * with doctor, meeting time and meeting address replaces the plain local doctor row. For any
	 * other value, including null, only the plain row is visible.
	 */
	private void getMeetingTypeView(RemoteConsultationOrderDetailEntity.ContentBean info,
					String Hospital,String HospitalName,String Faculty) {
		if (TextUtils.equals("1", info.isShowMeetingInfo)) {
			layoutInputtInfo.setVisibility(View.VISIBLE);
			llLocalInputDoctor.setVisibility(View.VISIBLE);
			tvLocalInputDoctor.setText(Hospital + HospitalName + Faculty);
			tvInputTime.setText(info.meetingTime);
			tvInputAddress.setText(info.meetingAddress);

            llLocalDoctor.setVisibility(View.GONE);
		} else {
			layoutInputtInfo.setVisibility(View.GONE);
			llLocalInputDoctor.setVisibility(View.GONE);
            llLocalDoctor.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * All six clickable views land here and are told apart by id. The cached ids read here come
	 * from the most recent initView.
	 */
	@OnClick({R.id.tv_refund_tip, R.id.tv_suggest, R.id.tv_cancel_order, R.id.tv_goto_video, R.id.tv_pay,
            R.id.tv_to_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //退款须知
            case R.id.tv_refund_tip:
                // Opens the refund notes for this order under the "advisoryOrder" type. orderId
                // stays null before the first load.
                CommonRefundActivity.startActivity(this, orderId, "advisoryOrder");
                break;
            //给合作方提建议
            case R.id.tv_suggest:

                SuggestionActivity.startActivity(this, "doctor", spaceId, advisoryId, "advisory", advisoryId,"advisory");
                break;
            //取消订单
            case R.id.tv_cancel_order:
                // The confirmation dialog is built fresh on each click. It only opens when the
                // last loaded status allowed cancelling.
                if (isCanCancel) {
                    GeneralDialog mGeneralDialog = new GeneralDialog(this).builder()
                            .setMsg("确定取消订单吗？费用将在1-3个工作日原路退回（由于系统原因费用将会分为两笔）")
                            .setCancelableOnTouchOutside(false)
                            .setNegativeButton("再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderDetailActivity$4",
                                            "onClick", "onClick(Landroid/view/View;)V");
                                }

                            })
                            .setPositiveButton("取消订单", new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/biz/remoteconsultation/RemoteConsultationOrderDetailActivity$3",
                                            "onClick", "onClick(Landroid/view/View;)V");
                                    // The loading pager stays up until cancelOrder's response, or
                                    // until the follow-up detail reload finishes.
                                    mLoadingPage.showLoading(getContentView());
                                    cancelOrder();
                                }
                            });
                    mGeneralDialog.show();
                }
                break;
            //进入视频诊室
            case R.id.tv_goto_video:
                //没到时间
                if (TextUtils.isEmpty(roomNum)) {
                    ToastUtil.longShow("视频时间还未到，暂时无法进入");
                    onRefresh();
                    return;
                }
                // The wait dialog is hidden by the init-error, ready-to-join, network-error and
                // not-exist callbacks. onMeetingConnected leaves it unchanged.
                mLoadingDialog.show();
                String userName = "患者";
                if (!TextUtils.isEmpty(patientName)) {
                    userName = patientName;
                }

                // The SDK reports the outcome only through this listener. No result is checked on
                // return, and the break follows at once.
                HDFZhuMuSDK.getInstance().joinMeetingRoom(this, roomNum, userName, new HDFZhuMuSDK
                        .StatusListener() {
                    @Override
                    public void onInitializeError(int errorCode, int internalErrorCode) {
                        if (mLoadingDialog.isShowing()) mLoadingDialog.hide();
                        ToastUtil.longShow("加载失败，请重试");
                    }

                    @Override
                    public void onMeetingConnected(int errorCode, int internalErrorCode) {

                    }

                    @Override
                    public void onMeetingReadyToJoin(int errorCode, int internalErrorCode) {
                        if (mLoadingDialog.isShowing()) mLoadingDialog.hide();
                    }

                    @Override
                    public void onNetworkError(int meetingEvent, int errorCode, int internalErrorCode) {
                        if (mLoadingDialog.isShowing()) mLoadingDialog.hide();
                        ToastUtil.longShow("连接失败，请检查网络");
                    }

                    @Override
                    public void onMeetingNotExist(int meetingEvent, int errorCode, int internalErrorCode) {
                        if (mLoadingDialog.isShowing()) mLoadingDialog.hide();
                        // A "meeting does not exist" reply is treated as a wrong room number and
                        // shown with the dialog prepared in initDialog.
                        numErrorDialog.show();
                    }
                });
                break;
            //去支付
            case R.id.tv_pay:
                // Without a network connection the loading dialog is never shown, and the user
                // only sees the no-internet toast.
                if (!NetWorkUtils.checkNetWork()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                // The loading dialog is shown before the fast-click check. getPayInfo's callback
                // is what dismisses it.
                LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "正在加载", false);
                if (!ClickUtils.isFastClick()) {
                    getPayInfo();
                }
                break;
            //对远程门诊进行评价
            case R.id.tv_to_evaluate:
                RemoteEvaluateActivity.startActivity(this, advisoryId);
                break;
        }
    }

    /**
     * Cancels the order identified by advisoryId. On code 0 with result "1", the detail is
     * reloaded so that the new status and buttons appear, and getOrderInfo hides the loading
     * pager. Every other outcome hides the pager here, and a non-zero code also toasts the server
     * message.
     */
    private void cancelOrder() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientadvisory_cancelAdvisoryOrder");
        builder.clazz(CancelOrderEntity.class);
        builder.put("advisoryId", advisoryId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                if (null == response) {
                    mLoadingPage.hideLoading();
                } else {
                    switch (response.errorCode) {
                        case 0:
                            CancelOrderEntity entity = (CancelOrderEntity) response;
                            String result = entity.content.result;
                            if ("1".equals(result)) {
                                getOrderInfo();
                            } else {
                                mLoadingPage.hideLoading();
                            }
                            break;
                        default:
                            mLoadingPage.hideLoading();
                            ToastUtil.longShow(response.msg);
                            break;
                    }

                }
            }
        });
        builder.request();
    }

    /**
     * Fetches pay info for spaceId and orderId, then passes it as extras to CommonPayActivity.
     * PayTime goes through Long.valueOf and TotalPayment through Double.parseDouble, so a
     * non-numeric value in either field throws NumberFormatException inside this callback.
     */
    private void getPayInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("patientadvisory_showPayInfo");
        builder.clazz(PayInfoEntity.class);
        builder.put("spaceId", spaceId);
        builder.put("orderId", orderId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                // Dismissed first so that the dialog closes for every response, including null,
                // and no branch can leave it open.
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                if (null != response) {
                    switch (response.errorCode) {

                        case 0:
                            PayInfoEntity mPayInfoEntity = (PayInfoEntity) response;
                            Intent intent = new Intent(RemoteConsultationOrderDetailActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", mPayInfoEntity.getContent().getTotalOrderId());
                            intent.putExtra("OrderName", mPayInfoEntity.getContent().getOrderName());
                            intent.putExtra("ServiceType", mPayInfoEntity.getContent().getServiceType());
                            intent.putExtra("doctorName", mPayInfoEntity.getContent().getSpaceName());
                            intent.putExtra("PayTime", Long.valueOf(mPayInfoEntity.getContent().getPayTime()));
                            intent.putExtra("TotalPayment", Double.parseDouble(mPayInfoEntity.getContent()
                                    .getPrice()));
                            intent.putExtra("ClassName", mPayInfoEntity.getContent()
                                    .getClassName());
                            // The outcome comes back in onActivityResult under PAY_CODE, and
                            // onResume then reloads the detail.
                            startActivityForResult(intent, PAY_CODE);
                            break;
                        default:
                            mLoadingPage.hideLoading();

                            ToastUtil.longShow(response.msg);
                            break;
                    }

                }
            }
        });
        builder.request();
    }


    /**
     * Results that come back without an Intent are ignored. For PAY_CODE, resultCode 1 opens the
     * success screen, -2 shows a failure toast, and any other code does nothing. The in-hospital
     * flag is true only for a non-empty value other than "0": "1" gives true, while "0", "" and
     * null give false.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null)
            return;
        switch (requestCode) {
            case PAY_CODE:

                if (1 == resultCode) {
                    RemoteConsultationPaySuccessActivity.startActivity(this, advisoryId, !TextUtils.isEmpty
                            (mInHospital) && !"0".equals(mInHospital));
                } else if (-2 == resultCode) {
                    ToastUtil.longShow("支付失败");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The error pager's retry and the video button's not-yet-open branch both call this. It swaps
     * the error view for the loading view and requests the detail again.
     */
    @Override
    public void onRefresh() {
        mErrorPager.hideLoading();
        mLoadingPage.showLoading(getContentView());
        getOrderInfo();
    }
}
