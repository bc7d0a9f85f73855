/*
 * Holds a direct-booking doctor detail response, whose content carries one doctor's profile,
 * places, notice, fee range, time slots and evaluations, with every scalar field kept as a string.
 * toString renders every field in declaration order.
 */
package com.selvotec.biz.privatehospital.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DirectDoctorDetailInfoEntity extends ResponseData {

	public DocInfo content;

	public static class DocInfo {
		/**
		 * 医生Id
		 */
		public String doctorId;
		/**
		 * 医生名称
		 */
		public String doctorName;
		/**
		 * 医生圈地址
		 */
		public String spaceId;
		/**
		 * 单人头像地址
		 */
		public String headImgUrl;
		/**
		 * 医生等级
		 */
		public String doctorGrade;
		/**
		 * 医生学历
		 */
		public String doctorEducate;
		/**
		 * 出诊地址列表
		 */
		public List<String> workPlaceList;
		/**
		 * 预约须知
		 */
		public String appointmentNotice;

		/**
		 * 诊疗场所
		 */
		public String treatPlace;

		/**
		 * 医院id
		 */
		public String hospitalId;

		/**
		 * 诊疗场所类型
		 */
		public String treatPlaceType;

		/**
		 * The fee bounds arrive as strings, so any arithmetic or comparison on them needs parsing
		 * first.
		 */
		public String maxAppointmentFee;
		public String minAppointmentFee;
		public String evaluationTotalCount;
		/**
		 * Time slots and evaluations reuse the nested item types of the time-list and comment
		 * entities, so changing those types changes the shape of this response.
		 */
		public List<DoctorAppointTimeEntity.AppointTimeListEntity> appointmentTimeList;
		public List<DoctorDetailCommentEntity.EvaluationInfo> evaluationList;

		@Override
		public String toString() {
			// Strings print in single quotes, and lists print through their own toString. Null
			// fields print as null.
			return "DocInfo{" + "doctorId='" + doctorId + '\''
					+ ", doctorName='" + doctorName + '\'' + ", spaceId='"
					+ spaceId + '\'' + ", headImgUrl='" + headImgUrl + '\''
					+ ", doctorGrade='" + doctorGrade + '\''
					+ ", doctorEducate='" + doctorEducate + '\''
					+ ", workPlaceList=" + workPlaceList
					+ ", appointmentNotice='" + appointmentNotice + '\''
					+ ", treatPlace='" + treatPlace + '\'' + ", hospitalId='"
					+ hospitalId + '\'' + ", treatPlaceType='" + treatPlaceType
					+ '\'' + ", maxAppointmentFee='" + maxAppointmentFee + '\''
					+ ", minAppointmentFee='" + minAppointmentFee + '\''
					+ ", evaluationTotalCount='" + evaluationTotalCount + '\''
					+ ", appointmentTimeList=" + appointmentTimeList
					+ ", evaluationList=" + evaluationList + '}';
		}
	}
}
