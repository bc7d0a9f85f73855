/*
 * Lists hospitals for an area name and type, page by page, and hands the parsed VipHospitalInfo to
 * SelectHospitalListFragment.callbackBindData. The outer class only groups the request. Errors set
 * the error status first and then run the default handling.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.SelectHospitalListFragment;
import com.selvotec.reservation.vip.doctor.entity.VipHospitalInfo;

public class HospitalApi {

    public static class SelectHospitalRequestAPI extends
            AbsAPIRequestNew<SelectHospitalListFragment, VipHospitalInfo> {

        /**
         * Key names for the paging parameters, which the constructor puts with putParams.
         */
        private static final String PAGE_SIZE = "pageSize";
        private static final String PAGE_ID = "pageId";

        public SelectHospitalRequestAPI(SelectHospitalListFragment reference, String cityName, String type, String pageId,
                                        String pageSize) {
            super(reference);
            putParams("areaName", cityName);
            putParams("type", type);
            // pageId is already a String, so String.valueOf returns the same text; a null pageId
            // becomes the text "null".
            putParams(PAGE_ID, String.valueOf(pageId));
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
        public void onSuccess(SelectHospitalListFragment target, VipHospitalInfo data) {
            target.callbackBindData(data);
        }

        /**
         * The status is set to FRAGMENT_STATUS_ERROR before the default error handling.
         */
        @Override
        public void onError(SelectHospitalListFragment target, int errorCode, String errorMsg) {
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            target.defaultErrorHandle(errorCode, errorMsg);
        }
    }

}
