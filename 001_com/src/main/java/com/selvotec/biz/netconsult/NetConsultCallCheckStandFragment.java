/*
 * Fetches the order's pay info and, if the product has changed, asks the user to confirm first. It
 * then opens CommonPayActivity and routes the user according to the result code. The flow is init
 * → getExtras → getPayInfoData → (dialog → onProductChangedContinue → getPayInfoData again) or
 * afterResponse → initCheckStand → onActivityResult. The pay data stored on a successful response,
 * the orderId that response may overwrite, and the launch extras together decide the success and
 * failure destinations. A loading gif shows on screen while this runs.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.entity.GetHelpForIntentionEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.api.PayInfoDataApi;
import com.selvotec.biz.netconsult.entity.NetConsultPayInfoData;
import com.selvotec.biz.netconsult.entity.NetEntity;
import com.selvotec.biz.netconsult.utils.IntentionPruductChangedDialog;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.PConSucWithDoctorBusinessActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.CancelIntentionEntity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.io.IOException;

import org.apache.commons.lang.StringUtils;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * desc: 网络问诊收银台
 */
public class NetConsultCallCheckStandFragment extends AbsBaseFragment implements IntentionPruductChangedDialog.OnIntentionCancelResponseCallback, IntentionPruductChangedDialog.ProductChangedContinueCallback {
    /**
     * This starts as the launch extra but is replaced by the response's orderId before payment.
     * paymentFailed then opens the detail page for that replaced id.
     */
    private String orderId;
    private String intentionId;
    private String caseId;
    private String mFrom;
    /**
     * Used when opening CommonPayActivity. onActivityResult also accepts 500, the code the
     * activity's own launchers use.
     */
    private final int REQUEST_CODE = 17;

    /**
     * Stays null until a response with content arrives. afterPaySuccess returns without doing
     * anything while it is null.
     */
    NetConsultPayInfoData mNetConsultPayInfoData;
    private boolean isFromBusiness = false;

    private IntentionPruductChangedDialog productChangedDialog;

    /**
     * getExtras never leaves this null. An empty value means there is no flow, and "".equals
     * checks rely on that.
     */
    private String baseFlowId = "";//流程单ID，支付成功后用于打开流程单
    private String spaceId = "";

