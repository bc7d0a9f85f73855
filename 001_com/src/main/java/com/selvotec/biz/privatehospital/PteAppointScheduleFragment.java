/*
 * Shows a doctor's bookable appointment times with their prices and carries the booking from the
 * chosen time through to payment. init reads the doctor, flow and product ids from the host intent
 * and queues one of two requests, each handed this fragment: plain registration or package. The
 * public setInfoData and setPackageData take the results, build an AppointTimeAdapter and fill the
 * price header. The book button, either directly or after login through a LoginEvent, copies the
 * current choice into the OrderDetailInfoDto and requests order confirmation. dealConfirmOrderInfo
 * then either opens OrderConfirmActivity or commits the order, and PayOrder fetches payment data
 * and hands off to payment. A WaitingDialog covers these network steps, and dismissDialog closes
 * it when a step ends or fails.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.privatehospital.adapter.AppointTimeAdapter;
import com.selvotec.biz.privatehospital.api.AppointDoctorDetailApi;
import com.selvotec.biz.privatehospital.api.AppointScheduleCommitOrderInfoApi;
import com.selvotec.biz.privatehospital.api.AppointScheduleGetOrderConfirmInfoAPI;
import com.selvotec.biz.privatehospital.api.PackageListApi;
import com.selvotec.biz.privatehospital.api.RegistrPayInfoApi;
import com.selvotec.biz.privatehospital.entity.AppointmentTimeListEntity;
import com.selvotec.biz.privatehospital.entity.CommitOrderSuccessEntity;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.privatehospital.entity.OrderConfirmEntity;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.biz.privatehospital.entity.PackageListEntity;
import com.selvotec.biz.privatehospital.entity.PatientAboutInfoEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.prehospital.booking.detail.WaitingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PteAppointScheduleFragment extends AbsBaseFragment {
    @InjectView(R.id.doctor_schedule_time_scroll)
    ScrollView scrollView;
    @InjectView(R.id.btn_close_schedule)
    ImageButton btnClose;

    @InjectView(R.id.top_time)
    TextView tvTopTime;
    @InjectView(R.id.top_appointment_price)
    TextView tvTopPrice;
    @InjectView(R.id.top_true_pay_price)
    TextView tvTopTruePrice;
    @InjectView(R.id.top_public_benefit_and_money)
    TextView tvTopBenefitAndMoney;
    @InjectView(R.id.top_true_pay_price_tips)
    TextView top_true_pay_price_tips;
    @InjectView(R.id.top_price_tips)
    TextView topPriceTips;
    @InjectView(R.id.xlv_pte_appoint_times)
    XListView xlvTimeList;
    @InjectView(R.id.tv_appointment_promptly)
    TextView tvAppointPromptly;
    @InjectView(R.id.view_layer_transparent)
    View viewLayerTransp;
    /**
     * Cast from getActivity() in init, so this fragment can only be hosted by
     * PteAppointScheduleActivity.
     */
    private PteAppointScheduleActivity scheduleActivity;
    private WaitingDialog mWaitingDialog;
    /**
     * Set in initDoctorInfo from the response; initTopData uses it to choose between the
     * return-visit and first-visit prices.
     */
    private boolean isReUser;
    private String mDoctorId;
    private String mFlowId;
    private String mMeetingTime;
    private String mProductId;
    private String mRegistrwareId;
    private String orderId;
    private AppointTimeAdapter mAdapter;
    /**
     * Action tag passed to LoginActivity and matched in onEvent, so only logins started from this
     * screen can continue the booking.
     */
    private final String CONSULTING_ACTION_FROM_DHF = "cActionPteAppointScheduleFragment";
    /**
     * Set by a book tap made while logged out and cleared in onResume.
     */
    private boolean flag = false; //是否需要从登陆回调中获取信息

    /**
     * Order holder filled by setOrderInfoDtoData; dealConfirmOrderInfo reads the ware id back from
     * it when committing an order.
     */
    private OrderDetailInfoDto orderDetailInfoDto;
    /**
     * Product id from the intent. Empty means a plain registration and anything else a package;
     * setPackageData also copies it into mProductId.
     */
    private String productId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_pte_fragment_appoint_schedule;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before getInfoData runs, because its responses write to them; the
        // EventBus registration lets onEvent receive LoginEvent.
        ButterKnife.inject(this, contentView);
        EventBus.getDefault().register(this);
        mDoctorId = getActivity().getIntent().getStringExtra(PteAppointScheduleActivity.INTENT_DOCTOR_ID);
        mFlowId = getActivity().getIntent().getStringExtra("refId");
        productId = getActivity().getIntent().getStringExtra("productId");
        scheduleActivity = (PteAppointScheduleActivity) getActivity();
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();
        getInfoData();
    }

    /**
     * An empty productId selects the standalone registration request, and a non-empty one the
     * package request; a missing doctor id or no network sets status FRAGMENT_STATUS_ERROR without
     * any request.
     */
    private void getInfoData() {
        if (TextUtils.isEmpty(mDoctorId)) {
            ToastUtil.longShow("未找到医生");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else if (NetWorkUtils.isNetworkConnected()) {
            if (TextUtils.isEmpty(productId)) {//单独挂号逻辑
                AppointDoctorDetailApi.AppointScheduleApi topApi = new AppointDoctorDetailApi.AppointScheduleApi(this, mDoctorId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(topApi);
            } else {//套餐逻辑
                PackageListApi packageListApi = new PackageListApi(this, mDoctorId, productId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(packageListApi);
            }
        } else {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Shows the message and closes the host when it is set, so a failed load does not leave an
     * empty schedule on screen.
     */
    public void getInfoDataError(String msg) {
        ToastUtil.longShow(msg);
        if (scheduleActivity != null) {
            scheduleActivity.finish();
        }
    }

    public void setInfoData(AppointmentTimeListEntity entity) {

        // Needs at least one diagnosis place; a null entity, content or list, or an empty list,
        // all end in the error state.
        if (entity == null || entity.content == null || entity.content.diagnosisPlaces == null || entity.content.diagnosisPlaces.size() < 1) {
            ToastUtil.longShow("信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            // isReturn4User is passed on as text, and initDoctorInfo turns it into isReUser.
            initDoctorInfo(entity.content.diagnosisPlaces, entity.content.isReturn4User);
        }
    }

    /**
     * 设置套餐数据。
     */
    public void setPackageData(PackageListEntity.PackageEntity packageData) {
        if (packageData == null) {
            ToastUtil.longShow("信息获取失败");
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            topPriceTips.setText("套餐价格：");
            // In the package view salePrice is the amount to pay, and orgPrice is shown struck
            // through beside it.
            tvTopTruePrice.setText(StrUtils.setBlankStr(packageData.salePrice));
            tvTopPrice.setText("¥" + StrUtils.setBlankStr(packageData.orgPrice));
            tvTopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

            // The subsidy line is shown only when dscountAmount parses above zero: for example
            // "12.5" shows it, while "" or "0" hides it.
            if (TextUtils.isEmpty(packageData.dscountAmount)
                    || Float.parseFloat(packageData.dscountAmount) <= 0) {
                tvTopBenefitAndMoney.setVisibility(View.GONE);
            } else {
                tvTopBenefitAndMoney.setVisibility(View.VISIBLE);
                tvTopBenefitAndMoney.setText("公益补贴¥" + packageData.dscountAmount);
            }

            // The extra true flag separates this package adapter over wareList from the
            // appointment-time adapter built in initDoctorInfo.
            mAdapter = new AppointTimeAdapter(this, getActivity(), packageData.wareList, true);
            // A blank footer at least 10 pixels tall is added before the adapter is set, leaving
            // space below the last row.
            View footer = new View(getContext());
            footer.setMinimumHeight(10);
            xlvTimeList.addFooterView(footer);
            xlvTimeList.setAdapter(mAdapter);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            // Takes the adapter's current choice as the meeting time and ware id; mProductId comes
            // from the intent, not from the chosen item.
            setSelectedData();
            mProductId = productId;
            // An empty package list still reaches the success state, and then the host is closed.
            if (packageData.wareList == null || packageData.wareList.size() == 0) {
                if (scheduleActivity != null)
                    scheduleActivity.finish();
            }
        }
    }

    /**
     * Copies the adapter's current time and ware id through StrUtils.setBlankStr. With no current
     * choice both fields keep their earlier values, and mProductId is never touched here.
     */
    public void setSelectedData() {
        if (mAdapter.mCurAppointmentTime != null) {
            mMeetingTime = StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.selectedOrderTime);
            mRegistrwareId = StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.wareId);
        }
    }

    private void initDoctorInfo(List<AppointmentTimeListEntity.AppointmentTime> timeList, String reUserInfo) {
        mAdapter = new AppointTimeAdapter(this, getActivity(), timeList);
        // Empty or "0" means a first-time user; any other value, such as "1", marks a returning
        // user.
        if (TextUtils.isEmpty(reUserInfo) || "0".equals(reUserInfo)) {
            isReUser = false;
        } else {
            isReUser = true;
        }
        View footer = new View(getContext());
        footer.setMinimumHeight(10);
        xlvTimeList.addFooterView(footer);
        xlvTimeList.setAdapter(mAdapter);
        // isReUser must be set before this call, because initTopData picks the price set from it.
        initTopData();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Does nothing until an adapter with a current time exists. A slot counts as a return visit
     * only when returnPrice parses above zero, and return prices are shown only for a returning
     * user. Example: returnPrice "30" with isReUser true shows returnOriPrice struck through,
     * returnPrice as the amount to pay, and returnBenefitMoney if it is above zero. returnPrice
     * "0" uses appointmentPrice, truePayPrice and publicBenefitMoney whatever the user type.
     */
    public void initTopData() {
        if (mAdapter != null && mAdapter.mCurAppointmentTime != null) {
            boolean isFuzhen;
            if (TextUtils.isEmpty(mAdapter.mCurAppointmentTime.returnPrice) || Float.parseFloat(mAdapter.mCurAppointmentTime.returnPrice) <= 0) {
                isFuzhen = false;
            } else {
                isFuzhen = true;
            }
            if (isFuzhen) {//复诊判断
                if (isReUser) {//根据用户类型
                    topPriceTips.setText("复诊 挂号费：");
                    tvTopPrice.setText("¥" + StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.returnOriPrice));
                    tvTopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTopTruePrice.setText(StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.returnPrice));
                    if (TextUtils.isEmpty(mAdapter.mCurAppointmentTime.returnBenefitMoney) || Float.parseFloat(mAdapter.mCurAppointmentTime.returnBenefitMoney) <= 0) {
                        tvTopBenefitAndMoney.setVisibility(View.GONE);
                    } else {
                        tvTopBenefitAndMoney.setVisibility(View.VISIBLE);
                        tvTopBenefitAndMoney.setText("公益补贴¥" + mAdapter.mCurAppointmentTime.returnBenefitMoney);
                    }
                } else {
                    // The slot offers return-visit prices but this user is new, so the first-visit
                    // prices are shown under the first-visit label.
                    topPriceTips.setText("初诊 挂号费：");
                    tvTopPrice.setText("¥" + StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.appointmentPrice));
                    tvTopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    tvTopTruePrice.setText(StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.truePayPrice));
                    if (TextUtils.isEmpty(mAdapter.mCurAppointmentTime.publicBenefitMoney) || Float.parseFloat(mAdapter.mCurAppointmentTime.publicBenefitMoney) <= 0) {
                        tvTopBenefitAndMoney.setVisibility(View.GONE);
                    } else {
                        tvTopBenefitAndMoney.setVisibility(View.VISIBLE);
                        tvTopBenefitAndMoney.setText("公益补贴¥" + mAdapter.mCurAppointmentTime.publicBenefitMoney);
                    }
                }
            } else {
                // No return price on this slot: the same first-visit price fields are shown with a
                // plain label.
                topPriceTips.setText("挂号费：");
                tvTopPrice.setText("¥" + StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.appointmentPrice));
                tvTopPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvTopTruePrice.setText(StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.truePayPrice));
                if (TextUtils.isEmpty(mAdapter.mCurAppointmentTime.publicBenefitMoney) || Float.parseFloat(mAdapter.mCurAppointmentTime.publicBenefitMoney) <= 0) {
                    tvTopBenefitAndMoney.setVisibility(View.GONE);
                } else {
                    tvTopBenefitAndMoney.setVisibility(View.VISIBLE);
                    tvTopBenefitAndMoney.setText("公益补贴¥" + mAdapter.mCurAppointmentTime.publicBenefitMoney);
                }
            }

            tvTopTime.setText(StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.selectedOrderTime));

            // These three fields feed setOrderInfoDtoData and the confirm request; productId here
            // comes from the chosen time, not from the intent.
            mMeetingTime = StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.selectedOrderTime);
            mRegistrwareId = StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.wareId);
            mProductId = StrUtils.setBlankStr(mAdapter.mCurAppointmentTime.productId);
        }
    }

    /**
     * Must run before the confirm request, because dealConfirmOrderInfo later reads the ware id
     * from this holder.
     */
    private void setOrderInfoDtoData() {
        orderDetailInfoDto.setDoctorId(mDoctorId);
        orderDetailInfoDto.setMeetingTime(mMeetingTime);
        orderDetailInfoDto.setProductId(mProductId);
        orderDetailInfoDto.setRegistrwareId(mRegistrwareId);
    }

    @OnClick({R.id.btn_close_schedule, R.id.tv_appointment_promptly, R.id.view_layer_transparent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_close_schedule:
                scheduleActivity.exitActivity();
                break;
            case R.id.tv_appointment_promptly:
                // If nothing is loaded or no time is chosen, the user is told there is no slot and
                // no request is made.
                if (mAdapter == null || mAdapter.mCurAppointmentTime == null) {
                    ToastUtil.longShow("暂无可挂号资源！");
                    return;
                }
                // Logged in: save the selection, show the waiting dialog and request order
                // confirmation with the doctor, product and flow ids.
                if (User.newInstance().isLogined()) {
                    UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalDoctorAppointOrderNow");
                    setOrderInfoDtoData();
                    mWaitingDialog = new WaitingDialog(getActivity());
                    mWaitingDialog.showDialog();
                    AppointScheduleGetOrderConfirmInfoAPI api = new AppointScheduleGetOrderConfirmInfoAPI(this,
                            mDoctorId, mProductId, mFlowId);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                } else {
                    // Not logged in: mark the pending booking so onEvent can continue it when a
                    // LoginEvent with this action arrives.
                    flag = true;
                    UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalWantOrderNoLogin");
                    LoginActivity.start(getActivity(), -1, CONSULTING_ACTION_FROM_DHF, null);
                }
                break;
            case R.id.view_layer_transparent:
                scheduleActivity.exitActivity();
                break;
            default:
        }

    }

    /**
     * A null entity or content opens the confirm screen empty. With a non-empty autoSubmit and
     * patient info present, "1" commits the order at once using the stored patient and the ware id
     * from orderDetailInfoDto, and the dialog stays open for the payment step. "0" opens the
     * confirm screen prefilled with that patient. A missing autoSubmit or missing patient info
     * opens the empty confirm screen.
     */
    public void dealConfirmOrderInfo(OrderConfirmEntity entity) {
        if (entity == null || entity.content == null) {
            dismissDialog();
            OrderConfirmActivity.startActivity(getActivity(), "");
            return;
        }
        if (StringUtils.isNotEmpty(entity.content.autoSubmit) && entity.content.patientInfo != null) {

            OrderConfirmEntity.PatientInfoClass patientInfo = entity.content.patientInfo;
            if (StringUtils.isNotEmpty(entity.content.autoSubmit) && entity.content.autoSubmit.equals("1")) {
                AppointScheduleCommitOrderInfoApi commitOrderInfoApi = new AppointScheduleCommitOrderInfoApi(this,
                        patientInfo.patientId, patientInfo.patientMobile,
                        patientInfo.diseaseName, patientInfo.conditionDesc, "",
                        orderDetailInfoDto.getRegistrwareId(), "");
                HelperFactory.getInstance().getAPIHelper().putNewAPI(commitOrderInfoApi);
            } else if (StringUtils.isNotEmpty(entity.content.autoSubmit) && entity.content.autoSubmit.equals("0")) {
                // Copies the five patient fields the confirm screen takes; the dialog is dismissed
                // after that screen is started.
                PatientAboutInfoEntity aboutInfo = new PatientAboutInfoEntity();
                aboutInfo.conditionDesc = patientInfo.conditionDesc;
                aboutInfo.patientId = patientInfo.patientId;
                aboutInfo.patientName = patientInfo.patientName;
                aboutInfo.patientMobile = patientInfo.patientMobile;
                aboutInfo.diseaseName = patientInfo.diseaseName;
                OrderConfirmActivity.startActivity(getActivity(), "", aboutInfo);
                dismissDialog();
            }
        } else {
            dismissDialog();
            OrderConfirmActivity.startActivity(getActivity(), "");
        }
    }

    /**
     * Without an order id in the response no payment is requested.
     */
    public void PayOrder(final CommitOrderSuccessEntity commitOrderSuccessEntity) {
        if (commitOrderSuccessEntity == null || commitOrderSuccessEntity.content == null
                || TextUtils.isEmpty(commitOrderSuccessEntity.content.orderId)) {
            dismissDialog();
            return;
        }
        // Kept in a field because the pay request reads it later through getOrderId.
        orderId = commitOrderSuccessEntity.content.orderId;
        getPayMsg();
    }

    private void getPayMsg() {
        // Without a network the dialog is closed and a toast is shown; no retry is queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            dismissDialog();
            ToastUtil.longShow(R.string.no_internet);
        } else {
            RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(
                    new RegistrPayInfoApi.Request() {
                        @Override
                        public String getOrderId() {
                            return orderId;
                        }

                    },
                    new RegistrPayInfoApi.Response() {
                        @Override
                        public void onSuccess(GetOrderPayMsgEntity getOrderPayMsgEntity) {
                            // Acts only while the host activity is present and not finishing.
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                if (getOrderPayMsgEntity.content != null) {
                                    // Forwards the registration order id to the host when content
                                    // is present; gotoPay runs either way.
                                    setRegisterOrderId(getOrderPayMsgEntity.content.registrOrderId);
                                }

                                RegistrPayInfoApi.gotoPay(getActivity(), 8, getOrderPayMsgEntity);
                                dismissDialog();
                            }
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            // Keeps the base error handling, then shows the server message and
                            // closes the dialog.
                            super.onError(errorCode, msg);
                            ToastUtil.longShow(msg);
                            dismissDialog();
                        }

                    });
            HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
        }
    }

    public void onEvent(LoginEvent event) {
        // Ignores null events, events without an action and events that arrive while the fragment
        // is not added.
        if (event != null && event.action != null && isAdded()) {
            if (CONSULTING_ACTION_FROM_DHF.equals(event.action)) {
                // flag is true only between a book tap made while logged out and the next
                // onResume, so a login not started by the book button does not send the request.
                if (flag) {
                    UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalWantOrderNoLoginButLogin");
                    //获取订单确认信息
                    setOrderInfoDtoData();
                    mWaitingDialog = new WaitingDialog(getActivity());
                    mWaitingDialog.showDialog();
                    AppointScheduleGetOrderConfirmInfoAPI api = new AppointScheduleGetOrderConfirmInfoAPI(this, mDoctorId, mProductId, mFlowId);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the pending-login mark each time the fragment comes back to the foreground.
        flag = false;
    }

    /**
     * Does nothing before any dialog has been created; only the most recently created
     * WaitingDialog is closed.
     */
    public void dismissDialog() {
        if (mWaitingDialog != null)
            mWaitingDialog.dismissDialog();
    }

    private String mRegisterOrderId;

    /**
     * Keeps the id here and forwards it to the host only when the host is a
     * PteAppointScheduleActivity.
     */
    private void setRegisterOrderId(String registrOrderId) {
        mRegisterOrderId = registrOrderId;
        Activity activity = getActivity();
        if (activity instanceof PteAppointScheduleActivity) {
            ((PteAppointScheduleActivity) activity).setRegisterOrderId(mRegisterOrderId);
        }
    }
}
