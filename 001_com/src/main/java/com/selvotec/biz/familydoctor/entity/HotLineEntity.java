/*
 * Holds a paged list of phone consultation entries. pageInfo carries the paging counts as strings,
 * and content.phoneList holds one Intention per call with its patient, doctor, order and button
 * flags. The three isShow methods turn the flag strings into booleans.
 */
package com.selvotec.biz.familydoctor.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

//问询电话列表
public class HotLineEntity extends ResponseData
{
	public PageInfo pageInfo;
	public Content content;

	public class PageInfo
	{
		public String pageId;
		public String pageSize;
		public String recordCount;
		public String pageCount;
	}

	public class Content
	{
		public ArrayList<Intention> phoneList;
	}

	public class Intention
	{
		public String patientId;
		public String patientName;
		public String headImg;
		public String telTimeStr;
		public String orderId;
		public String telOrderId;
		public String intentionId;
		public String doctorName;
		public String doctorId;
		public String grade;
		public String educateGrade;
		public String hospitialAndDepartMentMsg;
		public String spaceId;
		public String orderStatus;
		public String cost;//价钱
		public String showPayBtn;//是否显示支付，1是
		public String showAppointmentBtn;//是否显示预约

		public String showEvaluateBtn;//是否显示评价
		/**
		 * Typed as Object, so this class does not fix its shape.
		 */
		public Object activity;

		/**
		 * True only for exactly "1". null, "0", " 1" and "true" all give false, since
		 * TextUtils.equals compares with equals and handles null.
		 */
		public boolean isShowPayBtn(){
			return TextUtils.equals("1", showPayBtn);
		}
		public boolean isShowEvaluateBtn(){
			return TextUtils.equals("1", showEvaluateBtn);
		}
		public boolean isShowAppointmentBtn(){
			return TextUtils.equals("1", showAppointmentBtn);
		}
	}
}
