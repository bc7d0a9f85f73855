/*
 * Declares the request that fetches service-item flags and stores the result in static fields of
 * VipConsultStatusInfo. sendNewRequest builds the request and its response handler, then hands
 * them to the shared API helper. On success, each flag is copied only when the server sent a
 * non-blank value, so a missing field keeps the previous value. On error, VIP consultation is
 * treated as available.
 */
package com.selvotec.reservation.vip.member.api;

import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.reservation.vip.member.entity.VipConsultStatusInfo;

import java.util.Map;

public class VipConsultStatusApi extends BaseAPI
{

	public VipConsultStatusApi(Request request, Response response){
		super(request, response);
	}

	/**
	 * Sends no parameters, only the "user_getServiceItems" api name.
	 */
	public static abstract class Request extends AbsAPIRequest
	{

		@Override
		public String getApi() {
			return "user_getServiceItems";
		}

		@Override
		public Map<String, String> getParams() {
			return null;
		}

	}

	/**
	 * Parses the reply into VipConsultStatusInfo.
	 */
	public static abstract class Response extends AbsAPIResponse<VipConsultStatusInfo>
	{
		@Override
		public Class<VipConsultStatusInfo> getClazz() {
			return VipConsultStatusInfo.class;
		}
	}

	public static void sendNewRequest(){
		VipConsultStatusApi consultStatusApi = new VipConsultStatusApi(new Request() {
		},new Response() {
			@Override
			public void onSuccess(VipConsultStatusInfo vipConsultStatusInfo) {
                // isVipOK becomes true only for "1". Any other non-blank value turns it off.
                if (vipConsultStatusInfo != null && vipConsultStatusInfo.content != null && !StringUtils.isBlank(vipConsultStatusInfo.content.isShowVipConsultation)) {
                    VipConsultStatusInfo.isVipOK = VipConsultStatusInfo.vipOK.equals(vipConsultStatusInfo.content.isShowVipConsultation);
                }
                if (vipConsultStatusInfo != null && vipConsultStatusInfo.content != null && !StringUtils.isBlank(vipConsultStatusInfo.content.isShowConsultationPrice)) {
                    VipConsultStatusInfo.SHOW_STATUS = vipConsultStatusInfo.content.isShowConsultationPrice;
                }
            }

			@Override
			public void onError(int errorCode, String msg) {

				// A failed call falls back to showing VIP consultation rather than hiding it.
				VipConsultStatusInfo.isVipOK = true;
			}
		});
		HelperFactory.getInstance().getAPIHelper().putAPI(consultStatusApi);
	}
	
}
