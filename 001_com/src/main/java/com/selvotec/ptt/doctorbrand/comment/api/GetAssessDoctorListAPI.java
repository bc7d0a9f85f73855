/*
 * Requests one page of doctors for the treatment-effect comment list. The page number and page
 * size are sent as decimal strings. Results and errors go straight to the
 * TreatmentEffectCommentFragment.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.TreatmentEffectCommentEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.TreatmentEffectCommentFragment;

public class GetAssessDoctorListAPI extends AbsAPIRequestNew<TreatmentEffectCommentFragment, TreatmentEffectCommentEntity> {

    public GetAssessDoctorListAPI(TreatmentEffectCommentFragment reference, int pageId, int pageSize) {
        super(reference);
        putParams("pageId", pageId + "");
        putParams("pageSize", pageSize + "");
    }

    @Override
    public Class<TreatmentEffectCommentEntity> getClazz() {
        return TreatmentEffectCommentEntity.class;
    }

    @Override
    public String getApi() {
        return "patientsignin_getAssessDoctorList";
    }

    @Override
    public void onSuccess(TreatmentEffectCommentFragment treatmentEffectCommentFragment, TreatmentEffectCommentEntity treatmentEffectCommentEntity) {
        // Forwards without checking the fragment or its activity, unlike CommentAdditionAPI.
        treatmentEffectCommentFragment.dealSuccess(treatmentEffectCommentEntity);
    }

    @Override
    public void onError(TreatmentEffectCommentFragment treatmentEffectCommentFragment, int errorCode, String errorMessage) {
        // Only the message is passed on; the error code is dropped.
        treatmentEffectCommentFragment.dealError(errorMessage);
    }
}
