/*
 * Fetches the payment information for a reservation order for the cashier screen. It posts the
 * current user's id and the order id to "reservation_getPayInfo". The parsed PayInfoEntity is then
 * handed to CashiersFragment.initView.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.pediatrics.order.CashiersFragment;
import com.selvotec.biz.pediatrics.order.entity.PayInfoEntity;

public class PayInfoApi extends AbsAPIRequestNew<CashiersFragment, PayInfoEntity> {

    public PayInfoApi(CashiersFragment fragment, String orderId) {
        super(fragment);
        // The user id is taken from User when the request is constructed. ShareApi, by contrast,
        // reads it each time its parameters are requested.
        putParams("userId", "" + User.newInstance().getUserId());
        putParams("reservOrderId", orderId);
    }

    @Override
    public Class<PayInfoEntity> getClazz() {
        return PayInfoEntity.class;
    }


    @Override
    public String getApi() {
        return "reservation_getPayInfo";
    }

    @Override
    public void onSuccess(CashiersFragment cashiersFragment, PayInfoEntity payInfoEntity) {
        cashiersFragment.initView(payInfoEntity);
    }

    /**
     * An error shows the cashier's error page with the server's message.
     */
    @Override
    public void onError(CashiersFragment cashiersFragment, int errorCode, String errorMsg) {
        cashiersFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        cashiersFragment.defaultErrorHandle(errorCode, errorMsg);
    }

}
