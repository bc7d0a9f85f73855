/*
 * Holds an address and its list of opening-time entries, passed between components through an
 * Android Parcel. writeToParcel writes the address and then the list, and CREATOR reads them back
 * in the same order. List elements are loaded with DoctorTimeListEntity's class loader so that
 * their own creator can be found.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class DoctorBusinessPlaceListEntity implements Parcelable {


	/**
	 * 地址
	 */
	public String                adress;
	/**
	 * 营业时间
	 */
	public List<DoctorTimeListEntity> timeList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(adress);
		// writeList writes each element together with its type, so the elements must be
		// Parcelable; a null list reads back as null, not as an empty list.
		dest.writeList(timeList);
	}

	public static final Creator<DoctorBusinessPlaceListEntity> CREATOR
			= new Creator<DoctorBusinessPlaceListEntity>() {

		@Override
		public DoctorBusinessPlaceListEntity createFromParcel(Parcel source) {
			DoctorBusinessPlaceListEntity d = new DoctorBusinessPlaceListEntity();
			// Reads must follow the order that writeToParcel writes; a new field must go at the
			// same position in both.
			d.adress = source.readString();
			d.timeList = source.readArrayList(DoctorTimeListEntity.class.getClassLoader());
			return d;
		}

		@Override
		public DoctorBusinessPlaceListEntity[] newArray(int size) {
			return new DoctorBusinessPlaceListEntity[size];
		}
	};
}
