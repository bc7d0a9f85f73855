package com.selvotec.biz.vip.doctor.entity;

import android.os.Parcel;

/**
 * Holder of the doctor summary that the VIP appointment screens pass to each other in a bundle.
 * Its fields are those of the plug-in copy's DoctorInfo.
 */
public class DoctorListEntity {

	public static class DoctorInfo extends com.selvotec.reservation.vip.doctor.entity.DoctorInfo {

		public static final Creator<DoctorInfo> CREATOR = new Creator<DoctorInfo>() {

			@Override
			public DoctorInfo createFromParcel(Parcel source) {
				return readFromParcel(source, new DoctorInfo());
			}

			@Override
			public DoctorInfo[] newArray(int size) {
				return new DoctorInfo[size];
			}
		};
	}
}
