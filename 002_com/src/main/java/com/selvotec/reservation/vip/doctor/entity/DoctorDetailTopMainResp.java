/*
 * Response for the upper part of a doctor's detail: the doctor profile, a per-day schedule,
 * booking flags and free-slot counts. The percent getters in DoctorInfoResp parse percentage
 * strings, store the whole-number part in suPerenct, effPerenct or aPerenct as a side effect, and
 * report whether that number is above zero. Each int field is filled only when its getter runs, so
 * it should be read only after calling the matching getter. getIsNone combines the help-count
 * check with the three percent checks.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DoctorDetailTopMainResp extends ResponseData {
	public DoctorDetailResp content;

	public class DoctorDetailResp {
		public DoctorInfoResp  docInfo;

		public List<DateInfo> time;
		// 0 或 1
		public String isCanOrderNow;
		public String latestCanOrderTime;

		public String notice;

		public int remainFreeCount;
		public int freeCount;

		public String haoDou;

		public String stopPatient;

		public String canNotOrderDesc;

		/**
		 * True only for "1" (ignoring case); "0", null or any other text gives false.
		 */
		public boolean getIsCanOrderNow() {
			return "1".equalsIgnoreCase(isCanOrderNow);
		}
	}

	public class DoctorInfoResp {
		public String doctorId;
		public String name;
		public String spaceId;
		public String icon;
		public String grade;
		public String educateGrade;
		public String hospital;
		public String department;
		public String specialize;
		public String remainFreePlaces;
		public String canOrderTime;
		public String hospitalAndDepartMent;
		public String price;
		public String duration;
		public String isShowEffect;
		public String isShowDiseaseList;
		public String complexRank;
		public String isSanJiaTag;
		public String attitudePercent;
		public String effectPercent;
		public String hotOrRecommend;
		public String voteNum;
		public String helpPatients;
		public String successPercent;
		public String thankNoteNum;
		public String giftNum;
		public String evaluation;
		public int suPerenct;
		public int effPerenct;
		public int aPerenct;

		public List<DiseaseVoteInfo> diseaseVoteList;
		public String canOrder;
		public List<BusinessInfo> businessInfo;

		public boolean getIsHaveAttitudePercent() {

			boolean isHave = false;
			if (!TextUtils.isEmpty(attitudePercent)) {
				// Double.valueOf throws NumberFormatException for text that is not numeric, such
				// as "95%". The cast drops the fraction, so "87.6" stores 87 and reports true,
				// while "0.9" stores 0 and reports false.
				double aPer = Double.valueOf(attitudePercent);
				aPerenct = (int) aPer;
				if (aPerenct > 0) {
					isHave = true;
				}
			}
			return isHave;
		}

		public boolean getIsHaveSuccessPercent() {
			boolean isHave = false;
			if (!TextUtils.isEmpty(successPercent)) {
				double suPer = Double.valueOf(successPercent);
				suPerenct = (int) suPer;
				if (suPerenct > 0) {
					isHave = true;
				}
			}
			return isHave;
		}

		public boolean getIsHaveEffectPercent() {
			boolean isHave = false;
			if (!TextUtils.isEmpty(effectPercent)) {
				double effPer = Double.valueOf(effectPercent);
				effPerenct = (int) effPer;
				if (effPerenct > 0) {
					isHave = true;
				}
			}
			return isHave;
		}

		public boolean getIsHaveHelpNum() {
			// "0" counts as no help count, just like null or empty.
			return !TextUtils.isEmpty(helpPatients) && !"0".equalsIgnoreCase(helpPatients);
		}

		public boolean getIsNone() {
			// True only when all four values are absent. Because && stops at the first false term,
			// a present help count means the percent getters are not called and their int fields
			// keep earlier values.
			return !getIsHaveHelpNum() && !getIsHaveSuccessPercent() && !getIsHaveEffectPercent() && !getIsHaveAttitudePercent();
		}
	}

	public static class DiseaseVoteInfo {
		public String diseaseName;
		public String voteCount;
	}

	public static class BusinessInfo {
		public String locationId;
		public String busiInfo;
	}
}
