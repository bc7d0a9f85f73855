/*
 * Sends the request for one hospital's division list on behalf of a ChooseSortForSectionFragment
 * and passes the result back to that fragment. The constructor keeps the fragment and adds the
 * hospitalId parameter. getApi names the endpoint, and getClazz gives DivisionEntity as the result
 * type. The callbacks hand either the entity or the error code and message to the fragment.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.consulting.hospitalmessage.entity.DivisionEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.ChooseSortForSectionFragment;

public class GetDivisionAPI extends AbsAPIRequestNew<ChooseSortForSectionFragment, DivisionEntity> {

    public GetDivisionAPI(ChooseSortForSectionFragment reference, String hospitalId) {
        super(reference);
        putParams("hospitalId", hospitalId);
    }

    @Override
    public Class<DivisionEntity> getClazz() {
        return DivisionEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_getHospitalFacultyListByHospitalId";
    }

    @Override
    public void onSuccess(ChooseSortForSectionFragment fragment, DivisionEntity divisionEntity) {
        fragment.getDataSuccess(divisionEntity);
    }

    @Override
    public void onError(ChooseSortForSectionFragment fragment, int errorCode, String msg) {
        fragment.getDataFail(errorCode, msg);
    }
}
