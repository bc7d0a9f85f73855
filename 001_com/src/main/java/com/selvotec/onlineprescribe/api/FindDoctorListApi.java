/*
 * Requests a page of doctors matching a search key for FindDoctorListFragment and hands the parsed
 * FindDoctorEntity, or the error code and message, straight back to that fragment.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.onlineprescribe.activity.FindDoctorListFragment;
import com.selvotec.onlineprescribe.entity.FindDoctorEntity;

public class FindDoctorListApi extends AbsAPIRequestNew<FindDoctorListFragment, FindDoctorEntity>
{
	public FindDoctorListApi(FindDoctorListFragment reference, String key,int pageId)
	{
		super(reference);
		putParams("key", key);
		// Concatenating with an empty string sends the int as decimal text, so page 3 goes out as
		// "3".
		putParams("pageId", pageId+"");
	}

	@Override
	public Class<FindDoctorEntity> getClazz()
	{
		return FindDoctorEntity.class;
	}

	@Override
	public String getApi()
	{
		return "user_search4recipe";
	}

	@Override
	public void onSuccess(FindDoctorListFragment fragment, FindDoctorEntity response)
	{
		fragment.getDoctorListSuccess(response);
	}

	@Override
	public void onError(FindDoctorListFragment fragment, int code, String msg)
	{
		fragment.getDoctorListError(code, msg);
	}
}
