package com.selvotec.biz.pay.api;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonSelectPayTypeActivity;
import com.selvotec.biz.pay.entity.UserPayCommonUniversalQueryEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * Before an amount is paid again: asks whether the order is already paid (payResult "1"), so that
 * it is not paid twice; otherwise the cash due is paid on the pay-type page (Alipay, WeChat Pay,
 * UnionPay), whose result the cashier handles in onActivityResult.
 */
public class CheckPayStatusApi extends AbsAPIRequestNew<Fragment, UserPayCommonUniversalQueryEntity> {

    private final CommonPayActivity mActivity;
    private final SelectPayEntity mSelectPayEntity;
    private final double mShowCast;
    private final String mOrderId;
    private final String mClassName;
    private final String mOrderType;

    public CheckPayStatusApi(Fragment reference, double showCast, String orderId, CommonPayActivity activity,
                             String className, SelectPayEntity selectPayEntity, String orderType) {
        super(reference);
        mActivity = activity;
        mSelectPayEntity = selectPayEntity;
        mShowCast = showCast;
        mOrderId = orderId;
        mClassName = className;
        mOrderType = orderType;
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("orderId", orderId);
        putParams("orderType", orderType);
        putParams("className", className);
        putParams("cash", CommonPayActivity.doubleTrans(showCast));
    }

    @Override
    public boolean isNeedReference() {
        return false;
    }

    @Override
    public String getApi() {
        return "userpaycommon_checkPayStatus";
    }

    @Override
    public Class<UserPayCommonUniversalQueryEntity> getClazz() {
        return UserPayCommonUniversalQueryEntity.class;
    }

    @Override
    public void onSuccess(Fragment fragment, UserPayCommonUniversalQueryEntity data) {
        if (data != null && data.content != null && TextUtils.equals("1", data.content.payResult)) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            mActivity.onPaySuccess();
        } else {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            if (mSelectPayEntity != null) {
                CommonSelectPayTypeActivity.startCommonSelectPayTypeActivity(mActivity, mShowCast, mOrderId,
                        mSelectPayEntity, mOrderType, mClassName);
            }
        }
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        mActivity.onPayFailed(errorCode, msg);
    }
}
