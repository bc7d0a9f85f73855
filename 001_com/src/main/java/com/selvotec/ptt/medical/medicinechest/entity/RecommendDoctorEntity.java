/*
 * Response model for prompting a patient to change a prescription. content carries a flag and two
 * doctor lists, the patient's own doctors and recommended doctors, both made of
 * RecommendDoctorEntityInfo items.
 */
package com.selvotec.ptt.medical.medicinechest.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 提示患者改变处方
 */
public class RecommendDoctorEntity extends ResponseData{
	public Content content;
	public static class Content {
		public String flag;
		public List<RecommendDoctorEntityInfo> myDoctorList;
		public List<RecommendDoctorEntityInfo> recommendDoctorList;
		@Override
		public String toString() {
			// Builds a log string of both lists; the elements print through
			// RecommendDoctorEntityInfo.toString below.
			return "Content{" +
					"myDoctorList:" + myDoctorList + "recommendDoctorList:" + recommendDoctorList;
		}

	}

	public static class RecommendDoctorEntityInfo {
		public String flowId;
		public String id;
		public String name;
		public String specialize;
		public String info;
		public int isMyDoctor;
		public String hospitalInfo;
		public String url;

		/**
		 * The argument order is id, then flowId, which differs from the field order. isMyDoctor is
		 * not set here and stays 0 unless assigned later.
		 */
		public RecommendDoctorEntityInfo(String id, String flowId, String name, String specialize, String info, String hospitalInfo, String url) {
			this.id = id;
			this.flowId = flowId;

			this.name = name;
			this.specialize = specialize;
			this.info = info;
			this.hospitalInfo = hospitalInfo;
			this.url = url;
		}

		@Override
		public String toString() {
			// isMyDoctor and flag are left out of this text.
			return "doctorLists{" +
					"id = " + id +
					"flowId = " + flowId +
					"name = " + name +
					"specialize = " + specialize +
					"info = " + info +
					"hospitalInfo" + hospitalInfo +
					"url" + url;
		}

	}

}
