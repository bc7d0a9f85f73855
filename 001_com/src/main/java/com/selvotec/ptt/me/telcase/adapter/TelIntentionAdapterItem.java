/*
 * Renders one telephone-consultation order row in a list and handles its buttons. init binds the
 * views and registers this object as the click listener. bindData stores the order and sets texts
 * and button visibility from the order's isShow flags. A click either opens a detail or evaluation
 * screen directly or starts a server check. The check's reply comes back to onReceived, which
 * matches it against the stored request ids and moves on to payment or to a re-booking flow,
 * sometimes through a confirm dialog. mIntention, alertDialog and the two request ids are the
 * state shared across these steps.
 */
package com.selvotec.ptt.me.telcase.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderDetailActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.biz.telorder.api.GetTelCommPayInfoApi;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.me.netcase.QuickCommitIsDiseaseChangeActivity;
import com.selvotec.ptt.me.netcase.entity.CheckCanPayTelOrderEntity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.ptt.me.telcase.TelOrderListFragment;
import com.selvotec.ptt.me.telcase.entity.TelIntentionData;

import java.util.ArrayList;
import java.util.List;
import android.support.v4.app.Fragment;

/**
 * Being both the row's click listener and the RequestCallback lets one instance handle every
 * button and both network replies. It relies on mIntention having been set by bindData before any
 * click.
 */
