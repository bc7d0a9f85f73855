/*
 * Response model for a paged list of a department's doctors: paging numbers sit in PageInfo and
 * each doctor is one SectionDoctorInfo in content. Each page getter returns -1 when the response
 * carried no pageInfo, which keeps a missing block apart from real values such as 0.
 * SectionDoctorInfo mostly hands back server strings unchanged. The exceptions are the effect and
 * attitude indexes, which come back with a percent sign appended, and isPhoneOnline, which
 * combines two flags into one boolean.
 */
package com.selvotec.ptt.section;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SectionDoctorListEntity extends ResponseData {
	
	/**
	 * May be null when the response has no paging block; every page getter checks for that.
	 */
	private PageInfo pageInfo;
	
	public int getPageId() {
		// No pageInfo gives -1, while a pageInfo with pageId 0 gives 0.
		return pageInfo == null ? -1 : pageInfo.pageId;
	}

	public int getPageSize() {
		return pageInfo == null ? -1 : pageInfo.pageSize;
	}

	public int getPageCount() {
		return pageInfo == null ? -1 : pageInfo.pageCount;
	}

	public int getRecordCount() {
		return pageInfo == null ? -1 : pageInfo.recordCount;
	}
	
	/**
	 * Holds whatever the response supplied, which may be null; no empty default is set.
	 */
	private List<SectionDoctorInfo> content;
	
	public List<SectionDoctorInfo> getContent() {
		return content;
	}

	public void setContent(List<SectionDoctorInfo> content) {
		this.content = content;
	}

	/**
	 * Has no accessors of its own; the outer getters read its private fields directly, which Java
	 * allows within one top-level class.
	 */
	public static class PageInfo{
		private int pageId;
		private int pageSize;
		private int pageCount;
		private int recordCount;
	}

	/**
	 * One doctor row: mostly string flags and texts read straight from the response, plus the list
	 * of service prices.
	 */
	public static class SectionDoctorInfo {

		/** "1" shows the appointment tag on the doctor row */
		public String isShowAppointmentTag;
		/** "1" shows the surgery appointment mark */
		public String isShowSurgeryAppointment;
		public String replyTips;
		public String replyValue;
		public String medalHonorUrl;
		/**
		 * One entry for each service the doctor offers, each with its own price and flag strings.
		 */
		public List<ProductPriceList> productPriceList;

		/** One service price of the doctor as the doctor row shows it. */
		public static class ProductPriceList {
			public String productType;
			public String isOpen;
			public String price;
			public String text;
			public String isConsult;
			public String isShowPlatformCharge;
		}

		/**
		 * Exposed only through the getters and setters below.
		 */
		private String recommendStatus;
		private String effect;
		private String attitude;
		private String voteCnt;
		private String voteCntIn2Years;

		public void setEffect(String effect) {
			this.effect = effect;
		}

		public void setAttitude(String attitude) {
			this.attitude = attitude;
		}

		public String getVoteCnt() {
			return voteCnt;
		}

		public void setVoteCnt(String voteCnt) {
			this.voteCnt = voteCnt;
		}

		public String getVoteCntIn2Years() {
			return voteCntIn2Years;
		}

		public void setVoteCntIn2Years(String voteCntIn2Years) {
			this.voteCntIn2Years = voteCntIn2Years;
		}

		public String getRecommendStatus() {
			return recommendStatus;
		}

		public void setRecommendStatus(String recommendStatus) {
			this.recommendStatus = recommendStatus;
		}

		public String getEffect() {
			return effect;
		}

		public String getAttitude() {
			return attitude;
		}

		private String status4RankShow;
		private String schedule;
		private String homePageUrl;
		private String promotionType;
		private String effectIndex;
		private String attitudeIndex;
		private String thankCommentCount;
		private String doctorId;
		private String name;
		private String fullGrade;
		private String specialize;
		private String hospitalFacultyFullName;
		private String hospitalName;
		private String hospitalFacultyName;
		private String logoUrl;
		private String onLineTime;
		private String goodVoteCount;
		private String casePostCount2Week;
		private String recommendIndex;
		private String rankType;
		private String hasTitle;
		private String isCaseOpened;
		private String isPhoneOpened;
		private String isBookingOpened;
		private String isPhoneOnline;
		/**
		 * Public, and reachable through its getter and setter as well.
		 */
		public String isOpenConsultation;
		/**
		 * Held as an int, unlike the other flags here, and has no accessors.
		 */
		public int isServiceStar;
		private String spaceId;

		public String getStatus4RankShow() {
			return status4RankShow;
		}

		public void setStatus4RankShow(String status4RankShow) {
			this.status4RankShow = status4RankShow;
		}

		public String getSchedule() {
			return schedule;
		}

		public void setSchedule(String schedule) {
			this.schedule = schedule;
		}

		public String getHomePageUrl() {
			return homePageUrl;
		}

		public void setHomePageUrl(String homePageUrl) {
			this.homePageUrl = homePageUrl;
		}

		public String getPromotionType() {
			return promotionType;
		}

		public void setPromotionType(String promotionType) {
			this.promotionType = promotionType;
		}

		public String getEffectIndex() {
			// isBlank treats null, "" and whitespace-only as blank and returns ""; "85" becomes
			// "85%", and " 85" becomes " 85%" because it is not trimmed.
			return StringUtils.isBlank(effectIndex) ? "" : effectIndex + "%";
		}

		public void setEffectIndex(String effectIndex) {
			this.effectIndex = effectIndex;
		}

		public String getAttitudeIndex() {
			// Same rule as getEffectIndex: blank gives "", otherwise the value is returned with
			// "%" appended.
			return StringUtils.isBlank(attitudeIndex) ? "" : attitudeIndex + "%";
		}

		public void setAttitudeIndex(String attitudeIndex) {
			this.attitudeIndex = attitudeIndex;
		}

		public String getThankCommentCount() {
			return thankCommentCount;
		}

		public void setThankCommentCount(String thankCommentCount) {
			this.thankCommentCount = thankCommentCount;
		}

		public String getDoctorId() {
			return doctorId;
		}

		public void setDoctorId(String doctorId) {
			this.doctorId = doctorId;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getFullGrade() {
			return fullGrade;
		}

		public void setFullGrade(String fullGrade) {
			this.fullGrade = fullGrade;
		}

		public String getSpecialize() {
			return specialize;
		}

		public void setSpecialize(String specialize) {
			this.specialize = specialize;
		}

		public String getHospitalFacultyFullName() {
			return hospitalFacultyFullName;
		}

		public void setHospitalFacultyFullName(String hospitalFacultyFullName) {
			this.hospitalFacultyFullName = hospitalFacultyFullName;
		}

		public String getHospitalName() {
			return hospitalName;
		}

		public void setHospitalName(String hospitalName) {
			this.hospitalName = hospitalName;
		}

		public String getHospitalFacultyName() {
			return hospitalFacultyName;
		}

		public void setHospitalFacultyName(String hospitalFacultyName) {
			this.hospitalFacultyName = hospitalFacultyName;
		}

		public String getLogoUrl() {
			return logoUrl;
		}

		public void setLogoUrl(String logoUrl) {
			this.logoUrl = logoUrl;
		}

		public String getOnLineTime() {
			return onLineTime;
		}

		public void setOnLineTime(String onLineTime) {
			this.onLineTime = onLineTime;
		}

		public String getGoodVoteCount() {
			return goodVoteCount;
		}

		public void setGoodVoteCount(String goodVoteCount) {
			this.goodVoteCount = goodVoteCount;
		}

		public String getCasePostCount2Week() {
			return casePostCount2Week;
		}

		public void setCasePostCount2Week(String casePostCount2Week) {
			this.casePostCount2Week = casePostCount2Week;
		}

		public String getRecommendIndex() {
			return recommendIndex;
		}

		public void setRecommendIndex(String recommendIndex) {
			this.recommendIndex = recommendIndex;
		}

		public String getRankType() {
			return rankType;
		}

		public void setRankType(String rankType) {
			this.rankType = rankType;
		}

		public String getHasTitle() {
			return hasTitle;
		}

		public void setHasTitle(String hasTitle) {
			this.hasTitle = hasTitle;
		}

		public String getIsCaseOpened() {
			return isCaseOpened;
		}

		public void setIsCaseOpened(String isCaseOpened) {
			this.isCaseOpened = isCaseOpened;
		}

		public String getIsPhoneOpened() {
			return isPhoneOpened;
		}

		public void setIsPhoneOpened(String isPhoneOpened) {
			this.isPhoneOpened = isPhoneOpened;
		}

		public String getIsBookingOpened() {
			return isBookingOpened;
		}

		public void setIsBookingOpened(String isBookingOpened) {
			this.isBookingOpened = isBookingOpened;
		}

		public String getIsOpenConsultation() {
			return isOpenConsultation;
		}

		public void setIsOpenConsultation(String isOpenConsultation) {
			this.isOpenConsultation = isOpenConsultation;
		}

		public String getSpaceId() {
			return spaceId;
		}

		public void setSpaceId(String spaceId) {
			this.spaceId = spaceId;
		}

		public String getIsPhoneOnline() {
			// Returns the raw flag; isPhoneOnline() below combines it with isPhoneOpened.
			return isPhoneOnline;
		}

		public void setIsPhoneOnline(String isPhoneOnline) {
			this.isPhoneOnline = isPhoneOnline;
		}

		public boolean isPhoneOnline() {
			// Both flags must equal "1": opened "1" with online "0" gives false, and a null in
			// either one also gives false, since "1".equals(null) is false.
			if ("1".equals(isPhoneOpened) && "1".equals(isPhoneOnline)) {
				return true;
			}
			return false;
		}
	}
}
