/*
 * Holds a single flag string, isHavingOldPatient, inside a Serializable Content, so the whole
 * response can be serialized.
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

public class GetIsHaveOldPatientEntity extends ResponseData implements Serializable
{
	public Content content;

	public class Content implements Serializable
	{
		public String isHavingOldPatient;
	}
}
