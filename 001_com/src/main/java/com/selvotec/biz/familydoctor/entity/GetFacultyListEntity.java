/*
 * Holds a two-level department tree. Each first-level entry has an id, a name, a doctor count and
 * its second-level entries, and each second-level entry repeats its parent's name in
 * parentFacultyName. Counts are strings, and both nested types are static, so they can be created
 * without an entity.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

/**
 * 科室列表实体
 */
public class GetFacultyListEntity extends ResponseEntity
{
	// 一级科室列表
	public List<FirstLevelFaculty> content;

	public static class FirstLevelFaculty
	{
		// 科室对应的id
		public String facultyId;
		// 科室名称
		public String facultyName;
		// 科室下面二级科室列表
		public List<SecondLevelFaculty> secondLevelFacultyList;
		//所关联全部医院医生总数
		public String cnt;

	}

	public static class SecondLevelFaculty{
		// 科室对应的id
		public String facultyId;
		// 科室名称
		public String facultyName;
		//所关联全部医院科室医生总数
		public String cnt;
		// 一级科室名称
		public String parentFacultyName;
	}

}
