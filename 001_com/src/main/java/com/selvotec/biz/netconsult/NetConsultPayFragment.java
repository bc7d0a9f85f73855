/*
 * Drives the net-consultation payment flow inside NetConsultPayActivity. Each onStart queues a
 * pay-info request for the activity's order id. afterResponse stores the returned data, fills the
 * summary texts and adds a shared payment-options fragment into ll_select_pay_type. The pay button
 * either opens bank-transfer details or starts payment through that options fragment with a result
 * receiver, whose success callbacks all lead to afterPaySuccess. That method uses the stored data
 * to open either the case flow or the intention success screen, then sets the activity's finish
 * flag and closes it.
 */
package com.selvotec.biz.netconsult;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.IntentionSuccessActivity;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.activity.bank.CaseBankInfoActivity;
import com.selvotec.android.activity.pay.BaseHelper;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.haodou.DefaultPayResultReceiver;
import com.selvotec.biz.haodou.PayPublicContentFragment;
import com.selvotec.biz.haodou.entity.OrderPayPublicEntity;
import com.selvotec.biz.netconsult.api.GetNetConsultIntentionPayInfoApi;
import com.selvotec.biz.netconsult.entity.NetConsultPayInfoData;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

public class NetConsultPayFragment extends AbsBaseFragment implements View.OnClickListener {
    @InjectView(R.id.tv_order_id)
    TextView                   tvOrderId;
    @InjectView(R.id.tv_doctor_name)
    TextView                   tvDoctorName;
    @InjectView(R.id.tv_product_info)
    TextView                   tvProductInfo;
    @InjectView(R.id.tv_paytype)
    TextView                   tv_paytype;
    @InjectView(R.id.tv_product_number)
    TextView                   tv_product_number;
    @InjectView(R.id.ll_select_pay_type)
    LinearLayout               llSelectPayType;
    @InjectView(R.id.rl_redpack)
    RelativeLayout             rl_redpack;
    /**
     * Created in initPayInfo once pay info arrives; onClick reads the selected pay type from it
     * and starts payment through it.
     */
    private PayPublicContentFragment payPublicContentFragment;
    private NetConsultPayActivity    mNetConsultPayActivity;
    /**
     * Last pay-info response; afterPaySuccess and setHelpForIntentionEntity read their ids and
     * names from it.
     */
    private NetConsultPayInfoData    data;

    @Override
    protected void init(Bundle savedInstanceState, View fragmentRootView) {
        ButterKnife.inject(this, fragmentRootView);
        // The cast requires this fragment to sit in NetConsultPayActivity; its id is used for the
        // request, the order text and the payment entity.
        mNetConsultPayActivity = (NetConsultPayActivity) getActivity();
    }

