/*
 * Parses the reply's "content" array of doctors into DoctorListEntity objects and appends them to
 * doctorListEntityList. Missing fields default to "" or false, as in DoctorList. httpExtendUrl
 * adds no path of its own, and parseContent ignores the request type.
 */
package com.selvotec.android.platform.data.datasource.hospital;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.DoctorListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDiseaseDoctor extends Entrance {

	/**
	 * DoctorListEntity
	 */
	private DoctorListEntity doctorListEntity;
	/**
	 * Created on first parse and never cleared here, so each parse appends to the earlier results.
	 */
	private List<DoctorListEntity> doctorListEntityList;

	/**
	 * 解析JSON
	 * 
	 * @param advantageDoctorJson
	 */
	private boolean parseHospitalDiseaseDoctorItemJson(
			JSONObject advantageDoctorJson) {
		// Set true per added element, so an empty array returns false, unlike DoctorList. If some
		// elements were added before a JSONException, the result is still true.
		boolean isSuccess = false;
		if (doctorListEntityList == null) {
			doctorListEntityList = new ArrayList<DoctorListEntity>();
		}
		try {
			// A missing or non-array "content" throws JSONException before any element is read.
			jsonEntries = advantageDoctorJson.getJSONArray("content");
			for (int i = 0; i < jsonEntries.length(); i++) {
				JSONObject aheadDiseasesItemJson = jsonEntry = jsonEntries.getJSONObject(i);
				doctorListEntity = new DoctorListEntity();

				// isNull guards turn absent or JSON-null values into "" instead of exceptions.
				doctorListEntity.setId(aheadDiseasesItemJson.isNull("id") ? ""
						: aheadDiseasesItemJson.getString("id"));
				doctorListEntity
						.setName(aheadDiseasesItemJson.isNull("name") ? ""
								: aheadDiseasesItemJson.getString("name"));
				doctorListEntity
						.setHospitalName(aheadDiseasesItemJson
								.isNull("hospitalName") ? ""
								: aheadDiseasesItemJson
										.getString("hospitalName"));
				doctorListEntity
						.setHospitalFacultyName(aheadDiseasesItemJson
								.isNull("hospitalFacultyName") ? ""
								: aheadDiseasesItemJson
										.getString("hospitalFacultyName"));
				doctorListEntity
						.setFullGrade(aheadDiseasesItemJson.isNull("fullGrade") ? ""
								: aheadDiseasesItemJson.getString("fullGrade"));
				doctorListEntity
						.setGoodVoteCount(aheadDiseasesItemJson
								.isNull("goodVoteCount") ? ""
								: aheadDiseasesItemJson
										.getString("goodVoteCount"));
				// The label is added only when a specialty exists; a missing one stays "".
				doctorListEntity
						.setSpecialze(aheadDiseasesItemJson.isNull("specialize") ? ""
								: "擅长:"
										+ aheadDiseasesItemJson
												.getString("specialize"));
				doctorListEntity
						.setHomePageUrl(aheadDiseasesItemJson
								.isNull("homePageUrl") ? ""
								: aheadDiseasesItemJson
										.getString("homePageUrl"));
				// A missing flag counts as 0 and any nonzero int is true; a non-numeric value
				// makes getInt throw.
				doctorListEntity
						.setCaseOpened((aheadDiseasesItemJson
								.isNull("isCaseOpened") ? 0
								: aheadDiseasesItemJson.getInt("isCaseOpened")) == 0 ? false
								: true);
				doctorListEntity
						.setPhoneOpened((aheadDiseasesItemJson
								.isNull("isPhoneOpened") ? 0
								: aheadDiseasesItemJson.getInt("isPhoneOpened")) == 0 ? false
								: true);
				doctorListEntity
						.setBookingOpened((aheadDiseasesItemJson
								.isNull("isBookingOpened") ? 0
								: aheadDiseasesItemJson
										.getInt("isBookingOpened")) == 0 ? false
								: true);
				doctorListEntity
						.setPromotionType(aheadDiseasesItemJson
								.isNull("promotionType") ? ""
								: aheadDiseasesItemJson
										.getString("promotionType"));
				doctorListEntity.setSchedule(aheadDiseasesItemJson
						.isNull("schedule") ? ""
						: aheadDiseasesItemJson.getString("schedule"));
				doctorListEntity.setLogoUrl(aheadDiseasesItemJson
						.isNull("logoUrl") ? ""
						: aheadDiseasesItemJson.getString("logoUrl"));
				doctorListEntity.setEffectIndex(aheadDiseasesItemJson
						.isNull("effectIndex") ? ""
						: aheadDiseasesItemJson.getString("effectIndex"));
				doctorListEntity.setAttitudeIndex(aheadDiseasesItemJson
						.isNull("attitudeIndex") ? ""
						: aheadDiseasesItemJson.getString("attitudeIndex"));
				doctorListEntity
						.setThankCommentCount(aheadDiseasesItemJson
								.isNull("thankCommentCount") ? ""
								: aheadDiseasesItemJson
										.getString("thankCommentCount"));
				doctorListEntity
						.setCasePostCount2Week(aheadDiseasesItemJson
								.isNull("casePostCount2Week") ? ""
								: aheadDiseasesItemJson
										.getString("casePostCount2Week"));
				// The entity is stored only after all its fields are set, so a failing element
				// leaves no partial entry.
				doctorListEntityList.add(doctorListEntity);
				isSuccess = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * @return 返回aheadDiseaseDoctorItem
	 */
	public DoctorListEntity getAheadDiseaseDoctorItem() {
		// Returns the most recently created entity, which may be one that was not added because it
		// failed.
		return doctorListEntity;
	}

	/**
	 * @return 返回aheadDiseaseDoctorItems
	 */
	public List<DoctorListEntity> getAheadDiseaseDoctorItems() {
		return doctorListEntityList;
	}

	/**
	 * Only ensures the builder exists; the path comes entirely from Entrance.
	 */
	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null)
			extendUrl = new StringBuilder();
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject jsonObject) {
		boolean isSuccess = false;
		isSuccess = parseHospitalDiseaseDoctorItemJson(jsonObject);
		return isSuccess;
	}
}
