/*
 * Holds a hospital-list reply as a nested content object that carries a show-sort flag and a list
 * of HospitalInfoEntity items, and the outer accessors reach into content so callers need not
 * handle the nesting. Each item keeps its text fields as Strings and keeps its coordinates in a
 * private class, which is reached only through the item's latitude, longitude and response-time
 * accessors.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.entity;

import com.selvotec.android.base.api.ResponseData;

import java.util.List;

public class HospitalEntity extends ResponseData
{
	private HospitalInfo content;

	/**
	 * Returns null rather than an empty list when content is absent, so callers must check for
	 * null before iterating.
	 */
	public List<HospitalInfo.HospitalInfoEntity> getHospitalInfo() {
		return null == content ? null : content.hospitalInfo;
	}

	/**
	 * Setters only update a content object that already exists; when content is null the value is
	 * dropped, because no code here creates one.
	 */
	public void setHospitalInfo(List<HospitalInfo.HospitalInfoEntity> hospitalInfo) {
		if (null != content) content.hospitalInfo = hospitalInfo;
	}

	/**
	 * -1 stands for a missing content object, and callers cannot tell it apart from a stored -1.
	 */
	public int getIsShowSort() {
		return null == content ? -1 : content.isShowSort;
	}

	public void setIsShowSort(int isShowSort) {
		if (null != content) content.isShowSort = isShowSort;
	}

	public static class HospitalInfo
	{

		private int isShowSort;
		private List<HospitalInfoEntity> hospitalInfo;

		public static class HospitalInfoEntity
		{

			private HospitalCoordinates coordinates;
			private String doctorcount;
			private String vote;
			private String id;
			private String name;
			private String grade;
			private String distance;

			public String getDistance() {
				return distance;
			}

			public void setDistance(String distance) {
				this.distance = distance;
			}

			public HospitalCoordinates getCoordinates() {
				return coordinates;
			}

			public void setCoordinates(HospitalCoordinates coordinates) {
				this.coordinates = coordinates;
			}

			public String getLongitude() {
				return null == coordinates ? null : coordinates.longitude;
			}

			/**
			 * Like the outer setters, these do nothing while coordinates is null, and no code here
			 * builds a HospitalCoordinates, so they can only change coordinates that already
			 * exist.
			 */
			public void setLongitude(String longitude) {
				if (null != coordinates) coordinates.longitude = longitude;
			}

			public String getLatitude() {
				return null == coordinates ? null : coordinates.latitude;
			}

			public void setLatitude(String latitude) {
				if (null != coordinates) coordinates.latitude = latitude;
			}

			public String getResponseTime() {
				return null == coordinates ? null : coordinates.responseTime;
			}

			public void setResponseTime(String responseTime) {
				if (null != coordinates) {
					coordinates.responseTime = responseTime;
				}
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getName() {
				return name;
			}

			public void setName(String name) {
				this.name = name;
			}

			public String getGrade() {
				return grade;
			}

			public void setGrade(String grade) {
				this.grade = grade;
			}

			public String getVote() {
				return vote;
			}

			public void setVote(String vote) {
				this.vote = vote;
			}

			public String getDoctorcount() {
				return doctorcount;
			}

			public void setDoctorcount(String doctorcount) {
				this.doctorcount = doctorcount;
			}

			private static class HospitalCoordinates
			{
				private String responseTime;
				private String latitude;
				private String longitude;
			}
		}
	}
}
