/*
 * Holds the keyword search request for DoctorListFragment. It sends the search key with a page
 * number and a fixed page size, and hands the parsed RecommendDoctorListEntity to the fragment's
 * callbackBindData. On failure it switches the fragment to its error page.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.DoctorListFragment;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;

public class DoctorListApi {
    public static class DoctorListBySearchApi extends AbsAPIRequestNew<DoctorListFragment, RecommendDoctorListEntity> {

        /**
         * pageId is sent as its decimal string, so page 3 becomes "3". pageSize is fixed at "20"
         * for every page.
         */
        public DoctorListBySearchApi(DoctorListFragment doctorListFragment, String keyWord, int pageId) {
            super(doctorListFragment);
            putParams("key", keyWord);
            putParams("pageId", String.valueOf(pageId));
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
        public void onSuccess(DoctorListFragment doctorListFragment, RecommendDoctorListEntity recommendDoctorListEntity) {
            // The entity is passed on exactly as parsed.
            doctorListFragment.callbackBindData(recommendDoctorListEntity);
        }

        /**
         * Here the status is set to FRAGMENT_STATUS_ERROR before the default error handling runs,
         * which is the reverse of the order used in AreaApi.
         */
        @Override
        public void onError(DoctorListFragment doctorListFragment, int errorCode, String msg) {
            doctorListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            doctorListFragment.defaultErrorHandle(errorCode, msg);
        }
    }
}
