/*
 * Loads the current user's status for a given space and hands the decoded UserStatusInfo to the
 * cashier fragment's initView. The request parameters are the user ID from User.newInstance() and
 * the spaceId supplied by the caller.
 */
package com.selvotec.biz.vip.order.api;

import com.selvotec.android.a_patient.home.UserStatusInfo;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.biz.vip.order.CashiersFragment;

/**
 * 获取用户当前状态
 */
public class UserStatusInfoApi extends AbsAPIRequestNew<CashiersFragment, UserStatusInfo>{

    public UserStatusInfoApi(CashiersFragment fragment, String spaceId) {
        super(fragment);
        // Concatenating with an empty string turns the numeric user ID into text, the same way
        // String.valueOf does elsewhere.
        putParams("userId",""+ User.newInstance().getUserId());
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<UserStatusInfo> getClazz() {
        return UserStatusInfo.class;
    }

    @Override
    public String getApi() {
        return "patientfile_getCurrentUserStatus";
    }

    @Override
    public void onSuccess(CashiersFragment cashiersFragment, UserStatusInfo userInfo) {
        cashiersFragment.initView(userInfo);
    }

    @Override
    public void onError(CashiersFragment cashiersFragment, int errorCode, String msg) {

    }
}
