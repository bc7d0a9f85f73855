/*
 * Asks the server for area and province data and hands the parsed VipAreaInfo to a
 * SelectAreaFragment. The base class AbsAPIRequestNew holds the fragment reference. It uses
 * getClazz to pick the response type and getApi to name the endpoint, then calls onSuccess or
 * onError with that fragment as the target.
 */
package com.selvotec.reservation.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.reservation.vip.doctor.SelectAreaFragment;
import com.selvotec.reservation.vip.doctor.entity.VipAreaInfo;

public class AreaApi {
    /**
     * No putParams call is made in the constructor, so this request sends no parameters of its
     * own, unlike the other requests in this package.
     */
    public static class SearchAreaAndProvinceRequestAPI extends
            AbsAPIRequestNew<SelectAreaFragment, VipAreaInfo> {

        public SearchAreaAndProvinceRequestAPI(SelectAreaFragment reference) {
            super(reference);
        }

        @Override
        public Class<VipAreaInfo> getClazz() {
            return VipAreaInfo.class;
        }

        @Override
        public String getApi() {
            return "vipdiagnosis_switchArea";
        }

        @Override
        public void onSuccess(SelectAreaFragment target, VipAreaInfo data) {
            target.callbackBindData(data);
        }

        /**
         * The server's error message is handled first, then the fragment is switched to status
         * FRAGMENT_STATUS_ERROR.
         */
        @Override
        public void onError(SelectAreaFragment target, int errorCode, String errorMsg) {
            target.defaultErrorHandle(errorCode, errorMsg);
            target.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
