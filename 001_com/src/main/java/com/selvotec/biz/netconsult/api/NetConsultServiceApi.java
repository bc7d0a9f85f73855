/*
 * Requests the service page info for a space and a patient. The constructor puts spaceId and
 * patientId as parameters, getApi names the remote method, and the reply is parsed as
 * NetConsultService. A successful reply goes to the owning fragment's bindData, and errors go to
 * its defaultErrorHandle.
 */
package com.selvotec.biz.netconsult.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.netconsult.NetConsultServiceFragment;
import com.selvotec.biz.netconsult.entity.NetConsultService;
import com.selvotec.biz.netconsult.entity.NetConsultServiceParam;

public class NetConsultServiceApi extends AbsAPIRequestNew<NetConsultServiceFragment, NetConsultService>
{
	@Override
	public Class<NetConsultService> getClazz()
	{
		return NetConsultService.class;
	}

	public NetConsultServiceApi(NetConsultServiceFragment ref, NetConsultServiceParam param)
	{
		super(ref);
		putParams("spaceId",param.spaceId);
		putParams("patientId",param.patientId);
	}

	@Override
	public String getApi()
	{
		return "purchasecase_getServicePageInfo";
	}

	@Override
	public void onSuccess(NetConsultServiceFragment netConsultServiceFragment, NetConsultService netConsultService)
	{
		netConsultServiceFragment.bindData(netConsultService);
	}

	@Override
	public void onError(NetConsultServiceFragment netConsultServiceFragment, int errorCode, String msg)
	{
		netConsultServiceFragment.defaultErrorHandle(errorCode,msg);
	}
}