public class TelIntentionAdapterItem extends AbsAdapterItem<TelIntentionData.Intention> implements View.OnClickListener, RequestCallback {

    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.iv_doctor_head_temp)
    RoundImageView ivDoctorHeadTemp;
    @InjectView(R.id.tv_doctorName)
    TextView tv_doctorName;
    @InjectView(R.id.tv_hospital_name)
    TextView tvHospitalName;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_submit_time)
    TextView tvSubmitTime;
    @InjectView(R.id.tv_cost)
    TextView tvCost;
    @InjectView(R.id.tv_comment)
    TextView tvComment;
    @InjectView(R.id.tv_re_booking)
    TextView tvRebooking;
    @InjectView(R.id.tv_pay)
    TextView tvPay;
    @InjectView(R.id.ll_item)
    LinearLayout llItem;
    @InjectView(R.id.iv_seeRay)
    ImageView mIvSeeRay;
    @InjectView(R.id.tv_pay_after)
    TextView tvPayAfter;

    /**
     * Holds whichever confirm or notice dialog was shown last. The button handlers read it back to
     * cancel it, and each new dialog replaces the reference.
     */
    private Dialog alertDialog;
    /**
     * The order currently shown. It is set by bindData and read by every click and request path
     * for ids, names and the Activity that starts screens.
     */
    private TelIntentionData.Intention mIntention;
    /**
     * Fragment supplied at construction. Its Activity hosts the result dialogs and the
     * quick-commit screen, whereas the loading dialog is shown on HelperFactory's top Activity.
     */
    private Fragment mFragment;

    /**
     * Ids returned by builder.request(), used in onReceived to tell the pay check's reply from the
     * re-booking check's reply. Both start at 0 and are overwritten by each new request of their
     * kind.
     */
    private long checkCanPayRequestId;
    private long checkReorderRequestId;

    public TelIntentionAdapterItem(Fragment fragment) {
        mFragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_tel_intention;
    }

    @Override
    public void init(View contentView) {
        // Must run before setListener, because the listeners are attached to the fields that this
        // injection fills.
        ButterKnife.inject(this, contentView);
        setListener();
    }

    private void setListener() {
        llItem.setOnClickListener(this);
        tvComment.setOnClickListener(this);
        tvRebooking.setOnClickListener(this);
        tvPay.setOnClickListener(this);
        tvPayAfter.setOnClickListener(this);
    }

    @Override
    public void bindData(TelIntentionData.Intention intention) {
        mIntention = intention;
        initViewData();
    }

    private void initViewData() {
        tv_doctorName.setText(mIntention.doctorName);
        // Hospital and section are joined with one space, so "X" and "Y" give "X Y".
        tvHospitalName.setText(mIntention.hospital + " " + mIntention.section);
        tvStatus.setText(mIntention.statusDesc);
        tvPatientName.setText("患者：" + mIntention.patientName);
        tvSubmitTime.setText("通话时间：" + mIntention.callTime);
        tvCost.setText(mIntention.cost);
        // Each button is set to VISIBLE or GONE in both branches, so no visibility left from an
        // earlier bindData carries over.
        if (mIntention.isShowPayAfterBtn()) {
            tvPayAfter.setVisibility(View.VISIBLE);
        } else {
            tvPayAfter.setVisibility(View.GONE);
        }
        if (mIntention.isShowPayBtn()) {
            tvPay.setVisibility(View.VISIBLE);
        } else {
            tvPay.setVisibility(View.GONE);
        }
        if (mIntention.isShowSeeRayBtn()) {
            mIvSeeRay.setVisibility(View.VISIBLE);
        } else {
            mIvSeeRay.setVisibility(View.GONE);
        }
        if (mIntention.isShowEvaluateBtn()) {
            tvComment.setVisibility(View.VISIBLE);
        } else {
            tvComment.setVisibility(View.GONE);
        }
        if (mIntention.isShowAppointmentBtn()) {
            tvRebooking.setVisibility(View.VISIBLE);
        } else {
            tvRebooking.setVisibility(View.GONE);
        }
        // Radius 9 goes on both head images, but only ivDoctorHead gets the loaded portrait, with
        // icon_default_doctor_head passed as the default drawable.
        ivDoctorHeadTemp.setRectAdius(9);
        ivDoctorHead.setRectAdius(9);
        HelperFactory.getInstance().getImaghelper().load(mIntention.headPortrait, ivDoctorHead, R.drawable.icon_default_doctor_head);
    }

    @Override
    public void onClick(View view) {
        // The clicked view and this method's class, name and signature go to
        // MobileDispatcher.monitorListener before the id switch, so every click reaches it,
        // including ids with no case.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/adapter/TelIntentionAdapterItem", "onClick", "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            // Row tap: the isShowSeeRayBtn flag picks between the two detail screens. Both are
            // started for result with request code 101 and an empty second string.
            case R.id.ll_item:
                UmengUtil.umengClick((Activity) mIntention.activity, "Submitapplicationlist");
                /**
                 * UMENG监控点：提交预约—列表页（订单主页面）
                 * 点击查看订单详情的点击总数
                 */
                if (mIntention.isShowSeeRayBtn()) {
                    TelOrderDetailActivity.startActivityForResult((Activity) mIntention.activity, this.mIntention.purchaseOrderId, "", 101);
                } else {
                    TelOrderDetailActivityV3.startActivityForResult((Activity) mIntention.activity, this.mIntention.purchaseOrderId, "", 101);
                }
                break;
            case R.id.tv_comment:
                /**
                 * UMENG监控点：提交预约—列表页（订单主页面）
                 * 点击评价按钮的点击次数
                 */
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListEvaluateUMengEventpageButtonClick");
                // Evaluation is keyed by telOrderId, while the detail, check and pay paths use
                // purchaseOrderId.
                EvaluateOrderBlueActivity.startActivityForResult((Activity) mIntention.activity, this.mIntention.telOrderId, 101);
                break;
            case R.id.tv_pay:
                /**
                 * UMENG监控点：提交预约—列表页（订单主页面）
                 * 点击列表去付款次数
                 */
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListPaymentUMengEventpageButtonClick");
                // Does not pay yet; the pay request is sent only after the can-pay check returns
                // through onReceived.
                checkCanPayRequest();
                break;
            case R.id.tv_pay_after:
                /**
                 * UMENG监控点：提交预约—列表页（订单主页面）
                 * 点击列表订单详情次数
                 */
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListOrderUMengEventpageButtonClick");
                // Same isShowSeeRayBtn split as the row tap, except that the pay-after entry point
                // of the detail screen is used.
                if (mIntention.isShowSeeRayBtn()) {
                    //显示了付款后订单详情
                    TelOrderDetailActivity.startActivityForPayAfter((Activity) mIntention.activity, this.mIntention.purchaseOrderId, "", 101);
                } else {
                    //显示了查看订单详情
                    TelOrderDetailActivityV3.startActivityForResult((Activity) mIntention.activity, this.mIntention.purchaseOrderId, "", 101);
                }
                break;
            case R.id.tv_re_booking:
                /**
                 * UMENG监控点：提交预约—列表页（订单主页面）
                 * 点击列表重新预约量
                 */
                UmengUtil.umengClick((Activity) mIntention.activity, "TelListOrderUMengEventpageButtonClick");
                // Starts the re-booking check; its reply reaches checkReorderSuccess through
                // onReceived.
                checkReorderRequest();
                break;
        }
    }

    /**
     * 可支付性检查request
     */
    private void checkCanPayRequest() {
        FragmentActivity activity = HelperFactory.getInstance().getTopActivity();
        // The loading dialog stays up until onReceived dismisses it on the reply.
        LoadingDialog.getLoadingDialogInstance().show(activity.getSupportFragmentManager(), null, false);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        // Sends purchaseOrderId to the netcase_CheckCanPayTelOrder api and asks for a
        // CheckCanPayTelOrderEntity reply delivered to this object's onReceived. The returned id
        // is kept to recognize that reply.
        builder.api("netcase_CheckCanPayTelOrder");
        builder.put("purchaseOrderId", mIntention.purchaseOrderId);
        builder.clazz(CheckCanPayTelOrderEntity.class);
        builder.callback(this);
        checkCanPayRequestId = builder.request();
    }

    /**
     * 重新预约可支付性检查request
     */
    private void checkReorderRequest() {
        FragmentActivity activity = HelperFactory.getInstance().getTopActivity();
        LoadingDialog.getLoadingDialogInstance().show(activity.getSupportFragmentManager(), null, false);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        // Same shape as checkCanPayRequest but with the netcase_checkOrderAgain api. Both replies
        // parse into CheckCanPayTelOrderEntity, so only the request id separates them in
        // onReceived.
        builder.api("netcase_checkOrderAgain");
        builder.clazz(CheckCanPayTelOrderEntity.class);
        builder.put("purchaseOrderId", mIntention.purchaseOrderId);
        builder.callback(this);
        checkReorderRequestId = builder.request();
    }

    /**
     * 付款request
     *
     * @param productId
     */
    private void payRequest(final String productId) {
        FragmentActivity activity = HelperFactory.getInstance().getTopActivity();
        LoadingDialog.getLoadingDialogInstance().show(activity.getSupportFragmentManager(), null, false);
        // Queues GetTelCommPayInfoApi with the product id chosen by the check and this order's
        // purchaseOrderId through the API helper.
        GetTelCommPayInfoApi api = new GetTelCommPayInfoApi(null, activity, productId, mIntention.purchaseOrderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * 跳转到领取快速提问
     *
     * @param productId
     * @param spaceId
     */

    private void gotoQuickCommit(String productId, String spaceId) {
        // Builds the quick-commit extras from the order's doctor, patient and order ids, plus the
        // product and space ids returned by the re-booking check, with orderType fixed to TelCase.
        QuickCommitExtras startExtras = new QuickCommitExtras();
        startExtras.orderType = "TelCase";
        startExtras.providerId = mIntention.doctorId;
        startExtras.doctorName = mIntention.doctorName;
        startExtras.productId = productId;
        startExtras.patientId = mIntention.patientId;
        startExtras.patientMobile = mIntention.patientMobile;
        startExtras.purchaseOrderId = mIntention.purchaseOrderId;
        startExtras.spaceId = spaceId;
        QuickCommitIsDiseaseChangeActivity.startActivity(mFragment.getActivity(), startExtras);
    }

    @Override
    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
        // Dismissed first, so the loading dialog closes on every reply, including errors and a
        // null entity.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        if (entity != null) {
            // A non-zero errorCode shows entity.msg as a toast and stops; only code 0 goes on to
            // the id match.
            if (entity.errorCode != 0) {
                ToastUtil.shortShow(entity.msg);
            } else {
                // A reply whose id matches neither stored id, or whose content is null, is dropped
                // without any message.
                if (id == checkCanPayRequestId) {
                    CheckCanPayTelOrderEntity checkCanPayTelOrderEntity = (CheckCanPayTelOrderEntity) entity;
                    if (checkCanPayTelOrderEntity.content != null) {
                        onCheckedCanPaySuccess(checkCanPayTelOrderEntity);
                    }
                } else if (id == checkReorderRequestId) {
                    CheckCanPayTelOrderEntity checkCanPayTelOrderEntity = (CheckCanPayTelOrderEntity) entity;
                    if (checkCanPayTelOrderEntity.content != null) {
                        checkReorderSuccess(checkCanPayTelOrderEntity);
                    }
                }
            }
        }
    }

    /**
     * 判断可惜性检查返回值，进行下一步操作（付款）
     *
     * @param entity
     */
    private void onCheckedCanPaySuccess(CheckCanPayTelOrderEntity entity) {
        // Tel not open shows a one-button notice with msg. Tel open with an empty msg pays at
        // once. Tel open with a msg asks first, and only the right button pays. For example,
        // isTelOpen true and msg "" goes straight to payRequest(productId).
        if (entity != null && entity.content != null) {
            // Declared final so the dialog callbacks can still read productId when a button is
            // tapped later.
            final CheckCanPayTelOrderEntity.Content content = entity.content;
            if (content.isTelOpen()) {
                if (TextUtils.isEmpty(content.msg)) {
                    payRequest(content.productId);
                } else {
                    alertDialog = DialogUtils.get2BtnDialog(mFragment.getActivity(), content.msg, null, "再想想", "去付款", new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.cancel();
                            }
                        }

                        @Override
                        public void onRightClick() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.cancel();
                            }
                            payRequest(content.productId);
                        }
                    });
                    alertDialog.show();
                }
            } else {
                alertDialog = DialogUtils.get1BtnDialog(mFragment.getActivity(), content.msg, "", "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        // Reports this dialog click to MobileDispatcher under the anonymous class
                        // name, the same way the row's onClick does.
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/adapter/TelIntentionAdapterItem$2", "onClick", "onClick(Landroid/view/View;)V");
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.cancel();
                        }
                    }
                });
                alertDialog.show();
            }
        }
    }

    /**
     * 判断可重新预约性检查是否可预约
     *
     * @param entity
     */

    private void checkReorderSuccess(CheckCanPayTelOrderEntity entity) {
        // Works like the pay check, but with a branch checked first: isNeedChoose opens service
        // selection with spaceId, baseFlowId and service_tel, whatever msg holds. Otherwise an
        // empty msg goes straight to gotoQuickCommit, and a non-empty one asks first, with the
        // right button continuing.
        if (entity != null && entity.content != null) {
            final CheckCanPayTelOrderEntity.Content content = entity.content;
            FragmentActivity activity = mFragment.getActivity();
            if (content.isTelOpen()) {
                if (content.isNeedChoose()) { // 跳转到选择服务页面
                    ServiceSelectActivity.startActivity(activity, content.spaceId, content.baseFlowId, "service_tel");
                } else if (TextUtils.isEmpty(content.msg)) { // 无弹窗提示的情况，直接重新预约
                    gotoQuickCommit(content.productId, content.spaceId);
                } else { // 有弹窗提示的情况
                    alertDialog = DialogUtils.get2BtnDialog(activity, content.msg, null, "再想想", "知道了", new DialogUtils.OnBtnClickListener() {
                        @Override
                        public void onLeftClick() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.cancel();
                            }
                        }

                        @Override
                        public void onRightClick() {
                            if (alertDialog != null && alertDialog.isShowing()) {
                                alertDialog.cancel();
                            }
                            gotoQuickCommit(content.productId, content.spaceId);
                        }
                    });
                    alertDialog.show();
                }
            } else { // 显示不能预约的信息弹窗
                // When tel is not open, only the notice is shown and no screen is started.
                alertDialog = DialogUtils.get1BtnDialog(activity, content.msg, "", "知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/telcase/adapter/TelIntentionAdapterItem$4", "onClick", "onClick(Landroid/view/View;)V");
                        if (alertDialog != null && alertDialog.isShowing()) {
                            alertDialog.cancel();
                        }
                    }
                });
                alertDialog.show();
            }
        }
    }
}
