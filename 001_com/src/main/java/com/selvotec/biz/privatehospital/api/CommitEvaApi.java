package com.selvotec.biz.privatehospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.privatehospital.EvaluationSecondPageFragment;
import com.selvotec.biz.privatehospital.entity.CommonEntity;
import com.selvotec.biz.privatehospital.entity.EvaluationItem;
import com.selvotec.biz.privatehospital.entity.SerMap;

import java.util.Map;

/**
 * 提交服务评价: the first page's answers with the second page's.
 */
public class CommitEvaApi extends AbsAPIRequestNew<EvaluationSecondPageFragment, CommonEntity> {

    public CommitEvaApi(EvaluationSecondPageFragment reference, SerMap firstParams, String treatmentExpenses,
                        String attachmentIds, EvaluationItem inspect, EvaluationItem prescript, EvaluationItem waitTime,
                        EvaluationItem visitTime, EvaluationItem serviceAttitude, EvaluationItem hosEnvironmen,
                        String evaluationContent) {
        super(reference);
        if (firstParams != null && firstParams.getMap() != null) {
            for (Map.Entry<String, String> entry : firstParams.getMap().entrySet()) {
                putParams(entry.getKey(), entry.getValue());
            }
        }
        putParams("treatmentExpenses", treatmentExpenses);
        putParams("attachmentIds", attachmentIds);
        putParams("inspect", typeOf(inspect));
        putParams("prescript", typeOf(prescript));
        putParams("waitTime", typeOf(waitTime));
        putParams("visitTime", typeOf(visitTime));
        putParams("serviceAttitude", typeOf(serviceAttitude));
        putParams("hosEnvironmen", typeOf(hosEnvironmen));
        putParams("evaluationContent", evaluationContent);
    }

    private static String typeOf(EvaluationItem item) {
        return item == null ? "" : item.evaluationType;
    }

    @Override
    public Class<CommonEntity> getClazz() {
        return CommonEntity.class;
    }

    @Override
    public String getApi() {
        return "registration_commitEvaluation";
    }

    @Override
    public void onSuccess(EvaluationSecondPageFragment fragment, CommonEntity entity) {
        fragment.callBackSuccess(entity);
    }

    @Override
    public void onError(EvaluationSecondPageFragment fragment, int errorCode, String msg) {
        fragment.callBackError(errorCode, msg);
    }
}
