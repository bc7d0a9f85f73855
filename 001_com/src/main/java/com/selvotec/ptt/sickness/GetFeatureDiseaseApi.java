/*
 * Requests one hospital's disease list for FeatureDiseaseFragment and routes the outcome back to
 * it. It asks only for the first page, with a page size of 30.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.entity.DieaseEntity;

public class GetFeatureDiseaseApi extends AbsAPIRequestNew<FeatureDiseaseFragment, DieaseEntity> {


	public GetFeatureDiseaseApi(FeatureDiseaseFragment reference, String hospitalId) {
		super(reference);
		putParams("hospitalId", hospitalId);
		putParams("pageId", "1");
		putParams("pageSize", "30");
	}

	@Override
	public Class<DieaseEntity> getClazz() {
		return DieaseEntity.class;
	}

	@Override
	public String getApi() {
		return "hospital_getDiseaseListByHospitalId";
	}

	@Override
	public void onSuccess(FeatureDiseaseFragment reference, DieaseEntity result) {
		// The list is shown only when the fragment is still attached and the response has content;
		// otherwise a live fragment switches to the error state.
		if (reference != null && reference.getActivity() != null && result != null && result.content != null) {
			reference.initListData(result);
		} else if (reference != null) {
			reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		}
	}

	@Override
	public void onError(FeatureDiseaseFragment reference, int errorCode, String errorMessage) {
		if (reference != null) {
			reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
		}
		// The toast is shown even when the fragment reference is gone.
		ToastUtil.shortShow(errorMessage);
	}

}
