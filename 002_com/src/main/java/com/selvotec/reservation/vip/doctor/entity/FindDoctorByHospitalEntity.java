/*
 * Hospitals grouped by area with a per-area hospital count; each hospital has an id, name,
 * location and space count, all kept as strings.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class FindDoctorByHospitalEntity extends ResponseData{
	public List<ListEntity> content;

	public class ListEntity {
		public String areaName;
		public String hospitalCnt;
		public List<HositalsEntity> hospitals;
	}

	public class HositalsEntity {
		public String hospitalLocation;
		public String hospitalId;
		public String hospitalName;
		// 空间总数
		public String spaceCnt;
	}
}
