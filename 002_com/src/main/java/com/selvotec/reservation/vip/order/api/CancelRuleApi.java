/*
 * Requests the order detail for one VIP ware id from "vipdiagnosis_showOrderDetailInfo" and hands
 * the reply to CommitOrderFragment as its cancel-rule detail. On success the fragment is marked
 * loaded before setCancelRuleDetail runs. On error the fragment is only marked in error, and no
 * message is shown.
 */
package com.selvotec.reservation.vip.order.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.order.CommitOrderFragment;
import com.selvotec.reservation.vip.order.entity.CancelRuleEntity;

/**
 * 获取取消规则
 */
public class CancelRuleApi extends AbsAPIRequestNew<CommitOrderFragment, CancelRuleEntity> {

    public CancelRuleApi(CommitOrderFragment reference, String vipWareId) {
        super(reference);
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
    public void onSuccess(CommitOrderFragment fragment, CancelRuleEntity entity) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
        fragment.setCancelRuleDetail(entity);
    }

    @Override
    public void onError(CommitOrderFragment fragment, int errorCode, String msg) {
        fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
    }
}
