/*
 * Carries one piece of patient health info: a type, the tag ids as one string, and free content.
 */
package com.selvotec.biz.familydoctor.entity;

public class PatientHealthInfo
{
	public String type;
	public String tagIds;
	public String content;
}
