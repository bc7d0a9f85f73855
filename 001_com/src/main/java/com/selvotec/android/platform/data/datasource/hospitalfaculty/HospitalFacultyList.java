/*
 * Parses one hospital's faculty list into a flat list of category headers, each followed by that
 * category's faculties, for sectioned display. httpExtendUrl adds the path only for request type
 * 2. parseContent parses every response whatever its type. The backing lists are fields that each
 * parse reuses.
 */
package com.selvotec.android.platform.data.datasource.hospitalfaculty;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.HospitalFacultyListEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HospitalFacultyList extends Entrance {
	
    private HospitalFacultyListEntity faculty;
	private List<HospitalFacultyListEntity> hospitalFacultyList;
	private List<String> sections;
	/**
	 * Mixes String category headers with HospitalFacultyListEntity items.
	 */
	private List<Object> hosptialList = new ArrayList<Object>();
	
	/**
	 * 医院科室列表解析
	 */
	private boolean parseHospitalFacultyListJson(int requestType, JSONObject json) {
		boolean resultFlag = true;
		try {
		 // A missing "content" array throws before anything is cleared, so earlier results stay. A
		 // failure after the clearing leaves hosptialList empty.
		 jsonEntries = json.getJSONArray("content");
			if(hospitalFacultyList == null)
				hospitalFacultyList = new ArrayList<HospitalFacultyListEntity>();
			else
				hospitalFacultyList.clear();
			if(sections == null)
				sections = new ArrayList<String>();
			else
				sections.clear();
			if(hosptialList != null)
				hosptialList.clear();
			for(int i = 0; i<jsonEntries.length(); i++){
				jsonEntry = jsonEntries.getJSONObject(i);
				faculty = new HospitalFacultyListEntity();
				// id, name and category have no null checks, so one bad entry fails the whole
				// parse. doctorCount and order default to 0, and order is stored but not used to
				// sort here.
				faculty.setId(jsonEntry.getString("id"));
				faculty.setName(jsonEntry.getString("name"));
				faculty.setDoctorCount(jsonEntry.isNull("doctorCount") ? 0 : jsonEntry.getInt("doctorCount"));
				faculty.setCategory(jsonEntry.getString("category"));
				faculty.setOrder(jsonEntry.isNull("order") ? 0 : jsonEntry.getInt("order"));
				// Categories keep the order in which they first appear.
				boolean iiii = false;
				for(String str : sections){
					if(faculty.getCategory().equals(str))
						iiii = true;
				}
				if(!iiii)
					sections.add(faculty.getCategory());
				hospitalFacultyList.add(faculty);
			}
			// Lists are reused across calls and cleared at the start of each parse.
			if(hospitalFacultyList != null && hospitalFacultyList.size() > 0){
				if(hosptialList == null)
					hosptialList = new ArrayList<Object>();
				// the "其他" section is always placed last
				boolean isHaveOther = false;
				// Example: categories [内科, 其他, 外科] give 内科 and its items, 外科 and its items, then
				// 其他 and its items. Within a category, items keep response order.
				for(String str : sections){
					if(str.equals("其他"))
						isHaveOther = true;
					else{
						hosptialList.add(str);
						for(HospitalFacultyListEntity item : hospitalFacultyList){
							if(item.getCategory().equals(str))
								hosptialList.add(item);
						}
					}
				}
				if(isHaveOther){
					hosptialList.add("其他");
					for(HospitalFacultyListEntity item : hospitalFacultyList){
						if(item.getCategory().equals("其他"))
							hosptialList.add(item);
					}
				}
			}   
		} catch (Exception e) {
			resultFlag = false;
			e.printStackTrace();
		}
		return resultFlag;
	}
	
	public List<Object> getHosptialList() {
		return hosptialList;
	}

	@Override
	protected String httpExtendUrl(int requestType) {
		if(extendUrl == null)
			extendUrl = new StringBuilder();
		switch (requestType) {
		case 2:
			extendUrl.append("getHospitalFacultyListByHospitalId?");
			break;
		default:
			break;
		}
		return super.httpExtendUrl(requestType);
	}
	@Override
	protected boolean parseContent(int requestType, JSONObject json) {
		boolean resultFlag = false;
		// requestType is not checked here, so any response is parsed as a faculty list.
		resultFlag = parseHospitalFacultyListJson(requestType, json);
		return resultFlag;
	}
}
