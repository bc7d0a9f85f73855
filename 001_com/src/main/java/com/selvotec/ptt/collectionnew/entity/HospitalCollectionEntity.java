/*
 * Parsed response for collected hospitals, whose entries combine grade and doctor count into one
 * summary line.
 */
package com.selvotec.ptt.collectionnew.entity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HospitalCollectionEntity extends CollectionBaseEntity<HospitalCollectionEntity.ContentEntity>
{
	private List<ContentEntity> content;

	public void setContent(List<ContentEntity> content)
	{
		this.content = content;
	}

	@Override
	public List<ContentEntity> getContent()
	{
		return content;
	}

	/**
	 * Inner, not static, so each entry needs an enclosing HospitalCollectionEntity instance.
	 */
	public class ContentEntity  extends  CollectionContentBaseEntity
	{
		private String address;
		private String doctorCnt;
		private String grade;
		private String name;


		public String getGradeAndDoctor()
		{
			// An empty count is stored back as "0" in the field, so getDoctorCnt afterwards
			// returns "0" rather than null or empty.
			if (StringUtils.isEmpty(doctorCnt))
			{
				doctorCnt = "0";
			}
			// Four cases: grade "G" with "12" gives "G  12位大夫", grade "G" with "0" gives "G", no
			// grade with "12" gives "12位大夫", and no grade with "0" gives null.
			return (StringUtils.isEmpty(grade)) ? (doctorCnt.equals("0") ? null : doctorCnt + "位大夫") : (doctorCnt.equals("0") ? grade : grade + "  " + doctorCnt + "位大夫");
		}

		public void setCollectionType(String collectionType) {
			this.collectionType = collectionType;
		}

		public void setDoctorCnt(String doctorCnt)
		{
			this.doctorCnt = doctorCnt;
		}

		public void setAddress(String address)
		{
			this.address = address;
		}

		public void setGrade(String grade)
		{
			this.grade = grade;
		}

		public void setName(String name)
		{
			this.name = name;
		}

		public void setId(String id)
		{
			this.id = id;
		}


		public String getCollectionType() {
			return collectionType;
		}

		public String getDoctorCnt()
		{
			return doctorCnt;
		}

		public String getAddress()
		{
			return address;
		}

		public String getGrade()
		{
			return grade;
		}

		public String getName()
		{
			return name;
		}

		public String getId()
		{
			return id;
		}
	}
}
