/*
 * Queries reservation_searchDoctorByHospitalIdFacultyIdTime for one page of doctors filtered by
 * hospital, faculty, time, disease and the stored area, and reports to PatientsInHospitalFragment.
 * Both callbacks end with setIsDoingRequest(false): success after initData, error after the
 * default handler and the error status.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import android.text.TextUtils;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.PatientsInHospitalFragment;
import com.selvotec.biz.pediatrics.doctor.entity.DoctorEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

public class GetDcotorApi extends AbsAPIRequestNew<PatientsInHospitalFragment, DoctorEntity> {
    public GetDcotorApi(PatientsInHospitalFragment reference, String hospitalId, String facultyId, String time, String diseaseId, int nowpage) {
        super(reference);
        // Null or empty filters are sent as an empty string, so every filter key is always
        // present.
        putParams("hospitalId", TextUtils.isEmpty(hospitalId)?"":hospitalId);
        putParams("facultyId", TextUtils.isEmpty(facultyId)?"":facultyId );
        // A time equal to the literal 全部 is sent as an empty string, while a null time is passed
        // through unchanged.
        putParams("time", "全部".equals(time)?"":time );
        putParams("diseaseId", TextUtils.isEmpty(diseaseId)?"":diseaseId );
        // The area is read from shared preferences under vip_bd_location when the request is
        // built, and is not checked for empty.
        putParams("area", SharedPreferencesHelper.getInstace().getValue("vip_bd_location"));
        // The page number is concatenated into a string, e.g. nowpage 3 becomes "3".
        putParams("nowPage", "" + nowpage);

    }

    @Override
    public Class<DoctorEntity> getClazz() {
        return DoctorEntity.class;
    }

    @Override
    public String getApi() {
        return "reservation_searchDoctorByHospitalIdFacultyIdTime";
    }

    @Override
    public void onSuccess(PatientsInHospitalFragment reference, DoctorEntity entity) {
        reference.initData(entity);
        reference.setIsDoingRequest(false);
    }

    @Override
    public void onError(PatientsInHospitalFragment reference, int errorCode, String msg) {
        reference.defaultErrorHandle(errorCode, msg);
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        reference.setIsDoingRequest(false);

    }
}
