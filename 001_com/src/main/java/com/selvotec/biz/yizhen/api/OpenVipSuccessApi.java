/*
 * Fetches the reward granted for becoming a member and fills OpenSuccessFragment with it. On
 * success the fragment builds its views from the reward and is then set to
 * FRAGMENT_STATUS_SUCCESS. On error it falls back to defaultErrorHandle.
 */
package com.selvotec.biz.yizhen.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.vip.member.OpenSuccessFragment;
import com.selvotec.biz.vip.member.entity.VipReward;

public class OpenVipSuccessApi extends AbsAPIRequestNew<OpenSuccessFragment, VipReward> {

	public OpenVipSuccessApi(OpenSuccessFragment openSuccessFragment) {
		super(openSuccessFragment);

		// When User.newInstance returns null, no userId parameter is added, so the request is
		// built without it.
		if (User.newInstance() != null)
			putParams("userId", String.valueOf(User.newInstance().getUserId()));
	}

	@Override
	public Class<VipReward> getClazz() {
		return VipReward.class;
	}

	@Override
	public String getApi() {
		return "freediagnosis_getRewardForBecomeMember";
	}

	@Override
	public void onSuccess(OpenSuccessFragment openSuccessFragment, VipReward vipReward) {
		openSuccessFragment.initViewFromYiZhen(vipReward);
		openSuccessFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	public void onError(OpenSuccessFragment openSuccessFragment, int errorCode, String msg) {
		openSuccessFragment.defaultErrorHandle(errorCode, msg);
	}
}
