/*
 * Models the reply carrying red-dot counts for the "for me" entries. It holds counts for booking,
 * telephone, image-text consults, private hospital orders, prescriptions and VIP orders, plus
 * blood pressure entry settings. Counts arrive as strings, and the Integer getters turn an empty
 * or missing count into 0.
 */
package com.selvotec.ptt.me.home.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

public class ForMeRedPoint extends ResponseData {

	private  ContentEntity content;

	public void setContent(ContentEntity content) {
		this.content = content;
	}

	public  ContentEntity getContent() {
		return content == null ? null : content;
	}

	public class ContentEntity {
		// 普通挂号
		private String booking;
		// 电话问诊
		private String tel;
		// 图文咨询
		private String flow;
		// 私立医院
		public String registrOrder;

		// 血压入口
		public BloodPressure bloodPressure;

		// 处方
		public String taskCnt;
		private String viporder;

		public void setBooking(String booking) {
			this.booking = booking;
		}

		public void setTel(String tel) {
			this.tel = tel;
		}

		public void setFlow(String flow) {
			this.flow = flow;
		}

		/**
		 * An empty or null count gives 0, while other text goes to Integer.valueOf without a
		 * catch, so a non-numeric value raises NumberFormatException here.
		 */
		public Integer getBooking() {
			return TextUtils.isEmpty(booking) ? 0 : Integer.valueOf(booking);
		}

		public Integer getTel() {
			return TextUtils.isEmpty(tel) ? 0 : Integer.valueOf(tel);
		}

		public Integer getFlow() {
			return TextUtils.isEmpty(flow) ? 0 : Integer.valueOf(flow);
		}

		/**
		 * The private hospital count is read from the registrOrder field.
		 */
		public Integer getPrivate() {
			return TextUtils.isEmpty(registrOrder) ? 0 : Integer.valueOf(registrOrder);
		}

		public Integer getViporder() {
			Integer viporderInt = 0;
			// Integer.valueOf raises NumberFormatException for null as well as for non-numeric
			// text, so a missing viporder also gives 0.
			try {
				viporderInt = Integer.valueOf(viporder);
			} catch (NumberFormatException nfe) {
				viporderInt = 0;
			}
			return viporderInt;
		}

		//有vip问诊时才会有会员中心
		public boolean hasVipOrder() {
			// Example: viporder "2" gives true, while "0", null or "x" gives false.
			return getViporder() > 0;
		}

		public void setViporder(String viporder) {
			this.viporder = viporder;
		}

		@Override
		public String toString() {
			// Only booking, tel and flow are printed, and the other counts are left out.
			return "ContentEntity{" +
					"booking='" + booking + '\'' +
					", tel='" + tel + '\'' +
					", flow='" + flow + '\'' +
					'}';
		}
	}

	public static class BloodPressure {
		public int isShowBloodPressure;// 血压入口是否显示
		public String patientId;// 血压就诊人id
		public int isOnlyOnePatient;//血压就诊人是否只有一个
	}

	@Override
	public String toString() {
		return "ForMeRedPoint{" +
				"content=" + content +
				'}';
	}
}
