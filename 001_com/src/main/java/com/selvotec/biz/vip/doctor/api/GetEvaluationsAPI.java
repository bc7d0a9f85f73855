/*
 * Loads one page of user comments for DoctorMoreCommentFragment and hands the parsed
 * MoreCommentListEntity to its onResponse. Paging uses nowPage with a fixed page size of 20.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.DoctorMoreCommentFragment;
import com.selvotec.reservation.vip.doctor.entity.MoreCommentListEntity;

public class GetEvaluationsAPI extends AbsAPIRequestNew<DoctorMoreCommentFragment, MoreCommentListEntity> {
    public GetEvaluationsAPI(DoctorMoreCommentFragment doctorMoreCommentFragment, String doctorId, int pageNum) {
        super(doctorMoreCommentFragment);
        // The doctorId argument is sent under the key spaceId, which is the same key the doctor
        // detail requests use.
        putParams("spaceId", doctorId);
        // nowPage is the decimal string of pageNum, so for example 2 becomes "2".
        putParams("nowPage", String.valueOf(pageNum));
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
