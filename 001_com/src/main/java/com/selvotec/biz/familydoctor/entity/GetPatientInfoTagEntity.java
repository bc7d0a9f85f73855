/*
 * Holds patient tag options. patientInfo gives a name, age and address, and lableList groups
 * LableContent sections, each with a selectType and a list of TagBody tags. TagBody.isSelected
 * starts false and can be flipped to track a choice. Every nested type is static and Serializable,
 * so the tree serializes as a whole.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.List;

public class GetPatientInfoTagEntity extends ResponseData implements Serializable
{
	public Content content;

	public static class Content implements Serializable
	{
		public List<LableList> lableList;
		public PatientInfo patientInfo;
	}

	public static class PatientInfo implements Serializable
	{
		public String name;
		public String age;
		public String address;
	}

	public static class LableList implements Serializable
	{
		public List<LableContent> content;
		public String placeholderName;
		public String lableName;
	}

	public static class LableContent implements Serializable
	{
		public String selectType;
		public String typeDesc;
		public List<TagBody> tagBody;
		public String type;
	}

	public static class TagBody implements Serializable
	{
		public String tagId;
		public String tagName;
		public boolean isSelected = false;
	}
}
