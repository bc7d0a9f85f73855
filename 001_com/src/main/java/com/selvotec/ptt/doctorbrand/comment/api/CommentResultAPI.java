/*
 * Fetches one comment's detail by doctorCommentId and type from "comment_getCommentDetail" and
 * reports to a CommentResultFragment, which receives either the unwrapped content or an error
 * message.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentResultEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentResultFragment;

public class CommentResultAPI extends AbsAPIRequestNew<CommentResultFragment,
		CommentResultEntity> {

	public CommentResultAPI(CommentResultFragment reference, String doctorCommentID, String type) {
		super(reference);
		putParams("doctorCommentId", doctorCommentID);
		putParams("type", type);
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
	public void onSuccess(CommentResultFragment commentResultFragment, CommentResultEntity
			commentResultEntity) {
		// A reply with no entity or no content counts as a failure with an empty message, so
		// dealSuccess never receives null content.
		if (commentResultEntity == null || commentResultEntity.getContent() == null) {
			commentResultFragment.dealError("");
		} else {
			commentResultFragment.dealSuccess(commentResultEntity.getContent());
		}
	}

	@Override
	public void onError(CommentResultFragment commentResultFragment, int errorCode, String msg) {
		// Only the message reaches the fragment; the error code is dropped.
		commentResultFragment.dealError(msg);
	}
}
