/*
 * Submits a completed SeeRay consultation form to telorder_seeRayCommitData, flattening a
 * TelSeeRayCommitEntity into string parameters in the constructor. Success hands the returned
 * SeeRayOrderEntity to TelSeeRayFragment.successGoto. Failure shows the message as a toast and
 * then calls commitFailed on the fragment.
 */
package com.selvotec.biz.telorder.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.TelSeeRayFragment;
import com.selvotec.biz.telorder.entity.SeeRayOrderEntity;
import com.selvotec.biz.telorder.entity.TelSeeRayCommitEntity;

public class TelSeeRayComtDataApi extends AbsAPIRequestNew<TelSeeRayFragment,SeeRayOrderEntity> {
    @Override
    public Class<SeeRayOrderEntity> getClazz() {
        return SeeRayOrderEntity.class;
    }
    public TelSeeRayComtDataApi(TelSeeRayFragment fragment, TelSeeRayCommitEntity entity) {
        super(fragment);
        putParams("productId",entity.productId);
        putParams("patientId",entity.patientId);
        putParams("phoneNum",entity.phoneNum);
        putParams("patientPart",entity.patientPart);
        putParams("illness",entity.illness);
        putParams("telImages",entity.telImages);
        putParams("timeFirst",entity.timeFirst);



        // Boolean flags are sent as 1 or 0. When a flag is false, its date field is sent as an
        // empty string rather than left out, so operationTime and cancerTime are always present.
        // For example, isOperation false gives isOperation=0 and an empty operationTime, whatever
        // entity.operationTime holds.
        if (entity.isOperation){
            putParams("isOperation","1");
            putParams("operationTime",entity.operationTime);

        }else {
            putParams("isOperation","0");
            putParams("operationTime","");
        }
        if (entity.isCancer){
            putParams("isCancer","1");
            putParams("cancerTime",entity.cancerTime);
        }else {
            putParams("isCancer","0");
            putParams("cancerTime","");
        }

        // Chemotherapy and antibiotic use have no date field, so only the 1 or 0 flag is sent.
        if (entity.isChemotherapy){
            putParams("isChemotherapy","1");
        }else {
            putParams("isChemotherapy","0");
        }
        if (entity.isUseAntibiotic){
            putParams("isUseAntibiotic","1");
        }else {
            putParams("isUseAntibiotic","0");
        }

        putParams("patientsDescribed",entity.patientsDescribed);
        putParams("patientsSolveProblem",entity.patientsSolveProblem);


    }

    @Override
    public String getApi() {
        return "telorder_seeRayCommitData";
    }

    @Override
    public void onSuccess(TelSeeRayFragment telSeeRayFragment, SeeRayOrderEntity newTelConOrderEntity) {
        telSeeRayFragment.successGoto(newTelConOrderEntity);
    }

    @Override
    public void onError(TelSeeRayFragment telSeeRayFragment, int errorCode, String errorMessage) {
        ToastUtil.customRectangleShow(errorMessage) ;
        telSeeRayFragment.commitFailed();
    }
}
