package com.selvotec.biz.telorder.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelOrderDetailFragment;

/**
 * 先通话后支付申请: asks to switch the order to paying after the call; on success the detail is
 * loaded again.
 */
public class ToPayAfterAPI extends AbsAPIRequestNew<TelOrderDetailFragment, ResponseData> {

    public ToPayAfterAPI(TelOrderDetailFragment reference, String purchaseOrderId, String intentionId) {
        super(reference);
        if (!TextUtils.isEmpty(purchaseOrderId)) {
            putParams("purchaseOrderId", purchaseOrderId);
        }
        if (!TextUtils.isEmpty(intentionId)) {
            putParams("intentionId", intentionId);
        }
    }

    @Override
    public String getApi() {
        return "telorder_toPayAfter";
    }

    @Override
    public Class<ResponseData> getClazz() {
        return ResponseData.class;
    }

    @Override
    public void onSuccess(TelOrderDetailFragment fragment, ResponseData data) {
        fragment.hiddenLoadingDialog();
        fragment.onToPayAfterSuccess();
    }

    @Override
    public void onError(TelOrderDetailFragment fragment, int errorCode, String msg) {
        fragment.hiddenLoadingDialog();
        ToastUtil.longShow(msg);
    }
}
