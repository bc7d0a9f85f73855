/*
 * Requests the disease-faculty list for one area on behalf of a FacultyMenuFragment and routes the
 * outcome back to that fragment. The parsed list goes to initData. A failure first marks the
 * fragment as errored and then hands the code and message to its default error handling.
 */
package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.FacultyMenuFragment;
import com.selvotec.biz.familydoctor.entity.GetFacultyListEntity;

public class GetMenuFacultyListApi extends
		AbsAPIRequestNew<FacultyMenuFragment, GetFacultyListEntity> {

	public GetMenuFacultyListApi(FacultyMenuFragment owner, String area) {
		super(owner);
		putParams("area", area);
	}

	@Override
	public Class<GetFacultyListEntity> getClazz() {
		return GetFacultyListEntity.class;
	}

	@Override
	public String getApi() {
		return "registration_getDiseaseFacultyList";
	}

	@Override
	public void onSuccess(FacultyMenuFragment owner, GetFacultyListEntity data) {
		owner.initData(data);
	}

	@Override
	public void onError(FacultyMenuFragment owner, int errno, String errmsg) {
		owner.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		owner.defaultErrorHandle(errno, errmsg);
	}
}
