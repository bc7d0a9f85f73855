/*
 * Fetches one hospital faculty by id and parses it into either a key/value map or a list of
 * labelled lines, depending on the request type. httpExtendUrl appends the endpoint for type 5 or
 * 6. parseContent sends type 5 to the labelled-list parse and type 6 to the map parse, and callers
 * read the result through the matching getter.
 */
package com.selvotec.android.platform.data.datasource.hospitalfaculty;

import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.platform.Entrance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class HospitalFaculty extends Entrance{
	/**
	 * Fixed keys copied from "content" into the base-info map.
	 */
	private static final String[] item = {"id", "name", "intro"};
	
	//医院科室基本信息
	private Map<String,String> hospitalFacultyBaseInfo = new HashMap<String, String>();
	
	private List<String> hospitalFacultyIntroInfo;
	
	/**
	 * 科室信息解析
	 */
	private boolean parseFacultyBaseJson(JSONObject json) {
		boolean resultFlag = false;
		try {
			if(hospitalFacultyBaseInfo == null)
				hospitalFacultyBaseInfo = new HashMap<String, String>();
			jsonEntry = json.getJSONObject("content");
				for(int i = 0; i<item.length; i++){
					// A null or empty value becomes "(暂无)"; otherwise it passes through
					// Utiles.replaceOne and then replaceTwo. The map is never cleared, but the
					// same three keys are overwritten on each call.
					hospitalFacultyBaseInfo.put(item[i], (jsonEntry.isNull(item[i]) ? "(暂无)" : (jsonEntry.getString(item[i])).length() == 0 ? "(暂无)" : Utiles.replaceTwo(Utiles.replaceOne(jsonEntry.getString(item[i])))));
				}
			resultFlag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultFlag;
	}
	
	private boolean parseFacultyIntroJson(JSONObject json) {
		boolean resultFlag = true;
		// Replaced before parsing, so a failed parse leaves an empty or partial list rather than
		// the previous one.
		hospitalFacultyIntroInfo = new ArrayList<String>();
		try {
			String[] item = {"id", "name", "openBookingCount", "scheduleOffLine", "doctorCount"};
			// Labels pair with item by index. A null value leaves only the label, e.g. "停诊说明:".
			String[] item2 = {"医院科室ID:", "医院科室全称:", "开通加号功能医生数:", "停诊说明:", "医生总数:"};
			jsonEntry = json.getJSONObject("content");
			for(int i = 0; i<item.length; i++){
				String strResult = "";
				if(!jsonEntry.isNull(item[i]))
					strResult = jsonEntry.getString(item[i]);
				hospitalFacultyIntroInfo.add(item2[i] + strResult);
			}
		} catch (Exception e) {
			resultFlag = false;
			e.printStackTrace();
		}
		return resultFlag;
	}
	
	public Map<String, String> getHospitalFacultyBaseInfo() {
		return hospitalFacultyBaseInfo;
	}
	public List<String> getHospitalFacultyIntroInfo() {
		return hospitalFacultyIntroInfo;
	}
	@Override
	protected String httpExtendUrl(int requestType) {
		if(extendUrl == null)
			extendUrl = new StringBuilder();
		switch (requestType) {
		case 5:
			extendUrl.append("getHospitalFacultyByHospitalFacultyId?");
			break;
		case 6:
			extendUrl.append("getHospitalFacultyIntroByHospitalFacultyId?");
			break;
		default:
			break;
		}
		return super.httpExtendUrl(requestType);
	}
	@Override
	protected boolean parseContent(int requestType, JSONObject json) {
		boolean resultFlag = false;
		switch (requestType) {
		case 5:
			// Type 5 builds the labelled list and type 6 fills the map.
			resultFlag = parseFacultyIntroJson(json);
			break;
		case 6:
			resultFlag = parseFacultyBaseJson(json);
			break;
		default:
			break;
		}
		return resultFlag;
	}
}
