/*
 * Loads the disease and department list for MenuDiseaseDepartmentFragment under the
 * "freediagnosis_getDiseaseFacultyList" endpoint. A successful result goes to the fragment's
 * initData; a failure puts the fragment into its error state.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.MenuDiseaseDepartmentFragment;
import com.selvotec.biz.telorder.entity.DiseaseFacultyEntity;

/**
 * 加载疾病科室列表数据的api
 */
public class GetDiseaseFacultyListApi extends AbsAPIRequestNew<MenuDiseaseDepartmentFragment, DiseaseFacultyEntity> {

	public GetDiseaseFacultyListApi(MenuDiseaseDepartmentFragment mMenuDiseaseDepartmentFragment) {
		super(mMenuDiseaseDepartmentFragment);
	}

	@Override
	public Class<DiseaseFacultyEntity> getClazz() {
		return DiseaseFacultyEntity.class;
	}

	@Override
	public String getApi() {
		return "freediagnosis_getDiseaseFacultyList";
	}

	@Override
	public void onSuccess(MenuDiseaseDepartmentFragment mMenuDiseaseDepartmentFragment,
						  DiseaseFacultyEntity diseaseFacultyEntity) {
		// Hands the parsed entity straight to the fragment, which builds its menu from it.
		mMenuDiseaseDepartmentFragment.initData(diseaseFacultyEntity);
	}

	@Override
	public void onError(MenuDiseaseDepartmentFragment mMenuDiseaseDepartmentFragment, int errno, String errmsg) {
        // The error status is set first, and the fragment's default handling of errno and errmsg
        // runs after it.
        mMenuDiseaseDepartmentFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		mMenuDiseaseDepartmentFragment.defaultErrorHandle(errno,errmsg);

	}
}
