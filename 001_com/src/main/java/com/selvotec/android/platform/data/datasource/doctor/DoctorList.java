/*
 * Fetches a paged doctor list from one of two request paths and turns the JSON reply into
 * DoctorListEntity objects. httpExtendUrl handles request types 19 and 7. It appends the path plus
 * pageId and pageSize parameters to the inherited extendUrl builder, then lets Entrance finish the
 * URL. parseContent sends both types to parseDoctorList. That method appends one entity per
 * element of the reply's "content" array to diseaseDoctorEntityList, which
 * getDiseaseDoctorEntityList returns.
 */
package com.selvotec.android.platform.data.datasource.doctor;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.DoctorListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DoctorList extends Entrance {

	/**
	 * DoctorListEntity
	 */
	private DoctorListEntity doctorListEntity;
	/**
	 * Holds the parsed doctors across calls; this class never clears it, so a second page's rows
	 * land after the first page's.
	 */
	private List<DoctorListEntity> diseaseDoctorEntityList = new ArrayList<DoctorListEntity>();

	/**
	 * 解析DoctorList
	 * 
	 * @param doctorListItemJson
	 */
	private boolean parseDoctorList(int type, JSONObject doctorListItemJson) {
		// Starts true and is cleared only by an exception, so an empty "content" array returns
		// true with nothing added.
		boolean isSuccess = true;
		if (diseaseDoctorEntityList == null) {
			diseaseDoctorEntityList = new ArrayList<DoctorListEntity>();
		}
		try {
			// getJSONArray throws if "content" is missing or not an array; the catch below turns
			// that into a false result. jsonEntries and jsonEntry are fields inherited from
			// Entrance.
			jsonEntries = doctorListItemJson.getJSONArray("content");
			for (int i = 0; i < jsonEntries.length(); i++) {
				JSONObject aheadDiseasesItemJson = jsonEntry = jsonEntries.getJSONObject(i);
				doctorListEntity = new DoctorListEntity();

				// Each text field goes through isNull first, so an absent or JSON-null value
				// becomes "" instead of throwing.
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
				// The label is prefixed only when the value exists, so a missing specialty stays
				// "" rather than a bare label.
				doctorListEntity.setSpecialze(aheadDiseasesItemJson
						.isNull("specialize") ? "" : "擅长:"
						+ aheadDiseasesItemJson.getString("specialize"));
				doctorListEntity
						.setHomePageUrl(aheadDiseasesItemJson
								.isNull("homePageUrl") ? ""
								: aheadDiseasesItemJson
										.getString("homePageUrl"));
				// A missing flag reads as 0 and any nonzero int gives true, e.g. 2 gives true. A
				// non-numeric value makes getInt throw and ends the loop.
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
								: aheadDiseasesItemJson.getInt("isBookingOpened")) == 0 ? false
								: true);
				doctorListEntity
						.setPromotionType(aheadDiseasesItemJson
								.isNull("promotionType") ? ""
								: aheadDiseasesItemJson
										.getString("promotionType"));
				doctorListEntity
						.setSchedule(aheadDiseasesItemJson.isNull("schedule") ? ""
								: aheadDiseasesItemJson.getString("schedule"));
				doctorListEntity.setLogoUrl(aheadDiseasesItemJson
						.isNull("logoUrl") ? ""
						: aheadDiseasesItemJson.getString("logoUrl"));
				doctorListEntity
						.setEffectIndex(aheadDiseasesItemJson
								.isNull("effectIndex") ? ""
								: aheadDiseasesItemJson
										.getString("effectIndex"));
				doctorListEntity.setAttitudeIndex(aheadDiseasesItemJson
						.isNull("attitudeIndex") ? ""
						: aheadDiseasesItemJson.getString("attitudeIndex"));
				doctorListEntity.setThankCommentCount(aheadDiseasesItemJson
						.isNull("thankCommentCount") ? ""
						: aheadDiseasesItemJson.getString("thankCommentCount"));
				doctorListEntity.setCasePostCount2Week(aheadDiseasesItemJson
						.isNull("casePostCount2Week") ? ""
						: aheadDiseasesItemJson.getString("casePostCount2Week"));
				// The entity is added only after every field is set, so an element that throws
				// midway is not stored.
				diseaseDoctorEntityList.add(doctorListEntity);
			}
		} catch (Exception e) {
			// Any exception stops the loop but keeps the elements already added. For example, a
			// failure on element 3 leaves elements 0 to 2 in the list and returns false.
			e.printStackTrace();
			isSuccess = false;
		}
		return isSuccess;
	}

	/**
	 * @return 返回diseaseDoctorEntityList
	 */
	public List<DoctorListEntity> getDiseaseDoctorEntityList() {
		return diseaseDoctorEntityList;
	}

	/**
	 * Types other than 19 and 7 append no path or paging parameters. For those two types
	 * pageEntity must already be set, because it is dereferenced here.
	 */
	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null)
			extendUrl = new StringBuilder();
		switch (type) {
		case 19:
			extendUrl.append("getDoctorListByDiseaseKey?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		case 7:
			extendUrl.append("getDoctorListByHospitalFacultyId?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		}
		return super.httpExtendUrl(type);
	}

	/**
	 * Any type other than 19 or 7 returns false without parsing.
	 */
	@Override
	protected boolean parseContent(int type, JSONObject jsonObject) {
		boolean isSuccess = false;
		switch (type) {
		case 19:
			isSuccess = parseDoctorList(type, jsonObject);
			break;
		case 7:
			isSuccess = parseDoctorList(type, jsonObject);
			break;
		}
		return isSuccess;
	}

}
