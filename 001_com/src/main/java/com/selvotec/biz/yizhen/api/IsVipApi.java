package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.biz.vip.member.api.VipStatusApi;
import com.selvotec.biz.vip.member.entity.VipStatus;
import com.selvotec.biz.yizhen.TelConsultationFragment;
import com.selvotec.biz.yizhen.widget.LoadingDialog;

/**
 * The VIP status query of the phone consultation page: closes the loading dialog the page opened
 * and hands the status to it.
 */
public class IsVipApi extends VipStatusApi {

    public IsVipApi(TelConsultationFragment fragment, String userId) {
        super(fragment, userId);
    }

    @Override
    public void onSuccess(AbsBaseFragment target, VipStatus data) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ((TelConsultationFragment) target).isVipApiOnSuccess(data);
    }
}
