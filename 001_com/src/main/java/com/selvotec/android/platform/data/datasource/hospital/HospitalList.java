/*
 * Turns hospital-list responses into a list that an adapter can show. httpExtendUrl picks the
 * endpoint path from the request type (0, 20 or 77) and adds paging parameters for type 20.
 * parseContent sends types 0 and 77 to a sectioned parse, which rebuilds the list as district
 * headers followed by their hospitals, and sends type 20 to a plain parse that appends each page.
 * Entity fields are rebuilt on each parse, and release empties and drops them.
 */
package com.selvotec.android.platform.data.datasource.hospital;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.utils.AzDGCrypt;
import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.HospitalListEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 三个查询  1.按省查询医院  2.按所选条件查询医院信息   3.根据地理位置查询医院信息
 * @category 三个查询  1.按省查询医院  2.按所选条件查询医院信息   3.根据地理位置查询医院信息
 */
public class HospitalList extends Entrance{
    
	private HospitalListEntity hospitalItem;
	/**
	 * Holds String district headers mixed with HospitalListEntity items after a sectioned parse,
	 * and only entities after paged parses; callers get this same instance from
	 * getHospitalEntityList.
	 */
	private List<Object> list = new ArrayList<Object>();
	/**
	 * Distinct district names in the order they are first seen; created lazily and cleared at the
	 * start of each sectioned parse.
	 */
	private List<String> sections;
	private List<HospitalListEntity> hospitalEntityList;
	
	/***
	 * 医院列表解析
	 */
	private boolean parseHospitalListJson(int requestType, JSONObject json , boolean isHaveSection) {
		boolean resultFlag = true;
		try {
		 jsonEntries = json.getJSONArray("content");
		// A missing "content" array throws and returns false; an empty one returns true and leaves
		// list and sections from the previous response as they were.
		if(jsonEntries == null || jsonEntries.length() == 0){
			return resultFlag;
		}
		hospitalEntityList = new ArrayList<HospitalListEntity>();
		if(isHaveSection && sections != null)
			sections.clear();
		for(int i = 0; i<jsonEntries.length(); i++){
			jsonEntry = jsonEntries.getJSONObject(i);
			hospitalItem = new HospitalListEntity();
			// Null fields become "" (province becomes "0"), so district is never null on entities
			// built here.
			hospitalItem.setId(jsonEntry.isNull("id") ? "" : jsonEntry.getString("id"));
			hospitalItem.setName(jsonEntry.isNull("name") ? "" : jsonEntry.getString("name"));
			// Falls back to "hospitalName" when "name" is null.
			if(jsonEntry.isNull("name"))
				hospitalItem.setName(jsonEntry.isNull("hospitalName") ? "" : jsonEntry.getString("hospitalName"));
			hospitalItem.setCity(jsonEntry.isNull("city") ? "" : jsonEntry.getString("city"));
			hospitalItem.setGrade(jsonEntry.isNull("grade") ? "" : jsonEntry.getString("grade"));
			hospitalItem.setDoctorCount(jsonEntry.isNull("doctorCount") ? "" : jsonEntry.getString("doctorCount"));
			hospitalItem.setGoodVoteCount(jsonEntry.isNull("goodVoteCount") ? "" : jsonEntry.getString("goodVoteCount"));
			hospitalItem.setDistrict(jsonEntry.isNull("district") ? "" : jsonEntry.getString("district"));
			// "_s" holds the encrypted coordinates as a JSON map
			if(!jsonEntry.isNull("_s") && jsonEntry.getString("_s").length() > 0){
				String _s = jsonEntry.isNull("_s") ? "" :  AzDGCrypt.decrypt(jsonEntry.getString("_s"));
				Gson gson = new Gson();
				Map<String,String>  map1  = gson.fromJson(_s,
						new TypeToken<HashMap<?, String>>() {}.getType());
				// If the decrypted map has no latitude or longitude, Float.parseFloat(null) throws
				// and the catch drops the whole response.
				hospitalItem.setLatitude(Float.parseFloat(map1.get("latitude")));
				hospitalItem.setLongitude(Float.parseFloat(map1.get("longitude")));
			}
			if(isHaveSection){
			if(sections == null)
				sections = new ArrayList<String>();
			// Dedupes districts, e.g. districts A, B, A give sections [A, B].
			boolean iiii = false;
			for(String str : sections){
				if(str.equals(hospitalItem.getDistrict()))
					iiii = true;
			}
			if(!iiii)
				sections.add(hospitalItem.getDistrict());
			}
			hospitalItem.setFeaturedFaculties(jsonEntry.isNull("featuredFaculties") ? "" : jsonEntry.getString("featuredFaculties"));
			hospitalItem.setProvince(jsonEntry.isNull("province") ? "0" : jsonEntry.getString("province"));
			hospitalEntityList.add(hospitalItem);
		}
		// Only the sort sits under this if; the steps below always run. Items take
		// HospitalListEntity's natural order, not response order, inside each section.
		if(hospitalEntityList != null)
			Collections.sort(hospitalEntityList);
			// Paged results are appended; sectioned results replace the previous entries and
			// headers.
			if(list == null)
				list = new ArrayList<Object>();
			if(isHaveSection){
				list.clear();
				// Example: sections [A, B] and sorted items a1(A), b1(B), a2(A) give [A, a1, a2,
				// B, b1].
				for(String str : sections){
					list.add(str);
					for(HospitalListEntity item : hospitalEntityList){
							if(item.getDistrict()!= null && item.getDistrict().equals(str))
								list.add(item);
					}
				}
		    }else{
			list.addAll(hospitalEntityList);
		    }
		} catch (Exception e) {
			// The loop fails before list is touched, so the old list survives, though sections may
			// already be cleared or partly rebuilt.
			resultFlag = false;
			e.printStackTrace();
		}
		return resultFlag;
	}
	public List<Object> getHospitalEntityList() {
		return list;
	}
	@Override
	protected String httpExtendUrl(int requestType) {
		if(extendUrl == null)
			extendUrl = new StringBuilder();
		switch (requestType) {
		case 0:
			extendUrl.append("getHospitalListByProvince?");
			break;
		case 20:
			extendUrl.append("getHospitalListByDiseaseKey?");
			// Only the disease-key query is paged, which is why its parse appends rather than
			// replaces.
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		case 77:
			extendUrl.append("getHospitalListByLocation?");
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
		case 0:
		case 77:
			resultFlag = parseHospitalListJson(requestType, json ,true);
			break;
		case 20:
			resultFlag = parseHospitalListJson(requestType, json , false);
			break;
		default:
			break;
		}
		return resultFlag;
	}
	
	@Override
	public void release() {
		this.hospitalItem = null;
		if(list != null)
			list.clear();
		// Until a later parse recreates the list, getHospitalEntityList returns null.
		this.list = null;
		if(sections != null)
			sections.clear();
		this.sections = null;
		if(hospitalEntityList != null)
			hospitalEntityList.clear();
		this.hospitalEntityList = null;
		super.release();
	}
	
}
