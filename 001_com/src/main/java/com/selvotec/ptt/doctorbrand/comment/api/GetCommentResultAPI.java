/*
 * Fetches the details of one doctor comment by its id and hands them to a CommentResultFragment.
 * Only the entity's content is delivered. A reply without content is reported as an error, so the
 * fragment handles a single failure path.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentResultEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentResultFragment;

public class GetCommentResultAPI extends AbsAPIRequestNew<CommentResultFragment, CommentResultEntity> {
    /**
     * @param doctorCommentId 评价的id
     */
    public GetCommentResultAPI(CommentResultFragment reference, String doctorCommentId) {
        super(reference);
        putParams("doctorCommentId", doctorCommentId);
    }

    @Override
    public Class<CommentResultEntity> getClazz() {
        return CommentResultEntity.class;
    }

    @Override
    public String getApi() {
        return "comment_getCommentDetail";
    }

    @Override
    public void onSuccess(CommentResultFragment commentResultFragment, CommentResultEntity commentResultEntity) {
        // A null entity or null content is treated like a failed request. dealError then gets an
        // empty message because the server sent none.
        if (commentResultEntity != null && commentResultEntity.getContent() != null) {
            commentResultFragment.dealSuccess(commentResultEntity.getContent());
        } else {
            commentResultFragment.dealError("");
        }
    }

    @Override
    public void onError(CommentResultFragment commentResultFragment, int errorCode, String errorMessage) {
        // Only the message is passed on; the error code is dropped.
        commentResultFragment.dealError(errorMessage);
    }
}
