/*
 * Loads the pay details for a phone-consultation order and runs the payment. Each onStart() sends
 * a pay-info API request with the activity's ids and the current coupon id. afterResponse() then
 * fills the views, the host activity's id and id type, and a child PayPublicContentFragment that
 * offers the payment options. Pressing pay either sends the user to the bank-list screen or hands
 * the payment to the child fragment. mPayResultReceiver then handles the result. Depending on that
 * result, the page loads again, a message is shown, or afterPaySuccess() leaves the screen.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.activity.phone.PhonePayActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.haodou.DefaultPayResultReceiver;
import com.selvotec.biz.haodou.PayPublicContentFragment;
import com.selvotec.biz.haodou.entity.OrderPayPublicEntity;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.telorder.api.GetTelIntentionPayInfoApi;
import com.selvotec.biz.telorder.entity.IntentionPayInfo;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class TelOrderPayFragment extends AbsBaseFragment implements
        View.OnClickListener {
    private static final String UMENGEVENT_TELON_PAYOFF = "UmengeventTelonPayoff";
    private TelOrderPayActivity mTelPayActivity;
    @InjectView(R.id.tv_order_id)
    TextView tvOrderId;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_product_info)
    TextView tvProductInfo;
    @InjectView(R.id.ll_select_pay_type)
    LinearLayout llSelectPayType;
    @InjectView(R.id.rl_redpack)
    RelativeLayout rl_redpack;
    @InjectView(R.id.biz_order_pay_title_isshow)
    LinearLayout mLlOrderPayTitle;
    @InjectView(R.id.tv_telorder_status_txt3)//付款后流程同步
            TextView mTv3;
    @InjectView(R.id.tv_telorder_status_txt4)
    TextView mTv4;
    @InjectView(R.id.tv_telorder_status_txt5)
    TextView mTv5;

    public PayPublicContentFragment payPublicContentFragment;
    /**
     * Coupon id sent with each pay-info request. It is null on the first load, set by the activity
     * after the coupon picker or by each response, and cleared when a payment returns -40000.
     */
    public String youHuiQuanId;
    //是否显示红包
    private boolean isShowRedPack = false;
    /**
     * Copied from every response. It picks the success page over the order-screen exit in
     * afterPaySuccess().
     */
    public boolean isPageAfterPay = false;

    // 线下医生线上支付的提示dialog
    private Dialog mPayOfflineDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        mTelPayActivity = (TelOrderPayActivity) getActivity();
        initTitle();
    }

    public void initTitle () {
        // Only the value "1" switches the three status-step labels. Any other value, or no value,
        // keeps the layout's text.
        if (!TextUtils.isEmpty(mTelPayActivity.mIsSeeRay) && mTelPayActivity.mIsSeeRay.equals("1")) {
            mTv3.setText(getString(R.string.biz_seeray_doctor));
            mTv4.setText(getString(R.string.call_interpretation));
            mTv5.setText(getString(R.string.biz_consulation_title));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // A new request is queued on every start. Both a coupon change and a -40000 result call
        // onStart() directly to reload the page.
        GetTelIntentionPayInfoApi api = new GetTelIntentionPayInfoApi(this,
                mTelPayActivity.getId(), mTelPayActivity.getPurchaseOrderId(), youHuiQuanId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_tel_order_pay;
    }

    @Override
    protected int getFragmentStatus() {
        return super.getFragmentStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    public void afterResponse(IntentionPayInfo info) {
        // Done first, because initPayInfo() reads the id back from the activity. The payment
        // entity therefore carries the response's intentionId whenever that id is non-empty and
        // not "0".
        mTelPayActivity.setId(info.content.intentionId);//设置Id，intentionId为空或为0时不覆盖
        //同步流程显示，如果DTO返回false，进行隐藏
        if (info.content.isShowStatusSteps()) {
            mLlOrderPayTitle.setVisibility(View.VISIBLE);
        } else {
            mLlOrderPayTitle.setVisibility(View.GONE);
        }
        //支付成功后是否跳转到专用页面
        isPageAfterPay = info.content.getPageAfterPay();

        //若是线下就诊，弹出提示框，告知用户
        if (!info.content.isPhoneOnline()) {
            Context activity = getActivity();
            UmengUtil.umengClick(activity, UMENGEVENT_TELON_PAYOFF);
            showPayOfflineDialog(activity, info);
        }
        setBasicText(info);
        if (info.isShowRedPack()) {
            isShowRedPack = true;
            showRedPackAdevert();
        }
        initPayInfo(info);
        // A plan-type id is treated like an order id, so it also shows the go-detail link. Any
        // other type leaves the link hidden.
        if (info.idTypeIsIntention()) {
            mTelPayActivity.setIdTypeIsIntention();
        } else if (info.idTypeIsOrder() || info.idTypeIsPlan()) {
            //计划单id类型同样显示对应详情
            mTelPayActivity.setIdTypeIsOrder();
        }
        // FRAGMENT_STATUS_SUCCESS is the status code passed to the base fragment once loading
        // finishes.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void showPayOfflineDialog(Context activity, IntentionPayInfo info) {
        // The dialog is built once and reused, so its message comes from the first offline
        // response. The isShowing check stops a reload from stacking a second copy.
        if (mPayOfflineDialog == null) {
            mPayOfflineDialog = DialogUtils.get1BtnDialog(activity, "温馨提示", info.content.getOfflineDesc(), "我知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderPayFragment$1", "onClick",
                            "onClick(Landroid/view/View;)V");
                    mPayOfflineDialog.cancel();
                }
            });
        }
        if (!mPayOfflineDialog.isShowing()) {
            mPayOfflineDialog.show();
        }

    }


    private void initPayInfo(IntentionPayInfo info) {
        TelOrderPayActivity telOrderPayActivity = (TelOrderPayActivity) getActivity();
        String intentionId = telOrderPayActivity.getId();
        //构建内容，公共支付页面
        OrderPayPublicEntity orderPayPublicEntity = new OrderPayPublicEntity(
                info.getOrderTotalCost(), info.getCanUseHaoDouNum(),
                info.getUserBalane(), info.getHaoDouMoney(),
                info.getHaoDouContent(), intentionId, "tel", info.canUseHaoDou());
        //设置是否能使用优惠券以及优惠券提示
        orderPayPublicEntity.setIsCanUseCoupon(info.content.isCanUseYouHuiQuan());
        orderPayPublicEntity.setIsHasUseCoupon(info.content.isHasUseCoupon());
        orderPayPublicEntity.setCouponNotice(info.content.youHuiQuanUnuseNotice);
        orderPayPublicEntity.setYouHuiQuanId(info.content.youHuiQuanId);
        orderPayPublicEntity.setYouHuiQuanTitle(info.content.youHuiQuanTitle);
        orderPayPublicEntity.setYouHuiQuanToMoney(info.content.youHuiQuanToMoney);
        //设置是否默认使用好豆
        orderPayPublicEntity.setIsOpenDefaultHaoDou(info.content.isOpenDefaultHaoDou());
        // The child fragment is put into ll_select_pay_type. onClick() then reads the chosen pay
        // type from it and starts the payment through it.
        payPublicContentFragment = PayPublicContentFragment.addPayPublicContent(
                getChildFragmentManager(), R.id.ll_select_pay_type, orderPayPublicEntity);
        payPublicContentFragment.setParentLayout(llSelectPayType);
        // Keeps the server's coupon id, so the next onStart() sends that same coupon unless it has
        // been replaced.
        youHuiQuanId = info.content.youHuiQuanId;
    }

    private void setBasicText(IntentionPayInfo info) {
        tvOrderId.setText(info.content.orderId);
        tvDoctorName.setText(info.content.doctorName);
        tvProductInfo.setText(info.content.productDesc);

    }

    private void showRedPackAdevert() {
        rl_redpack.setVisibility(View.VISIBLE);
    }

    public boolean isShowRedPackAdvert() {
        return isShowRedPack;
    }

    @OnClick(R.id.btn_tel_order_pay)
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderPayFragment", "onClick",
                "onClick(Landroid/view/View;)V");

        switch (v.getId()) {
            case R.id.btn_tel_order_pay:
                // Without a network connection, both payment routes stop here with a toast.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                SelectPayEntity selectPayEntity = payPublicContentFragment.getSelectEntity();
                FragmentActivity activity1 = getActivity();
                // Pay type 3 does not pay in place. The ids and the id type are read before the
                // activity finishes. The bank-list screen is then started from the application's
                // top activity, because the host is already finishing.
                if (3 == selectPayEntity.getPayType()) {
                    UmengUtil.umengClick(activity1, "UmengEventTelPayOffLine");
                    if (activity1 instanceof TelOrderPayActivity) {
                        TelOrderPayActivity payActivity = (TelOrderPayActivity) activity1;
                        String noId = payActivity.getId();
                        String noOrderId = payActivity.getPurchaseOrderId();
                        int idType = payActivity.getIdType();
                        activity1.finish();
                        PhonePayActivity.startBankListActivity(SelvotecApplication.getInstance().getTopActivity(),
                                noId, noOrderId, idType, isShowRedPackAdvert());
                    }

                } else {
                    UmengUtil.umengClick(activity1, "UMengEventTelPayConfirm");
                    // The loading dialog is shown before pay() starts. The receiver is what
                    // reports the result once the payment ends.
                    LoadingDialog.getLoadingDialogInstance().show(
                            getChildFragmentManager(),
                            getContext().getString(R.string.pay_now));
                    payPublicContentFragment.pay(mPayResultReceiver);
                }

                // This event is sent for both payment routes, after the route-specific event.
                if (activity1 != null) {
                    UmengUtil.umengClick(activity1,
                            "telephone_consultation_order_pay_click");
                }
                break;
        }
    }

    private BroadcastReceiver mPayResultReceiver = new DefaultPayResultReceiver(getActivity()) {

        @Override
        protected void handlerInternal(int result) {
            String msg = "";
            // A result of 1 counts as success in all three handlers, and -40000 in all of them
            // clears the coupon and reloads the pay info. Only this internal handler shows the
            // failure text for other codes. The WeChat handler ignores them.
            if (result == 1) {
                msg = "支付成功";
            } else {
                msg = "支付失败，请稍后再试。";
            }
            if (result == 1) {
                afterPaySuccess();
            } else if (result == -40000) {
                youHuiQuanId = "";
                onStart();
            } else {
                ToastUtil.longShow(msg);
            }
        }

        @Override
        protected void handlerAlipay(int result) {
            switch (result) {
                case 1://支付成功
                    afterPaySuccess();
                    break;
                case -40000://重新加载页面
                    youHuiQuanId = "";
                    onStart();
                    break;
                // The Alipay code 0 shows a dialog saying the result is still being confirmed. It
                // does not reload the page or finish.
                case 0://支付确认中
                    BaseHelper.showDialog(TelOrderPayFragment.this.getActivity(),
                            TelOrderPayFragment.this.getResources().getString(R.string.voice_dialog_title),
                            "支付结果确认中", R.drawable.icon_info);
                default:
                    break;
            }
        }

        @Override
        protected void handlerWechat(int result) {
            if (result == 1) {
                afterPaySuccess();
            }
            if (result == -40000) { //重新加载页面
                youHuiQuanId = "";
                onStart();
            }
        }
    };

    private void afterPaySuccess() {
        ToastUtil.longShow(R.string.payment_success);
        // With isPageAfterPay true, the success page opens with both ids and the image marker. It
        // opens only while hasActivity() holds, and the pay screen stays open.
        if (null != mTelPayActivity) {
            if (isPageAfterPay) {
                if (hasActivity()) {
                    TelOrderPaySuccefullActivity.startActivity(getActivity(),
                            mTelPayActivity.getId(), mTelPayActivity.getPurchaseOrderId(), mTelPayActivity.mIsSeeRay);
                }
            } else {
                //此处需区分从哪入口跳转过来,区分点为发起跳转时携带的mFlag
                mTelPayActivity.addFlag(TelOrderPayActivity.SPECIAL_FINISH_FLAG);
                mTelPayActivity.isPaySuccess = true;
                mTelPayActivity.finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengClick(getActivity(), "UMengPageTelOrderPay");
    }
}
