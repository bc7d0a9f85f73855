/*
 * Fetches one page of followed doctors from reservation_getMyAttentionDoctorInfosByUserId and
 * passes the DoctorEntity to SearchDoctorsByAttentionFragment.callbackBindData. Paging is set
 * entirely by the caller through nowPage and pageSize, and no user id is added here.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.SearchDoctorsByAttentionFragment;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;

public class GetDoctorAttentionApi extends AbsAPIRequestNew<SearchDoctorsByAttentionFragment, DoctorEntity> {
    public GetDoctorAttentionApi(SearchDoctorsByAttentionFragment reference, int nowPage, int pageSize) {
        super(reference);
        putParams("nowPage", String.valueOf(nowPage));
        putParams("pageSize", String.valueOf(pageSize));
    }

    @Override
    public Class<DoctorEntity> getClazz() {
        return DoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_getMyAttentionDoctorInfosByUserId";
    }

    @Override
    public void onSuccess(SearchDoctorsByAttentionFragment searchDoctorsByAttentionFragment, DoctorEntity data) {
        searchDoctorsByAttentionFragment.callbackBindData(data);

    }

    @Override
    public void onError(SearchDoctorsByAttentionFragment searchDoctorsByAttentionFragment, int errorCode, String msg) {
        // Every error code ends in FRAGMENT_STATUS_ERROR, set before the default handler runs;
        // there is no empty-result case.
        searchDoctorsByAttentionFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        searchDoctorsByAttentionFragment.defaultErrorHandle(errorCode, msg);
    }
}
