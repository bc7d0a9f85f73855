/*
 * Sends the request for one hospital's faculty-disease list on behalf of a
 * ChooseSortForDiseaseFragment and passes the outcome back to it. The constructor keeps the
 * fragment and adds the hospitalId parameter. getApi names the endpoint, and getClazz gives
 * FacultyDiseaseListEntity as the result type.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FacultyDiseaseListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ChooseSortForDiseaseFragment;

public class GetFacultyDiseaseAPI extends AbsAPIRequestNew<ChooseSortForDiseaseFragment, FacultyDiseaseListEntity> {

    public GetFacultyDiseaseAPI(ChooseSortForDiseaseFragment reference, String hospitalId) {
        super(reference);
        putParams("hospitalId", hospitalId);
    }

    @Override
    public Class<FacultyDiseaseListEntity> getClazz() {
        return FacultyDiseaseListEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_getFacultyDiseaseListByHospitalId";
    }

    @Override
    public void onSuccess(ChooseSortForDiseaseFragment chooseSortForDiseaseFragment, FacultyDiseaseListEntity facultyDiseaseListEntity) {
        chooseSortForDiseaseFragment.requestDataSuccess(facultyDiseaseListEntity);
    }

    @Override
    public void onError(ChooseSortForDiseaseFragment chooseSortForDiseaseFragment, int errorCode, String msg) {
        chooseSortForDiseaseFragment.requestDataFail(errorCode, msg);
    }
}
