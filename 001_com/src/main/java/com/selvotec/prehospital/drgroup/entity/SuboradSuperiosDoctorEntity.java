/*
 * Response model for a doctor's cooperation summary. Its content holds several counts, all kept as
 * strings, and a list of cooperation areas. Each area groups doctor detail rows, and each row
 * carries its own list of cooperation labels.
 */
package com.selvotec.prehospital.drgroup.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class SuboradSuperiosDoctorEntity extends ResponseData {

	public Content content;


	public static class Content {
		/**
		 * 城市数
		 */
		public String cityCnt;
		/**
		 * 帮助患者数
		 */
		public String helpPatientCnt;

		/**
		 * 门诊合作数
		 */
		public String outPatientAreaCnt;

		/**
		 * 手术合作数
		 */
		public String outSurgeryAreaCnt;
		/**
		 * 院外合作数
		 */
		public String outVisitAreaCnt;

		/**
		 * Each area holds a name and its doctor rows; parse the counts above before using them as
		 * numbers.
		 */
		public List<CooprationArea> cooperationArea;

	}

	public static class CooprationArea {
		public String areaName;
		public List<DoctorDetail> detail;
	}

	public static class DoctorDetail {

		public String juniorDoctorName;
		public String spaceId;
		public String name;//医生的名字
		public String hospital;
		public String faculty;//科室
		public List<String> cooperation;
	}


}
