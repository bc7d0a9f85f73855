/*
 * Searches reservation_searchHospitalByAreaFaculty for hospitals in the stored area, optionally
 * narrowed by faculty and disease, for PatientsInHospitalFragment. On success the fragment's time
 * lookup is started with doGetTimeRequest(false) before initHospitalData receives the hospital
 * list.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import android.text.TextUtils;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.PatientsInHospitalFragment;
import com.selvotec.biz.pediatrics.doctor.entity.HospitalEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

public class GetHospitalApi extends AbsAPIRequestNew<PatientsInHospitalFragment, HospitalEntity> {
    private String facultyId;

    public GetHospitalApi(PatientsInHospitalFragment reference, String facultyId, String diseaseId) {
        super(reference);
        // The value stored under vip_bd_location is sent here as provinceName, while the doctor
        // and time requests send the same value as area.
        putParams("provinceName", SharedPreferencesHelper.getInstace().getValue("vip_bd_location"));
        putParams("facultyId", TextUtils.isEmpty(facultyId)?"":facultyId);
        // Null or empty ids become an empty string; unlike GetTimeApi, a value of "-1" is passed
        // through unchanged.
        putParams("diseaseId", TextUtils.isEmpty(diseaseId)?"":diseaseId);
    }

    @Override
    public Class<HospitalEntity> getClazz() {
        return HospitalEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_searchHospitalByAreaFaculty";
    }

    @Override
    public void onSuccess(PatientsInHospitalFragment reference, HospitalEntity entity) {
        reference.doGetTimeRequest(false);
        reference.initHospitalData(entity);
    }

    @Override
    public void onError(PatientsInHospitalFragment reference, int errorCode, String msg) {
    }
}
