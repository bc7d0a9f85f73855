/*
 * Connects the "patientrecipe_getrecipeimg" request to a GuideHomeFragment. getClazz gives
 * GuideHomeEntity as the response type. The success callback passes the entity to the fragment's
 * getGuideHomeSuccess, and the error callback passes the error code and message to its
 * getGuideHomeError.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.onlineprescribe.activity.GuideHomeFragment;
import com.selvotec.onlineprescribe.entity.GuideHomeEntity;

public class GuideHomeApi extends AbsAPIRequestNew<GuideHomeFragment, GuideHomeEntity> {

    public GuideHomeApi(GuideHomeFragment reference) {
        super(reference);
    }

    @Override
    public Class<GuideHomeEntity> getClazz() {
        return GuideHomeEntity.class;
    }

    @Override
    public String getApi() {
        return "patientrecipe_getrecipeimg";
    }

    @Override
    public void onSuccess(GuideHomeFragment guideHomeFragment, GuideHomeEntity guideHomeEntity) {
        guideHomeFragment.getGuideHomeSuccess(guideHomeEntity);

    }

    @Override
    public void onError(GuideHomeFragment t, int errorCode, String msg) {
        t.getGuideHomeError(errorCode,msg);
    }


}