    @Override
    protected int getContentLayout() {
        return R.layout.new_layout_progress_purity;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Must run first, because the dialog and the request both read orderId, intentionId,
        // caseId and the flow ids.
        getExtras();
        initProductChangedDialog();
        // For example, with from equal to FROM_SIMPLE_CONSULT_DETAIL and caseId "c1", "c1" is sent
        // as the id. If the chosen id is empty, no request is made and nothing finishes the
        // screen.
        if (isFromSimpleConsultDetail()) {
            getPayInfoData(caseId, baseFlowId, spaceId);
        } else {
            getPayInfoData(orderId, baseFlowId, spaceId);
        }

        GifImageView giv_loading = (GifImageView) contentView.findViewById(R.id.giv_loading);

        try {
            // If the asset cannot be read, the IOException is only printed and the view keeps no
            // background.
            Drawable gifFromAssets = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (giv_loading != null) {
                giv_loading.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void initProductChangedDialog() {
        // Built with the launch orderId and intentionId, before any response could change orderId.
        productChangedDialog = new IntentionPruductChangedDialog(getActivity(), orderId, intentionId);
        productChangedDialog.setIntentionCancelResponseCallback(this);
        productChangedDialog.setProductChangedContinueCallback(this);
    }

    private void getExtras() {
        Intent intent = getActivity().getIntent();
        orderId = intent.getStringExtra(NetConsultCallCheckStandActivity.ORDER_ID);
        intentionId = intent.getStringExtra(NetConsultCallCheckStandActivity.INTENTION_ID);
        caseId = intent.getStringExtra(NetConsultCallCheckStandActivity.CASE_ID);
        mFrom = intent.getStringExtra(NetConsultCallCheckStandActivity.FROM);
        baseFlowId = intent.getStringExtra(NetConsultCallCheckStandActivity.BASE_FLOW_ID);
        // Defaulting to empty lets afterPaySuccess test with "".equals and sends empty strings to
        // the API instead of null.
        if (baseFlowId == null) {
            baseFlowId = "";
        }
        spaceId = intent.getStringExtra(NetConsultCallCheckStandActivity.SPACE_ID);
        if (spaceId == null) {
            spaceId = "";
        }
        String netId = intent.getStringExtra(NetConsultCallCheckStandActivity.NET_ID);
        String netName = intent.getStringExtra(NetConsultCallCheckStandActivity.NET_NAME);
        // Both netId and netName must be non-empty; one alone leaves isFromBusiness false.
        if (!TextUtils.isEmpty(netId) && !TextUtils.isEmpty(netName)) {
            isFromBusiness = true;
        }
    }

    private boolean isFromSimpleConsultDetail() {
        // A null mFrom compares unequal, so it yields false.
        return TextUtils.equals(NetConsultCallCheckStandActivity.FROM_SIMPLE_CONSULT_DETAIL, mFrom);
    }

    private void getPayInfoData(String orderId, final String baseFlowId, final String spaceId) {
        getPayInfoData(orderId, baseFlowId, spaceId, false);
    }

    private void getPayInfoData(String orderId, final String baseFlowId, final String spaceId, boolean productChanged) {
        if (!TextUtils.isEmpty(orderId)) {
            HelperFactory.getInstance().getAPIHelper().putAPI(new PayInfoDataApi(orderId, isFromSimpleConsultDetail(), productChanged, baseFlowId, spaceId, new PayInfoDataApi.GetNetConsultIntentionPayInfoRespone() {
                @Override
                public void onSuccess(NetConsultPayInfoData intentionPayInfo) {
                    // The response can arrive after the screen has closed; in that case it is
                    // dropped.
                    FragmentActivity activity = getActivity();
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }
                    // An empty response counts as a server error: toast, then close the checkout.
                    if (intentionPayInfo == null || intentionPayInfo.content == null) {
                        ToastUtil.longShow(R.string.service_return_404_502);
                        activity.finish();
                        return;
                    }
                    mNetConsultPayInfoData = intentionPayInfo;
                    if (isFromSimpleConsultDetail()) {
                        // The launch caseId replaces the response's caseId, so afterPaySuccess
                        // routes to the flow detail whenever that caseId is non-empty.
                        mNetConsultPayInfoData.content.caseId = caseId;
                    }
                    NetConsultPayInfoData.Content content = intentionPayInfo.content;
                    // A changed product waits for the user's choice in the dialog. Otherwise the
                    // pay screen opens immediately.
                    if (content.isProductChanged()) {
                        showPriceChangedDialog(content);
                    } else {
                        afterResponse(intentionPayInfo);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(msg);
                    // Uses the private finish, which checks hasActivity and isFinishing first.
                    finish();
                }
            }));
        }
    }

    /**
     * 指定订单信息已变更
     */
    private void showPriceChangedDialog(NetConsultPayInfoData.Content content) {
        productChangedDialog.show(content);
    }

    @Override
    public void onCancelOrderSuccess(CancelIntentionEntity entity) {
        FragmentActivity activity = getActivity();
        if (activity.isFinishing()) {
            return;
        }
        // The screen closes whatever the cancel outcome; the toast appears only when the server
        // reports success.
        if (entity != null && entity.content != null && entity.content.isSuccess()) {
            ToastUtil.longShow("订单已取消");
        }
        activity.finish();
    }

    @Override
    public void onCancelOrderError(int errorCode, String msg) {
        FragmentActivity activity = getActivity();
        if (activity.isFinishing()) {
            return;
        }
        ToastUtil.longShow(msg);
        activity.finish();
    }

    @Override
    public void onProductChangedContinue(String orderId) {
        // Re-requests with productChanged true for the orderId the dialog supplies, reusing the
        // stored flow and space ids.
        getPayInfoData(orderId, baseFlowId, spaceId, true);
    }

    private void finish() {
        if (hasActivity()) {
            FragmentActivity activity = getActivity();
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    private void afterResponse(NetConsultPayInfoData intentionPayInfo) {
        // Replaced here so that the failure path's order-detail page uses the server's order id.
        orderId = intentionPayInfo.content.orderId;
        initCheckStand(intentionPayInfo);
    }

    private void initCheckStand(NetConsultPayInfoData intentionPayInfo) {
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", intentionPayInfo.content.orderId);
        intent.putExtra("OrderName", intentionPayInfo.content.orderName);
        intent.putExtra("ServiceType", intentionPayInfo.content.orderType);
        intent.putExtra("DrName", intentionPayInfo.content.doctorName);
        // For example, price "29.9" is sent as 29.9, while price "0" or an empty price sends
        // needPay instead. A value like "0.00" is not equal to "0", so it is parsed to 0.0;
        // Double.valueOf throws NumberFormatException on non-numeric text.
        if (!TextUtils.isEmpty(intentionPayInfo.content.price) && !TextUtils.equals("0", intentionPayInfo.content.price)) {
            intent.putExtra("TotalPayment", Double.valueOf(intentionPayInfo.content.price));
        } else {
            intent.putExtra("TotalPayment", intentionPayInfo.content.needPay);
        }
        if (!TextUtils.isEmpty(intentionPayInfo.content.maxPayTime)) {
            // PayTime is added only when maxPayTime is non-empty. Long.valueOf rejects decimals
            // such as "1.5" with NumberFormatException.
            intent.putExtra("PayTime", stringParseLong(intentionPayInfo.content.maxPayTime));
        }
        intent.putExtra("ClassName", intentionPayInfo.content.className);
        intent.putExtra("Instruction", intentionPayInfo.content.instruction);
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE || requestCode == 500) {
            // These are CommonPayActivity's codes: -1 gave up, -2 failed, -3 timed out, 1
            // succeeded. Any other value, including 0, gets the generic failure message.
            switch (resultCode) {
                case -1:
                    paymentFailed("放弃支付！");
                    break;
                case -2:
                    paymentFailed("支付失败、异常！");
                    break;
                case -3:
                    paymentFailed("订单支付超时");
                    break;
                case 1:
                    afterPaySuccess();
                    break;
                default:
                    paymentFailed("支付过程出现异常，请联系医助！");
                    break;
            }
        }
    }

    /**
     * 字符串转Long类型
     *
     * @param needPay
     * @return
     */
    private long stringParseLong(String needPay) {
        return Long.valueOf(needPay);
    }

    /**
     * 支付失败
     *
     * @param congString
     */
    private void paymentFailed(String congString) {
        ToastUtil.longShow(congString);
        // Any non-empty mFrom, including FROM_SIMPLE_CONSULT_DETAIL, stops here and just closes
        // the checkout.
        if (StringUtils.isNotEmpty(mFrom)) {
            finish();
        } else if (isFromSimpleConsultDetail()) {
            finish();
        } else {
            // True when MyOrderActivity is already open or the global helper holds a non-empty
            // new-order value. It is computed before HelperFactory's exit call runs.
            boolean isMyOrderActivityDisplayed = BaseApplication.hasActivity("MyOrderActivity")
                    || StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
            HelperFactory.getInstance().exit(false);
            // Launches Home (target 22, order list), the integrated order list, MyOrderActivity if
            // it was shown, then this order's detail. Because of that order, the detail page is
            // started last.
            Intent mIntent = new Intent(getActivity(), HomeActivity.class);
            mIntent.putExtra("target_activity", 22);
            mIntent.putExtra("isOrderList", true);
            startActivity(mIntent);
            MyOrderIntegrateV2Activity.startActivity(getActivity(),"");
            if (isMyOrderActivityDisplayed) {
                MyOrderActivity.startActivity(getActivity());
            }
            TuwenOrderDetailActivity.startActivity(getActivity(), orderId, "TeamCaseOrder");
            finish();
        }
    }

    /**
     * 处理支付成功之后的逻辑
     */
    private void afterPaySuccess() {
        // With no pay data, the method returns without setting a result or closing the screen.
        if (mNetConsultPayInfoData == null || mNetConsultPayInfoData.content == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        // For example, caseId "c1" with an empty baseFlowId opens FlowDetailActivity, while any
        // non-empty baseFlowId opens MultiFlowActivity. Only when both are empty does it fall
        // through to the success pages.
        boolean isGoToFlowDetail = mNetConsultPayInfoData.content.caseId != null && !"".equals(mNetConsultPayInfoData.content.caseId);
        isGoToFlowDetail = isGoToFlowDetail || !"".equals(baseFlowId);
        if (isGoToFlowDetail) {
            if ("".equals(baseFlowId)) {
                Intent newIntent = new Intent(activity, FlowDetailActivity.class);
                newIntent.putExtra("doctorId", mNetConsultPayInfoData.content.doctorId);
                newIntent.putExtra("patientId", mNetConsultPayInfoData.content.patientId);
                newIntent.putExtra("caseId", mNetConsultPayInfoData.content.caseId);
                newIntent.putExtra("caseType", "flow");
                startActivity(newIntent);
            } else {
                MultiFlowActivity.startActivity(activity, baseFlowId);
            }
        } else {
            GetHelpForIntentionEntity getHelpForIntentionEntity = new GetHelpForIntentionEntity();
            // HAS_NET is checked before FROM_QUICK, and SubmitSuccessActivity is used when neither
            // is set.
            if (activity.getIntent().getBooleanExtra(NetConsultCallCheckStandActivity.HAS_NET, false)) {
                PConSucWithDoctorBusinessActivity.startActivity(mNetConsultPayInfoData.content.doctorId, mNetConsultPayInfoData.content.doctorName,
                        setHelpForIntentionEntity(getHelpForIntentionEntity), mNetConsultPayInfoData.content.predictionReplyTimeInfo, activity, 4086);
            } else if (activity.getIntent().getBooleanExtra(NetConsultCallCheckStandActivity.FROM_QUICK, false)) {
                QuickConsultSuccessActivity.startActivity(activity, mNetConsultPayInfoData.content.doctorName, mNetConsultPayInfoData.content.orderId,
                        mNetConsultPayInfoData.content.intentionId);
            } else {
                SubmitSuccessActivity.startActivity(activity, "NetCase", mNetConsultPayInfoData.content.doctorName,
                        mNetConsultPayInfoData.content.orderId, mNetConsultPayInfoData.content.intentionId);
            }
        }
        // Set before finishing so that a caller that used startActivityForResult receives
        // RESULT_OK.
        activity.setResult(Activity.RESULT_OK);
        finish();
    }

    private GetHelpForIntentionEntity setHelpForIntentionEntity(GetHelpForIntentionEntity intentionentity) {
        intentionentity.content = new GetHelpForIntentionEntity().new Content(mNetConsultPayInfoData.content.intentionId, mNetConsultPayInfoData.content.forwardInfo);
        intentionentity.content.diseaseName = mNetConsultPayInfoData.content.diseaseName;
        intentionentity.content.isShowRedPacket = mNetConsultPayInfoData.content.isShowRedPacket;
        // The launch intentionId wins when it is non-empty; otherwise the response's value is
        // used.
        intentionentity.content.intentionId = TextUtils.isEmpty(intentionId) ? mNetConsultPayInfoData.content.intentionId : intentionId;
        intentionentity.content.orderId = mNetConsultPayInfoData.content.orderId;
        intentionentity.content.patientId = mNetConsultPayInfoData.content.patientId;
        intentionentity.content.spaceId = mNetConsultPayInfoData.content.spaceId;
        intentionentity.content.subDiseaseId = mNetConsultPayInfoData.content.subDiseaseId;
        if (getActivity().getIntent().getBooleanExtra(NetConsultCallCheckStandActivity.HAS_NET, false)) {
            // Net info comes from the launch extras, with NET_NAME stored as the address.
            intentionentity.content.net = new NetEntity();
            intentionentity.content.net.netId = getActivity().getIntent().getStringExtra(NetConsultCallCheckStandActivity.NET_ID);
            intentionentity.content.net.address = getActivity().getIntent().getStringExtra(NetConsultCallCheckStandActivity.NET_NAME);
        }
        return intentionentity;
    }
}
