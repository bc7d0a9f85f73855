/*
 * Fetches the disease and department list for MenuDiseaseDepartmentFragment with no parameters;
 * success passes the DiseaseFacultyEntity to initData, and failure marks the fragment as errored.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.onlineprescribe.activity.MenuDiseaseDepartmentFragment;
import com.selvotec.onlineprescribe.entity.DiseaseFacultyEntity;

public class GetDiseaseFacultyListApi extends
		AbsAPIRequestNew<MenuDiseaseDepartmentFragment, DiseaseFacultyEntity>
{

	public GetDiseaseFacultyListApi(MenuDiseaseDepartmentFragment reference)
	{
		super(reference);
	}

	@Override
	public Class<DiseaseFacultyEntity> getClazz()
	{
		return DiseaseFacultyEntity.class;
	}

	@Override
	public String getApi()
	{
		return "freediagnosis_getDiseaseFacultyList";
	}

	@Override
	public void onSuccess(MenuDiseaseDepartmentFragment fragment,
			DiseaseFacultyEntity response)
	{
		fragment.initData(response);
	}

	@Override
	public void onError(MenuDiseaseDepartmentFragment fragment, int code, String msg)
	{
		// The error status is set before the default handler runs, so the fragment is already in
		// its error state when the code and message are handled.
		fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		fragment.defaultErrorHandle(code, msg);
	}
}
