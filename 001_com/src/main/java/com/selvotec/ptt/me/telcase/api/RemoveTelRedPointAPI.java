/*
 * Sends a request to the user_removeTelRedPointForTab endpoint with the current user id and the
 * caller's helpType, and parses the reply into RemoveTelRedPointEntity. Both callbacks have empty
 * bodies, so nothing in this class acts on the result or on an error.
 */
package com.selvotec.ptt.me.telcase.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;
import com.selvotec.ptt.me.telcase.entity.RemoveTelRedPointEntity;

/**
 * 清除单个电话亮点接口
 */

public class RemoveTelRedPointAPI extends AbsAPIRequestNew<Fragment, RemoveTelRedPointEntity> {

    public static final String TEL_INTENTION = "TEL_INTENTION";
    public static final String TEL_PROPOSAL = "TEL_PROPOSAL";

    public RemoveTelRedPointAPI(Fragment baseFragment, String helpType) {
        super(baseFragment);
        // Concatenating with "" turns the user id into the string form that the parameter map
        // takes.
        putParams("userId", "" + User.newInstance().getUserId());
        // helpType is sent unchanged under the key serviedef.
        putParams("serviedef", helpType);
    }

    @Override
    public Class<RemoveTelRedPointEntity> getClazz() {
        return RemoveTelRedPointEntity.class;
    }

    @Override
    public String getApi() {
        return "user_removeTelRedPointForTab";
    }

    @Override
    public void onSuccess(Fragment fragment, RemoveTelRedPointEntity data) {
    }

    @Override
    public void onError(Fragment fragment, int errorType, String msg) {
    }
}
