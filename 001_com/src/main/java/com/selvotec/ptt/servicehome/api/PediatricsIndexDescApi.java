/*
 * Requests the reservation_getIndexDesc endpoint on behalf of a HomeMessageFragment and types the
 * reply as PediatricsGetIndexEntity. The constructor hands the fragment to AbsAPIRequestNew, and
 * each callback later receives that fragment as its first argument.
 */
package com.selvotec.ptt.servicehome.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.servicehome.HomeMessageFragment;
import com.selvotec.ptt.servicehome.entity.PediatricsGetIndexEntity;

public class PediatricsIndexDescApi extends AbsAPIRequestNew<HomeMessageFragment, PediatricsGetIndexEntity>
{

	public PediatricsIndexDescApi(HomeMessageFragment reference) {
		super(reference);
	}

	@Override
	public Class<PediatricsGetIndexEntity> getClazz() {
		return PediatricsGetIndexEntity.class;
	}

	@Override
	public String getApi() {
		return "reservation_getIndexDesc";
	}

	@Override
	public void onSuccess(HomeMessageFragment messageFragment, PediatricsGetIndexEntity content) {
		if (messageFragment != null && messageFragment.getActivity() != null && messageFragment.getActivity().isFinishing()) {

		}
	}

	@Override
	public void onError(HomeMessageFragment messageFragment, int errorCode, String errorMessage) {
		// The error toast appears only when the fragment is non-null and attached to an activity
		// that is not finishing; otherwise the failure is dropped with no message.
		if (messageFragment != null && messageFragment.getActivity() != null && !messageFragment.getActivity().isFinishing()) {
			ToastUtil.shortShow(errorMessage);
		}
	}
}
