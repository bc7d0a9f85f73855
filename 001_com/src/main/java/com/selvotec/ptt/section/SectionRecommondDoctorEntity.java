/*
 * Holds a response that, on top of what ResponseData carries, lists disease entries, each with an
 * id, a name, a key and the count and names of its recommended doctors.
 */
package com.selvotec.ptt.section;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

/**
 * 科室热门病症及推荐医生实体
 */

public class SectionRecommondDoctorEntity extends ResponseData {

	/**
	 * Plain holder whose getters and setters read and write the fields directly, with no checks.
	 */
	public static class RecommondDoctorInfo{
		private String diseaseId;
		private String diseaseName;
		private String diseaseKey;
		/**
		 * The doctor count is stored as a String, so a caller must parse it before doing
		 * arithmetic.
		 */
		private String recommendDoctorCount;
		private String recommendDoctorNames;

		public String getDiseaseId() {
			return diseaseId;
		}

		public void setDiseaseId(String diseaseId) {
			this.diseaseId = diseaseId;
		}

		public String getDiseaseName() {
			return diseaseName;
		}

		public void setDiseaseName(String diseaseName) {
			this.diseaseName = diseaseName;
		}

		public String getDiseaseKey() {
			return diseaseKey;
		}

		public void setDiseaseKey(String diseaseKey) {
			this.diseaseKey = diseaseKey;
		}

		public String getRecommendDoctorCount() {
			return recommendDoctorCount;
		}

		public void setRecommendDoctorCount(String recommendDoctorCount) {
			this.recommendDoctorCount = recommendDoctorCount;
		}

		public String getRecommendDoctorNames() {
			return recommendDoctorNames;
		}

		public void setRecommendDoctorNames(String recommendDoctorNames) {
			this.recommendDoctorNames = recommendDoctorNames;
		}
	}

	/**
	 * Stays null until it is set; the getter returns this list itself, not a copy.
	 */
	private List<RecommondDoctorInfo> content;

	public List<RecommondDoctorInfo> getContent() {
		return content;
	}

	public void setContent(List<RecommondDoctorInfo> content) {
		this.content = content;
	}
}
