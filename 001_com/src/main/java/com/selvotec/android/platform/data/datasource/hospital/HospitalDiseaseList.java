/*
 * Parses the reply's "content" array of diseases into AheadDiseaseEntity objects and appends them
 * to aheadDiseasesItems. httpExtendUrl adds no path of its own, and parseContent ignores the
 * request type.
 */
package com.selvotec.android.platform.data.datasource.hospital;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.AheadDiseaseEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDiseaseList extends Entrance {

	/**
	 * 优势疾病AheadDiseaseEntity
	 */
	private AheadDiseaseEntity aheadDiseasesItem;
	/**
	 * Never cleared here, so repeated parses append.
	 */
	private List<AheadDiseaseEntity> aheadDiseasesItems = new ArrayList<AheadDiseaseEntity>();

	/**
	 * 解析疾病列表
	 * 
	 * @param jsonObject
	 */
	private boolean parseAttachmentDetailItemJson(JSONObject jsonObject) {
		boolean isSuccess = false;
		// A null reply returns false without touching the list.
		if (jsonObject != null) {
			try {
				jsonEntries = jsonObject.getJSONArray("content");
				if (aheadDiseasesItems == null) {
					aheadDiseasesItems = new ArrayList<AheadDiseaseEntity>();
				}
				for (int i = 0; i < jsonEntries.length(); i++) {
					aheadDiseasesItem = new AheadDiseaseEntity();
					JSONObject aheadDiseasesItemJson = jsonEntry = jsonEntries
							.getJSONObject(i);
					// The four keys are required: getString throws JSONException on a missing one,
					// which ends the loop and keeps the earlier entries.
					aheadDiseasesItem.setDiseaseName(aheadDiseasesItemJson
							.getString("diseaseName"));
					aheadDiseasesItem.setDiseaseKey(aheadDiseasesItemJson
							.getString("diseaseKey"));
					aheadDiseasesItem
							.setRecommendDoctorCount(aheadDiseasesItemJson
									.getString("recommendDoctorCount"));
					aheadDiseasesItem
							.setRecommendDoctorNames(aheadDiseasesItemJson
									.getString("recommendDoctorNames"));
					aheadDiseasesItems.add(aheadDiseasesItem);
				}
				// True only when every element parsed, which includes an empty array, e.g. zero
				// elements returns true.
				isSuccess = true;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return isSuccess;
	}

	/**
	 * @return 返回aheadDiseasesItem
	 */
	public AheadDiseaseEntity getAheadDiseasesItem() {
		// Returns the last entity created, which may be one that failed before being added.
		return aheadDiseasesItem;
	}

	/**
	 * 返回aheadDiseasesItems
	 * 
	 * @return List
	 */
	public List<AheadDiseaseEntity> getAheadDiseasesItems() {
		return aheadDiseasesItems;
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
		isSuccess = parseAttachmentDetailItemJson(jsonObject);
		return isSuccess;
	}

}
