/*
 * A label name and its explanation, parceled as two strings: written label first and read back in
 * that same order.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DoctorServiceEntity implements Parcelable {


	/**
	 * 标签名字
	 */
	public String spaceLabel;
	/**
	 * 标签描述
	 */
	public String labelExplain;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(spaceLabel);
		dest.writeString(labelExplain);
	}

	public static final Creator<DoctorServiceEntity> CREATOR = new Creator<DoctorServiceEntity>() {

		@Override
		public DoctorServiceEntity createFromParcel(Parcel in) {
			// Must mirror writeToParcel: label first, then explanation; swapping them would
			// exchange the two values without any error.
			DoctorServiceEntity d = new DoctorServiceEntity();
			d.spaceLabel = in.readString();
			d.labelExplain = in.readString();
			return d;
		}

		@Override
		public DoctorServiceEntity[] newArray(int size) {
			return new DoctorServiceEntity[size];
		}
	};
}
