/*
 * Fetches available meeting times for PatientsInHospitalFragment and can chain straight into the
 * fragment's next request. Both constructors fill the hospital, faculty and area parameters; the
 * six-argument form also sends a disease id and can select the area-hospital-faculty endpoint
 * through isFacultyApi. After a reply or a failure, doRequest is called only when continueSearch
 * is set.
 */
package com.selvotec.biz.pediatrics.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.pediatrics.doctor.PatientsInHospitalFragment;
import com.selvotec.biz.pediatrics.doctor.entity.GetTimeEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

public class GetTimeApi extends AbsAPIRequestNew<PatientsInHospitalFragment, GetTimeEntity> {
    /**
     * Set from the flag argument; when true, doRequest follows the time lookup whether it
     * succeeded or failed.
     */
    private boolean continueSearch;
    /**
     * Left false by the four-argument constructor, so that form always uses
     * reservation_searchMeetingTimeByHospital.
     */
    private boolean isFacultyApi;

    public GetTimeApi(PatientsInHospitalFragment reference, String hospitalId, String facultyId, boolean flag) {
        super(reference);

        putParams("hospitalId", isEmpty(hospitalId)?"":hospitalId);
        putParams("facultyId", isEmpty(facultyId)?"":facultyId);
        putParams("area", SharedPreferencesHelper.getInstace().getValue("vip_bd_location"));
        continueSearch = flag;
    }
    public GetTimeApi(PatientsInHospitalFragment reference, String hospitalId, String facultyId,String diseaseId, boolean flag,boolean isFacultyApi) {
        super(reference);
        putParams("hospitalId", isEmpty(hospitalId)?"":hospitalId);
        putParams("facultyId", isEmpty(facultyId)?"":facultyId);
        putParams("diseaseId",isEmpty(diseaseId)?"":diseaseId);
        putParams("area", SharedPreferencesHelper.getInstace().getValue("vip_bd_location"));
        this.isFacultyApi = isFacultyApi;
        continueSearch = flag;
    }
    private boolean isEmpty(String hospitalId) {
        // Null, blank and "-1" all count as empty, e.g. " " and "-1" are both sent as "".
        return hospitalId == null || hospitalId.trim().length() == 0 ||"-1".equals(hospitalId);
    }

    @Override
    public Class<GetTimeEntity> getClazz() {
        return GetTimeEntity.class;
    }

    @Override
    public String getApi() {
        if(isFacultyApi) {
            return  "reservation_searchMeetingTimeByAreaHospitalFaculty";
        }
        return  "reservation_searchMeetingTimeByHospital";
    }

    @Override
    public void onSuccess(PatientsInHospitalFragment reference, GetTimeEntity entity) {
        reference.initTimeData(entity);
        if(continueSearch) {
            reference.doRequest();
        }
    }

    @Override
    public void onError(PatientsInHospitalFragment reference, int errorCode, String msg) {
        // A failure skips initTimeData but still runs the chained doRequest, so a failed time
        // lookup does not stop the follow-up request.
        if(continueSearch){
            reference.doRequest();
        }
    }
}
