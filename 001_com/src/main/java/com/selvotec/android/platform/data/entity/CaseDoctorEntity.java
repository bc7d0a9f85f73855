/*
 * Holds five text fields for one record and prints four of them in toString; CaseEntity and
 * CaseListEntity each keep one of these as a nested field and print it through this method.
 */
package com.selvotec.android.platform.data.entity;

public class CaseDoctorEntity {

	private String doctorName;

	private String doctorId;

	private String hospitalName;

	private String hospitalFaculty;

	private String userId;

	public String getDoctorId() {
		return doctorId;
	}

	public String getDoctorName() {
		return doctorName;
	}

	public String getHospitalFaculty() {
		return hospitalFaculty;
	}

	public String getHospitalName() {
		return hospitalName;
	}

	public String getUserId() {
		return userId;
	}

	public void setDoctorId(String doctorId) {
		this.doctorId = doctorId;
	}

	public void setDoctorName(String doctorName) {
		this.doctorName = doctorName;
	}

	public void setHospitalFaculty(String hospitalFaculty) {
		this.hospitalFaculty = hospitalFaculty;
	}

	public void setHospitalName(String hospitalName) {
		this.hospitalName = hospitalName;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String toString() {
		// userId is left out, and each value runs straight into the next label, so doctorId 3 with
		// no name gives "[doctorId:3doctorName:null..."; concatenation prints unset fields as
		// null.
		return "[doctorId:" + doctorId + "doctorName:" + doctorName
				+ "hospitalName:" + hospitalName + "hospitalFaculty:"
				+ hospitalFaculty + "]";
	}

}
