/*
 * Response for the lower part of a doctor's detail: a comment summary with tags, case statistics
 * by disease, and a latest-order text.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class DoctorDetailBottomMainResp extends ResponseData {
	public DoctorDetailCommentResp content;

	public class DoctorDetailCommentResp {
		public CommentInfo comment;
		public CaseInfo    statistics;
		public String latestOrderInfo;
	}

	public class CommentInfo {
		public String commentClass;// 评价等级：0，差评；10，中评；20，好评
		public List<CommentTagInfo> tagList;
		public String evaluation;// 患者评价总人数 如果是0，则无患者评价

		/**
		 * False only for "0" (ignoring case); a null or empty count also returns true.
		 */
		public boolean getIsHaveComment() {
			return !"0".equalsIgnoreCase(evaluation);
		}
	}

	public class CaseInfo {
		public String total;
		public List<CaseCountInfo> disease;
	}
}
