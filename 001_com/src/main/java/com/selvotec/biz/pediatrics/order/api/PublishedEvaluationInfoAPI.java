/*
 * Loads evaluation data for a reservation order by sending its id as "reservOrderId" to
 * "reservation_getInfo4Evaluate". The parsed PublishedEvaluationInfoEntity is handed to
 * PublishedEvaluationFragment.getAllInfo. Errors surface only as a long toast of the server
 * message.
 */
package com.selvotec.biz.pediatrics.order.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.order.PublishedEvaluationFragment;
import com.selvotec.biz.pediatrics.order.entity.PublishedEvaluationInfoEntity;

public class PublishedEvaluationInfoAPI extends AbsAPIRequestNew<PublishedEvaluationFragment, PublishedEvaluationInfoEntity> {

    public PublishedEvaluationInfoAPI(PublishedEvaluationFragment fragment, String reservationId) {
        super(fragment);
        putParams("reservOrderId", reservationId);
    }

    @Override
    public Class<PublishedEvaluationInfoEntity> getClazz() {
        return PublishedEvaluationInfoEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getInfo4Evaluate";
    }

    @Override
    public void onSuccess(PublishedEvaluationFragment publishedEvaluationFragment, PublishedEvaluationInfoEntity publishedEvaluationInfoEntity) {
        // The fragment receives the whole entity. PublishedEvaluationAPI delivers its own result
        // to the same fragment through submitEvaluation.
        publishedEvaluationFragment.getAllInfo(publishedEvaluationInfoEntity);
    }

    @Override
    public void onError(PublishedEvaluationFragment publishedEvaluationFragment, int errorCode, String msg) {
        ToastUtil.longShow(msg);
    }
}
