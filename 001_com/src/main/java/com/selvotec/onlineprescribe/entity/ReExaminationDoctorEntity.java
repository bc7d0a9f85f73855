/*
 * Holds a list of doctor records as the content of a ResponseData subclass, with each record kept
 * by the inner DoctorInfoEntity type as plain string fields behind getters and setters. No method
 * checks or transforms a value, so every getter returns what its setter last stored, or null if
 * nothing was set. Callers read the list from getContent and then read each record's fields.
 */
package com.selvotec.onlineprescribe.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ReExaminationDoctorEntity extends ResponseData{

	/**
	 * Null until setContent is called; the class never creates or copies the list, so it shares
	 * whatever list the caller passes in.
	 */
	private List<DoctorInfoEntity> content;

	public List<DoctorInfoEntity> getContent() {
		return content;
	}

	public void setContent(List<DoctorInfoEntity> content) {
		this.content = content;
	}

	/**
	 * An inner class that is not static, so creating one with new needs an existing
	 * ReExaminationDoctorEntity instance to attach it to.
	 */
	public class DoctorInfoEntity {

		private String doctorEducate;
		private String doctorId;
		private String headImgUrl;
		private String doctorName;
		/**
		 * Kept as a String, like the other two fields ending in RecipeOk, so whatever value
		 * arrives is stored as given and never parsed into a boolean here.
		 */
		private String videoRecipeOk;
		private String doctorGrade;
		private String hospitalName;
		private String facultyName;
		private String lastReply;
		private String telRecipeOk;
		private String textRecipeOk;

		public String getDoctorEducate() {
			return doctorEducate;
		}

		public void setDoctorEducate(String doctorEducate) {
			this.doctorEducate = doctorEducate;
		}

		public String getDoctorId() {
			return doctorId;
		}

		public void setDoctorId(String doctorId) {
			this.doctorId = doctorId;
		}

		public String getHeadImgUrl() {
			return headImgUrl;
		}

		public void setHeadImgUrl(String headImgUrl) {
			this.headImgUrl = headImgUrl;
		}

		public String getDoctorName() {
			return doctorName;
		}

		public void setDoctorName(String doctorName) {
			this.doctorName = doctorName;
		}

		public String getVideoRecipeOk() {
			return videoRecipeOk;
		}

		public void setVideoRecipeOk(String videoRecipeOk) {
			this.videoRecipeOk = videoRecipeOk;
		}

		public String getDoctorGrade() {
			return doctorGrade;
		}

		public void setDoctorGrade(String doctorGrade) {
			this.doctorGrade = doctorGrade;
		}

		public String getHospitalName() {
			return hospitalName;
		}

		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}

		public String getFacultyName() {
			return facultyName;
		}

		public void setFacultyName(String facultyName) {
			this.facultyName = facultyName;
		}

		public String getLastReply() {
			return lastReply;
		}

		public void setLastReply(String lastReply) {
			this.lastReply = lastReply;
		}

		public String getTelRecipeOk() {
			return telRecipeOk;
		}

		public void setTelRecipeOk(String telRecipeOk) {
			this.telRecipeOk = telRecipeOk;
		}

		public String getTextRecipeOk() {
			return textRecipeOk;
		}

		public void setTextRecipeOk(String textRecipeOk) {
			this.textRecipeOk = textRecipeOk;
		}
	}

}
