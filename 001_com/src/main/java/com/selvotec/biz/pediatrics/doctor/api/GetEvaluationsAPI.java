/*
 * Loads one page of evaluations for a space from reservation_queryEvaluationForSpace and passes
 * the EvaluationsData to AppointCommentFragment.onResponse.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.AppointCommentFragment;
import com.selvotec.biz.pediatrics.doctor.entity.EvaluationsData;

public class GetEvaluationsAPI extends AbsAPIRequestNew<AppointCommentFragment, EvaluationsData> {
    public GetEvaluationsAPI(AppointCommentFragment bindingObj, String spaceId, int nowPage) {
        super(bindingObj);
        putParams("spaceId", spaceId);
        putParams("nowPage", String.valueOf(nowPage));
    }

    @Override
    public Class<EvaluationsData> getClazz() {
        return EvaluationsData.class;
    }

    @Override
    public String getApi() {
        return "reservation_queryEvaluationForSpace";
    }

    @Override
    public void onSuccess(AppointCommentFragment bindingObj, EvaluationsData data) {
        bindingObj.onResponse(data);
    }

    @Override
    public void onError(AppointCommentFragment bindingObj, int errorCode, String msg) {
        // This method sets no fragment status itself; it relies only on the default handler.
        bindingObj.defaultErrorHandle(errorCode, msg);
    }
}
