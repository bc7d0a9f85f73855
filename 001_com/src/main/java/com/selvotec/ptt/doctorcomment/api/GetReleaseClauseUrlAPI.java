/*
 * Fetches the comment service terms for a release-clause fragment. The request sends no
 * parameters, and it passes the parsed result or the error code and message straight to that
 * fragment's handlers.
 */
package com.selvotec.ptt.doctorcomment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.ReleaseClauseUrlEntity;
import com.selvotec.ptt.doctorcomment.fragment.ReleaseClauseFragment;

public class GetReleaseClauseUrlAPI extends
		AbsAPIRequestNew<ReleaseClauseFragment, ReleaseClauseUrlEntity> {

	/**
	 * Only the fragment reference is set, since this endpoint takes no request parameters.
	 */
	public GetReleaseClauseUrlAPI(ReleaseClauseFragment reference) {
		super(reference);
	}

	@Override
	public Class<ReleaseClauseUrlEntity> getClazz() {
		return ReleaseClauseUrlEntity.class;
	}

	@Override
	public String getApi() {
		return "comment_GetCommentServiceTerm";
	}

	@Override
	public void onSuccess(ReleaseClauseFragment fragment,
			ReleaseClauseUrlEntity result) {
		fragment.dealSuccess(result);
	}

	@Override
	public void onError(ReleaseClauseFragment fragment, int errorCode,
			String msg) {
		fragment.dealError(errorCode, msg);
	}

}
