package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.UserEvaluationFragment;
import com.selvotec.biz.yizhen.bean.ShortCommentTagEntity;

/**
 * The tags of the doctor's patient comments, with how many carry each.
 */
public class GetUserCommentList extends AbsAPIRequestNew<UserEvaluationFragment, ShortCommentTagEntity> {

    public GetUserCommentList(UserEvaluationFragment reference, String spaceId) {
        super(reference);
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<ShortCommentTagEntity> getClazz() {
        return ShortCommentTagEntity.class;
    }

    @Override
    public String getApi() {
        return "telorder_getUserCommentTagList";
    }

    @Override
    public void onSuccess(UserEvaluationFragment fragment, ShortCommentTagEntity entity) {
        fragment.initShortComment(entity);
    }

    @Override
    public void onError(UserEvaluationFragment fragment, int errorCode, String msg) {
        fragment.dealError(errorCode, msg);
    }
}
