/*
 * Runs the smart search request and splits the result array into four category lists: hospitals,
 * faculties, doctors and diseases. parseContent reads the content array and hands it to
 * parseSearchAllJson, which dispatches each item by its targetType to one of four parsers. Each
 * parser builds an entity from the item's data object and appends it to its list, putting a header
 * string first when that list is still empty. For request type 65 the four lists are then
 * concatenated into searchAllData, a flat list in which the header strings mark where each
 * category begins. The getters return the live lists.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.platform.Entrance;
import com.selvotec.android.platform.data.entity.DoctorListEntity;
import com.selvotec.android.platform.data.entity.SearchDiseaseEntity;
import com.selvotec.android.platform.data.entity.SearchHospitalEntity;
import com.selvotec.android.platform.data.entity.SearchHospitalFacultyEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>@描述:智能搜索接口类</p>
 */
public class Search extends Entrance{

	//搜索到的结果,所有医院，所有科室，所有疾病，所有大夫
	private List<Object>searchAllData;
	/**
	 * Each list starts with a header string followed by entity objects, e.g. two hospitals give
	 * ["医院", h1, h2], so readers must check each element's type.
	 */
	private List<Object>listDisease;
	private List<Object>listDoctor;
	private List<Object>listFaculty;
	private List<Object>listHopital;
	/**
	 * Hold the entity built most recently by the matching parser; earlier ones remain only in the
	 * lists.
	 */
	private SearchDiseaseEntity disease;  
	private DoctorListEntity doctor;
	private SearchHospitalFacultyEntity faculty;
	private SearchHospitalEntity hospital;
	/**
	 * The lists start out empty here, so each header is added by the size check inside its parser
	 * when the first entity of that category arrives.
	 */
	public Search(){
	searchAllData=new ArrayList<Object>();	
	listDisease=new ArrayList<Object>();
	listFaculty=new ArrayList<Object>();
	listHopital=new ArrayList<Object>();
	listDoctor=new ArrayList<Object>();
	}
	@Override
	protected String httpExtendUrl(int type) {
		if(extendUrl==null){
			extendUrl=new StringBuilder();
		}
		switch(type){
		// Types 66 to 69 add the paging values from pageEntity; type 65 sends the search without
		// them.
		case 66:
			_webclient.putHttpMethod(0);
			extendUrl.append("search?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		case 67:
			_webclient.putHttpMethod(0);
			extendUrl.append("search?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		case 68:
			_webclient.putHttpMethod(0);
			extendUrl.append("search?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		case 69:
			_webclient.putHttpMethod(0);
			extendUrl.append("search?");
			putRequestParams("pageId", pageEntity.getPageId());
			putRequestParams("pageSize", pageEntity.getPageSize());
			break;
		case 65:
			_webclient.putHttpMethod(0);
			extendUrl.append("search?");
			break;
		}
		return super.httpExtendUrl(type);
	}
	@Override
	protected boolean parseContent(int type, JSONObject jsonEntity) {
		boolean isparase=false;
		if(jsonEntity!=null){
			try{
		  		jsonEntries=jsonEntity.getJSONArray("content");
		  		// An empty array leaves every list untouched and the method returns false.
		  		if(jsonEntries.length()>0){
		  			isparase=parseSearchAllJson(jsonEntries);
					// Concatenation order is disease, doctor, faculty, hospital. searchAllData is
					// not cleared first, and neither are the category lists, so a second type-65
					// parse appends everything again after the previous result.
					if(type==65){
						if(searchAllData==null){
							searchAllData=new ArrayList<Object>();
						}
						if(listDisease!=null&&listDisease.size()>0){
							searchAllData.addAll(listDisease);
						}
						if(listDoctor!=null&&listDoctor.size()>0){
							searchAllData.addAll(listDoctor);
						}
						if(listFaculty!=null&&listFaculty.size()>0){
							searchAllData.addAll(listFaculty);
						}
						if(listHopital!=null&&listHopital.size()>0){
							searchAllData.addAll(listHopital);
						}
					}
		  		}
			}catch(JSONException e){
		  			e.printStackTrace();
		  	}			
		}
		return isparase;
	}
	
	
	/**
	 * 解析搜素大全
	 * @param JSONArray
	 * @return boolean
	 */
	private boolean parseSearchAllJson(JSONArray jsonEntity){
		boolean isParase=false;
		try {
		   // Each parser overwrites the shared jsonEntry with the nested data object, which is why
		   // it is re-read from the array at the start of every pass and targetType is read before
		   // dispatching.
		   for(int i=0;i<jsonEntity.length();i++){
			 jsonEntry=jsonEntity.getJSONObject(i);  
			 // A missing targetType throws, and the catch below ends the loop, keeping the items
			 // parsed so far and the result reached up to that point.
			 String targetType=jsonEntry.getString("targetType");
			 if(targetType==null){
				 return false;
			 }
			 if(targetType==null){
				 return false;
			 }
			 // Unknown targetType values are skipped; the result becomes true once any single item
			 // parses.
			 if(targetType.equals("hospital")){
				 if(listHopital==null){
					 listHopital=new ArrayList<Object>();
					 listHopital.add("医院");
				 }
				if(parseHospitalList(jsonEntry)){
					isParase=true;
				 }
			 }
			 if(targetType.equals("hospitalfaculty")){  
				 if(listFaculty==null){
					 listFaculty=new ArrayList<Object>();
					 listFaculty.add("科室");
				 }
				if(parseHospitalfacultyList(jsonEntry)){
					isParase=true;
				 }
			 }
			 if(targetType.equals("doctor")){
				 if(listDoctor==null){
					 listDoctor=new ArrayList<Object>();
					 listDoctor.add("大夫");
				 }
				if(parseDoctorList(jsonEntry)){
					isParase=true;
				 }
			 }
			 if(targetType.equals("disease")){
				 if(listDisease==null){
					 listDisease=new ArrayList<Object>();
					 listDisease.add("疾病");
				 }
				if(parseDiseaseList(jsonEntry)){
					isParase=true;
				  }
			 }
		   }
		}catch (Exception e) {
			e.printStackTrace();
		}
		return isParase;
	}
	/**
	 * 搜素医院解析
	 * @param JSONObject
	 * @return boolean
	 */
	private boolean parseHospitalList(JSONObject jsonEntity){
		  boolean parseSuccess = false;
		  if(jsonEntity!=null){
			  try {
				   jsonEntry=jsonEntity.getJSONObject("data");//data
				    hospital=new SearchHospitalEntity();
				    hospital.setId(jsonEntry.isNull("id") ? "" : jsonEntry.getString("id"));
				    hospital.setName(jsonEntry.isNull("name") ? "" : jsonEntry.getString("name"));
				    hospital.setAddress(jsonEntry.isNull("address") ? "" : jsonEntry.getString("address"));
				    hospital.setPhone(jsonEntry.isNull("phone") ? "" : jsonEntry.getString("phone"));
				    hospital.setGrade(jsonEntry.isNull("grade") ? "" : jsonEntry.getString("grade"));
				    // An absent or empty featuredFaculties gives an empty string; otherwise the
				    // text is prefixed, e.g. "心内科" becomes "特色:心内科".
				    String special=jsonEntry.isNull("featuredFaculties")?"":jsonEntry.getString("featuredFaculties").length()==0?"":"特色:"+jsonEntry.getString("featuredFaculties");
				    hospital.setFeaturedFaculties(special);
				    if(listHopital.size()==0){
					   listHopital.add("医院");
				    }
					listHopital.add(hospital);
					parseSuccess=true;
			  } catch (Exception e) {
					// Any failure, such as a missing data object, returns false without adding an
					// entity.
					e.printStackTrace();
			  }
		  }
		  return parseSuccess;
	}
	/**
	 * 搜素科室解析
	 * @param JSONObject
	 * @return boolean
	 */
    private boolean parseHospitalfacultyList(JSONObject jsonEntity){
    	 boolean parseSuccess = false;
		 if(jsonEntity!=null){
			try {
				jsonEntry=jsonEntity.getJSONObject("data");//data
				faculty=new SearchHospitalFacultyEntity();
				faculty.setId(jsonEntry.isNull("id") ? "" : jsonEntry.getString("id"));
				faculty.setName(jsonEntry.isNull("name") ? "" : jsonEntry.getString("name"));
				// Only a null voteDiseases gives an empty string; an empty value still receives
				// the prefix.
				faculty.setVoteDiseases(jsonEntry.isNull("voteDiseases") ? "":"用户疾病投票:"+jsonEntry.getString("voteDiseases"));
				if(listFaculty.size()==0){
					listFaculty.add("科室");
				}
				listFaculty.add(faculty);
				parseSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		 }
		 return parseSuccess; 
    	}
    /**
     * 搜素大夫解析
     * @param JSONObject
     * @return boolean
     */
    private boolean parseDoctorList(JSONObject jsonEntity){
		    boolean parseSuccess = false;
		    if(jsonEntity!=null){
		    	  try {
		    		jsonEntry=jsonEntity.getJSONObject("data");//data
		    	    doctor=new DoctorListEntity();
					doctor.setId(jsonEntry.isNull("id") ? "" : jsonEntry.getString("id"));
					doctor.setName(jsonEntry.isNull("name") ? "" : jsonEntry.getString("name"));
					doctor.setHospitalName(jsonEntry.isNull("hospitalName") ? "":jsonEntry.getString("hospitalName"));
				    doctor.setHospitalFacultyName(jsonEntry.isNull("hospitalFacultyName")?"":jsonEntry.getString("hospitalFacultyName"));
					doctor.setFullGrade(jsonEntry.isNull("fullGrade") ? "" : jsonEntry.getString("fullGrade"));
					doctor.setGoodVoteCount(jsonEntry.isNull("goodVoteCount") ?"" : jsonEntry.getString("goodVoteCount"));
					doctor.setSpecialze(jsonEntry.isNull("specialize")?"":"擅长:"+jsonEntry.getString("specialize"));
					// Each of the three flags is true for any non-zero integer and false when the
					// field is null.
					doctor.setCaseOpened((jsonEntry.isNull("isCaseOpened") ? 0 : jsonEntry.getInt("isCaseOpened") ) != 0);
					doctor.setPhoneOpened((jsonEntry.isNull("isPhoneOpened")? 0 : jsonEntry.getInt("isPhoneOpened")) != 0);
				    doctor.setBookingOpened((jsonEntry.isNull("isBookingOpened")? 0 : jsonEntry.getInt("isBookingOpened")) != 0);		    
				    doctor.setPromotionType(jsonEntry.isNull("promotionType")?"":jsonEntry.getString("promotionType"));
					doctor.setSchedule(jsonEntry.isNull("schedule") ? "" : jsonEntry.getString("schedule") );
					doctor.setLogoUrl(jsonEntry.isNull("logoUrl") ? "" : jsonEntry.getString("logoUrl"));
					doctor.setEffectIndex(jsonEntry.isNull("effectIndex") ? "" : jsonEntry.getString("effectIndex"));
					doctor.setAttitudeIndex(jsonEntry.isNull("attitudeIndex")?"":jsonEntry.getString("attitudeIndex"));
					doctor.setThankCommentCount(jsonEntry.isNull("thankCommentCount")?"":jsonEntry.getString("thankCommentCount"));
					doctor.setCasePostCount2Week(jsonEntry.isNull("casePostCount2Week")?"":jsonEntry.getString("casePostCount2Week"));
					if(listDoctor.size()==0){
						listDoctor.add("医生");
					}
					listDoctor.add(doctor);
					parseSuccess = true;
		    	  } catch (Exception e) {
						e.printStackTrace();
				  }		    	  
		     }
		 return parseSuccess;
    	}
    /**
     * 搜素疾病解析
     * @param JSONObject
     * @return boolean
     */
    private boolean parseDiseaseList(JSONObject jsonEntity){
    	 boolean parseSuccess = false;
		 if(jsonEntity!=null){
			 try {
				 jsonEntry=jsonEntity.getJSONObject("data");
				 disease=new SearchDiseaseEntity();
				 disease.setId(jsonEntry.isNull("id") ? "" : jsonEntry.getString("id"));
				 disease.setName(jsonEntry.isNull("name") ? "" : jsonEntry.getString("name"));
				 disease.setKey(jsonEntry.isNull("key") ? "" : jsonEntry.getString("key"));
				 // Counts are wrapped for display, e.g. a doctorCount of 5 becomes "推荐大夫:5 位"; a
				 // null count gives an empty string.
				 disease.setDoctorCount(jsonEntry.isNull("doctorCount")?"":"推荐大夫:"+jsonEntry.getString("doctorCount")+" 位");
				 disease.setHospitalCount(jsonEntry.isNull("hospitalCount")?"":"推荐医院:"+jsonEntry.getString("hospitalCount")+" 家");
				 if(listDisease.size()==0){
					 listDisease.add("疾病");
				 }
				 
				 listDisease.add(disease);
				 parseSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
			 
		 }
		 return parseSuccess;
    	}
	/**
	 * 获取数据:所有数据集合
	 * @return
	 */
	public List<Object> getSearchAllData() {
		// Filled only by type-65 parses; after other request types it stays as earlier parses left
		// it.
		return searchAllData;
	}
	/**
	 * 疾病集合
	 * @return
	 */
	public List<Object> getListDisease() {
		return listDisease;
	}
	/**
	 * 大夫集合
	 * @return
	 */
	public List<Object> getListDoctor() {
		return listDoctor;
	}
	/**
	 * 科室集合
	 * @return
	 */
	public List<Object> getListFaculty() {
		return listFaculty;
	}
	/**
	 * 医院集合
	 * @return
	 */
	public List<Object> getListHopital() {
		return listHopital;
	}
	

}
