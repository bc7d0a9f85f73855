/*
 * Response that groups diseases by faculty: each content entry holds a faculty name and the ids
 * and names of its diseases.
 */
package com.selvotec.reservation.vip.doctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class FindDoctorByDiseaseEntity extends ResponseData {
	public List<ListEntity> content;

	public class ListEntity {
		public String facultyName;
		public List<DiseaseList> diseaseList;
	}

	public class DiseaseList {
		public String diseaseId;
		public String diseaseName;
	}
}
