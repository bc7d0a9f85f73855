/*
 * Fetches the home recommendation data for a HomeMessageFragment and passes the parsed
 * HomeConsultDiseaseEntity to the fragment's mHomeMessageRedesignMaintain. Both callbacks first
 * check that the fragment still has an activity that is not finishing, so nothing reaches the
 * screen after the page is gone.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.servicehome.HomeMessageFragment;
import com.selvotec.ptt.servicehome.entity.HomeConsultDiseaseEntity;

public class GetHomeMessageRedesignAPI extends AbsAPIRequestNew<HomeMessageFragment, HomeConsultDiseaseEntity> {

	public GetHomeMessageRedesignAPI(HomeMessageFragment reference) {
		super(reference);
	}

	@Override
	public Class<HomeConsultDiseaseEntity> getClazz() {
		return HomeConsultDiseaseEntity.class;
	}

	@Override
	public String getApi() {
		return "user_getRecommendFlowList";
	}

	@Override
	public void onSuccess(HomeMessageFragment messageFragment, HomeConsultDiseaseEntity content) {
		if (messageFragment.getActivity() != null && !messageFragment.getActivity().isFinishing()) {
			// The same entity feeds both setters, first the consult disease data and then the
			// quick telephone banner.
			messageFragment.mHomeMessageRedesignMaintain.setConsultDiseaseDate(content);
			messageFragment.mHomeMessageRedesignMaintain.setQuickTelBanner(content);
		}
	}

	@Override
	public void onError(HomeMessageFragment messageFragment, int errorCode, String errorMessage) {
		if (messageFragment.getActivity() != null && !messageFragment.getActivity().isFinishing()) {
			// On failure the first-resume flag is set to true before the server's message is shown
			// as a short toast.
			messageFragment.mHomeMessageRedesignMaintain.setFirstResume(true);
			ToastUtil.shortShow(errorMessage);
		}
	}

}
