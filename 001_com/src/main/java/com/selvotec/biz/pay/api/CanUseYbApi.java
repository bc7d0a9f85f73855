package com.selvotec.biz.pay.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.entity.CanUseYbEntity;

/**
 * Asks whether the order can be paid with medical insurance before the cashier opens; the answer
 * goes to the cashier activity, not to a fragment.
 */
public class CanUseYbApi extends AbsAPIRequestNew<Fragment, CanUseYbEntity> {

    private final CommonPayActivity mActivity;

    public CanUseYbApi(Fragment reference, CommonPayActivity activity, String orderId, String className) {
        super(reference);
        mActivity = activity;
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("orderId", orderId);
        putParams("className", className);
    }

    @Override
    public boolean isNeedReference() {
        return false;
    }

    @Override
    public String getApi() {
        return "userpaycommon_canUseSocialSecurity";
    }

    @Override
    public Class<CanUseYbEntity> getClazz() {
        return CanUseYbEntity.class;
    }

    @Override
    public void onSuccess(Fragment fragment, CanUseYbEntity data) {
        mActivity.checkSuccess(data);
    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
        mActivity.checkError(errorCode, msg);
    }
}
