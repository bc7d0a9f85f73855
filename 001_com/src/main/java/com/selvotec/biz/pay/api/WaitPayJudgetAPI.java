package com.selvotec.biz.pay.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pay.entity.CanUseYbEntity;
import com.selvotec.biz.pay.fenvonex.FenvoNexSuccessActivity;

/**
 * After the medical-insurance part is paid: asks whether the rest of the order can still be paid
 * ("1" timed out, "2" done); the answer goes to FenvoNexSuccessActivity.
 */
public class WaitPayJudgetAPI extends AbsAPIRequestNew<Fragment, CanUseYbEntity> {

    private final FenvoNexSuccessActivity mActivity;

    public WaitPayJudgetAPI(Fragment reference, FenvoNexSuccessActivity activity, String orderId, String className) {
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
        return "userpaycommon_waitPayJudge";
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
