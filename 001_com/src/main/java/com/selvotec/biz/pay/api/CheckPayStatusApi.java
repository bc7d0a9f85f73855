package com.selvotec.biz.pay.api;

import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.CommonPayLogic;
import com.selvotec.biz.pay.entity.UserPayCommonUniversalQueryEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * Before an amount is paid again: asks whether the order is already paid (payResult "1"), so that
 * it is not paid twice; otherwise the payment that the user chose goes ahead.
 */
public class CheckPayStatusApi extends AbsAPIRequestNew<Fragment, UserPayCommonUniversalQueryEntity> {

    private final CommonPayActivity mActivity;
    private final SelectPayEntity mSelectPayEntity;

    public CheckPayStatusApi(Fragment reference, double showCast, String orderId, CommonPayActivity activity,
                             String className, SelectPayEntity selectPayEntity, String orderType) {
        super(reference);
        mActivity = activity;
        mSelectPayEntity = selectPayEntity;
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
        } else if (mSelectPayEntity != null) {
            new CommonPayLogic(mActivity).pay(mSelectPayEntity);
        } else {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        }
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        mActivity.onPayFailed(errorCode, msg);
    }
}
