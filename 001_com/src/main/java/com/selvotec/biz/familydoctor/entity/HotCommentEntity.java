package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * The family-doctor home: the signed doctor, the service period and a page of comments.
 */
public class HotCommentEntity extends ResponseEntity
{
	public ContentBean content;

	public static class ContentBean
	{
		public String spaceId;
		public String doctorId;
		public String orderId;
		public String doctorName;
		public String doctorIconUrl;
		public String doctorGradeEducate;
		public String hospitalName;
		public String facultyName;
		public List<String> hospitalFacultyFullName;
		public String specialize;
		public String curMonth;
		public String alertText;
		public String serviceTime;
		public String trunOutNum;
		private List<CommBean> comm;
		private PagesBean pages;

		public List<CommBean> getComm()
		{
			return comm;
		}

		public PagesBean getPages()
		{
			return pages;
		}

		public static class CommBean
		{
			private String patientName;
			private String commentTime;
			private String commentContent;

			public String getPatientName()
			{
				return patientName;
			}

			public String getCommentTime()
			{
				return commentTime;
			}

			public String getCommentContent()
			{
				return commentContent;
			}
		}

		public static class PagesBean
		{
			private String total;

			public String getTotal()
			{
				return total;
			}
		}
	}
}
