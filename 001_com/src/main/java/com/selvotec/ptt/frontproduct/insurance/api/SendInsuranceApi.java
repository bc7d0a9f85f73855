/*
 * Creates an insurance order for a product and hands the outcome back to the InsuranceDescFragment
 * that issued it. The constructor records the space, patient and product ids as request
 * parameters. After the API helper runs it, the response is parsed into InsurancePayEntity.
 * onSuccess forwards that entity to dealSuccess, and onError forwards the code and message to
 * dealFail.
 */
package com.selvotec.ptt.frontproduct.insurance.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.insurance.entity.InsurancePayEntity;
import com.selvotec.ptt.frontproduct.insurance.fragment.InsuranceDescFragment;

public class SendInsuranceApi extends AbsAPIRequestNew<InsuranceDescFragment, InsurancePayEntity> {

    /**
     * These are the parameter names the server receives.
     */
    private static final String SPACEID = "spaceId";
    private static final String PATIENTID = "patientId";
    private static final String PRODUCTID = "productId";

    public SendInsuranceApi(InsuranceDescFragment reference, String spaceId, String patientId, String productId) {
        super(reference);
        putParams(SPACEID, spaceId);
        putParams(PATIENTID, patientId);
        putParams(PRODUCTID, productId);
    }

    @Override
    public Class<InsurancePayEntity> getClazz() {
        return InsurancePayEntity.class;
    }

    @Override
    public String getApi() {
        return "insurance_createinsuranceorder";
    }

    @Override
    public void onSuccess(InsuranceDescFragment insuranceDescFragment, InsurancePayEntity insurancePayEntity) {
        insuranceDescFragment.dealSuccess(insurancePayEntity);
    }

    @Override
    public void onError(InsuranceDescFragment insuranceDescFragment, int errorCode, String errorMsg) {
        insuranceDescFragment.dealFail(errorCode, errorMsg);
    }
}
