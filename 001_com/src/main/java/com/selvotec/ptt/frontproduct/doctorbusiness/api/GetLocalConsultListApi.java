/*
 * Loads one page of the order list from evection_getOrderList, with pageId as the only parameter.
 * LocalConsultListFragment then gets either loadDataSuccess with the parsed LocalConsultListEntity
 * or loadDataFail.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.LocalConsultListEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.LocalConsultListFragment;

/**
 * 功能：请求加急订单数据
 */
public class GetLocalConsultListApi extends AbsAPIRequestNew<LocalConsultListFragment, LocalConsultListEntity>
{

	private static final String PAGE_ID = "pageId";

	public GetLocalConsultListApi(LocalConsultListFragment fragment, String pageId)
	{
		super(fragment);
		putParams(PAGE_ID, pageId);
	}

	@Override
	public Class<LocalConsultListEntity> getClazz()
	{
		return LocalConsultListEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_getOrderList";
	}

	@Override
	public void onSuccess(LocalConsultListFragment localConsultListFragment, LocalConsultListEntity localConsultListEntity)
	{
		localConsultListFragment.loadDataSuccess(localConsultListEntity);
	}

	@Override
	public void onError(LocalConsultListFragment localConsultListFragment, int errorCode, String msg)
	{
		// The error code and message are dropped; the fragment gets only a failure signal.
		localConsultListFragment.loadDataFail();
	}
}
