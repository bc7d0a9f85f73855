/*
 * One row of the recommended-department list: type code, id, display name and doctor count, all
 * strings.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

/**
 * 医院----推荐科室的数据实体
 * 
 */
public class DivisionInfo {

	public String type;

	public String id;

	public String name;

	public String doctorCount;

	public DivisionInfo(String type, String id, String name, String doctorCount) {
		this.type = type;
		this.id = id;
		this.name = name;
		this.doctorCount = doctorCount;
	}
}
