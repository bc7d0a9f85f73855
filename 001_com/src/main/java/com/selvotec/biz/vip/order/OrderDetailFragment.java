/*
 * Shows one VIP appointment order: the patient and doctor cards, time, address, code, price,
 * serial number, refund link, evaluation, and a bottom action area whose buttons depend on the
 * server's showButton code. getOrderDetail records the order id and queues a basic-info request
 * and a status request, each built with this fragment. initOrderBasicView, initOrderStatusView and
 * displayBottomBtn take the two reply entities, fill the views, and store the patient info and
 * status entity that later clicks read. onClick routes each bound view to the cancel, pay,
 * evaluate, share, rebook or navigation flows. Most of these queue another request under a loading
 * dialog, and payment returns through onActivityResult.
 */
package com.selvotec.biz.vip.order;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.order.api.GetVipPayInfoApi;
import com.selvotec.biz.vip.order.api.OrderCancelApi;
import com.selvotec.biz.vip.order.api.OrderCancelRefundDescApi;
import com.selvotec.biz.vip.order.api.OrderDetailBasicApi;
import com.selvotec.biz.vip.order.api.OrderDetailStatusApi;
import com.selvotec.reservation.vip.order.api.ShareCircleSuccessApi;
import com.selvotec.biz.vip.order.api.StopAdmissionOrTimeOutApi;
import com.selvotec.reservation.vip.order.entity.GetVipPayInfoEntity;
import com.selvotec.biz.vip.order.entity.OrderBasicEntity;
import com.selvotec.reservation.vip.order.entity.OrderStatusEntity;
import com.selvotec.reservation.vip.order.entity.ShareCircleSuccessEntity;
import com.selvotec.reservation.vip.order.PaySuccessActivity;
import com.selvotec.reservation.vip.order.VipRefundActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderDetailFragment extends AbsBaseFragment {
    @InjectView(R.id.iv_patient_head_temp)
    public RoundImageView mPatient_head_temp;// 占位图
    @InjectView(R.id.iv_patient_head)
    public RoundImageView mPatient_icon;// 患者头像
    @InjectView(R.id.iv_doctor_head_temp)
    public RoundImageView mDoctor_head_temp;// 占位图
    @InjectView(R.id.iv_doctor_head)
    public RoundImageView mDoctor_icon;// 医生头像
    @InjectView(R.id.tv_patient_name)
    public TextView mPatient_name;// 患者名字
    @InjectView(R.id.tv_doctor_name)
    public TextView mDoctor_name;// 医生名字
    @InjectView(R.id.order_time)
    public TextView mOrder_time;// 预约时间
    @InjectView(R.id.order_address)
    public TextView mOrder_address;// 门诊地址
    @InjectView(R.id.order_code)
    public TextView mOrder_code;// 预约编号
    @InjectView(R.id.order_sn_tv)
    public TextView mOrder_sn;// 序列号
    @InjectView(R.id.order_sn)
    public RelativeLayout mOrder_sn_layout;// 序列号布局
    @InjectView(R.id.bottom_btn_one_layout)
    public LinearLayout mBottom_btn_one_layout;// 1个按钮布局
    @InjectView(R.id.bottom_btn_two_layout)
    public LinearLayout mBottom_btn_two_layout;// 2个按钮布局
    @InjectView(R.id.btn_order_status)
    public TextView btn_order_status;// 预约状态 和 rl_layout_btn_text 互斥显示
    @InjectView(R.id.rl_layout_btn_text)
    public RelativeLayout rl_layout_btn_text;// 订单提示及文字按钮 和 btn_order_status 互斥显示
    @InjectView(R.id.tv_tip_info)
    public TextView tv_tip_info;// 订单提示
    @InjectView(R.id.tv_status)
    public TextView tv_status;// 状态
    @InjectView(R.id.left_btn)
    public TextView mLeft_btn;// 左按钮
    @InjectView(R.id.right_btn)
    public TextView mRight_btn;// 右按钮
    @InjectView(R.id.order_sn_line)
    public View mOrder_sn_line;
    @InjectView(R.id.order_price)
    public TextView mOrderPrice;// 预约价格
    @InjectView(R.id.rl_refund)
    public RelativeLayout rl_refund;

    @InjectView(R.id.ll_evaluation)
    public LinearLayout ll_evaluation;//评价
    @InjectView(R.id.tv_comment)
    public TextView tv_comment;
    @InjectView(R.id.tv_comment_time)
    public TextView tv_comment_time;
    @InjectView(R.id.rb_show)
    public RatingBar rb_show;
    //1是好大夫为您本次预约买单
    private boolean isFree = false;
    /**
     * These are the button labels written by displayBottomBtn. judgeOneButtonOnClick decides the
     * action from showButton, not from these texts, so changing a label does not change what the
     * button does.
     */
    private final String ORDER_CANCEL_STR = "取消预约";
    private final String ORDER_PAY_STR = "去支付";
    private final String ORDER_COMMENT = "去评价";
    private final String ORDER_AGAIN = "再约一次";
    private final String SHARE_STR = "去分享";
    /**
     * Holds the cancel-confirm dialog currently shown, or null. cancelVipOrderDialog checks it to
     * avoid stacking a second dialog, and the dialog's click handler nulls it after dismissing.
     */
    private Dialog mCancelDialog = null;
    private String doctorName = "";
    public static final String ACTION = "action";
    public static final String ORDER_ID = "orderId";
    /**
     * Set by getOrderDetail after its network check passes. Every later request, the refund screen
     * and the share and pay callbacks read it, so they all act on the order last loaded.
     */
    public String mOrderId;

    public OrderBasicEntity.PatientInfo mOrderBasicPatientInfo;
    public OrderBasicEntity.DoctorInfo mOrderBasicDoctorInfo;
    public OrderStatusEntity mOrderStatusEntity;
    private String mOrderCost;

    /**
     * Taken from the status reply. It opens the doctor screen for a new booking, both from
     * showButton 6 and when payment returns result -3.
     */
    private String mSpaceId;
    private String mVipWareId;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_order_detail_fragment;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binds all @InjectView fields and the @OnClick handler. This must run before any
        // init*View or displayBottomBtn call, because those write straight into the bound fields.
        ButterKnife.inject(this, contentView);
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.right_btn, R.id.btn_order_status, R.id.left_btn, R.id.patient_info_layout, R.id.iv_doctor_head, R.id.rl_refund, R.id.tv_status})
    public void onClick(View v) {
        // Clicks can still arrive after the fragment has left its activity. The branches below
        // start activities or dialogs from that activity, so the method returns early when it is
        // gone.
        if (isActivityNull()) {
            return;
        }
        // Both the two-button layout's left button and the single status button (for showButton 2 or 3)
        // begin cancellation the same way. They fetch the refund description before any dialog
        // appears, and the cancel-confirm dialog is only shown once that reply arrives.
        switch (v.getId()) {
            // 左按钮
            case R.id.left_btn:
                // 取消预约 退款金额
                LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
                // displayBottomBtn makes the left button visible only for showButton 1. This path
                // matches judgeOneButtonOnClick's cancel path, except that it logs no analytics
                // event.
                OrderCancelRefundDescApi orderCancelRefundDescApi = new OrderCancelRefundDescApi(this, mOrderId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(orderCancelRefundDescApi);

                break;
            // 右按钮
            case R.id.right_btn:
                // The right button is the pay button of showButton 1. It first queues
                // StopAdmissionOrTimeOutApi rather than opening payment directly;
                // judgeRightBtnNextStep is the step that fetches the pay info.
                judgeRightButtonOnClick();
                break;
            // 按钮选择
            case R.id.btn_order_status:
            // Both ids share one handler because the action comes from the stored showButton code,
            // not from which of the two views was tapped.
            case R.id.tv_status:
                judgeOneButtonOnClick();
                break;
            // 患者信息
            case R.id.patient_info_layout:
                MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailGotoSeeInfo");
                judgePatientInfoOnClick();
                break;
            // 退款详情
            case R.id.rl_refund:
                MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailGotoSeeMoneyBack");
                VipRefundActivity.startActivity(getActivity(), mOrderId);
                break;
            case R.id.iv_doctor_head:
                DoctorHomeActivity.startActivity(getActivity(), mOrderBasicDoctorInfo.doctorId, mOrderBasicDoctorInfo.doctorName);
                break;
        }
    }

    /**
     * 初始化基本信息
     *
     * @param orderBasicEntity
     */
    public void initOrderBasicView(OrderBasicEntity orderBasicEntity) {
        // 患者信息
        mOrderBasicPatientInfo = orderBasicEntity.content.patientInfo;
        // A blank or missing patient icon shows the default head directly. Otherwise the loader is
        // given the same drawable as its default, so both paths use one fallback image.
        if (StringUtils.isBlank(orderBasicEntity.content.patientInfo.icon)) {
            mPatient_icon.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
        } else {
            HelperFactory.getInstance().getImaghelper().load(orderBasicEntity.content.patientInfo.icon, mPatient_icon, R.drawable.ptt_patient_head_default_no_sperate);
        }
        // Radius 8 goes on both the photo and its placeholder view so that their corners match;
        // the doctor pair below gets the same value.
        mPatient_icon.setRectAdius(8);
        mPatient_head_temp.setRectAdius(8);

        // 医生信息
        if (StringUtils.isBlank(orderBasicEntity.content.doctorInfo.icon)) {
            mDoctor_icon.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper().load(orderBasicEntity.content.doctorInfo.icon, mDoctor_icon, R.drawable.icon_default_doctor_head);
        }
        mDoctor_icon.setRectAdius(8);
        mDoctor_head_temp.setRectAdius(8);

        // Names pass through isBlank, which turns null or whitespace-only text into "". doctorName
        // below keeps the raw value, null included.
        mPatient_name.setText(isBlank(orderBasicEntity.content.patientInfo.name));
        mDoctor_name.setText(isBlank(orderBasicEntity.content.doctorInfo.doctorName));
        doctorName = orderBasicEntity.content.doctorInfo.doctorName;
    }

    /**
     * 初始化预约状态详情
     *
     * @param orderStatusEntity
     */
    public void initOrderStatusView(OrderStatusEntity orderStatusEntity) {
        // The entity is kept so that judgeOneButtonOnClick can later read showButton and shareInfo
        // from this same reply.
        mOrderStatusEntity = orderStatusEntity;
        mSpaceId = orderStatusEntity.content.infos.spaceId;
        mVipWareId = orderStatusEntity.content.infos.vipWareId;
        mOrder_code.setText(isBlank(orderStatusEntity.content.infos.orderCode));
        mOrder_address.setText(isBlank(orderStatusEntity.content.infos.orderAddress));
        mOrder_time.setText(isBlank(orderStatusEntity.content.infos.orderTime));
        // isFree equal to "1" selects the free-visit text. Any other value, null included, takes
        // the paid branch: it shows cost as text and keeps price, which defaults to "0" when
        // empty.
        if ("1".equals(orderStatusEntity.content.infos.isFree)) {
            mOrderPrice.setText("好大夫为您本次预约买单");
            isFree = true;
        } else {
            mOrderPrice.setText(orderStatusEntity.content.infos.cost);
            mOrderCost = TextUtils.isEmpty(orderStatusEntity.content.infos.price) ? "0" : orderStatusEntity.content.infos.price;
            isFree = false;
        }

        // The serial row and its divider are hidden and shown together, so a blank sn leaves
        // neither an empty row nor a stray line.
        if (StringUtils.isBlank(orderStatusEntity.content.infos.sn)) {
            mOrder_sn_layout.setVisibility(View.GONE);
            mOrder_sn_line.setVisibility(View.GONE);
        } else {
            mOrder_sn_layout.setVisibility(View.VISIBLE);
            mOrder_sn.setText(isBlank(orderStatusEntity.content.infos.sn));
            mOrder_sn_line.setVisibility(View.VISIBLE);
        }
        if (orderStatusEntity.content.infos.isShowRefund()) {
            rl_refund.setVisibility(View.VISIBLE);
        } else {
            rl_refund.setVisibility(View.GONE);
        }
        //是否显示评价
        if (orderStatusEntity.content.infos.isHaveEvaluation()) {
            ll_evaluation.setVisibility(View.VISIBLE);
            // score must be numeric text: "4.5" becomes a 4.5 rating, while Float.parseFloat
            // throws on null or non-numeric text. The evaluation block therefore relies on the
            // reply carrying it whenever isHaveEvaluation is true.
            rb_show.setRating(Float.parseFloat(orderStatusEntity.content.evaluationInfo.score));
            tv_comment.setText(orderStatusEntity.content.evaluationInfo.evaluation);
            tv_comment_time.setText(orderStatusEntity.content.evaluationInfo.time);
        } else {
            ll_evaluation.setVisibility(View.GONE);
        }
    }

    /**
     * 获取 基础信息和下面的详情
     *
     * @param orderId
     */
    public void getOrderDetail(String orderId) {
        // When offline, this shows a toast, switches the fragment to its error state and returns
        // before mOrderId is touched, so later clicks keep the previous id.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        mOrderId = orderId;
        // The two requests are queued one after the other with this fragment attached. Nothing
        // here orders their replies, so code handling them should not assume that one arrives
        // first.
        OrderDetailBasicApi orderDetailBasicApi = new OrderDetailBasicApi(this, orderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderDetailBasicApi);

        OrderDetailStatusApi orderDetailStatusApi = new OrderDetailStatusApi(this, orderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderDetailStatusApi);

    }

    /**
     * 底部可能有一个按钮或者2个按钮，也可能要显示文字，初始化显示布局
     *
     * @param orderStatusEntity
     */
    public void displayBottomBtn(OrderStatusEntity orderStatusEntity) {
        // showButton arrives as a string and is parsed here. For example, "4" chooses the text row
        // with commentTipInfo and the evaluate label, while a non-numeric value throws
        // NumberFormatException. Each case sets all three containers, which keeps the two-button
        // row, the one-button row and the text row mutually exclusive when this runs again after a
        // refresh.
        switch (Integer.parseInt(orderStatusEntity.content.infos.showButton)) {
            //取消预约 支付
            case 1:
                mBottom_btn_two_layout.setVisibility(View.VISIBLE);
                mBottom_btn_one_layout.setVisibility(View.GONE);
                rl_layout_btn_text.setVisibility(View.GONE);
                mLeft_btn.setText(ORDER_CANCEL_STR);
                mRight_btn.setText(ORDER_PAY_STR);
                break;
            //取消预约
            case 2:
            case 3:
                mBottom_btn_one_layout.setVisibility(View.VISIBLE);
                mBottom_btn_two_layout.setVisibility(View.GONE);
                rl_layout_btn_text.setVisibility(View.GONE);
                btn_order_status.setText(ORDER_CANCEL_STR);
                break;
            //去评价
            case 4:
                mBottom_btn_two_layout.setVisibility(View.GONE);
                mBottom_btn_one_layout.setVisibility(View.GONE);
                rl_layout_btn_text.setVisibility(View.VISIBLE);
                tv_tip_info.setText(orderStatusEntity.content.infos.commentTipInfo);
                tv_status.setText(ORDER_COMMENT);
                break;
            //去分享
            case 5:
                mBottom_btn_two_layout.setVisibility(View.GONE);
                mBottom_btn_one_layout.setVisibility(View.GONE);
                rl_layout_btn_text.setVisibility(View.VISIBLE);
                tv_tip_info.setText(orderStatusEntity.content.infos.shareTipInfo);
                tv_status.setText(SHARE_STR);
                break;
            //再约一次
            case 6:
                mBottom_btn_one_layout.setVisibility(View.VISIBLE);
                mBottom_btn_two_layout.setVisibility(View.GONE);
                rl_layout_btn_text.setVisibility(View.GONE);
                btn_order_status.setText(ORDER_AGAIN);
                break;
            // Any other code, 0 included, hides the whole bottom area.
            default:
                mBottom_btn_two_layout.setVisibility(View.GONE);
                mBottom_btn_one_layout.setVisibility(View.GONE);
                rl_layout_btn_text.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Returns "" for null, empty or whitespace-only text such as "  ", and the text itself
     * otherwise, so callers can hand nullable reply fields straight to setText.
     */
    private String isBlank(String text) {
        if (StringUtils.isBlank(text)) {
            return "";
        } else {
            return text;
        }
    }

    /**
     * 分享到朋友圈成功后通知服务端并刷新
     */

    private void shareCircleSuccessAPI() {
        // This is called only from the share callback. On success, getOrderDetail queues both
        // requests again so the bottom area follows the server's new showButton. Errors are
        // ignored, and the screen keeps its old state.
        HelperFactory.getInstance().getAPIHelper().putAPI(new ShareCircleSuccessApi(new ShareCircleSuccessApi.Request() {
            @Override
            public String getOrderId() {
                return mOrderId;
            }
        }, new ShareCircleSuccessApi.Response() {
            @Override
            public void onSuccess(ShareCircleSuccessEntity commentSubmitEntity) {
                getOrderDetail(mOrderId);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        }));
    }

    /**
     * 按钮2，取消预约 dialog
     *
     * @param desc
     */
    public void cancelVipOrderDialog(String desc) {
        // No new dialog is built while one is showing. A blank server description falls back to
        // the stock confirmation string, and the left button confirms while the right one backs
        // out.
        if ((mCancelDialog == null) || (!mCancelDialog.isShowing())) {
            String message = StringUtils.isBlank(desc) ? getString(R.string.vip_order_cancel_confirm) : desc;
            String leftBtnStr = getString(R.string.vip_cancel);
            String rightBtnStr = getString(R.string.think_again);
            mCancelDialog = DialogUtils.get2BtnDialog(getActivity(), "", message, leftBtnStr, rightBtnStr, diglogOnClick);
            mCancelDialog.show();
        }
    }

    View.OnClickListener diglogOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/order/OrderDetailFragment$3", "onClick",
                    "onClick(Landroid/view/View;)V");
            switch (view.getId()) {
                // 取消预约
                case R.id.btn_left:
                    // Dismissing and nulling the dialog first lets cancelVipOrderDialog build a
                    // fresh one next time. The cancel request then runs under the loading dialog,
                    // with this fragment passed to OrderCancelApi.
                    if (mCancelDialog != null && mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                        mCancelDialog = null;
                    }

                    LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));

                    OrderCancelApi orderCancelApi = new OrderCancelApi(OrderDetailFragment.this, mOrderId);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(orderCancelApi);

                    break;
                // 再想想
                case R.id.btn_right:
                    // The think-again button only closes the dialog; no request is sent.
                    if (mCancelDialog != null && mCancelDialog.isShowing()) {
                        mCancelDialog.dismiss();
                        mCancelDialog = null;
                    }
                    break;
            }
        }
    };

    /**
     * 单个按钮点击
     */
    private void judgeOneButtonOnClick() {
        // The status reply may not have arrived yet, so a tap before initOrderStatusView has
        // nothing to decide on and is ignored at whichever level is missing.
        if (mOrderStatusEntity == null) {
            return;
        }
        if (mOrderStatusEntity.content == null) {
            return;
        }
        if (mOrderStatusEntity.content.infos == null) {
            return;
        }
        // Uses the same showButton codes as displayBottomBtn, so the action matches the label
        // shown. Code 1 has no case because it uses the left and right buttons instead.
        switch (Integer.parseInt(mOrderStatusEntity.content.infos.showButton)) {
            //取消预约
            case 2:
            case 3:
                MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailCancelOrder");
                LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
                OrderCancelRefundDescApi orderCancelRefundDescApi = new OrderCancelRefundDescApi(this, mOrderId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(orderCancelRefundDescApi);
                break;
            //去评价
            case 4:
                MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailGotoComment");
                CommentActivity.startActivity(getActivity(), mOrderId);
                break;
            //去分享
            case 5:
                // Without shareInfo the tap does nothing. The share goes only to the WEIXIN_CIRCLE
                // target, and the share title is used as both title and text.
                if (mOrderStatusEntity.content.shareInfo != null) {
                    //友盟
                    MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailGotoShare");
                    new WebShareBuilder(getActivity())
                            .setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .setTitle(mOrderStatusEntity.content.shareInfo.title)
                            .setText(mOrderStatusEntity.content.shareInfo.title)
                            .setUrl(mOrderStatusEntity.content.shareInfo.url)
                            .setCallback(new UMShareListener() {
                                @Override
                                public void onStart(SHARE_MEDIA share_media) {

                                }

                                // A completed share shows a toast and reports to the server, which
                                // leads to a reload. The error and cancel callbacks only show a
                                // toast.
                                @Override
                                public void onResult(SHARE_MEDIA share_media) {
                                    ToastUtil.longShow("分享成功");
                                    shareCircleSuccessAPI();
                                }

                                @Override
                                public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                    ToastUtil.longShow("分享失败");
                                }

                                @Override
                                public void onCancel(SHARE_MEDIA share_media) {
                                    ToastUtil.longShow("放弃分享");
                                }
                            }).
                            doShare();
                }
                break;
            //再约一次
            case 6:
                // 跳转到 医生主页
                MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailOrderAgain");
                // Rebooking opens the doctor screen by mSpaceId from the status reply, not by
                // doctor id.
                DoctorDetailActivity.startActivity(getActivity(), mSpaceId);
                break;
            default:
                break;
        }

    }

    /**
     * 按钮 Right
     */
    private void judgeRightButtonOnClick() {
        // When offline, this shows only a toast and no loading dialog. When online, the loading
        // dialog opens before the request is queued; in this class, only judgeRightBtnNextStep's
        // callbacks dismiss that dialog.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
            StopAdmissionOrTimeOutApi stopAdmissionOrTimeOutApi = new StopAdmissionOrTimeOutApi(this, mOrderId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(stopAdmissionOrTimeOutApi);
        }
    }

    /**
     * 去患者信息
     */
    private void judgePatientInfoOnClick() {
        // A null value means the basic reply has not been applied yet, and the tap is ignored. A
        // blank name counts as missing patient info and only shows a toast.
        if (mOrderBasicPatientInfo != null) {
            if (!StringUtils.isBlank(mOrderBasicPatientInfo.name)) {
                PatientInfoActivity.startActivity(getActivity(), mOrderBasicPatientInfo);
            } else {
                ToastUtil.longShow(getString(R.string.biz_vip_order_patient_info_null));
            }
        }
    }

    /**
     * 请求支付的详情
     */
    public void judgeRightBtnNextStep() {
        // Pay info is requested only while the fragment is attached. Both callbacks close the
        // loading dialog with dismissAllowingStateLoss, which does not fail if the activity has
        // already saved its state.
        if (!isActivityNull()) {
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetVipPayInfoApi(new GetVipPayInfoApi.Request() {
                @Override
                public String getOrderId() {
                    return mOrderId;
                }
            }, new GetVipPayInfoApi.Response() {
                @Override
                public void onSuccess(GetVipPayInfoEntity getVipPayInfoEntity) {
                    MobclickAgent.onEvent(getActivity(), "UMengVipOrderDetailGotoPay");
                    GetVipPayInfoEntity.VipPayInfoEntity vipPayInfoEntity = getVipPayInfoEntity.content;
                    // 会员支付 价格 时间
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    Intent it = new Intent(getActivity(), CommonPayActivity.class);
                    it.putExtra("OrderNumber", vipPayInfoEntity.orderId); // 订单号
                    it.putExtra("OrderName", vipPayInfoEntity.orderName); // 订单名称
                    it.putExtra("ServiceType", vipPayInfoEntity.orderType); // 服务类型
                    it.putExtra("DrName", vipPayInfoEntity.docName); // 医生名称
                    // The price and deadline are parsed with fallbacks: "99.00" becomes 99.0 and
                    // "1800" becomes 1800L, while non-numeric text becomes 0.
                    it.putExtra("TotalPayment", stringParseDouble(vipPayInfoEntity.price)); // 价格
                    it.putExtra("PayTime", stringParseLong(vipPayInfoEntity.maxPayTime)); // 支付时间
                    it.putExtra("ClassName", vipPayInfoEntity.className);
                    // RESULT_CODE_PAY serves as the request code here, and onActivityResult
                    // matches it to route the pay screen's outcome.
                    startActivityForResult(it, OrderDetailActivity.RESULT_CODE_PAY);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.longShow(msg);
                }
            }));
        }
    }

    /**
     * Returns 0 instead of throwing for non-numeric text: "12.5" gives 12.5, but "abc" gives 0.
     */
    private double stringParseDouble(String object) {
        double result = 0;
        try {
            result = Double.parseDouble(object);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Works the same way for longs: "600" gives 600, while "6e2" or "" gives 0.
     */
    private long stringParseLong(String object) {
        long result = 0;
        try {
            result = Long.parseLong(object);
        } catch (NumberFormatException e) {
        }
        return result;
    }


    /**
     * getActivity() is null once the fragment is detached, for example when a reply lands after
     * the user has left. Callers use this check to skip work that needs the activity.
     */
    private boolean isActivityNull() {
        if (getActivity() == null) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pay request is handled. data must be non-null here, because getStringExtra is
        // called before resultCode is checked.
        if (OrderDetailActivity.RESULT_CODE_PAY == requestCode) {
            String orderId = data.getStringExtra("STRING_RESULT");
            // Result 1 opens the success screen and finishes the host activity, so going back does
            // not return to this order. Result -3 opens the doctor screen by mSpaceId, and any
            // other code changes nothing.
            switch (resultCode) {
                // 支付成功
                case 1:
                    PaySuccessActivity.startActivity(getActivity(), orderId);
                    getActivity().finish();
                    break;
                // 返回待支付
                case -3:
                    DoctorDetailActivity.startActivity(getActivity(), mSpaceId);
                    break;
            }
        }
    }

    /**
     * 处理取消预约的成功的跳转
     */
    public void dealCancelSucc(String orderId) {
        // Skipped when the fragment is detached, since starting the success screen needs the
        // activity.
        if (!isActivityNull()) {
            CancelSuccessActivity.startActivity(getActivity(), orderId);
        }
    }

}
