package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.yizhen.UserEvaluationFragment;
import com.selvotec.biz.yizhen.bean.UserEvaluationEntity;

/**
 * One page of the doctor's patient comments, of one tag or all.
 */
public class GetUserEvaluationListApi extends AbsAPIRequestNew<UserEvaluationFragment, UserEvaluationEntity> {

    public GetUserEvaluationListApi(UserEvaluationFragment reference, String spaceId, int pageId, int pageSize, String tagId) {
        super(reference);
        putParams("spaceId", spaceId);
        putParams("pageId", String.valueOf(pageId));
        putParams("pageSize", String.valueOf(pageSize));
        putParams("tagId", tagId);
    }

    @Override
    public Class<UserEvaluationEntity> getClazz() {
        return UserEvaluationEntity.class;
    }

    @Override
    public String getApi() {
        return "telorder_getUserCommentList";
    }

    @Override
    public void onSuccess(UserEvaluationFragment fragment, UserEvaluationEntity entity) {
        fragment.initView(entity);
    }

    @Override
    public void onError(UserEvaluationFragment fragment, int errorCode, String msg) {
        fragment.dealError(errorCode, msg);
    }
}
