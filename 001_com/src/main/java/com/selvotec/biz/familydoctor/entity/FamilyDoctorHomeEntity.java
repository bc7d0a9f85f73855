/*
 * Holds the family-doctor home response: the current doctor's identity, grade and place of work,
 * the order and space ids, the month and its comment text, and an alert text. Both the entity and
 * its Content implement Serializable, so the whole object can be put into an Intent extra.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;

public class FamilyDoctorHomeEntity extends ResponseData implements Serializable
{
	public Content content;

	public class Content implements Serializable
	{
		public String curMonth;
		public String commentForDoctorThisMonth;
		public String doctorName;
		public String doctorGrade;
		public String doctorEducate;
		public String hospitalName;
		public String doctorIconUrl;
		public String doctorId;
		public String spaceId;
		public String orderId;
		public String facultyName;
		public String alertText;

		public String serviceTime;//签约剩余服务时间
		public String trunOutNum;
		public String doctorGradeEducate;
		public String specialize;
		public ArrayList<String> hospitalFacultyFullName;
	}
}
