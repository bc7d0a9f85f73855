/*
 * Response model listing patients, where each PatientList entry is Parcelable so it can travel
 * between Android components in a Parcel. The Parcel constructor reads the sixteen string fields
 * in exactly the order writeToParcel writes them. Adding, removing or moving a field therefore
 * means changing both in step.
 */
package com.selvotec.reservation.vip.order.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class PatientInfoEntity extends ResponseData {
	
	public List<PatientList> content;
	
	public static class PatientList implements Parcelable {
		public String id;
		public String name;
		public String realName;
		public String sex;
		public String age;
		public String birthday;
		public String birthdayStr;
		public String province;
		public String city;
		public String type;
		public String newProvince;
		public String userId;
		public String idcard;
		public String paperstype;
		public String paperstypename;
		public String mobile;
		
		/**
		 * Maps type codes 0 to 4 to fixed Chinese relation labels (self, family member, relative,
		 * friend, other) and returns any other code unchanged, so "7" stays "7". type must not be
		 * null, since equals is called on it.
		 */
		public String getTypeRelation() {
			String typeRelation = type;
			if(type.equals("0")) {
				typeRelation = "本人";
			}
			if(type.equals("1")) {
				typeRelation = "家庭成员";
			}
			if(type.equals("2")) {
				typeRelation = "亲戚";
			}
			if(type.equals("3")) {
				typeRelation = "朋友";
			}
			if(type.equals("4")) {
				typeRelation = "其他";
			}
			return typeRelation;
		}
		/**
		 * Declaring the Parcel constructor removes Java's default constructor, so this explicit
		 * empty one is what allows creating a PatientList with no arguments.
		 */
		public PatientList() {
		}

		protected PatientList(Parcel in) {
			id = in.readString();
			name = in.readString();
			realName = in.readString();
			sex = in.readString();
			age = in.readString();
			birthday = in.readString();
			birthdayStr = in.readString();
			province = in.readString();
			city = in.readString();
			type = in.readString();
			newProvince = in.readString();
			userId = in.readString();
			idcard = in.readString();
			paperstype = in.readString();
			paperstypename = in.readString();
			mobile = in.readString();
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(id);
			dest.writeString(name);
			dest.writeString(realName);
			dest.writeString(sex);
			dest.writeString(age);
			dest.writeString(birthday);
			dest.writeString(birthdayStr);
			dest.writeString(province);
			dest.writeString(city);
			dest.writeString(type);
			dest.writeString(newProvince);
			dest.writeString(userId);
			dest.writeString(idcard);
			dest.writeString(paperstype);
			dest.writeString(paperstypename);
			dest.writeString(mobile);
		}

		/**
		 * Android's Parcelable mechanism looks up this static CREATOR field to rebuild single
		 * entries and arrays of entries.
		 */
		public static final Parcelable.Creator<PatientList> CREATOR = new Parcelable.Creator<PatientList>() {
			@Override
			public PatientList createFromParcel(Parcel in) {
				return new PatientList(in);
			}

			@Override
			public PatientList[] newArray(int size) {
				return new PatientList[size];
			}
		};
	}
	
}
