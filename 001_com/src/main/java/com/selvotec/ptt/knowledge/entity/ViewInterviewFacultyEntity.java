/*
 * Groups a faculty category name with its list of disease entries.
 */
package com.selvotec.ptt.knowledge.entity;

import java.util.ArrayList;

public class ViewInterviewFacultyEntity
{
	public String facultyCategory;
	public ArrayList<ViewInterviewDiseaseEntity> diseaseInfo;
}
