package com.selvotec.biz.simpleclinic;

import com.selvotec.android.base.api.AbsAPIRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Cancels the patient's waiting simple-clinic order; CancelOrderResponse shows the outcome.
 */
public class CancelOrderRequest extends AbsAPIRequest {
    private final String clinicId;

    public CancelOrderRequest(String clinicId) {
        this.clinicId = clinicId;
    }

    @Override
    public String getApi() {
        return "clinic_cancelSimpleClinic";
    }

    @Override
    public Map<String, String> getParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("clinicId", clinicId);
        return params;
    }
}
