/*
 * Describes a replyCase request bound to a Fragment: the constructor sets the case id and the
 * current user id, and adds the content and attachment ids only when they are not blank. getClazz
 * names ReplayCaseEntity as the response type, and both the success and the error handler have
 * empty bodies.
 */
package com.selvotec.ptt.flow.canreply;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.entity.User;

import org.apache.commons.lang.StringUtils;

public class ReplyCaseAPI extends AbsAPIRequestNew<Fragment, ReplayCaseEntity> {
    private CaseBottomCanReply mCaseBottomCanReply;

    public ReplyCaseAPI(Fragment reference, CaseBottomCanReply caseBottomCanReply, String caseId, String content, String uplaodAttachmentIds) {
        super(reference);
        putParams("caseId", caseId);
        putParams("userId", "" + User.newInstance().getUserId());
        // Blank content is left out entirely, unlike the reply bar's own request, which sends a
        // substitute text.
        if (!StringUtils.isBlank(content)) {
            putParams("content", content);
        }
        if (!StringUtils.isBlank(uplaodAttachmentIds)) {
            putParams("options[attachmentIds]",uplaodAttachmentIds);
        }
        mCaseBottomCanReply = caseBottomCanReply;
    }

    @Override
    public Class<ReplayCaseEntity> getClazz() {
        return ReplayCaseEntity.class;
    }

    @Override
    public String getApi() {
        return "replyCase";
    }

    @Override
    public void onSuccess(Fragment fragment, ReplayCaseEntity response) {

    }

    @Override
    public void onError(Fragment fragment, int errorCode, String msg) {
    }
}
