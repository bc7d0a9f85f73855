/*
 * Parsed response of an order list: pageInfo for paging, and content holding OrderInfo entries
 * whose values are all strings. The ORDER_TYPE constants number business types 1 to 9.
 * getOrderType turns an order's bizTypeNumber into an int for comparison with them.
 */
package com.selvotec.biz.servicepage.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;

public class ServicePageOrderEntity extends ResponseData implements Serializable {

	/** 电话咨询名医 */
	public static final int ORDER_TYPE_PHONE_COUNSEL = 1;
	/** 极速名医电话 */
	public static final int ORDER_TYPE_FAST_PHONE = 2;
	public static final int ORDER_TYPE_NET_COUNSEL = 3;
	public static final int ORDER_TYPE_SEE_RAY = 4;
	public static final int ORDER_TYPE_PHYSICAL_REPORT = 5;
	public static final int ORDER_TYPE_TEL_ASK = 6;
	public static final int ORDER_TYPE_IMAGE_ASK = 7;
	public static final int ORDER_TYPE_VIDEO_ASK = 8;
	/** 家庭医生服务 */
	public static final int ORDER_TYPE_FAMILY_DOCTOR = 9;

	public PageInfo pageInfo;
	public Content content;

	public static final class PageInfo implements Serializable {
		public String pageId;
		public String pageSize;
	}

	public static final class Content implements Serializable {
		public ArrayList<OrderInfo> myOrderList;
	}

	public static final class OrderInfo implements Serializable {
		public String orderId;
		public String headImgUrl;// 头像
		public String doctorName;
		public String hospitalName;
		public String facultyName;
		public String orderType;// 1预约 2咨询 3答题
		public String price;// 价格
		public String labelText;
		public String unit;
		public String orderState;
		public String orderTime;
		public String showPayBtn;
		public String bizTypeNumber;// 后台给你的类型
		public String patientID;//就诊人ID;
		public String patientName;// 就诊人;
		public String doctorId;//医生id

		/**
		 * Only the exact text "1" shows the button; null, "0" or "true" do not.
		 */
		public boolean isShowPayBtn() {
			return TextUtils.equals("1", showPayBtn);
		}

		/**
		 * Reads bizTypeNumber, not the orderType field. A null or non-numeric value such as "9a"
		 * prints a stack trace and returns 0, which matches no ORDER_TYPE constant, while "9"
		 * gives ORDER_TYPE_FAMILY_DOCTOR.
		 */
		public int getOrderType() {
			int biz = 0;
			try {
				biz = Integer.parseInt(bizTypeNumber);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return biz;
		}
	}

	public static final class ExtraInfo implements Serializable {
		public String statusDef;
		public String isCanShowRefundDetail;
	}
}
