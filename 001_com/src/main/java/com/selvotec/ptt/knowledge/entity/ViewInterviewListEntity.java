/*
 * Response wrapper whose content holds two lists: faculty groupings of diseases and expert
 * interview entries.
 */
package com.selvotec.ptt.knowledge.entity;

import com.selvotec.android.base.http.ResponseEntity;

import java.util.ArrayList;

public class ViewInterviewListEntity extends ResponseEntity
{
	public Content content;

	public static class Content
	{
		public ArrayList<ViewInterviewFacultyEntity> diseaseList;
		public ArrayList<ViewInterviewEntity> paperList;
	}
}
