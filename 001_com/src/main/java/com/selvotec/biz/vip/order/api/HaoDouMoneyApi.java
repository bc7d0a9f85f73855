package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.BuyHaoDouFragment;
import com.selvotec.reservation.vip.order.entity.HaoDouMoney;

/**
 * @desc 获取好豆与人名币的比例
 */
public class HaoDouMoneyApi extends AbsAPIRequestNew<BuyHaoDouFragment, HaoDouMoney> {

    /**
     * Loads the rate between HaoDou and money for the user. The view is built before the status is
     * set to FRAGMENT_STATUS_SUCCESS.
     */
    public HaoDouMoneyApi(BuyHaoDouFragment reference, String userId) {
        super(reference);
        putParams("userId", userId);
    }

    @Override
    public Class<HaoDouMoney> getClazz() {
        return HaoDouMoney.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_HaoDouvsMoney";
    }

    @Override
    public void onSuccess(BuyHaoDouFragment reference, HaoDouMoney response) {
        reference.initView(response);
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(BuyHaoDouFragment reference, int errorCode, String msg) {
        // Errors go to the fragment's default handler instead of a toast here.
        reference.defaultErrorHandle(errorCode, msg);
    }
}
