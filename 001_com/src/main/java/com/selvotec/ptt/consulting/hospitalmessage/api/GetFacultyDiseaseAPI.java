/*
 * Requests the disease list for one hospital and parses it as a FacultyDiseaseListEntity. It
 * passes either the result or the error code and message straight to ChooseSortForDiseaseFragment,
 * which decides how to show them.
 */
package com.selvotec.ptt.consulting.hospitalmessage.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.FacultyDiseaseListEntity;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.ChooseSortForDiseaseFragment;

/**
 * 获取某家医院的特色疾病
 */
public class GetFacultyDiseaseAPI extends AbsAPIRequestNew<ChooseSortForDiseaseFragment, FacultyDiseaseListEntity>
{
    public GetFacultyDiseaseAPI(ChooseSortForDiseaseFragment reference, String hospitalId)
    {
        super(reference);
        // hospitalId is the only parameter sent, and it is fixed at construction.
        putParams("hospitalId", hospitalId);
    }

    @Override
    public Class<FacultyDiseaseListEntity> getClazz()
    {
        return FacultyDiseaseListEntity.class;
    }

    @Override
    public String getApi()
    {
        return "hospital_getFacultyDiseaseListByHospitalId";
    }

    @Override
    public void onSuccess(ChooseSortForDiseaseFragment fragment, FacultyDiseaseListEntity entity)
    {
        // The fragment is called back even if it no longer has an activity.
        fragment.requestDataSuccess(entity);
    }

    @Override
    public void onError(ChooseSortForDiseaseFragment fragment, int errorCode, String msg)
    {
        fragment.requestDataFail(errorCode, msg);
    }
}
