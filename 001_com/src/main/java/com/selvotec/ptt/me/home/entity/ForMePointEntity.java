/*
 * Models the reply that lists the "for me" entries. Its content holds a blood pressure entry
 * setting and the PointInfo list that the grid adapter displays. The PointInfo getters turn a null
 * or empty field into "", so callers can compare with equals.
 */
package com.selvotec.ptt.me.home.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class ForMePointEntity extends ResponseData {

	public ContentEntity content;

	public void setContent(ContentEntity content) {
		this.content = content;
	}

	public  ContentEntity getContent() {
		// Returns content as it is, including null when no content was set.
		return content == null ? null : content;
	}

	public class ContentEntity {
		public BloodPressure bloodPressure;
		public List<PointInfo> pointInfoList;
	}

	public static class BloodPressure {
		public int isShowBloodPressure;// 血压入口是否显示
		public String patientId;// 血压就诊人id
		public int isOnlyOnePatient;//血压就诊人是否只有一个
	}

	public static class PointInfo {
		private String pointTag;
		private String pointName;
		private String redPointNum;

		public void setPointTag(String pointTag) {
			this.pointTag = pointTag;
		}

		public void setPointName(String pointName) {
			this.pointName = pointName;
		}

		public String getPointTag() {
			return TextUtils.isEmpty(pointTag) ? "" : pointTag;
		}

		public String getPointName() {
			return TextUtils.isEmpty(pointName) ? "" : pointName;
		}

		/**
		 * Despite the name, this returns the count text and not a boolean.
		 */
		public String hasRedPointNum() {
			return TextUtils.isEmpty(redPointNum) ? "" : redPointNum;
		}

		/**
		 * Example: "3" gives true. "0" and "-1" give false. A non-numeric value such as "abc"
		 * prints the stack trace and gives false.
		 */
		public boolean isHasRedPoint() {
			if (TextUtils.isEmpty(redPointNum)) {
				return false;
			}
			try {
				int num = Integer.parseInt(redPointNum);
				return num > 0;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return false;
		}

		public void setRedPointNum(String redPointNum) {
			this.redPointNum = redPointNum;
		}

	}


}
