/*
 * Holds the parsed service-item reply: content carries three string flags, where the field
 * comments give "1" as yes and null or "0" as no.
 */
package com.selvotec.biz.vip.member.entity;

import com.selvotec.android.base.api.ResponseData;

public class VipConsultStatusInfo extends ResponseData {

	public static final String isBuyfD = "1";
	public static final String vipOK = "1";
	public static final String SHOW_PRICE = "1";
	/**
	 * These non-final statics belong to the whole process rather than to any one reply, and
	 * nothing here sets them from content.
	 */
	public static boolean isVipOK = true;
	public static String SHOW_STATUS = "0";
	public Content content;
	public static boolean isFDSok = false;
	public static boolean isLoaded = false;

	public static class Content {
		/** 是否显示vip专属预约价格 ： null,0 否，1是 */
		public String isShowConsultationPrice;
		/** 是否显示VIP权限， null,否 ，1是 */
		public String isShowVipConsultation;
		/** 医生是否有开通家庭医生服务 */
		public String hasFamilyDoctorService;
	}
}
