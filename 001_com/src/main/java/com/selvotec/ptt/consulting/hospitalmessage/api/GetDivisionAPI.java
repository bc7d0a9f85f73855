/*
 * Fetches a hospital's faculty list, keyed by hospitalId, and hands the parsed DivisionEntity or
 * the error code and message straight to ChooseSortForSectionFragment. It does no checks of its
 * own before calling back.
 */
package com.selvotec.ptt.consulting.hospitalmessage.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.consulting.hospitalmessage.entity.DivisionEntity;
import com.selvotec.ptt.consulting.hospitalmessage.fragment.ChooseSortForSectionFragment;

/**
 * 获取医院分科列表数据的API
 */
public class GetDivisionAPI extends AbsAPIRequestNew<ChooseSortForSectionFragment, DivisionEntity>
{
    public GetDivisionAPI(ChooseSortForSectionFragment reference, String hospitalId)
    {
        super(reference);
        // The id is fixed when the request object is built, so a different hospital needs a new
        // request.
        putParams("hospitalId", hospitalId);
    }

    @Override
    public Class<DivisionEntity> getClazz()
    {
        return DivisionEntity.class;
    }

    @Override
    public String getApi()
    {
        return "hospital_getHospitalFacultyListByHospitalId";
    }

    /**
     * No activity check here, unlike the collection requests.
     */
    @Override
    public void onSuccess(ChooseSortForSectionFragment fragment, DivisionEntity entity)
    {
        fragment.getDataSuccess(entity);
    }

    @Override
    public void onError(ChooseSortForSectionFragment fragment, int errorCode, String msg)
    {
        fragment.getDataFail(errorCode, msg);
    }
}
