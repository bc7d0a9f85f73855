/*
 * Holds the request that fetches VIP areas and provinces for SelectAreaFragment. It adds no
 * parameters of its own, names the API and the VipAreaInfo entity to parse into, and passes the
 * result to the fragment.
 */
package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.SelectAreaFragment;
import com.selvotec.reservation.vip.doctor.entity.VipAreaInfo;

public class AreaApi {
    public static class SearchAreaAndProvinceRequestAPI extends AbsAPIRequestNew<SelectAreaFragment, VipAreaInfo> {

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
        public void onSuccess(SelectAreaFragment selectAreaFragment, VipAreaInfo vipAreaInfo) {
            selectAreaFragment.callbackBindData(vipAreaInfo);
        }

        @Override
        public void onError(SelectAreaFragment selectAreaFragment, int errorCode, String msg) {
            // The default error handling runs first, and the switch to the error page comes after
            // it.
            selectAreaFragment.defaultErrorHandle(errorCode, msg);
            selectAreaFragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
    }
}
