/*
 * Holds the service-item reply and the app-wide static flags filled from it. isVipOK defaults to
 * true and SHOW_STATUS defaults to "0" until a reply overwrites them.
 */
package com.selvotec.reservation.vip.member.entity;

import com.selvotec.android.base.api.ResponseData;

public class VipConsultStatusInfo extends ResponseData
{

	public static boolean isVipOK = true;

	//vip服务出现异常 0 有没vip服务 1
	public static final String vipOK = "1";
	public Content content;

	/*是否显示问诊价格项
		0：不显示
		1：显示*/
	public static final String SHOW_PRICE = "1";

	public static String SHOW_STATUS = "0";

	public static class Content
	{

		public String isShowVipConsultation;
		public String isShowConsultationPrice;
	}
}
