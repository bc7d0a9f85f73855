/*
 * Requests the comment service terms: it gives the AbsAPIRequestNew base the CommentClauseEntity
 * type and the "comment_GetCommentServiceTerm" API name, sends no parameters, and hands each
 * result back to the CommentClauseFragment given at construction.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentClauseEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.CommentClauseFragment;

public class CommentClauseAPI extends AbsAPIRequestNew<CommentClauseFragment,
		CommentClauseEntity> {

	public CommentClauseAPI(CommentClauseFragment reference) {
		super(reference);
	}

	@Override
	public Class<CommentClauseEntity> getClazz() {
		return CommentClauseEntity.class;
	}

	@Override
	public String getApi() {
		return "comment_GetCommentServiceTerm";
	}

	@Override
	public void onSuccess(CommentClauseFragment commentClauseFragment, CommentClauseEntity
			commentClauseEntity) {
		commentClauseFragment.dealSuccess(commentClauseEntity);
	}

	@Override
	public void onError(CommentClauseFragment commentClauseFragment, int errorCode, String msg) {
		// Both the error code and the message are passed on, unlike the result and
		// treatment-effect requests, which pass only the message.
		commentClauseFragment.dealError(errorCode, msg);
	}
}
