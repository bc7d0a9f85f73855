/*
 * One date of a doctor's schedule with its bookable time slots, parcelable together with its
 * nested BookDay entries. writeToParcel writes five strings and then dayList, and CREATOR reads
 * them in the same order. Slots are loaded with BookDay's class loader so the Parcel can find
 * BookDay's CREATOR. BookDay in turn writes and reads its six strings in one fixed order.
 */
package com.selvotec.reservation.vip.doctor.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DoctorTimeListEntity implements Parcelable {



	/**
	 * 年份
	 */
	public String year;

	/**
	 * 日期
	 */
	public String date;

	/**
	 * 星期几
	 */
	public String weekDay;

	/**
	 * 是否可以预约 1 可以 0 不可以
	 */
	public String isCanOrder;

	/**
	 * 状态，0不可预约，1可预约
	 */
	public String status;

	/**
	 * 每天可预约的时间
	 */
	public ArrayList<BookDay> dayList;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(year);
		dest.writeString(date);
		dest.writeString(weekDay);
		dest.writeString(isCanOrder);
		dest.writeString(status);
		// Each slot is written with its type, so BookDay must stay Parcelable; a null dayList
		// reads back as null, not as an empty list.
		dest.writeList(dayList);
	}

	public static final Creator<DoctorTimeListEntity> CREATOR
			= new Creator<DoctorTimeListEntity>() {

		@Override
		public DoctorTimeListEntity createFromParcel(Parcel source) {
			DoctorTimeListEntity d = new DoctorTimeListEntity();
			d.year = source.readString();
			d.date = source.readString();
			d.weekDay = source.readString();
			d.isCanOrder = source.readString();
			d.status = source.readString();
			// readArrayList returns a raw ArrayList, and assigning it to ArrayList<BookDay> is
			// unchecked, so element types are not checked when the list is read.
			d.dayList = source.readArrayList(BookDay.class.getClassLoader());
			return d;
		}

		@Override
		public DoctorTimeListEntity[] newArray(int size) {
			return new DoctorTimeListEntity[size];
		}
	};

	/**
	 * One bookable slot in a day, with its id, time, flags, remark and work position, all kept as
	 * strings.
	 */
	public static class BookDay implements Parcelable {

	/**
	 * 可预约的编号
	 */
	public String vipWareId;

	/**
	 * 时间
	 */
	public String time;

	/**
	 * 是否可以预约
	 */
	public String isCanOrder;

	/**
	 * 状态
	 */
	public String status;

	/**
	 * 备注
	 */
	public String remark;

	/**
	 * 上班地址
	 */
	public String workPosition;

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(vipWareId);
			dest.writeString(time);
			dest.writeString(isCanOrder);
			dest.writeString(status);
			dest.writeString(remark);
			dest.writeString(workPosition);
		}

		public static final Creator<BookDay> CREATOR
				= new Creator<BookDay>() {

			@Override
			public BookDay createFromParcel(Parcel source) {
				// Reads the six strings in the same order that writeToParcel writes them; a new
				// field must be added at matching positions in both.
				BookDay b = new BookDay();
				b.vipWareId = source.readString();
				b.time = source.readString();
				b.isCanOrder = source.readString();
				b.status = source.readString();
				b.remark = source.readString();
				b.workPosition = source.readString();
				return b;
			}

			@Override
			public BookDay[] newArray(int size) {
				return new BookDay[size];
			}
		};
	}
}
