/*
 * Holds the pointTag values that ForMePointAdapter maps to icons. Of these, recover_missions is
 * the only tag that gets a number badge there, and the others can only show a dot.
 */
package com.selvotec.ptt.me.home.entity;

public class ForMePointConstans {

	// 图文咨询
	public static final String NET_CONSULT = "net_consult";
	// 电话问诊
	public static final String TEL_CONSULT = "tel_consult";
	// 普通挂号
	public static final String BOOKING = "booking";
	// vip问诊
	public static final String VIP_CONSULT = "vip_consult";
	// 门诊加号
	public static final String CATE_REGISTER = "cata_register";
	// 极速预约
	public static final String QUICK = "quick";

	// 恢复任务入口
	public static final String RECOVER_MISSIONS = "recover_missions";
	// 私立医院
	public static final String PRIVATE_HOSPITAL = "private_hospital";
	//互联网医院处方
	public static final String INTERNET_HOSPITAL = "onlineRecipe";

}
