/*
 * Response payload that carries, under content, a list of faculties, each a serializable pair of a
 * faculty id and a name.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.api.ResponseData;

import java.io.Serializable;
import java.util.ArrayList;

public class FacultyListOfExpertEntity extends ResponseData {

	public Content content;
	public class Content {

		public ArrayList<Faculty> facultyList;

	}
	
	public class Faculty implements Serializable{
		public String facultyId;
		public String facultyName;
	}
}
