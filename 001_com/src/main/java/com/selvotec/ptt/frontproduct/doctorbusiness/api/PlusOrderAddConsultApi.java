package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.BookingOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.PlusOrderAddConsultFragment;

/**
 * After a plus order: books a local consult at a net for the order, or only collects it
 * (isCollect), and reports the booking order to the fragment.
 */
public class PlusOrderAddConsultApi extends AbsAPIRequestNew<PlusOrderAddConsultFragment, BookingOrderEntity>
{
	public PlusOrderAddConsultApi(PlusOrderAddConsultFragment fragment, String orderId, String netId, String isCollect)
	{
		super(fragment);
		putParams("orderId", orderId);
		putParams("netId", netId);
		putParams("isCollect", isCollect);
	}

	@Override
	public Class<BookingOrderEntity> getClazz()
	{
		return BookingOrderEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_plusOrderAddConsult";
	}

	@Override
	public void onSuccess(PlusOrderAddConsultFragment fragment, BookingOrderEntity bookingOrderEntity)
	{
		fragment.onLoadDataSuccess(bookingOrderEntity);
	}

	@Override
	public void onError(PlusOrderAddConsultFragment fragment, int errorCode, String msg)
	{
		fragment.onLoadDataFail(errorCode, msg);
	}
}
