/*
 * Submits an evaluation of a reservation order. The order id, the real meeting time, the star
 * rating and the text are all sent as strings to "reservation_submitComment". The parsed
 * PublishedEvaluationEntity goes to PublishedEvaluationFragment.submitEvaluation, the same
 * fragment that PublishedEvaluationInfoAPI fills with its evaluation info.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.PublishedEvaluationFragment;
import com.selvotec.biz.pediatrics.order.entity.PublishedEvaluationEntity;

public class PublishedEvaluationAPI extends AbsAPIRequestNew<PublishedEvaluationFragment, PublishedEvaluationEntity> {


    public PublishedEvaluationAPI(PublishedEvaluationFragment fragment, String reservOrderId, String realMeetingTime, String star, String desc) {
        super(fragment);
        putParams("reservOrderId", reservOrderId);
        putParams("realMeetingTime", realMeetingTime);
        // The rating is passed through as a string with no conversion or range check in this
        // class, so a three-star rating is sent as "3".
        putParams("star", star);
        putParams("desc", desc);
    }

    @Override
    public Class<PublishedEvaluationEntity> getClazz() {
        return PublishedEvaluationEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_submitComment";
    }

    @Override
    public void onSuccess(PublishedEvaluationFragment publishedEvaluationFragment, PublishedEvaluationEntity publishedEvaluationInfoEntity) {
        publishedEvaluationFragment.submitEvaluation(publishedEvaluationInfoEntity);

    }

    @Override
    public void onError(PublishedEvaluationFragment publishedEvaluationFragment, int errorCode, String msg) {
        // On failure only a long toast with the server message appears, and the fragment receives
        // no callback.
        ToastUtil.longShow(msg);

    }
}
