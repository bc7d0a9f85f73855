/*
 * Loads the VIP payment introduction from vipdiagnosis_vipServicePayIntro for an OpenVipFragment.
 * It differs from the source-based request only in its endpoint and in sending the user id alone,
 * with no source. The result goes through the same initView and success status, and errors go to
 * the fragment's default handler.
 */
package com.selvotec.biz.vip.member.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.member.OpenVipFragment;
import com.selvotec.biz.vip.member.entity.VipService;

public class VipServicePayIntroApi extends AbsAPIRequestNew<OpenVipFragment,VipService> {

    public VipServicePayIntroApi(OpenVipFragment activity,String userId) {
        super(activity);
        putParams("userId",userId);
    }

    @Override
    public Class<VipService> getClazz() {
        return VipService.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_vipServicePayIntro";
    }

    @Override
    public void onSuccess(OpenVipFragment target, VipService data) {
        target.initView(data);
        target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onError(OpenVipFragment target, int code, String msg) {
        target.defaultErrorHandle(code, msg);
    }
}
