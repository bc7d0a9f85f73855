/*
 * Groups area requests as static nested classes of an otherwise empty holder class. Its single
 * request asks reservation_getReservationAreas for the reservation areas with no parameters, then
 * passes the ChangeAreaEntity to ChangeGetAreaFragment.callbackBindData.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.ChangeGetAreaFragment;
import com.selvotec.biz.pediatrics.doctor.entity.ChangeAreaEntity;

public class PediatricsAreaApi {

    /**
     * Declared static so it can be built without a PediatricsAreaApi instance, e.g. new
     * PediatricsAreaApi.SearchAreaAndProvinceRequestAPI(fragment).
     */
    public static class SearchAreaAndProvinceRequestAPI extends AbsAPIRequestNew<ChangeGetAreaFragment, ChangeAreaEntity> {
        public SearchAreaAndProvinceRequestAPI(ChangeGetAreaFragment reference) {
            // No parameters are added, so every instance sends the same request.
            super(reference);
        }

        @Override
        public Class<ChangeAreaEntity> getClazz() {
            return ChangeAreaEntity.class;
        }

        @Override
        public String getApi() {
            return "reservation_getReservationAreas";
        }

        @Override
        public void onSuccess(ChangeGetAreaFragment selectAreaFragment, ChangeAreaEntity data) {
            selectAreaFragment.callbackBindData(data);

        }

        @Override
        public void onError(ChangeGetAreaFragment selectAreaFragment, int errorCode, String msg) {
            // The default handler runs before the fragment switches to the error status
            // FRAGMENT_STATUS_ERROR.
            selectAreaFragment.defaultErrorHandle(errorCode, msg);
            selectAreaFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
