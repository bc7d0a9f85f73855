package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorbusiness.DocBusinessConstant;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.LocalConsultPatientListFragment;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

/**
 * 功能：就诊人列表（本地会诊选择患者）
 */
public class LocalConsultPatientListInfoApi extends AbsAPIRequestNew<LocalConsultPatientListFragment, PatientInfoEntity>
{
    public LocalConsultPatientListInfoApi(LocalConsultPatientListFragment reference)
    {
        super(reference);
    }

    @Override
    public Class<PatientInfoEntity> getClazz()
    {
        return PatientInfoEntity.class;
    }

    @Override
    public String getApi()
    {
        return DocBusinessConstant.API_GET_PATIENT_LIST;
    }

    @Override
    public void onSuccess(LocalConsultPatientListFragment reference, PatientInfoEntity response)
    {
        reference.setPatientListData(response);
    }

    @Override
    public void onError(LocalConsultPatientListFragment reference, int errorCode, String msg)
    {
        reference.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(msg);
    }
}
