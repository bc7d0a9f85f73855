/*
 * Holds one page of doctor results from a response: paging info plus the list of doctor entries.
 * The getters supply defaults so callers can skip null checks: zero counts when pageInfo is
 * absent, "0" for a blank reply count, a combined grade text, and a phone-online flag that needs
 * both the opened flag and the online string.
 */
package com.selvotec.ptt.consulting.doctorservicestar.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ServiceStarDoctorEntity extends ResponseData{

	public PageInfo pageInfo;

	/**
	 * Returns 0 rather than failing when the response carries no pageInfo; getRecordCount does the
	 * same.
	 */
	public int getPageCount(){
		return pageInfo == null ? 0 : pageInfo.pageCount;
	}

	public int getRecordCount(){
		return pageInfo == null ? 0 : pageInfo.recordCount;
	}

	public List<ContentEntity> content;


	public class PageInfo{
	    public int pageId;
	    public int pageCount;
	    public int pageSize;
	    public int recordCount;
	}

	public class SpecialityEntity {
		public String diseaseName;
		public String diseaseNum;
	}

	public static class ContentEntity {
		// 基本信息
		public String hospital;
		public String doctorId;
		public String education;
		public String doctorName;
		public String doctorGrade;
		public String hospitalFaculty;
		public String imgUrl;
		public String starNum;
		public String experience;

		public String getTotalReplyCount() {
			// Blank means null, empty or whitespace only, so all of those come back as "0".
			return StringUtils.isBlank(totalReplyCount)?"0":totalReplyCount;
		}

		public void setTotalReplyCount(String totalReplyCount) {
			this.totalReplyCount = totalReplyCount;
		}

		private String totalReplyCount;
		// 开通服务
		public int isBookingOpened;
		public int isPhoneOpened;
		public int isOpenConsultation;
		public int isCaseOpened;

		public List<SpecialityEntity> speciality;

		public ContentEntity() {
		}

		public String getDoctorGrade() {
			// A blank grade yields the education, or "" when that is blank too; otherwise grade, a
			// space and education, e.g. grade "A" and education "B" give "A B".
			return StringUtils.isBlank(doctorGrade) ? StringUtils.isBlank(education) ? "" : education : ((doctorGrade + " ") + education);
		}

		private String isPhoneOnline;

		public String getIsPhoneOnline(){
			return isPhoneOnline;
		}

		public void setIsPhoneOnline(String isOnline){
			this.isPhoneOnline = isOnline;
		}

		public boolean isPhoneOnline(){
			// True only when isPhoneOpened is exactly 1 and the online string equals "1"; a null
			// online string gives false.
			return (this.isPhoneOpened == 1) && "1".equals(isPhoneOnline);
		}

		private String spaceId;
		public String getSpaceId(){
			return spaceId;
		}

		public void setSpaceId(String spaceId){
			this.spaceId = spaceId;
		}
	}

}
