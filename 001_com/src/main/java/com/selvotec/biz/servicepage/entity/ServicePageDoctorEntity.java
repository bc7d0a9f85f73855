/*
 * Holds a page of the user's doctor list for the service page, with paging info and one entry per
 * doctor. Every class here is Serializable, so the whole tree can be serialized together.
 */
package com.selvotec.biz.servicepage.entity;

import android.text.TextUtils;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;

public class ServicePageDoctorEntity extends ResponseData implements Serializable {

	public Content content;

	public static final class Content implements Serializable {
		public PageInfo pageInfo;
		public ArrayList<DoctorInfo> myDoctorList;
	}

	public static final class PageInfo implements Serializable {
		public String pageId;
		public String pageSize;
	}

	public static final class DoctorInfo implements Serializable {
		public String doctorId;
		public String doctorName;
		public String department;
		public String hospital;
		public String doctorImage;
		public String flowLastPost;
		public String time;
		public String patientName;
		public String patientId;
		public String redPoint;

		public boolean isShowRedPoint() {
			// Returns true only for exactly "1"; null, "0" and "2" all give false.
			return TextUtils.equals("1", redPoint);
		}
	}
}
