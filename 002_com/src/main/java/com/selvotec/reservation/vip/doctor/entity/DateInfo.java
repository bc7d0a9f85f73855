/*
 * One schedule day with its weekday, a booking status and time slots, given both as one list and
 * split into morning and afternoon.
 */
package com.selvotec.reservation.vip.doctor.entity;

import java.util.List;

public class DateInfo {
	public String date;
	public String week;
	public int    status;//0，不可预约日（则将其日期、星期弱化显示）；1可预约日（正常显示）；2服务开始日；3服务结束日
	public List<SelectTimeInfo> selectTime;
	public String stopPatient;
	public List<SelectTimeInfo>   morningTime;
	public List<SelectTimeInfo>   afternoonTime;

	/**
	 * Only status 0 gives false; 1, 2, 3 or any other value counts as bookable.
	 */
	public boolean isCanOrederToday() {
		return status != 0;
	}
}
