/*
 * Holds the parsed reply of ConsulationExpertInfoApi: one content block of plain string fields on
 * top of ResponseData.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

public class ConsulationExpertInfoEntity  extends ResponseData {

	public Content content;

	public class Content{

		public String expertsContent;

		public String discripe;

		public String title;

		public String expertsLocation;

		public String expertsNum;

		public String area;

		public String showOutpatientEntry;
	}

}
