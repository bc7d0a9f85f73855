/*
 * Requests a disease's base info: the constructor adds diseaseId as the only parameter, getApi
 * names the endpoint, getClazz tells the base class which type to parse, and the callbacks pass
 * the outcome to the fragment that made the request.
 */
package com.selvotec.ptt.sickness;

import com.selvotec.android.base.api.AbsAPIRequestNew;

public class GetDieaseInfoApi extends AbsAPIRequestNew<DiseaseMessageInfoFragment, DiseaseBaseEntity> {
    public GetDieaseInfoApi(DiseaseMessageInfoFragment reference, String diseaseId) {
        super(reference);
        putParams("diseaseId", diseaseId);
    }

    @Override
    public Class<DiseaseBaseEntity> getClazz() {
        return DiseaseBaseEntity.class;
    }

    @Override
    public String getApi() {
        return "disease_getDiseaseBaseInfoNew";
    }

    @Override
    public void onSuccess(DiseaseMessageInfoFragment cls, DiseaseBaseEntity responseInfo) {
        // The result reaches the fragment only while it is non-null and visible; otherwise the
        // reply is dropped without notice.
        if (cls != null && cls.isVisible()) {
            cls.dealSuccess(cls, responseInfo);
        }
    }

    @Override
    public void onError(DiseaseMessageInfoFragment cls, int messageCode, String message) {
        if (cls != null && cls.isVisible()) {
            // Only the message is passed on; messageCode is not forwarded.
            cls.dealError(cls, message);
        }
    }
}
