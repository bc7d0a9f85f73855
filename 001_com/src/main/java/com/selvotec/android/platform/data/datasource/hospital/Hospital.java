/*
 * Fetches either a hospital's details (type 1) or its announcement (type 4) and turns the reply
 * into display strings. httpExtendUrl appends the path for the type. parseContent sends the reply
 * to the matching parser, and each parser appends to its own list, read through a getter. release
 * clears and nulls both lists; both parsers recreate a null list, so the object can be reused
 * after release.
 */
package com.selvotec.android.platform.data.datasource.hospital;

import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.platform.Const;
import com.selvotec.android.platform.Entrance;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Hospital extends Entrance {
	/**
	 * Each announcement parse adds exactly one element, which is "" when the text is missing or
	 * empty.
	 */
	private List<String> hospitalAnnounce = new ArrayList<String>();
	private List<String> hospitalInfo = new ArrayList<String>();

	/**
	 * 解析医院公告json
	 * 
	 * @param hospitalAnnouceJson
	 */
	private boolean parseHospitalAnnouJson(JSONObject hospitalAnnouceJson) {
		boolean isSuccess = false;
		if (hospitalAnnounce == null) {
			hospitalAnnounce = new ArrayList<String>();
		}
		try {
			jsonEntry = hospitalAnnouceJson.getJSONObject("content");
			// Missing or empty text yields "". Otherwise the text passes through Utiles.replaceOne
			// and then Utiles.replaceTwo, and every "&nbsp;" becomes a space.
			hospitalAnnounce
					.add(
							(jsonEntry.isNull("content") ? "" : jsonEntry
									.getString("content").length() == 0 ? ""
									: Utiles.replaceTwo(Utiles
											.replaceOne(
													jsonEntry
															.getString("content")))
											.replaceAll("&nbsp;", " "))
							);
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 解析医院信息json
	 * 
	 * @param hospitalInfoJson
	 */
	private boolean parseHospitalInfoJson(JSONObject hospitalInfoJson) {
		boolean isSuccess = false;
		try {
			jsonEntry = hospitalInfoJson.getJSONObject("content");
			if (hospitalInfo == null) {
				hospitalInfo = new ArrayList<String>();
			}
			// Labels pair by index with the keys in temp2, and the loop length comes from temp2.
			String[] temp1 = new String[] { "级别:", "地址:", "乘车路线:", "电话:", "科室数:", "大夫数:",
					"可咨询大夫:", "可加号大夫:", "医院ID:", "医院全称:" };
			String[] temp2 = new String[] { "grade", "address", "addressInfo", "phone",
					"hospitalFacultyCount", "doctorCount", "spaceCount",
					"openBookingCount" };
			for (int i = 0, size = temp2.length; i < size; i++) {
				String tempString;
				// The grade code is mapped through Const.hospitalGradeMap; a missing or unmapped
				// code leaves the grade empty, so it is dropped below.
				if (i == 0) {
					tempString = !jsonEntry.isNull(temp2[i]) ? jsonEntry
							.getString(temp2[i]) : "";
					tempString = Const.hospitalGradeMap
							.get(tempString.trim());
					if (tempString == null) {
						tempString = "";
					}
				} else if (i == 4) {
					// Index 4 drops a count that is empty or "0" and otherwise adds a unit suffix,
					// e.g. "12" becomes "12个 ", giving "科室数:12个 ".
					tempString = !jsonEntry.isNull(temp2[i]) ? jsonEntry
							.getString(temp2[i]) : "";
					tempString = tempString.length() == 0
							|| tempString.equals("0") ? "" : tempString + "个 ";
				} else if (i == 5) {
					// Indexes 5 to 7 follow the same rule with the "位 " suffix, e.g. "30" gives
					// "大夫数:30位 ".
					tempString = !jsonEntry.isNull(temp2[i]) ? jsonEntry
							.getString(temp2[i]) : "";
					tempString = tempString.length() == 0
							|| tempString.equals("0") ? "" : tempString + "位 ";
				} else if (i == 6) {
					tempString = !jsonEntry.isNull(temp2[i]) ? jsonEntry
							.getString(temp2[i]) : "";
					tempString = tempString.length() == 0
							|| tempString.equals("0") ? "" : (tempString + "位 ");
				} else if (i == 7) {
					tempString = !jsonEntry.isNull(temp2[i]) ? jsonEntry
							.getString(temp2[i]) : "";
					tempString = tempString.length() == 0
							|| tempString.equals("0") ? "" : tempString + "位 ";
				} else {
					// Address, route and phone are copied as given, with "" when absent.
					tempString = !jsonEntry.isNull(temp2[i]) ? jsonEntry
							.getString(temp2[i]) : "";
				}
				// The counts already map "0" to "", so this filter mainly drops empty or literal
				// "0" values in the grade and plain text fields.
				if (tempString.equals("0") || tempString.length() <= 0) {
				} else {
					hospitalInfo.add(temp1[i] + tempString);
				}
			}
			// Reached only after all eight keys are processed. An exception midway leaves the
			// earlier lines in hospitalInfo and returns false. The list is not cleared before
			// parsing, so repeated calls append.
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();

		}
		return isSuccess;
	}

	/**
	 * 返回hospitalAnnounce
	 * 
	 * @return List<String>
	 */
	public List<String> getHospitalAnnounce() {
		return hospitalAnnounce;
	}

	/**
	 * 返回hospitalInfo
	 * 
	 * @return List<String>
	 */
	public List<String> getHospitalInfo() {
		return hospitalInfo;
	}

	/**
	 * Types other than 1 and 4 add nothing to the path before Entrance builds the rest.
	 */
	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null)
			extendUrl = new StringBuilder();
		switch (type) {
		case 1:
			extendUrl.append("getHospitalByHospitalId?");
			break;
		case 4:
			extendUrl.append("getHospitalAnnounceByHospitalId?");
			break;

		}
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject jsonObject) {
		boolean isSuccess = false;
		switch (type) {
		case 1:
			isSuccess = parseHospitalInfoJson(jsonObject);
			break;
		case 4:
			isSuccess = parseHospitalAnnouJson(jsonObject);
			break;

		}
		return isSuccess;
	}

	/**
	 * Both lists are emptied and then dropped before the base class releases its own state.
	 */
	@Override
	public void release() {
		if (hospitalInfo != null)
			hospitalInfo.clear();
		hospitalInfo = null;
		if (hospitalAnnounce != null)
			hospitalAnnounce.clear();
		hospitalAnnounce = null;
		super.release();
	}

}
