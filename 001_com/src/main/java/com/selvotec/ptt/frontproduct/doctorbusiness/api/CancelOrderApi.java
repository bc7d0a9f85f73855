/*
 * Cancels an order by id through evection_cancelevectionorder and reports the outcome to
 * BaseConsultOrderFragment. cancelSuccess receives the parsed CancelEntity. cancelFail receives
 * both the error code and the message, so the fragment can react to specific codes.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.CancelEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultOrderFragment;

public class CancelOrderApi extends AbsAPIRequestNew<BaseConsultOrderFragment, CancelEntity>
{
	/**
	 * Request key for the order id, read once by the constructor.
	 */
	private String ORDERID = "orderId";

	public CancelOrderApi(BaseConsultOrderFragment fragment, String orderId)
	{
		super(fragment);
		putParams(ORDERID, orderId);
	}

	@Override
	public Class<CancelEntity> getClazz()
	{
		return CancelEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_cancelevectionorder";
	}

	@Override
	public void onSuccess(BaseConsultOrderFragment fragment, CancelEntity cancelEntity)
	{
		fragment.cancelSuccess(cancelEntity);
	}

	@Override
	public void onError(BaseConsultOrderFragment fragment, int errorCode, String msg)
	{
		fragment.cancelFail(errorCode, msg);
	}
}
