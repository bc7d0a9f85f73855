/*
 * Response model for a doctor's summary. Its content carries counts kept as strings and a list of
 * superiors. Each superior holds profile text fields and a list of cooperation labels.
 */
package com.selvotec.prehospital.drgroup.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class SubordinateDoctorEntity extends ResponseData {


	/**
	 * 接口返回的json数据
	 */
	public Content content;


	/**
	 * Every count arrives as a string, so parse it before doing arithmetic or comparisons.
	 */
	public static class Content {
		/**
		 * 上级数
		 */
		public String superiorCnt;

		/**
		 * 帮助患者人数
		 */
		public String helpPatientCnt;

		/**
		 * 院外门诊数
		 */
		public String outPatientCnt;

		/**
		 * 院外手术数
		 */
		public String outSurgeryCnt;

		/**
		 * 院外会诊数
		 */
		public String outVisitCnt;

		/**
		 * 电话医嘱数
		 */
		public String outAdviceCnt;

		/**
		 * 上级列表数据
		 */
		public List<Superiors> superiors;
	}


	public static class Superiors {
		//头像
		public String headImgUrl;
		//医生姓名
		public String name;
		//所在医院
		public String hospital;
		//科室
		public String faculty;
		public String speclize;
		//合作区
		public List<String> cooperation;
	}

}
