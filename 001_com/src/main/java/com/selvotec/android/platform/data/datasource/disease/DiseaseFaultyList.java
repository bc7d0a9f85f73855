/*
 * Parses a list of disease faculties (request key 16) into DiseaseFacultyListEntity objects, each
 * with an id and a display name. httpExtendUrl names the endpoint, parseContent dispatches to the
 * parser, and release empties the list.
 */
package com.selvotec.android.platform.data.datasource.disease;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.DiseaseFacultyListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class DiseaseFaultyList extends Entrance {
	private DiseaseFacultyListEntity facultyEntity;
	private List<DiseaseFacultyListEntity> diseaseFacultyEntityList = new ArrayList<DiseaseFacultyListEntity>();

	@SuppressWarnings("deprecation")
	private boolean parseDiseaseFaucltyJson2(JSONObject jsonObject) {
		boolean flag = false;
		try {
			jsonEntries = jsonObject.getJSONArray("content");
			// The list is recreated here when release has nulled it; new entries append to
			// whatever the list already holds.
			if (diseaseFacultyEntityList == null)
				diseaseFacultyEntityList = new ArrayList<DiseaseFacultyListEntity>();
			for (int i = 0; i < jsonEntries.length(); i++) {
				jsonEntry = jsonEntries.getJSONObject(i);
				facultyEntity = new DiseaseFacultyListEntity();
				// A missing "id" throws, so the method returns false while keeping the entries
				// added before it.
				facultyEntity.setId(jsonEntry.getString("id"));
				// A null name leaves the entity name unset; otherwise the suffix is appended, so
				// "内科" becomes "内科类疾病".
				if (!jsonEntry.isNull("name"))
					facultyEntity.setName(jsonEntry.getString("name") + "类疾病");
				diseaseFacultyEntityList.add(facultyEntity);
			}
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	public List<DiseaseFacultyListEntity> getDiseaseFacultyEntityList() {
		return diseaseFacultyEntityList;
	}

	@Override
	protected boolean parseContent(int key, org.json.JSONObject jsonObject) {
		boolean flag = false;
		switch (key) {
			case 16:
				flag = parseDiseaseFaucltyJson2(jsonObject);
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
			case 16:
				extendUrl.append("getDiseaseFacultyListByFacultyKey?");
				break;
		}
		return super.httpExtendUrl(key);
	}

	@Override
	public void release() {
		if (diseaseFacultyEntityList != null) {
			diseaseFacultyEntityList.clear();
		}
		diseaseFacultyEntityList = null;

		facultyEntity = null;
		super.release();

	}
}
