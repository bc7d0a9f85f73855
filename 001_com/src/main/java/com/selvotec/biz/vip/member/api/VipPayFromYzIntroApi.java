/*
 * Fetches the VIP payment introduction from member_vipServicePayIntroBySource for an
 * OpenVipFragment, sending the user id and a fixed source. On success the fragment's view is
 * filled through initView before it is marked successful. On error the code and message go to the
 * fragment's default error handling.
 */
package com.selvotec.biz.vip.member.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.member.OpenVipFragment;
import com.selvotec.biz.vip.member.entity.VipService;

public class VipPayFromYzIntroApi extends AbsAPIRequestNew<OpenVipFragment,VipService> {

    /**
     * Sent as the source parameter with every request built here.
     */
    private static final String SOURCE="FreeDiagnosis";

    public VipPayFromYzIntroApi(OpenVipFragment activity,String userId) {
        super(activity);
        putParams("userId",userId);
        putParams("source",SOURCE);
    }

    @Override
    public Class<VipService> getClazz() {
        return VipService.class;
    }

    @Override
    public String getApi() {
        return "member_vipServicePayIntroBySource";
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
