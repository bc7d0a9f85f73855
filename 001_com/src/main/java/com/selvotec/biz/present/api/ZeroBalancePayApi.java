/*
 * Pays an order through user_payorder, sending the current user's id along with the given order
 * id, order type and pay type. The result is reported to PresentFragment: success calls its
 * successCallBack, and failure sets the error status and shows the server message as a short
 * toast.
 */
package com.selvotec.biz.present.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.entity.BalancePayEntity;
import com.selvotec.biz.present.PresentFragment;

public class ZeroBalancePayApi extends AbsAPIRequestNew<PresentFragment,BalancePayEntity> {
    public ZeroBalancePayApi(PresentFragment reference, String orderId, String orderType, String payType) {
        super(reference);
        // The numeric user id is sent as its decimal text.
        putParams("userId",""+User.newInstance().getUserId());
        putParams("orderId",orderId);
        putParams("orderType",orderType);
        putParams("payType",payType);
    }

    @Override
    public Class<BalancePayEntity> getClazz() {
        return BalancePayEntity.class;
    }

    @Override
    public String getApi() {
        return "user_payorder";
    }

    @Override
    public void onSuccess(PresentFragment presentFragment, BalancePayEntity payEntity) {
        // The returned BalancePayEntity is not read; only the fact of success is passed on.
        presentFragment.successCallBack();
    }

    @Override
    public void onError(PresentFragment presentFragment, int errorCode, String msg) {
        // The fragment is put into status FRAGMENT_STATUS_ERROR before the message is shown; what
        // that status means is decided inside PresentFragment.
        presentFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
