/*
 * Asks vipdiagnosis_checkVipAndDeposit whether a user is a VIP and must pay a deposit, and parses
 * the reply into VipStatus.
 */
package com.selvotec.biz.vip.member.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.member.entity.VipStatus;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

public class VipStatusApi extends AbsAPIRequestNew<AbsBaseFragment,VipStatus> {

    public VipStatusApi(AbsBaseFragment activity,String userId) {
        super(activity);
        putParams("userId",userId);
        // DEFAULT_VIP is a mutable static, so the value sent is whatever it holds when this
        // request is built.
        putParams("vipStatus",VipStatus.DEFAULT_VIP);
    }

    @Override
    public Class<VipStatus> getClazz() {
        return VipStatus.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_checkVipAndDeposit";
    }

    @Override
    public void onSuccess(AbsBaseFragment target, VipStatus data) {

    }

    @Override
    public void onError(AbsBaseFragment target, int code, String msg) {
        // dismissAllowingStateLoss closes the shared loading dialog without throwing if the host
        // has already saved its state; the server's message is then shown as a toast.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.customRectangleShow(msg);
    }
}
