/*
 * Holds a patient list response: a tip, a flag string for adding patients, and PatientEntity
 * items. PatientEntity implements Parcelable, so a single patient can be passed through an Intent.
 * Its nine string fields are written and read in one fixed order.
 */
package com.selvotec.biz.familydoctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class GetPatientListEntity extends ResponseData
{
	public Content content;

	public class Content
	{
		public String selectedTip;
		public List<PatientEntity> patientList;
		public String canAddPatient;
	}

	public static class PatientEntity implements Parcelable
	{
		public String patientId;
		public String patientName;
		public String sex;
		public String familyDoctorTip;
		public String patientType;
		public String refId;

		public String age;
		public String isCompleteHealthRecords;//签约人的健康档案是否完整

		public String province;//省份信息


		/**
		 * Reads the fields in exactly the order writeToParcel writes them. Adding or moving a
		 * field in one method without the other shifts every later value; for example, age would
		 * then receive isCompleteHealthRecords.
		 */
		protected PatientEntity(Parcel in)
		{
			patientId = in.readString();
			patientName = in.readString();
			sex = in.readString();
			familyDoctorTip = in.readString();
			patientType = in.readString();
			refId = in.readString();
			age = in.readString();
			isCompleteHealthRecords = in.readString();
			province = in.readString();
		}

		/**
		 * Required by Parcelable; Android uses it to rebuild patients, and arrays of them, from a
		 * Parcel.
		 */
		public static final Creator<PatientEntity> CREATOR = new Creator<PatientEntity>()
		{
			@Override
			public PatientEntity createFromParcel(Parcel in)
			{
				return new PatientEntity(in);
			}

			@Override
			public PatientEntity[] newArray(int size)
			{
				return new PatientEntity[size];
			}
		};

		@Override
		public int describeContents()
		{
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeString(patientId);
			dest.writeString(patientName);
			dest.writeString(sex);
			dest.writeString(familyDoctorTip);
			dest.writeString(patientType);
			dest.writeString(refId);
			dest.writeString(age);
			dest.writeString(isCompleteHealthRecords);
			dest.writeString(province);
		}
	}
}
