/*
 * Loads one page of user comments for a space and passes the parsed MoreCommentListEntity to
 * DoctorMoreCommentFragment.onResponse. The caller picks the page, and the page size is fixed at
 * 20.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.DoctorMoreCommentFragment;
import com.selvotec.reservation.vip.doctor.entity.MoreCommentListEntity;

/**
 * 获取更多疗效反馈列表接口
 */
public class GetEvaluationsAPI extends AbsAPIRequestNew<DoctorMoreCommentFragment, MoreCommentListEntity> {

    public GetEvaluationsAPI(DoctorMoreCommentFragment fragment, String spaceId, int nextPage) {
        super(fragment);
        putParams("spaceId", spaceId);
        // The page number is sent under "nowPage", not the "pageId" key the doctor search uses; a
        // nextPage of 1 is sent as "1".
        putParams("nowPage", String.valueOf(nextPage));
        putParams("pageSize", "20");
    }

    @Override
    public Class<MoreCommentListEntity> getClazz() {
        return MoreCommentListEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_getUserCommentList";
    }

    @Override
    public void onSuccess(DoctorMoreCommentFragment doctorMoreCommentFragment, MoreCommentListEntity moreCommentListEntity) {
        doctorMoreCommentFragment.onResponse(moreCommentListEntity);
    }

    @Override
    public void onError(DoctorMoreCommentFragment doctorMoreCommentFragment, int errorCode, String msg) {

    }
}
