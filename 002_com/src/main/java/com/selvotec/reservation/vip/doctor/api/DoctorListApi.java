/*
 * Searches doctors by keyword one page at a time and passes each parsed RecommendDoctorListEntity
 * to DoctorListFragment.callbackBindData. The caller supplies the page number, so the paging state
 * lives in the fragment. A failure puts the fragment in its error status and then runs the default
 * error handling.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.DoctorListFragment;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;

public class DoctorListApi {
    public static class DoctorListBySearchApi extends
            AbsAPIRequestNew<DoctorListFragment, RecommendDoctorListEntity> {

        public DoctorListBySearchApi(DoctorListFragment fragment, String keyWord, int nextPage) {

            super(fragment);
            putParams("key", keyWord);
            // nextPage is sent as its decimal text, so 3 becomes "3", and the page size is fixed
            // at 20, which callers cannot change.
            putParams("pageId", String.valueOf(nextPage));
            putParams("pageSize", "20");
        }

        @Override
        public Class<RecommendDoctorListEntity> getClazz() {
            return RecommendDoctorListEntity.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_searchDocList";
        }

        @Override
        public void onSuccess(DoctorListFragment target, RecommendDoctorListEntity data) {
            target.callbackBindData(data);
        }

        /**
         * Here the status is set to FRAGMENT_STATUS_ERROR before the default error handling, the reverse of the
         * order AreaApi uses.
         */
        @Override
        public void onError(DoctorListFragment target, int errorCode, String errorMsg) {
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            target.defaultErrorHandle(errorCode,errorMsg);
        }

    }
}
