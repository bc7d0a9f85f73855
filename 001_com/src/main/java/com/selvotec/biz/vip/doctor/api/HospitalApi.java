/*
 * Holds the paged hospital list request for SelectHospitalListFragment. The constructor turns its
 * arguments into request parameters with a fixed page size of 20. The response is parsed into
 * VipHospitalInfo and passed to callbackBindData, and failures go to the fragment's error page.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.SelectHospitalListFragment;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

public class HospitalApi {
    public static class SelectHospitalRequestAPI extends AbsAPIRequestNew<SelectHospitalListFragment, VipHospitalInfo> {


        /**
         * The two paging parameter keys are kept as constants, while the other keys are written
         * inline.
         */
        private static final String PAGE_ID ="pageId";
        private static final String PAGE_SIZE ="pageSize";

        public SelectHospitalRequestAPI(SelectHospitalListFragment selectHospitalListFragment, String cityName, String Province,
                                        String orderBy, String name) {
            super(selectHospitalListFragment);
            putParams("areaName", cityName);
            putParams("type", Province);
            putParams(PAGE_ID, String.valueOf(orderBy));
            // Every page asks for 20 hospitals; HospitalListByLocationApi uses the same API but
            // asks for 4 on page 1 only.
            putParams(PAGE_SIZE, "20");
        }

        @Override
        public Class<VipHospitalInfo> getClazz() {
            return VipHospitalInfo.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_getHospitalListByArea";
        }

        @Override
        public void onSuccess(SelectHospitalListFragment selectHospitalListFragment, VipHospitalInfo frgHosp) {
            // The entity goes to the fragment as parsed.
            selectHospitalListFragment.callbackBindData(frgHosp);
        }

        /**
         * Status FRAGMENT_STATUS_ERROR is set first, and the default error handling runs after it.
         */
        @Override
        public void onError(SelectHospitalListFragment selectHospitalListFragment, int errorCode, String msg) {
            selectHospitalListFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            selectHospitalListFragment.defaultErrorHandle(errorCode, msg);
        }
    }
}
