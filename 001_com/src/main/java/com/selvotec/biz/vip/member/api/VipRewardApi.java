/*
 * Requests the reward for becoming a member from vipdiagnosis_getRewardForBecomeMember with no
 * parameters of its own and parses it into VipReward. The OpenSuccessFragment's view is built from
 * the data before its status is set to success, and errors go to the fragment's default handler.
 */
package com.selvotec.biz.vip.member.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.member.OpenSuccessFragment;
import com.selvotec.biz.vip.member.entity.VipReward;

public class VipRewardApi extends AbsAPIRequestNew<OpenSuccessFragment, VipReward> {
	public VipRewardApi(OpenSuccessFragment fragment) {
		super(fragment);
	}

	@Override
	public Class<VipReward> getClazz() {
		return VipReward.class;
	}

	@Override
	public String getApi() {
		return "vipdiagnosis_getRewardForBecomeMember";
	}

	@Override
	public void onSuccess(OpenSuccessFragment target, VipReward data) {
		target.initView(data);
		target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
	}

	@Override
	public void onError(OpenSuccessFragment target, int code, String msg) {
		target.defaultErrorHandle(code, msg);
	}
}
