/*
 * Response holder for a list of diseases and a list of hospital faculties, each item having an id.
 * Content and DiseaseInfo are inner classes that need an enclosing instance, while HospitalInfo is
 * static.
 */
package com.selvotec.android.a_patient.intention.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.ArrayList;

public class DiseaseHospitalFacultyEntity extends ResponseData{

	public Content content;
	@Override
	public String toString() {
		return "DiseaseHospitalFacultyEntity{" +
				"content=" + content +
				'}';
	}

	public class Content{

		public ArrayList<DiseaseInfo> diseaseInfo;
		public ArrayList<HospitalInfo> hospitalInfo;
	}

	public static class HospitalInfo {

		public String facultyName;
		public String hospitalName;
		public String id;
	}

	public class DiseaseInfo {

		public String diseaseName;
		public String id;
	}
}
