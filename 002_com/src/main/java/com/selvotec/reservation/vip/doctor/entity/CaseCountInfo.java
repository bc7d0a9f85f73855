/*
 * One disease row of case statistics, holding a count, a disease name and a progress value.
 */
package com.selvotec.reservation.vip.doctor.entity;

public class CaseCountInfo {
	public String count;// 病例数
	public String name;// 病例疾病字段
	public int progeress;// 0~10
}
