/*
 * Requests one page of a doctor's evaluations from evection_getCommentByDoctor by doctorId and
 * pageId. The parsed AllEvaluationEntity goes to AllEvaluationFragment.requestSucess, and failures
 * go to requestError with the code and message.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.AllEvaluationEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.AllEvaluationFragment;

/**
 * 功能：网络加载 医生评价
 */
public class GetAllEvaluationApi extends AbsAPIRequestNew<AllEvaluationFragment, AllEvaluationEntity> {
    public GetAllEvaluationApi(AllEvaluationFragment fragment, String doctorId, String pageId) {
        super(fragment);
        putParams("pageId", pageId);
        putParams("doctorId", doctorId);
    }

    @Override
    public Class<AllEvaluationEntity> getClazz() {
        return AllEvaluationEntity.class;
    }

    @Override
    public String getApi() {
        return "evection_getCommentByDoctor";
    }

    @Override
    public void onSuccess(AllEvaluationFragment allEvaluationFragment, AllEvaluationEntity allEvaluationEntity) {
        // The success result is discarded when the fragment is null, detached or finishing; the
        // error path has no such guard.
        if (allEvaluationFragment == null || allEvaluationFragment.getActivity() == null || allEvaluationFragment.getActivity().isFinishing()) {
            return;
        }

        allEvaluationFragment.requestSucess(allEvaluationEntity);
    }

    @Override
    public void onError(AllEvaluationFragment allEvaluationFragment, int errorCode, String msg) {
        allEvaluationFragment.requestError(errorCode, msg);
    }
}
