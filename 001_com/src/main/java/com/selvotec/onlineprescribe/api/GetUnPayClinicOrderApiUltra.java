/*
 * Performs the same unpaid-order request as GetUnPayClinicOrderApi, but is built on
 * AbsAPIRequestUltra and reports to a SimpleFillingInformationActivity. The space id and patient
 * id go to "clinic_getUnPayClinicOrder", the parsed response goes to unpayOrderSuccess, and any
 * error calls unpayOrderFailed.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestUltra;
import com.selvotec.onlineprescribe.activity.SimpleFillingInformationActivity;
import com.selvotec.onlineprescribe.entity.UnPayClinicOrderResponse;

public class GetUnPayClinicOrderApiUltra extends AbsAPIRequestUltra<SimpleFillingInformationActivity, UnPayClinicOrderResponse> {
    public GetUnPayClinicOrderApiUltra(SimpleFillingInformationActivity reference, String spaceId, String patientId) {
        super(reference);
        putParams("spaceId", spaceId);
        putParams("patientId", patientId);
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
    public void onSuccess(SimpleFillingInformationActivity reference, UnPayClinicOrderResponse orderResponse) {
        reference.unpayOrderSuccess(orderResponse);
    }

    @Override
    public void onError(SimpleFillingInformationActivity reference, int errorCode, String msg) {
        // As in the fragment version, the error code and message stop here and the activity only
        // learns that the request failed.
        reference.unpayOrderFailed();
    }
}
