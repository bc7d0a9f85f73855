/*
 * Declares a request bound to TelSeeRayFragment with SeeRayOrderEntity as its result type. The
 * constructor only hands the fragment to the base class and adds no parameters.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.telorder.TelSeeRayFragment;
import com.selvotec.biz.telorder.entity.SeeRayOrderEntity;

public class TelSeeRayEditCheckDataApi extends AbsAPIRequestNew<TelSeeRayFragment,SeeRayOrderEntity> {

    public TelSeeRayEditCheckDataApi(TelSeeRayFragment fragment) {
        super(fragment);
    }
    @Override
    public Class<SeeRayOrderEntity> getClazz() {
        return null;
    }

    @Override
    public String getApi() {
        return null;
    }

    @Override
    public void onSuccess(TelSeeRayFragment telSeeRayFragment, SeeRayOrderEntity newTelConOrderEntity) {

    }

    @Override
    public void onError(TelSeeRayFragment telSeeRayFragment, int errorCode, String errorMessage) {

    }
}
