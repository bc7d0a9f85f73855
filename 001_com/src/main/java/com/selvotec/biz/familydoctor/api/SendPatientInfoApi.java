/*
 * Defines the call that saves patient information. The request names
 * familydoctor_savePatientDosInfo and returns an empty parameter map, so subclasses that send
 * fields override getParams. The response names SendPatientInfoEntity as its result type and has
 * empty success and error handlers.
 */
package com.selvotec.biz.familydoctor.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.biz.familydoctor.entity.SendPatientInfoEntity;

import java.util.HashMap;
import java.util.Map;

public class SendPatientInfoApi extends BaseAPI
{
	public static abstract class SendPatientInfoApiRequest extends AbsAPIRequest
	{
		@Override
		public String getApi()
		{
			return "familydoctor_savePatientDosInfo";
		}

		@Override
		public Map<String, String> getParams()
		{
			Map<String, String> params = new HashMap<>();
			return params;
		}

	}

	public static abstract class SendPatientInfoApiResponse extends AbsAPIResponse<SendPatientInfoEntity>
	{

		@Override
		public void onSuccess(SendPatientInfoEntity sendPatientInfoEntity)
		{

		}

		@Override
		public void onError(int ncode, String strErrMsg)
		{

		}

		@Override
		public Class getClazz()
		{
			return SendPatientInfoEntity.class;
		}

	}

	public SendPatientInfoApi(AbsAPIRequest request, AbsAPIResponse response)
	{
		super(request, response);
	}

}
