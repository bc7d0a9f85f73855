/*
 * Requests the initial submit-form data from telorder_seeRayInitSubmitData and sends no parameters
 * of its own. The result goes to TelSeeRayFillInDataFragment, with success routed to bindData and
 * failures to the fragment's defaultErrorHandle.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.TelSeeRayFillInDataFragment;
import com.selvotec.biz.telorder.entity.InitSeeRaySubmitDataEntity;

public class InitSeeRaySubmitDataApi extends AbsAPIRequestNew<TelSeeRayFillInDataFragment, InitSeeRaySubmitDataEntity> {

    public InitSeeRaySubmitDataApi(TelSeeRayFillInDataFragment fragment) {
        super(fragment);
    }

    @Override
    public Class<InitSeeRaySubmitDataEntity> getClazz() {
        return InitSeeRaySubmitDataEntity.class;
    }

    @Override
    public String getApi() {
        return "telorder_seeRayInitSubmitData";
    }

    @Override
    public void onSuccess(TelSeeRayFillInDataFragment callbackObj, InitSeeRaySubmitDataEntity result) {
        // The entity is passed straight through with no null check, so bindData must cope with
        // whatever the base class delivers.
        callbackObj.bindData(result);
    }

    @Override
    public void onError(TelSeeRayFillInDataFragment callbackObj, int errorCode, String errorMessage) {
        callbackObj.defaultErrorHandle(errorCode, errorMessage);
    }

}
