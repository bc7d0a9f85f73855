/*
 * Requests cancel rule detail for the given vipWareId and hands it to the order-commit fragment,
 * which gets a page status for both outcomes.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.order.CommitOrderFragment;
import com.selvotec.reservation.vip.order.entity.CancelRuleEntity;

public class CancelRuleApi extends AbsAPIRequestNew<CommitOrderFragment, CancelRuleEntity> {

    public CancelRuleApi(CommitOrderFragment reference,String vipWareId) {
        super(reference);
        // vipWareId is the only parameter; no user or order id is sent with this request.
        putParams("vipWareId", vipWareId);
    }

    @Override
    public Class<CancelRuleEntity> getClazz() {
        return CancelRuleEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_showOrderDetailInfo";
    }

    @Override
    public void onSuccess(CommitOrderFragment reference, CancelRuleEntity response) {
        // Status FRAGMENT_STATUS_SUCCESS is set before the rules are applied; on error
        // FRAGMENT_STATUS_ERROR is set and nothing is shown.
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        reference.setCancelRuleDetail(response);
    }

    @Override
    public void onError(CommitOrderFragment reference, int errorCode, String msg) {
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }
}