    private boolean isShowRedPack = false;

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, not just once, so coming back to the screen queues the pay-info
        // request again.
        getPayInfoData(mNetConsultPayActivity.getId());
    }

    private void getPayInfoData(String id) {
        // The request goes onto the shared API helper's queue and is built with this fragment and
        // the order id.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetNetConsultIntentionPayInfoApi(this, id));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_net_order_pay;
    }

    @Override
    public void onDestroyView() {
        ButterKnife.reset(this);
        super.onDestroyView();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    public void afterResponse(NetConsultPayInfoData netConsultPayInfoData) {
        // Stored before the UI is filled, so the payment callbacks can later read the order, case
        // and doctor data.
        data = netConsultPayInfoData;
        setBasicText(netConsultPayInfoData);
        initPayInfo(netConsultPayInfoData);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initPayInfo(final NetConsultPayInfoData payInfoData) {
        // haoDouValid becomes a boolean by comparing it with 1, so 0 or any other value counts as
        // not valid; the type string is always flow.
        OrderPayPublicEntity payPublicEntity = new OrderPayPublicEntity(payInfoData.content.needPay, payInfoData.content.orderHaoDou, payInfoData.content.balance, payInfoData.content.haoDouOffsetCash, payInfoData.content.haoDouContent, mNetConsultPayActivity.getId(), "flow", payInfoData.content.haoDouValid == 1);
        // Coupons are switched off for this order type, whatever the server data says.
        payPublicEntity.setIsCanUseCoupon(false);
        payPublicContentFragment = PayPublicContentFragment.addPayPublicContent(
                getFragmentManager(), R.id.ll_select_pay_type, payPublicEntity);
        // Gives the options fragment the same container it was just added into.
        payPublicContentFragment.setParentLayout(llSelectPayType);
    }

    private void setBasicText(NetConsultPayInfoData payInfoData) {
        // The order number text comes from the activity's launch id, not from the response.
        tvOrderId.setText(mNetConsultPayActivity.getId());
        tvDoctorName.setText(payInfoData.content.doctorName);
        tvProductInfo.setText(payInfoData.content.rechargeStandContent);
        tv_paytype.setText("网络咨询");
        tv_product_number.setText(payInfoData.content.number);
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
        switch (v.getId()) {
            // Pay type 3 only opens CaseBankInfoActivity, with no payment call and no result
            // receiver; every other type goes through pay in the else branch.
            case R.id.btn_tel_order_pay:
                //线下银行转账
                if (3 == payPublicContentFragment.getSelectEntity().getPayType()) {
                    UmengUtil.umengClick(getActivity(), "UmengEventTelPayOffLine");
                    if (getActivity() instanceof NetConsultPayActivity) {
                        NetConsultPayActivity buyCaseServicePackActivity = (NetConsultPayActivity)
                                getActivity();
                        String orderId = buyCaseServicePackActivity.getId();
                        int idtype = buyCaseServicePackActivity.getIdType();
                        startActivity(new Intent(getActivity(), CaseBankInfoActivity.class));
                    }
                } else {
                    // The loading dialog is shown before pay is started; the outcome arrives later
                    // through mPayResultReceiver.
                    LoadingDialog.getLoadingDialogInstance().show(getActivity().getSupportFragmentManager(),getContext().getString(R.string.pay_now));
                    payPublicContentFragment.pay(mPayResultReceiver);
                }
                if (getActivity() != null) {
                }
                break;
            default:
                break;
        }
    }

    private void afterPaySuccess() {
        // Without stored pay data nothing happens at all, including no toast and no finish.
        if (data != null && data.content != null) {
            // A non-empty caseId sends the user to the case flow detail; a null or empty one goes
            // to the intention success screen instead.
            if (data.content.caseId != null && !"".equals(data.content.caseId)) {
                Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
                intent.putExtra("doctorId", data.content.doctorId);
                intent.putExtra("patientId", data.content.patientId);
                intent.putExtra("caseId", data.content.caseId);
                intent.putExtra("caseType", "flow");
                startActivity(intent);
            } else {
                GetHelpForIntentionEntity intentionEntity = new GetHelpForIntentionEntity();
                // The intention entity is filled from the stored data by
                // setHelpForIntentionEntity; 4086 and the class-name string are passed through as
                // given.
                IntentionSuccessActivity.startActivity(data.content.doctorId, data.content.doctorName, setHelpForIntentionEntity
                        (intentionEntity), getActivity(), 4086, "NetConsultPayFragment", data.content.predictionReplyTimeInfo);
            }
            ToastUtil.shortShow(R.string.payment_success);
            if (mNetConsultPayActivity != null) {
                // Runs after the navigation above, so the next screen is started before this
                // activity sets its flag and finishes.
                mNetConsultPayActivity.addFlag(NetConsultPayActivity.SPECIAL_FINISH_FLAG);
                mNetConsultPayActivity.finish();
            }
        }
    }

    /**
     * Receiver handed to pay; each payment channel reports through its own handler, and a result
     * of 1 means success in all three.
     */
    private BroadcastReceiver mPayResultReceiver = new DefaultPayResultReceiver(getActivity()) {

        @Override
        protected void handlerInternal(int result) {
            String msg = "";
            // Any result other than 1 counts as failure and shows the retry toast; success shows
            // no toast here because afterPaySuccess shows its own.
            if (result == 1) {
                msg = "支付成功";
            } else {
                msg = "支付失败，请稍后再试。";
            }
            if (result == 1) {//支付成功
                afterPaySuccess();
            }  else {
                ToastUtil.shortShow(msg);
            }
        }

        @Override
        protected void handlerAlipay(int result) {
            // 0 shows an information dialog saying the result is still being confirmed, 1 is
            // success, and any other value is ignored without a message.
            switch (result) {
                case 0: //支付结果确认中
                    BaseHelper.showDialog(getActivity(), getResources().getString(R.string.voice_dialog_title),
                            "支付结果确认中",R.drawable.icon_info);
                    break;
                case 1:
                    afterPaySuccess();
                    break;
                default:
                    break;
            }
        }

        @Override
        protected void handlerWechat(int result) {
            // Only 1 is handled; any other WeChat result leaves the screen as it is, with no
            // message.
            if (result == 1) {//支付成功
                afterPaySuccess();
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }

    public GetHelpForIntentionEntity setHelpForIntentionEntity(GetHelpForIntentionEntity intentionentity) {
        // Replaces any existing content with a new inner Content built from intentionId and
        // forwardInfo, then copies further fields; it needs data and data.content to be set, which
        // afterPaySuccess checks first.
        intentionentity.content = (new GetHelpForIntentionEntity()).new Content(data.content.intentionId, data.content.forwardInfo);
        intentionentity.content.diseaseName = data.content.diseaseName;
        intentionentity.content.isShowRedPacket = data.content.isShowRedPacket;
        intentionentity.content.intentionId = data.content.intentionId;
        intentionentity.content.orderId = data.content.orderId;
        intentionentity.content.patientId = data.content.patientId;
        intentionentity.content.spaceId = data.content.spaceId;
        intentionentity.content.subDiseaseId = data.content.subDiseaseId;
        return intentionentity;
    }
}
