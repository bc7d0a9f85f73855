/*
 * Two-level faculty list: each entry names a parent group and lists its faculties, with id, name
 * and doctor count as strings.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class FindDoctorByFacultyEntity extends ResponseData {
	public List<ListEntity> content;

	public class ListEntity {
		public String facultyParentName;
		public List<FacultyList> facultyList;
	}

	public class FacultyList {
		public String doctorCnt;
		public String facultyName;
		public String facultyId;
	}
}
