/*
 * Fetches one page of a doctor's patient list from evection_getPatientListByDoctor for
 * AllConcultPatientListFragment, keyed by spaceId and pageId. A successful result is delivered
 * only while the fragment is attached to an activity that is not finishing. onError forwards the
 * code and message with no such check.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultPatientListEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.AllConcultPatientListFragment;

/**
 * 功能：访问网络：获取医生名下的患者列表
 */
public class GetAllConsultPatientApi extends AbsAPIRequestNew<AllConcultPatientListFragment,ConsultPatientListEntity>
{

    public GetAllConsultPatientApi(AllConcultPatientListFragment allConcultPatientListFragment, String spaceId, String pageId)
    {
        super(allConcultPatientListFragment);
        // pageId is a caller-supplied string; nothing here advances it, so paging is driven
        // entirely by the fragment.
        putParams("pageId", pageId);
        putParams("spaceId", spaceId);
    }

    @Override
    public Class<ConsultPatientListEntity> getClazz()
    {
        return ConsultPatientListEntity.class;
    }

    @Override
    public String getApi()
    {
        return "evection_getPatientListByDoctor";
    }

    @Override
    public void onSuccess(AllConcultPatientListFragment allConcultPatientListFragment, ConsultPatientListEntity consultationPatientListEntity)
    {
        // Drops the result when the fragment is null, has no activity, or its activity is
        // finishing, so dealSuccessNetData never runs against a screen that is going away.
        if (allConcultPatientListFragment == null || allConcultPatientListFragment.getActivity() == null || allConcultPatientListFragment.getActivity().isFinishing())
        {
            return;
        }
        allConcultPatientListFragment.dealSuccessNetData(consultationPatientListEntity);
    }

    @Override
    public void onError(AllConcultPatientListFragment allConcultPatientListFragment, int errorCode, String msg)
    {
        // This path calls the fragment directly and does not check it or its activity first.
        allConcultPatientListFragment.dealErrorNetData(errorCode, msg);
    }
}
