/*
 * Asks the "clinic_getUnPayClinicOrder" endpoint for an unpaid clinic order by space id and
 * patient id, reporting to a FillingInformationFragment. Success passes the parsed response to
 * unpayOrderSuccess, and any failure calls unpayOrderFailed.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.onlineprescribe.activity.FillingInformationFragment;
import com.selvotec.onlineprescribe.entity.UnPayClinicOrderResponse;

public class GetUnPayClinicOrderApi extends AbsAPIRequestNew<FillingInformationFragment, UnPayClinicOrderResponse> {
    public GetUnPayClinicOrderApi(FillingInformationFragment reference, String spaceId, String patientId) {
        super(reference);
        putParams("spaceId",spaceId);
        putParams("patientId",patientId);
    }

    @Override
    public Class<UnPayClinicOrderResponse> getClazz() {
        return UnPayClinicOrderResponse.class;
    }

    @Override
    public String getApi() {
        return "clinic_getUnPayClinicOrder";
    }

    @Override
    public void onSuccess(FillingInformationFragment fillingInformationFragment, UnPayClinicOrderResponse entity) {
        fillingInformationFragment.unpayOrderSuccess(entity);
    }

    @Override
    public void onError(FillingInformationFragment fillingInformationFragment, int errorCode, String msg) {
        // The error code and message are not forwarded, so the fragment sees only that the request
        // failed, not why.
        fillingInformationFragment.unpayOrderFailed();
    }
}
