/*
 * Posts a booking request to evection_bookingorder with an intention id, a net id and an isCollect
 * flag. The parsed BookingOrderEntity goes to BaseConsultSuccessFragment.onLoadDataSuccess, and a
 * failure message goes to onLoadDataFail. Both callbacks call the fragment directly, with no check
 * on its activity.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.BookingOrderEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.BaseConsultSuccessFragment;

public class BookingOrderApi extends AbsAPIRequestNew<BaseConsultSuccessFragment, BookingOrderEntity>
{
	/**
	 * Request keys; the constructor passes its three values through unchanged.
	 */
	private static final String INTENTEDID = "intentionId";
	private static final String NETID = "netId";

	private static final String ISCOLLECT = "isCollect";

	public BookingOrderApi(BaseConsultSuccessFragment mBaseConsultSuccessFragment, String intentedID, String netId, String isCollect)
	{
		super(mBaseConsultSuccessFragment);
		putParams(INTENTEDID, intentedID);
		putParams(NETID, netId);
		putParams(ISCOLLECT, isCollect);
	}


	@Override
	public Class<BookingOrderEntity> getClazz()
	{
		return BookingOrderEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_bookingorder";
	}

	@Override
	public void onSuccess(BaseConsultSuccessFragment fragment, BookingOrderEntity bookingOrderEntity)
	{
		fragment.onLoadDataSuccess(bookingOrderEntity);
	}

	@Override
	public void onError(BaseConsultSuccessFragment fragment, int errorCode, String msg)
	{
		// Only the message is forwarded; the error code is dropped.
		fragment.onLoadDataFail(msg);
	}
}
