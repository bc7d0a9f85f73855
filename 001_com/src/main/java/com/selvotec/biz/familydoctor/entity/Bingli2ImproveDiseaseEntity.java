/*
 * Holds a response that lists diseases, each with a name, an id and two boolean flags, isSelected
 * and newAdded, which stay false unless set.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class Bingli2ImproveDiseaseEntity extends ResponseEntity
{
	public Content content;

	public static final class Content
	{
		public List<Disease> diseaseList;
	}

	public static final class Disease
	{
		public String diseaseName;
		public String id;
		public boolean isSelected;
		public boolean newAdded;
	}
}
