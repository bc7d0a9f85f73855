/*
 * Holds the result of submitting a comment, with a tips text. It defines two codes: SUCCESS is "1"
 * and COMMENTED is "0".
 */
package com.selvotec.biz.familydoctor.entity;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;

public class PutCommentEntity extends ResponseData implements Serializable
{
	public Content content;

	public class Content implements Serializable
	{
		public String tips;
	}

	public static String SUCCESS = "1";
	public static String COMMENTED = "0";
}
