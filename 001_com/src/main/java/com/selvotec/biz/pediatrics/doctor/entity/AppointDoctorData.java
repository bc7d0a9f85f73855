/*
 * Holds the response for a doctor's appointment page. Content holds the doctor's profile, ratings,
 * comments and a list of Date entries, and each Date carries its bookable SelectTime slots. Helper
 * methods turn numeric and string flags into booleans. The outer helpers read through content and
 * content.evaluationInfo, so they throw if either is null.
 */
package com.selvotec.biz.pediatrics.doctor.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.reservation.vip.doctor.entity.CaseCountInfo;

import java.util.LinkedList;
import java.util.List;

public class AppointDoctorData extends ResponseData {

	public Content content;

	public class SelectTime {
		public String time;
		public int timeStatus;
		public String warmPromptContent;
		public String address;
		public String reservWareId;

		/**
		 * Any nonzero timeStatus counts as bookable; only 0 means the slot cannot be ordered.
		 */
		public boolean isCanOreder() {
			return timeStatus != 0;
		}
	}

	public class Content {
		public String isShowDiseaseComment;
		public String spaceId;
		public String latestCanOrderTime;
		public String educateGrade;
		public int voteNum;
        public String canNotOrderDesc;
		public String hospital;
		public String attitudePercent;
		public OrderDisease orderDisease;
		public String effectPercent;
		public String grade;
		public String special;
		public int commentNum;
		public String img;
		public List<DiseaseComment> diseaseComment;
		public int communicateNum;
		public EvaluationInfo evaluationInfo;
		public List<Date> time;
		public String hospitalFaculty;
		public String doctorName;
		public String doctorId;
        public String encodedDoctorId;
		public String isCanOrderNow;
        public String isShowAttitudeAndeffect;
        /**
         * Case-insensitive match against "1"; null or any other value gives false.
         */
        public boolean getIsCanOrderNow() {
            return "1".equalsIgnoreCase(isCanOrderNow);
        }

	}

	public class Date {

		public String date;
		public int status;
		public LinkedList<SelectTime> selectTime; // 当天的预约时间列表
		public String week;

		/**
		 * Any nonzero status means the day can be booked; 0 means it cannot.
		 */
		public boolean isCanOrederToday() {
			return status != 0;
		}
	}

	public class DiseaseComment {
		public String voteCount;
		public String diseaseName;

	}

	public class Evaluation {
		public String score;
		public String evaluation;
		public String name;
		public String time;
	}

	public class EvaluationInfo {
		public int total;
		public int isShowMore;
		public String stopPatient;
		public String hotOrRecommend;
		public String complexRank;
		public List<Evaluation> evaluations;
	}

	public class OrderDisease {
		public int cnt;// 数量
		public LinkedList<CaseCountInfo> diseaseAndCnt;
	}

    /**
     * Only a total of exactly 0 hides comments; any other value, negative included, shows them.
     */
    public boolean isShowComment() {

        if(content.evaluationInfo.total == 0)
            return false;
    	return true;
    }

    /**
     * isShowMore of 0 gives false; any other value gives true.
     */
    public boolean hasMoreComment() {
        if(content.evaluationInfo.isShowMore == 0)
            return false;
        return true;
    }

    public boolean isShowVote() {
        if(content.voteNum == 0)
            return false;
        return true;
    }

    public boolean isShowPercent() {
        // True when at least one percentage is non-empty and at least one is not "0". Both "0"
        // gives false. "0" and "95" gives true. A null attitudePercent with effectPercent "0"
        // gives true, because the empty check passes on effectPercent and the zero check passes on
        // the null.
        if ((!TextUtils.isEmpty(content.attitudePercent) || !TextUtils.isEmpty(content.effectPercent))
                && (!"0".equals(content.attitudePercent) || !"0".equals(content.effectPercent))) {
            return true;
        }
        return false;
    }

}
