/*
 * Response model for a disease search: a list of faculty categories, each holding its diseases.
 * DiseaseInfo exposes its fields through MapListBaseValueEntity so it can be used as a map-list
 * value item. Its hit text is always empty.
 */
package com.selvotec.expand.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.List;

public class DiseaseSearchEntity extends ResponseEntity
{
	public List<DiseaseItem> content;

	public static class DiseaseItem
	{
		public String		facultyCategory;
		public List<DiseaseInfo>	diseaseInfo;
	}

	public static class DiseaseInfo implements MapListBaseValueEntity
	{
		public String	diseaseKey;
		public String	diseaseId;
		public String	diseaseName;

		@Override
		public String getValueHit()
		{
			// Always empty, so these rows show blank hit text even when hits are enabled.
			return "";
		}

		@Override
		public String getValueId()
		{
			return diseaseId;
		}

		@Override
		public String getValueKey()
		{
			return diseaseKey;
		}

		@Override
		public String getValueName()
		{
			return diseaseName;
		}

	}
}
