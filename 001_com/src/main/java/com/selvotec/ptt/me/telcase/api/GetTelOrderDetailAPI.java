/*
 * Request for the "telorder_getPurchaseOrderDetail" API that sends an optional order id and
 * intention id. The reply is parsed into TelOrderDetailEntity through getClazz and delivered back
 * to the fragment that made the request. On success the data goes to one of two order-detail
 * fragment types; on error the fragment is set to its error state and a toast shows the message.
 */
package com.selvotec.ptt.me.telcase.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.me.telcase.TelOrderDetailEntity;
import com.selvotec.ptt.me.telcase.TelOrderDetailFragment;
import android.support.v4.app.Fragment;
import com.selvotec.android.base.activity.AbsBaseFragment;

/**
 * 电话咨询订单详情API
 */

public class GetTelOrderDetailAPI extends AbsAPIRequestNew<Fragment, TelOrderDetailEntity> {


    public GetTelOrderDetailAPI(Fragment reference, String purchaseOrderId, String intentionId) {
        super(reference);
        // Each id is sent only when it is non-empty and not "0". If both are left out, the request
        // goes out with neither parameter.
        if (!TextUtils.isEmpty(purchaseOrderId) && !TextUtils.equals("0", purchaseOrderId)) {
            putParams("purchaseOrderId", purchaseOrderId);
        }
        if (!TextUtils.isEmpty(intentionId) && !TextUtils.equals("0", intentionId)) {
            putParams("intentionId", intentionId);
        }
    }

    @Override
    public Class<TelOrderDetailEntity> getClazz() {
        return TelOrderDetailEntity.class;
    }

    @Override
    public String getApi() {
        return "telorder_getPurchaseOrderDetail";
    }

    @Override
    public void onSuccess(Fragment fragment, TelOrderDetailEntity responseData) {
        // The fuller order page of biz.telorder handles the reply itself.
        if (fragment instanceof com.selvotec.biz.telorder.TelOrderDetailFragment) {
            ((com.selvotec.biz.telorder.TelOrderDetailFragment) fragment).onGetDataSuccess(responseData);
            return;
        }
        // Any fragment other than the two order-detail types fails this cast with
        // ClassCastException.
        TelOrderDetailFragment reference = (TelOrderDetailFragment) fragment;
        // The data must be stored before initOrderViews runs, because the views are built from it;
        // only then is the success status set.
        reference.setOrderDetailData(responseData);
        reference.initOrderViews();
        // 请求成功状态
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(Fragment reference, int errorCode, String errorMsg) {
        // 请求失败状态
        ((AbsBaseFragment) reference).setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(errorMsg);
    }
}
