/*
 * Requests the checkout parameters for a telephone purchase order and opens CommonPayActivity with
 * them. The constructor fills the request parameters. On success, onSuccess turns the reply into
 * an Intent extra by extra and starts it for a result from the given activity. Both the success
 * and the error path dismiss the shared loading dialog, so a caller that showed it gets it closed
 * either way.
 */
package com.selvotec.biz.telorder.api;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.entity.TelOrderCommPayEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * 获取收银台信息
 */
public class GetTelCommPayInfoApi extends AbsAPIRequestNew<Fragment, TelOrderCommPayEntity> {

    private Activity mActivity;

    /**
     * The request code 0x0101 (257) lets the starting activity recognise the payment result in
     * onActivityResult.
     */
    public static final int TEL_COMMON_PAY_REQUEST = 0x0101;
    public static final String IS_SHOW_SEERAY = "IS_SHOW_SEERAY";

    public GetTelCommPayInfoApi(Fragment mTelOrderCommPayFragment, Activity activity, String productId,
                                String purchaseOrderId) {
        super(mTelOrderCommPayFragment);
        mActivity = activity;
        // productId is optional and is left out entirely when empty. purchaseOrderId is always
        // sent.
        if (!TextUtils.isEmpty(productId))
            putParams("productId", productId);
        putParams("purchaseOrderId", purchaseOrderId);
    }

    @Override
    public Class<TelOrderCommPayEntity> getClazz() {
        return TelOrderCommPayEntity.class;
    }

    @Override
    public String getApi() {
        return "telorder_getTelPurchaseOrderCashierParams";
    }

    @Override
    public void onSuccess(Fragment mTelOrderCommPayFragment, TelOrderCommPayEntity orderData) {
        Intent intent = null;
        // Any exception while building the intent, such as a missing content object or a value
        // that cannot be converted, shows a toast instead of opening the pay screen.
        try {
            intent = getIntent(orderData);
        } catch (Exception e) {
            ToastUtil.longShow("支付数据异常");
        }
        // The activity, not the fragment, starts the pay screen, so the result goes to that
        // activity's onActivityResult.
        if (intent != null)
            mActivity.startActivityForResult(intent, TEL_COMMON_PAY_REQUEST);

        // Runs whether or not the pay screen opened, so the loading dialog never stays up after a
        // reply.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }

    private Intent getIntent(TelOrderCommPayEntity orderData) {
        Intent intent = new Intent(mActivity, CommonPayActivity.class);
        intent.putExtra("OrderNumber", orderData.getContent().getTotalOrderId());
        intent.putExtra("OrderName", orderData.getContent().getOrderName());
        intent.putExtra("ServiceType", orderData.getContent().getOrderType());
        // The price and the maximum pay time are converted with Double.valueOf and Long.valueOf; a
        // value that cannot be converted throws, and onSuccess catches it.
        intent.putExtra("TotalPayment", Double.valueOf(orderData.getContent().getPrice()));
        intent.putExtra("PayTime", Long.valueOf(orderData.getContent().getMaxPayTime()));
        intent.putExtra("ClassName", orderData.getContent().getClassName());
        intent.putExtra("Instruction", orderData.getContent().getRemind());

        intent.putExtra("doctorPic", orderData.getContent().getHeaderImage());
        intent.putExtra("doctorName", orderData.getContent().getDoctorName());
        intent.putExtra("helpPatientCount", orderData.getContent().getHelpers());
        intent.putExtra("effectPreCent", orderData.getContent().getEffect());
        intent.putExtra("attitudePreCent", orderData.getContent().getAttitude());
        intent.putExtra("evaluateNum", orderData.getContent().getNumbers());
        return intent;

    }

    @Override
    public void onError(Fragment mTelOrderCommPayFragment, int errno, String errmsg) {
        // Closes the loading dialog before showing the server's message as a long toast.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(errmsg);
    }

}
