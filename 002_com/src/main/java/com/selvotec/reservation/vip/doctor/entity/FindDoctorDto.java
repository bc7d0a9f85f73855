/*
 * Search parameters for finding doctors, built in one of two modes. The one-argument constructor
 * sets keyword mode, and the two-argument constructor sets faculty mode with a faculty id and
 * name. The fields have no setters, and those of the mode not chosen stay null.
 */
package com.selvotec.reservation.vip.doctor.entity;

/**
 *按科室查找、按地区查找、按关键字查找医生时 传入参数 bean
 */
public class FindDoctorDto {
	/**
	 * 按关键字查找
	 */
	public static final int FROM_SEARCH = 1;
	/**
	 * 按科室查找
	 */
	public static final int FROM_FACULTY = 0;

	private int from;

	private String keyword;

	private String hospitalFacultyId;

	private String hospitalFacultyName;

	public FindDoctorDto(String keyword) {
		from = FROM_SEARCH;
		this.keyword = keyword;
	}

	public FindDoctorDto(String hospitalFacultyId, String hospitalFacultyName) {
		from = FROM_FACULTY;
		this.hospitalFacultyId = hospitalFacultyId;
		this.hospitalFacultyName = hospitalFacultyName;
	}

	/**
	 * Only the two constructors set from, so this is false exactly for instances built from a
	 * keyword.
	 */
	public boolean isFromFaculty() {
		return from == FROM_FACULTY;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getHospitalFacultyId() {
		return hospitalFacultyId;
	}

	public String getHospitalFacultyName() {
		return hospitalFacultyName;
	}
}
