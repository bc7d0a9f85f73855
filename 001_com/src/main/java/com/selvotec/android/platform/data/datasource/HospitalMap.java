/*
 * Fetches hospitals near a location with request 78 and builds a HospitalMapEntity per entry,
 * holding id, name and coordinates. Coordinates arrive in an encrypted "_s" string;
 * AzDGCrypt.decrypt turns it into JSON, which Gson reads as a map holding latitude and longitude.
 * Parsed hospitals are appended to HospitalMapEntityList across responses until release clears and
 * drops it.
 */
package com.selvotec.android.platform.data.datasource;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.exception.SelvotecException;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.HospitalMapEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据层:请求服务端获取医院位置列表
 */
public class HospitalMap extends Entrance {

	private List<HospitalMapEntity> HospitalMapEntityList = new ArrayList<HospitalMapEntity>();
	private HospitalMapEntity HospitalMapItem;
	

	@Override
	protected String httpExtendUrl(int request) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}

		switch (request) {
		case 78:
			_webclient.putHttpMethod(1);
			extendUrl.append("getHospitalListByLocation?");
			break;
		}

		return super.httpExtendUrl(request);
	}

	@Override
	protected boolean parseContent(int request, JSONObject jsonObject) {
		return parseCaseListJson(request, jsonObject);
	}

	private boolean parseCaseListJson(int request, JSONObject jsonObject) {
		boolean success;
		try {
			// success becomes true only when at least one hospital is added; an empty array, or
			// one where every entry is skipped, gives false.
			success = false;
			jsonEntries = jsonObject.getJSONArray("content");

			if (HospitalMapEntityList == null) {
				HospitalMapEntityList = new ArrayList<HospitalMapEntity>();
			}
			System.out.println("............................"+jsonEntries.length());
			for (int index = 0; index < jsonEntries.length(); index++) {
				HospitalMapItem = new HospitalMapEntity();
				try {
					jsonEntry = jsonEntries.getJSONObject(index);
					HospitalMapItem.setHospitalId((jsonEntry.isNull("id") ? ""
							: jsonEntry.getString("id")));

					HospitalMapItem
							.setHospitalName((jsonEntry.isNull("name") ? ""
									: jsonEntry.getString("name")));

					// "_s" 为加密的坐标信息
					String decoded = jsonEntry.isNull("_s") ? ""
							: AzDGCrypt.decrypt(jsonEntry.getString("_s"));

					Gson gson = new Gson();

					// When "_s" is null or absent, the decoded text is empty and Gson returns null
					// for empty input, so the check below skips the entry.
					Map<String, String> entities = gson.fromJson(decoded,
							new TypeToken<HashMap<?, String>>() {
							}.getType());

					// An entry without both coordinates is logged and skipped.
					if (entities == null || entities.get("latitude") == null
							|| entities.get("longitude") == null) {
						EUtil.LogError("ParseContentException", "missing coordinates");
						continue;
					}
					// A value Float.parseFloat cannot read, like malformed JSON given to Gson
					// above, throws a runtime exception that the inner catch does not handle. The
					// outer catch then ends the loop and returns false, though hospitals added
					// earlier stay in the list.
					HospitalMapItem.setLatitude(Float.parseFloat(entities
							.get("latitude")));

					HospitalMapItem.setLongitude(Float.parseFloat(entities
							.get("longitude")));

					HospitalMapEntityList.add(HospitalMapItem);
					success = true;
				} catch (JSONException e) {
					// A JSONException, e.g. from an entry that is not an object, skips just that
					// entry.
					EUtil.LogError("ParseContentException", e.toString() + "");
				}
			}
		} catch (Exception e) {
			new SelvotecException(request, e);
			success = false;
		}
		return success;
	}

	/**
	 * 获得医院位置列表
	 * 
	 * @return
	 */
	public List<HospitalMapEntity> getHospitalMapEntityList() {
		return HospitalMapEntityList;
	}

	/**
	 * 释放对象所有属性
	 */
	@Override
	public void release() {
		// Cleared before being dropped, so a list obtained earlier from the getter is left empty.
		if (HospitalMapEntityList != null) {
			HospitalMapEntityList.clear();
		}
		HospitalMapEntityList = null;
		HospitalMapItem = null;
	
		super.release();
	}
}
