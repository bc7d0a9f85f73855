/*
 * Sends a new comment to the comment_addComment endpoint. The constructor copies each CommentInfo
 * field under a server parameter name. The parsed CommentAddSubmitEntity, or the error code and
 * message, then goes to the CommentAddSecondFragment. Both callbacks are skipped when the fragment
 * is null, has no activity, or its activity is finishing, so a closed screen is never updated.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddSubmitEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAddSecondFragment;

public class CommentAddSubmitAPI extends AbsAPIRequestNew<CommentAddSecondFragment, CommentAddSubmitEntity> {

    /**
     * commentInfo must be non-null. Several parameter names differ from the getter names: for
     * example, getDiseaseString is sent as tag, getRegistrationString as approach and
     * getChannelString as reason.
     */
    public CommentAddSubmitAPI(CommentAddSecondFragment callBack, CommentAddEntity.CommentInfo commentInfo) {
        super(callBack);
        putParams("doctorId", commentInfo.getDoctorIdString());
        putParams("tag", commentInfo.getDiseaseString());
        putParams("cost", commentInfo.getSpendString());
        putParams("effect", commentInfo.getEffectScore());
        putParams("attitude", commentInfo.getAttitudeScore());
        putParams("comment", commentInfo.getCommentString());
        putParams("name", commentInfo.getPatientNameString());
        putParams("phone", commentInfo.getPatientPhoneString());
        putParams("treatment", commentInfo.getTreatmentString());
        putParams("patientId", commentInfo.getPatientIdString());
        putParams("illCondition", commentInfo.getConditionString());
        putParams("approach", commentInfo.getRegistrationString());
        putParams("reason", commentInfo.getChannelString());
        putParams("purpose", commentInfo.getPurposeString());
    }

    @Override
    public Class<CommentAddSubmitEntity> getClazz() {
        return CommentAddSubmitEntity.class;
    }

    @Override
    public String getApi() {
        return "comment_addComment";
    }

    @Override
    public void onSuccess(CommentAddSecondFragment callBack, CommentAddSubmitEntity commentAddSubmitEntity) {
        if (callBack != null && callBack.getActivity() != null && !callBack.getActivity().isFinishing()) {
            callBack.dealSuccess(commentAddSubmitEntity);
        }
    }

    @Override
    public void onError(CommentAddSecondFragment callBack, int errorCode, String msg) {
        if (callBack != null && callBack.getActivity() != null && !callBack.getActivity().isFinishing()) {
            callBack.dealError(errorCode, msg);
        }
    }
}
