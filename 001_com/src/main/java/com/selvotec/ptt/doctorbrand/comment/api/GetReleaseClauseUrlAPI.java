/*
 * Fetches the comment service-terms data for a ReleaseClauseFragment. No parameters are added, so
 * the request is fully described by its API name. Both outcomes are forwarded unchanged.
 */
package com.selvotec.ptt.doctorbrand.comment.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.doctorbrand.comment.entity.ReleaseClauseUrlEntity;
import com.selvotec.ptt.doctorbrand.comment.fragment.ReleaseClauseFragment;

public class GetReleaseClauseUrlAPI extends AbsAPIRequestNew<ReleaseClauseFragment, ReleaseClauseUrlEntity> {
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
    public void onSuccess(ReleaseClauseFragment releaseClauseFragment, ReleaseClauseUrlEntity releaseClauseUrlEntity) {
        // The whole entity is handed over without a null check.
        releaseClauseFragment.dealSuccess(releaseClauseUrlEntity);
    }

    @Override
    public void onError(ReleaseClauseFragment releaseClauseFragment, int errorCode, String errorMessage) {
        // Passes both the code and the message, so the fragment can tell failure kinds apart.
        releaseClauseFragment.dealError(errorCode,errorMessage);
    }
}
