/*
 * Parses two kinds of disease lists. Keys 17 and 21 fill diseaseList with DiseaseListEntity items
 * grouped under section headers, and key 8 fills voteDiseaseList with vote counts per disease.
 * httpExtendUrl picks the endpoint per key and, for 17 and 21, adds paging parameters from the
 * inherited pageEntity. parseContent routes the response to the matching parser, and both lists
 * grow across calls, so successive pages append.
 */
package com.selvotec.android.platform.data.datasource.disease;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.DiseaseListEntity;
import com.selvotec.android.platform.data.entity.VoteDieaseListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiseaseList extends Entrance {
	private DiseaseListEntity diseaseItem;
	private VoteDieaseListEntity voteDisease;
	/**
	 * Brief of the last item added; it outlives single calls, so a page that continues the same
	 * brief adds no repeated header.
	 */
	private String sectionName = "";
	/**
	 * Holds a mix of String section headers and DiseaseListEntity items, so readers must check
	 * each element's type.
	 */
	private List<Object> diseaseList = new ArrayList<Object>();
	private List<VoteDieaseListEntity> voteDiseaseList = new ArrayList<VoteDieaseListEntity>();

	@SuppressWarnings({ "deprecation", "static-access" })
	private boolean parseDiseaseFacultyDiseaseListJson(JSONObject jsonObject) {
		boolean flag = false;
		try {
			jsonEntries = jsonObject.getJSONArray("content");
			if (diseaseList == null)
				diseaseList = new ArrayList<Object>();
			for (int i = 0; i < jsonEntries.length(); i++) {
				jsonEntry = jsonEntries.getJSONObject(i);
				diseaseItem = new DiseaseListEntity();
				// Falls back to "diseaseName" only when "name" is null; if the fallback is also
				// absent, getString throws and the method returns false, keeping items already
				// added.
				String diseaseName = jsonEntry.getString(jsonEntry.isNull("name") ? "diseaseName" : "name");
				diseaseItem.setName(diseaseName);
				String diseaseKey = jsonEntry.getString(jsonEntry.isNull("key") ? "diseaseKey" : "key");
				diseaseItem.setKey(diseaseKey);
				String diseaseId = jsonEntry.isNull("id") ? "" : jsonEntry.getString("id");
				diseaseItem.setId(diseaseId);
				String diseaseBrief = jsonEntry.isNull("brief") ? "" : jsonEntry.getString("brief");
				diseaseItem.setBrief(diseaseBrief);
				// A header is inserted each time the brief changes: briefs "A", "A", "B" give
				// ["A", item1, item2, "B", item3]. Because sectionName starts as "", leading items
				// with an empty brief get no header.
				if (!sectionName.equals(diseaseItem.getBrief())) {
					sectionName = diseaseItem.getBrief();
					diseaseList.add(sectionName);
				}
				// A count of 12 becomes "收录大夫12位"; a null count leaves the text empty.
				String diseaseDoctorCount = jsonEntry.isNull("diseaseDoctorCount") ? "" : "收录大夫" + jsonEntry.getString("diseaseDoctorCount") + "位";
				diseaseItem.setDiseaseDoctorCount(diseaseDoctorCount);
				String spaceDoctorCount = jsonEntry.isNull("spaceDoctorCount") ? "" : jsonEntry.getString("spaceDoctorCount");
				diseaseItem.setSpaceDoctorCount(spaceDoctorCount);

				diseaseList.add(diseaseItem);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		}

		return flag;
	}

	@SuppressWarnings("deprecation")
	private boolean parseHospitalFacultyVoteDiseaseList(JSONObject jsonObject) {
		boolean flag = false;
		try {
			jsonEntries = jsonObject.getJSONArray("content");
			if (voteDiseaseList == null)
				voteDiseaseList = new ArrayList<VoteDieaseListEntity>();
			for (int i = 0; i < jsonEntries.length(); i++) {
				jsonEntry = jsonEntries.getJSONObject(i);
				voteDisease = new VoteDieaseListEntity();
				voteDisease.setDiseaseKey(jsonEntry.isNull("diseaseKey") ? "" : jsonEntry.getString("diseaseKey"));
				voteDisease.setDiseaseName(jsonEntry.isNull("diseaseName") ? "" : jsonEntry.getString("diseaseName"));
				// The suffix is added only to a present count, so "35" becomes "35票" and null
				// stays "".
				voteDisease.setGoodVoteCount(jsonEntry.isNull("goodVoteCount") ? "" : jsonEntry.getString("goodVoteCount") + "票");
				voteDiseaseList.add(voteDisease);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public List<Object> getDiseaseList() {
		return diseaseList;
	}

	public List<VoteDieaseListEntity> getVoteDiseaseList() {
		return voteDiseaseList;
	}

	@Override
	protected boolean parseContent(int key, JSONObject jsonObject) {
		boolean flag = false;
		switch (key) {
			case 8:
				flag = parseHospitalFacultyVoteDiseaseList(jsonObject);
				break;
			case 17:
				flag = parseDiseaseFacultyDiseaseListJson(jsonObject);
				break;
			case 21:
				flag = parseDiseaseFacultyDiseaseListJson(jsonObject);
				break;
			default:
				break;
		}
		return flag;
	}

	@Override
	protected String httpExtendUrl(int key) {
		if(extendUrl==null)
			extendUrl = new StringBuilder();
		switch (key) {
			case 8:
				extendUrl.append("getDiseaseVoteListByHospitalFacultyId?");
				break;
			case 17:
				extendUrl.append("getDiseaseListByFacultyId?");
				// pageEntity must be set before building a key 17 or 21 URL, since its page id and
				// size are read here.
				putRequestParams("pageId", Integer.valueOf(pageEntity.getPageId()));
				putRequestParams("pageSize", Integer.valueOf(pageEntity.getPageSize()));
				break;
			case 21:
				extendUrl.append("getRelatedDiseaseListByDiseaseKey?");
				putRequestParams("pageId", Integer.valueOf(pageEntity.getPageId()));
				putRequestParams("pageSize", Integer.valueOf(pageEntity.getPageSize()));
				break;
		}
		return super.httpExtendUrl(key);
	}

	@Override
	public void release() {
		if (diseaseList != null) {
			diseaseList.clear();
		}
		diseaseList = null;

		diseaseItem = null;
		super.release();
	}
}
