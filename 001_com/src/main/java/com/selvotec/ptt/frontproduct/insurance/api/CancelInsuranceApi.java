/*
 * Describes the request that cancels an insurance order. The constructor adds the patient id and
 * order id as parameters, getApi names the endpoint and getClazz gives the type the response is
 * parsed into. InsuranceDescActivity queues it on the API helper when the payment screen returns
 * -1.
 */
package com.selvotec.ptt.frontproduct.insurance.api;

import android.support.v4.app.Fragment;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.insurance.entity.CancelInsuranceEntity;

public class CancelInsuranceApi extends AbsAPIRequestNew<Fragment, CancelInsuranceEntity> {
    /**
     * These are the parameter names the server receives.
     */
    private static final String PATIENTID = "patientId";
    private static final String ORDERID = "insuranceOrderId";

    public CancelInsuranceApi(Fragment reference, String patientId, String orderId) {
        super(reference);
        putParams(PATIENTID, patientId);
        putParams(ORDERID, orderId);
    }

    @Override
    public Class<CancelInsuranceEntity> getClazz() {
        return CancelInsuranceEntity.class;
    }

    @Override
    public String getApi() {
        return "insurance_cancelinsuranceorder";
    }

    @Override
    public void onSuccess(Fragment cancelInsuranceEntityFragment, CancelInsuranceEntity cancelInsuranceEntity) {

    }

    @Override
    public void onError(Fragment cancelInsuranceEntityFragment, int errorCode, String errorMsg) {

    }

}
