/*
 * Retrieves doctor information from evection_getdoctorevection with a single spaceId parameter.
 * The parsed ConsultationDoctorEntity goes to
 * LocalConsultationDetailFragment.dealNetDataOnSuccess, and a failure goes to defaultErrorHandle
 * with its code and message.
 */
package com.selvotec.ptt.frontproduct.doctorbusiness.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.ptt.frontproduct.doctorbusiness.entity.ConsultationDoctorEntity;
import com.selvotec.ptt.frontproduct.doctorbusiness.fragment.LocalConsultationDetailFragment;

/**
 * 功能：网络请求:获取已开通服务的机构详情医生信息
 */
public class GetConsultationDocInfoApi extends AbsAPIRequestNew<LocalConsultationDetailFragment, ConsultationDoctorEntity>
{

	public GetConsultationDocInfoApi(LocalConsultationDetailFragment fragment, String doctorId)
	{
		super(fragment);
		putParams("spaceId", doctorId);
	}

	@Override
	public Class<ConsultationDoctorEntity> getClazz()
	{
		return ConsultationDoctorEntity.class;
	}

	@Override
	public String getApi()
	{
		return "evection_getdoctorevection";
	}

	@Override
	public void onSuccess(LocalConsultationDetailFragment fragment, ConsultationDoctorEntity consultationDoctorEntity)
	{
		// No lifecycle check is made; the fragment is called as soon as the response arrives.
		fragment.dealNetDataOnSuccess(consultationDoctorEntity);
	}

	@Override
	public void onError(LocalConsultationDetailFragment fragment, int errorCode, String msg)
	{
		fragment.defaultErrorHandle(errorCode,msg);
	}
}
