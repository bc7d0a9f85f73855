/*
 * Response type that carries a list of patient entries, plus static tables mapping Chinese
 * relation and gender labels to code strings. PatientEntityInfo is Parcelable, so an entry can
 * travel in an Intent or Bundle. PatientAddEntity is a separate response that holds only an id
 * string.
 */
package com.selvotec.android.a_patient.intention.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.http.ResponseEntity;

import java.util.LinkedHashMap;
import java.util.List;

public class PatientEntity extends ResponseEntity{
	public List<PatientEntityInfo> content;
	public static class PatientEntityInfo implements Parcelable {
		public int jumpType;
		public boolean isChecked;
		public String patientId;
		public String patientName;
		public String mobilePhone;

		public PatientEntityInfo() {
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them: an int, a byte for the
		 * boolean, then three strings. Reordering either side shifts every field after the change.
		 */
		protected PatientEntityInfo(Parcel in) {
			jumpType = in.readInt();
			// isChecked is stored as one byte, 1 for true and 0 for false.
			isChecked = in.readByte() != 0;
			patientId = in.readString();
			patientName = in.readString();
			mobilePhone = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(jumpType);
			dest.writeByte((byte) (isChecked ? 1 : 0));
			dest.writeString(patientId);
			dest.writeString(patientName);
			dest.writeString(mobilePhone);
		}

		public static final Creator<PatientEntityInfo> CREATOR = new Creator<PatientEntityInfo>() {
			@Override
			public PatientEntityInfo createFromParcel(Parcel in) {
				return new PatientEntityInfo(in);
			}

			@Override
			public PatientEntityInfo[] newArray(int size) {
				return new PatientEntityInfo[size];
			}
		};
	}
	
	/**
	 * A fresh map is built on each call, so callers may modify it. LinkedHashMap keeps insertion
	 * order, so iteration yields codes 0 through 4 in that order.
	 */
	public static LinkedHashMap<String,String> getRelationMap(){
		LinkedHashMap<String,String> relation=new LinkedHashMap<String, String>();
		relation.put("本人","0");
		relation.put("家庭成员", "1");
		relation.put("亲戚", "2");
		relation.put("朋友", "3");
		relation.put("其他", "4");
		return relation;
	}
	
	/**
	 * The male label maps to "1" and the female label to "0", with male first in iteration order.
	 */
	public static LinkedHashMap<String,String> getGenderMap(){
		LinkedHashMap<String,String> relation=new LinkedHashMap<String, String>();
		relation.put("男","1");
		relation.put("女", "0");
		return relation;
	}
	
	@Override
	public String toString() {
		// content prints through List.toString, which uses Object.toString for each entry because
		// PatientEntityInfo does not override it.
		return "PatientEntity {"
			+ "content=" + content 
			+ "}";
	}
	
	public static class PatientAddEntity extends ResponseData{
		public PatientAddEntityInfo content;
		public static class PatientAddEntityInfo {
			public String id;
		}
		@Override
		public String toString() {
			return "PatientAddEntity {content=" + content + "}";
		}
	}
}
