/*
 * Sends a space id, patient id and product id to the "clinic_isPatientSelectCorrectProduct"
 * endpoint. It hands back either the parsed CheckPatientProductCorrectEntity or the error code and
 * message through the nested callback interface. The base class takes the callback in its
 * constructor and passes it into onSuccess and onError, so any class that implements the interface
 * can start this request.
 */
package com.selvotec.onlineprescribe.api;

import com.selvotec.android.base.api.AbsAPIRequestUltra;
import com.selvotec.onlineprescribe.entity.CheckPatientProductCorrectEntity;

/**
 * 验证病人就诊人信息是否准确
 */

public class CheckPatientProductCorrectApi extends AbsAPIRequestUltra<CheckPatientProductCorrectApi.CheckPatientProductCorrectCallback,CheckPatientProductCorrectEntity> {
    /**
     * The ids are passed to putParams exactly as given, with no empty or null checks, so any
     * validation is up to the caller.
     */
    public CheckPatientProductCorrectApi(CheckPatientProductCorrectCallback reference, String spaceId,String patientId,String productId) {
        super(reference);
        putParams("spaceId",spaceId);
        putParams("patientId",patientId);
        putParams("productId",productId);
    }

    @Override
    public Class<CheckPatientProductCorrectEntity> getClazz() {
        return CheckPatientProductCorrectEntity.class;
    }

    @Override
    public String getApi() {
        return "clinic_isPatientSelectCorrectProduct";
    }

    @Override
    public void onSuccess(CheckPatientProductCorrectCallback fillingInformationFragment, CheckPatientProductCorrectEntity entity) {
        fillingInformationFragment.onCheckPatientProductCorrectSuccess(entity);
    }

    @Override
    public void onError(CheckPatientProductCorrectCallback fillingInformationFragment, int errorCode, String msg) {
        fillingInformationFragment.onCheckPatientProductCorrectError(errorCode,msg);
    }

    public interface CheckPatientProductCorrectCallback{
        void onCheckPatientProductCorrectSuccess(CheckPatientProductCorrectEntity entity);
        void onCheckPatientProductCorrectError(int errorCode, String msg);
    }
}
