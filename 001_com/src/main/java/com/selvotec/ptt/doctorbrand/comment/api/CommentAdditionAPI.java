/*
 * Submits a new doctor comment to the "comment_addComment" API. It packs fourteen fields of a
 * CommentMemory.CommentInfo into request parameters when it is built. The result then goes back to
 * the CommentAdditionSecondFragment that started the request. Both callbacks do nothing once that
 * fragment or its activity is gone or finishing, so the fragment is only called while its screen
 * is alive.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAdditionEntity;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentMemory;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentAdditionSecondFragment;

public class CommentAdditionAPI extends AbsAPIRequestNew<CommentAdditionSecondFragment, CommentAdditionEntity> {

    /**
     * All parameters are read from commentInfo here, once. Later changes to commentInfo do not
     * reach a request that has already been built.
     */
    public CommentAdditionAPI(CommentAdditionSecondFragment reference, CommentMemory.CommentInfo commentInfo) {
        super(reference);
        putParams("doctorId", commentInfo.getDoctorIdString());               // 获取doctorID
        putParams("tag", commentInfo.getDiseaseString());                 // 病症
        putParams("cost", commentInfo.getSpendString());                  // 就诊花费
        putParams("effect", commentInfo.getEffectScore());                  // 效果评分
        putParams("attitude", commentInfo.getAttitudeScore());              // 态度评分
        putParams("comment", commentInfo.getCommentString());                // 评论内容
        putParams("name", commentInfo.getPatientNameString());                  // 患者姓名
        putParams("phone", commentInfo.getPatientPhoneString());                 // 联系方式
        putParams("treatment", commentInfo.getTreatmentString());           // 诊疗方式
        putParams("patientId", commentInfo.getPatientIdString());             // 患者ID
        putParams("illCondition", commentInfo.getConditionString());              // 病情
        putParams("approach", commentInfo.getRegistrationString());              // 就诊途径
        putParams("reason", commentInfo.getChannelString());                      // 选择医生原因
        putParams("purpose",  commentInfo.getPurposeString());                // 就诊目的
    }

    /**
     * The base class receives the response as this entity type, and getApi supplies the request
     * name.
     */
    @Override
    public Class<CommentAdditionEntity> getClazz() {
        return CommentAdditionEntity.class;
    }

    @Override
    public String getApi() {
        return "comment_addComment";
    }

    @Override
    public void onSuccess(CommentAdditionSecondFragment fragment, CommentAdditionEntity entity) {
        // Guards against the reply arriving after the user has left the screen. Without it,
        // dealSuccess could act on a detached fragment.
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dealSuccess(entity);
    }

    @Override
    public void onError(CommentAdditionSecondFragment fragment, int errorCode, String errorMessage) {
        if (fragment == null || fragment.getActivity() == null || fragment.getActivity().isFinishing()) {
            return;
        }
        fragment.dealError(errorCode, errorMessage);
    }
}
