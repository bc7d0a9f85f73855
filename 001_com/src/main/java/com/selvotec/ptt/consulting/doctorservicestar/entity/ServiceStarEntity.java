/*
 * Holds eight string fields describing a doctor, all filled by the constructor and each readable
 * and writable through a plain getter and setter, with no checks, defaults or derived values.
 */
package com.selvotec.ptt.consulting.doctorservicestar.entity;

public class ServiceStarEntity
{
	private String	mDoctorName;
	private String	mDoctorProfession;
	private String	mDoctorSection;
	private String	mDoctorSkill;
	private String	mDoctorExperence;
	private String	mDoctorHead;
	private String	mDoctorId;
	
	private String	mType;
	
	/**
	 * Arguments are stored in the order given; since every parameter is a String, swapped
	 * arguments still compile and silently land in the wrong fields.
	 */
	public ServiceStarEntity(String doctorname, String profession, String section, String skill, String experence, String head, String id, String type)
	{
		mDoctorName = doctorname;
		mDoctorProfession = profession;
		mDoctorSection = section;
		mDoctorSkill = skill;
		mDoctorExperence = experence;
		mDoctorHead = head;
		mDoctorId = id;
		mType = type;
	}
	
	public String getDoctorName()
	{
		return mDoctorName;
	}
	
	/**
	 * Each setter stores its value as passed, including null, overwriting what the constructor
	 * set.
	 */
	public void setDoctorName(String mDoctorName)
	{
		this.mDoctorName = mDoctorName;
	}
	
	public String getDoctorProfession()
	{
		return mDoctorProfession;
	}
	
	public void setDoctorProfession(String mDoctorProfession)
	{
		this.mDoctorProfession = mDoctorProfession;
	}
	
	public String getDoctorSection()
	{
		return mDoctorSection;
	}
	
	public void setDoctorSection(String mDoctorSection)
	{
		this.mDoctorSection = mDoctorSection;
	}
	
	public String getDoctorSkill()
	{
		return mDoctorSkill;
	}
	
	public void setDoctorSkill(String mDoctorSkill)
	{
		this.mDoctorSkill = mDoctorSkill;
	}
	
	public String getDoctorExperence()
	{
		return mDoctorExperence;
	}
	
	public void setDoctorExperence(String mDoctorExperence)
	{
		this.mDoctorExperence = mDoctorExperence;
	}
	
	public String getDoctorHead()
	{
		return mDoctorHead;
	}
	
	public void setDoctorHead(String mDoctorHead)
	{
		this.mDoctorHead = mDoctorHead;
	}
	
	public String getDoctorId()
	{
		return mDoctorId;
	}
	
	public void setDoctorId(String mDoctorId)
	{
		this.mDoctorId = mDoctorId;
	}
	
	public String getType()
	{
		return mType;
	}
	
	public void setType(String mType)
	{
		this.mType = mType;
	}
	
}
