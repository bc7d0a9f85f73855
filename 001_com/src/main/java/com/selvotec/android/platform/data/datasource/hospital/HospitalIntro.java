/*
 * Fetches a hospital introduction (request type 3) and stores the reply's "id", "name" and "intro"
 * strings in hospitalIntro under those same keys. httpExtendUrl appends the path, and parseContent
 * parses every type the same way.
 */
package com.selvotec.android.platform.data.datasource.hospital;

import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.platform.Entrance;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 医院简介
 */
public class HospitalIntro extends Entrance {
	private Map<String, String> hospitalIntro = new HashMap<String, String>();
	/**
	 * These names are both the JSON keys that are read and the map keys that are written.
	 */
	private static final String[] item = { "id", "name", "intro" };

	/**
	 * 解析医院简介Json
	 * 
	 * @param hospitalIntroJson
	 */
	private boolean parseHostpitalIntroJson(int type,
			JSONObject hospitalIntroJson) {
		boolean isSuccess = false;
		try {
			jsonEntry = hospitalIntroJson.getJSONObject("content");
			if (hospitalIntro == null) {
				hospitalIntro = new HashMap<String, String>();
			}
			int i = 0, size = item.length;
			for (; i < size; i++) {
				String tempString;
				// Every key, including id and name, falls back to the placeholder text when it is
				// missing or empty. Otherwise the value passes through Utiles.replaceOne and then
				// Utiles.replaceTwo.
				tempString = jsonEntry.isNull(item[i]) ? "暂时没有医院的简介信息"
						: jsonEntry.getString(item[i]).length() == 0 ? "暂时没有医院的简介信息"
								: Utiles.replaceTwo(Utiles.replaceOne(jsonEntry.getString(item[i])));
				// The keys are fixed, so a second parse overwrites the values instead of adding to
				// them.
				hospitalIntro.put(item[i], tempString);
			}
			// An exception on a later key leaves the earlier keys updated and returns false.
			isSuccess = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * 返回hospitalIntro
	 * 
	 * @return Map<String,String>
	 */
	public Map<String, String> getHospitalIntro() {
		return hospitalIntro;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null)
			extendUrl = new StringBuilder();
		// Only type 3 adds a path; other types rely on Entrance alone.
		switch (type) {
		case 3:
			extendUrl.append("getHospitalIntroByHospitalId?");
			break;
		}
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject jsonObject) {
		boolean isSuccess = false;
		isSuccess = parseHostpitalIntroJson(type, jsonObject);
		return isSuccess;
	}

}
