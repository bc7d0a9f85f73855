package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.platform.Consts;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.RefundDetailEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.RefundFragment;

/**
 * 功能：退款详情; comeForm tells the kind of order ("surgery"), null for a consultation order.
 */
public class RefundDetailApi extends AbsAPIRequestNew<RefundFragment, RefundDetailEntity>
{
    public RefundDetailApi(RefundFragment reference, String orderId, String comeForm)
    {
        super(reference);
        putParams("orderId", orderId);
        if (comeForm != null)
        {
            putParams("orderType", comeForm);
        }
    }

    @Override
    public Class<RefundDetailEntity> getClazz()
    {
        return RefundDetailEntity.class;
    }

    @Override
    public String getApi()
    {
        return Consts.REFUND_DETAIL;
    }

    @Override
    public void onSuccess(RefundFragment reference, RefundDetailEntity response)
    {
        reference.lookRefundSuccess(response);
    }

    @Override
    public void onError(RefundFragment reference, int errorCode, String msg)
    {
        reference.lookRefundFail(msg);
    }
}
