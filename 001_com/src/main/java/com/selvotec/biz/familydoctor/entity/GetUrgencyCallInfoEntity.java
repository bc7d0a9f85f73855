package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

public class GetUrgencyCallInfoEntity extends ResponseData
{
	public Content content;

	/**
	 * ifOnCallingNow, like the other fields, is a string flag.
	 */
	public class Content
	{
		public String ifOnCallingNow;//是否有未结束的一键呼叫
		public String alertTitle;
		public String lastTime;
		public DoctorInfo doctorInfo;
		public PatientInfo patientInfo;
	}

	public class DoctorInfo
	{
		public String spaceId;
		public String doctorName;
		public String doctorHeadIcon;
	}

	public class PatientInfo
	{
		public String userId;
		public String patientHeadIcon;
		public String phoneNumber;
		public String patientId;
	}

}
