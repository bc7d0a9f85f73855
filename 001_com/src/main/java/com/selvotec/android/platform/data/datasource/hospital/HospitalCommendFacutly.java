/*
 * Parses the reply's "content" array of recommended faculties into AheadFacutlyEntity objects and
 * appends them to aheadFacutlyItems. httpExtendUrl only makes sure the builder exists before
 * Entrance builds the URL, and parseContent ignores the request type.
 */
package com.selvotec.android.platform.data.datasource.hospital;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.AheadFacutlyEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalCommendFacutly extends Entrance {

	/**
	 * AheadFacutlyEntity
	 */
	private AheadFacutlyEntity aheadFacutlyItem;
	/**
	 * Created on first parse and never cleared here, so repeated parses append.
	 */
	private List<AheadFacutlyEntity> aheadFacutlyItems;

	/**
	 * 解析JSON
	 * 
	 * @param recommendFacutlyJson
	 */
	private boolean parseHospitalCommendFacutly(JSONObject recommendFacutlyJson) {
		// Becomes true once the first element is added. An empty array therefore returns false,
		// and a failure on a later element still returns true if an earlier element was stored.
		boolean isSuccess = false;
		if (aheadFacutlyItems == null) {
			aheadFacutlyItems = new ArrayList<AheadFacutlyEntity>();
		}
		try {
			jsonEntries = recommendFacutlyJson.getJSONArray("content");
			for (int i = 0; i < jsonEntries.length(); i++) {
				aheadFacutlyItem = new AheadFacutlyEntity();
				JSONObject aheadFacutlyItemJson = jsonEntry = jsonEntries.getJSONObject(i);
				// getString throws on a missing key; the JSONException ends the loop, and the
				// partly filled entity is not added.
				aheadFacutlyItem.setHospitalFacultyId(aheadFacutlyItemJson
						.getString("hospitalFacultyId"));
				aheadFacutlyItem.setHospitalFacultyName(aheadFacutlyItemJson
						.getString("hospitalFacultyName"));
				aheadFacutlyItem.setRecommendDoctorCount(aheadFacutlyItemJson
						.getString("recommendDoctorCount"));
				aheadFacutlyItem.setRecommendDoctorNames(aheadFacutlyItemJson
						.getString("recommendDoctorNames"));
				aheadFacutlyItems.add(aheadFacutlyItem);
				isSuccess = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return isSuccess;
	}

	/**
	 * @return 返回aheadFacutlyItem
	 */
	public AheadFacutlyEntity getAheadFacutlyItem() {
		// Returns the last entity created, which may be one that was never added if its element
		// failed.
		return aheadFacutlyItem;
	}

	/**
	 * @return 返回aheadFacutlyItems
	 */
	public List<AheadFacutlyEntity> getAheadFacutlyItems() {
		return aheadFacutlyItems;
	}

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null)
			extendUrl = new StringBuilder();
		return super.httpExtendUrl(type);
	}

	@Override
	protected boolean parseContent(int type, JSONObject jsonObject) {
		boolean isSuccess = false;
		isSuccess = parseHospitalCommendFacutly(jsonObject);
		return isSuccess;
	}

}
