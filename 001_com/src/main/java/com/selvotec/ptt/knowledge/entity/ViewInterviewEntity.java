/*
 * Plain data holder for one expert interview: picture, title, web page, update time, share details
 * and nested doctor details.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.base.comm.entity.ShareInfoEntity;

//专家访谈
public class ViewInterviewEntity
{
	public String picUrl;
	public String title;
	public String webUrl;
	public DoctorInfo doctorInfo;
	public String utime;
	public ShareInfoEntity shareInfo;

	public static class DoctorInfo
	{
		public String name;
		public String grade;
		public String hospital;
		public String faculty;
	}
}
