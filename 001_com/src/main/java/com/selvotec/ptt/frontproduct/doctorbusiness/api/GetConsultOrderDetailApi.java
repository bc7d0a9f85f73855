/*
 * Fetches an order's detail by id from evection_getOrderDetail for FillPatientInfoFragment. This
 * is the same endpoint and orderId key that GetConsultOrderApi uses for TemporaryFragment. Success
 * goes to dealNetDataOnSuccess, and failure goes to defaultErrorHandle with the code and message.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.FillPatientInfoFragment;

/**
 * 加急订单详情，看患者填写的详情
 *
 */
public class GetConsultOrderDetailApi extends AbsAPIRequestNew<FillPatientInfoFragment, ConsultOrderEntity>
{
	/**
	 * Kept equal to the key in GetConsultOrderApi, since both requests target the same endpoint.
	 */
	private static final String ORDERID = "orderId";

	public GetConsultOrderDetailApi(FillPatientInfoFragment fragment, String orderId)
	{
		super(fragment);
		putParams(ORDERID, orderId);
	}

	@Override
	public Class<ConsultOrderEntity> getClazz()
	{
		return ConsultOrderEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_getOrderDetail";
	}

	@Override
	public void onSuccess(FillPatientInfoFragment fragment, ConsultOrderEntity consultOrderEntity)
	{
		fragment.dealNetDataOnSuccess(consultOrderEntity);
	}

	@Override
	public void onError(FillPatientInfoFragment fragment, int errorCode, String msg)
	{
		fragment.defaultErrorHandle(errorCode,msg);
	}
}
