package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.SelectHosAndDocFragment;
import com.selvotec.reservation.vip.doctor.entity.RecomDoctorListEntity;

/**
 * Request for the recommended doctor list; the response is handed to the fragment that created it.
 */
public class RecomDocRequestAPI extends AbsAPIRequestNew<SelectHosAndDocFragment, RecomDoctorListEntity> {
	public RecomDocRequestAPI(SelectHosAndDocFragment caller) {
		super(caller);
	}


	@Override
	public Class<RecomDoctorListEntity> getClazz() {
		return RecomDoctorListEntity.class;
	}

	@Override
	public String getApi() {
		return "consultationext_getRecommendDoctorList";
	}


	@Override
	public void onSuccess(SelectHosAndDocFragment caller, RecomDoctorListEntity response) {
		caller.callbackBindData(response);
	}

	/**
	 * On failure the fragment is switched to status FRAGMENT_STATUS_ERROR before the shared error handling runs,
	 * so the default handler sees the new status.
	 */
	@Override
	public void onError(SelectHosAndDocFragment caller, int errorCode, String msg) {
		caller.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		caller.defaultErrorHandle(errorCode, msg);
	}
}
