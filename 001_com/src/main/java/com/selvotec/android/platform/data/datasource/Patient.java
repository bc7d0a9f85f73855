/*
 * Fetches and stores a user's patient record. httpExtendUrl picks the endpoint for request type 71
 * or 72. For type 71, parseContent turns the response into display text; for type 72 it reports
 * success only when errorObject flags no error. Parsed values land in patient, keyed by jsonKeys
 * entries, while keys keeps the order in which present fields were found, so a caller can walk
 * keys and look each one up in patient and titles. Saving goes to the local database through
 * DbHelper and needs province and city stored with putKeyIndex beforehand.
 */
package com.selvotec.android.platform.data.datasource;

import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.DbHelper;
import com.selvotec.android.platform.Entrance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>@描述:病人数据接口类</p>
 */
public class Patient extends Entrance{

	private Map<String, String> patient;
	private List<String> keys;
	private Map<String, String> keyAndIndexs;
	/**
	 * Indexed by the numeric type value from the server, e.g. "2" selects index 2, "亲戚".
	 */
	private static String[]types={"本人","家庭成员","亲戚","朋友","其他"};
	/**
	 * Fixed order in which parsePatientJson reads fields, which also fixes the order of entries in
	 * keys.
	 */
	public static String[] jsonKeys={"name","sex","age","birthday","province","mobile","type"};
	public static Map<String,String> titles=new HashMap<String,String>();
	static{
		titles.put(jsonKeys[0], "姓名");
		titles.put(jsonKeys[1], "性别");
		titles.put(jsonKeys[2], "年龄");
		titles.put(jsonKeys[3], "生日");
		titles.put(jsonKeys[4], "所在省份");
		titles.put(jsonKeys[5], "手机号");
		titles.put(jsonKeys[6], "与患者关系");
	};
	@Override
	protected String httpExtendUrl(int type) {
		if(extendUrl==null){
			extendUrl=new StringBuilder();
		}
		switch(type){
		case 71:
			_webclient.putHttpMethod(1);
			extendUrl.append("getPatientByUserId?");
		    break;
		case 72:
			_webclient.putHttpMethod(1);
			extendUrl.append("setPatient?");
			break;
		}
		return super.httpExtendUrl(type);
	}
	@Override
	protected boolean parseContent(int type, JSONObject jsonEntity) {
		boolean isparase=false;
		switch(type){
		case 71:
			isparase=parsePatientJson(jsonEntity);
			break;
		case 72:
			if(!errorObject.isError()){
				isparase=true;
			}
			break;
		}
		return isparase;
	}
	
	/**
	 * 重置数据
	 */
	public void reset(){
		// keyAndIndexs is left as is, so province and city stored through putKeyIndex survive a
		// reset.
		if(keys!=null){
			keys.clear();
		}
		if(patient!=null){
			patient.clear();
		}
	}
	
	/**
	 * 清空缓存记录
	 * @return boolean
	 */
	public boolean clearPatient(){
		return DbHelper.newInstance().clearCachePatient();
	}
	
	/**
	 * 获取缓存病人数据
	 * @return Map
	 */
	public Map<String, Object> getCachePatient(){
		return DbHelper.newInstance().getCachePatient();
	}
	
	/**
	 * 解析病人数据
	 * @param JSONObject
	 * @return boolean
	 */
	private boolean parsePatientJson(JSONObject jsonEntity){
		boolean isparase=false;
	   	   try {
	   		jsonEntry=jsonEntity.getJSONObject("content");
	   		if(patient==null){
	   			patient=new HashMap<String,String>();
	   		}
	   		if(keys==null){
	   			keys=new ArrayList<String>();
	   		}
	   		for(int i=0;i<Patient.jsonKeys.length;i++){
	   			// Null or empty fields are skipped, so keys holds only fields that produced a
	   			// value.
	   			if(jsonEntry.isNull(Patient.jsonKeys[i])){
	   				continue;
	   			}
	   			String text=jsonEntry.getString(Patient.jsonKeys[i]);
	   			if(text==null||text.length()<=0){
	   				continue;
	   			}
	   			if(Patient.jsonKeys[i].equals("sex")){
	   				String s="男";
	   				// Only "1" gives 男; any other non-empty value, such as "2" or "0", gives 女.
	   				if(!text.equals("1")){
	   					s="女";
	   				}
	   				text=s;
	   			    }
	   			if(Patient.jsonKeys[i].equals("type")){
	   				// A type of "0" leaves the field out entirely; a non-numeric value fails the
	   				// parse and stays as the raw text.
	   				if(text.equals("0")){
	   					continue;
	   				}else{
	   					try {
	   						text=types[Integer.parseInt(text)];
	   					} catch (NumberFormatException e) {
	   						e.printStackTrace();
	   					}
	   				}
	   			}
	   			
	   			if(Patient.jsonKeys[i].equals("birthday")){
	   				// A positive numeric value is formatted as yyyy-MM-dd through EUtil.strToDate;
	   				// zero, a negative value or a null conversion result all show 未设定.
	   				if(Double.parseDouble(text)>0){
	   					String date=EUtil.strToDate(text,"yyyy-MM-dd");
	   					if(date==null){
	   						date="未设定";
	   					}
	   					text=date;
	   				}else{
	   					text="未设定";
	   				}
	   			}
	   			patient.put(Patient.jsonKeys[i], text);
	   			// keys is not cleared here, so parsing twice without calling reset adds each key a
	   			// second time.
	   			keys.add(Patient.jsonKeys[i]);
	   		}
	   		isparase=true;
		} catch (JSONException e) {
			e.printStackTrace();
			isparase=false;
		}
   	return isparase;
	}
	/**
	 * 存储地址(province,city)
	 * @param type
	 * @param value
	 */
	public void putKeyIndex(String type,String value){
		if(keyAndIndexs==null){
			keyAndIndexs=new HashMap<String,String>();
		}
		keyAndIndexs.put(type, value);
	}
	/**
	 * 获取病人数据
	 * @return Map
	 */
	public Map<String, String> getPatient() {
		return patient;
	}

	/**
	 * 获取病人数组列表
	 * @return List
	 */
	public List<String> getKeys() {
		return keys;
	}

	/**
	 * 存储病人信息(省份、城市取自putKeyIndex存入的值)
	 * @param aData
	 */
	public void savePatientInfo(Map<String,Object> aData){
		// Runs only when aData has exactly seven entries; province and city are read from
		// keyAndIndexs, not from aData, so putKeyIndex must have stored both first.
		if(aData!=null&&aData.size()==7){
			DbHelper.newInstance().insertPatient(aData.get("name").toString(),aData.get("sex").toString(),
					keyAndIndexs.get("province").toString(), keyAndIndexs.get("city").toString(),
					aData.get("type").toString(),aData.get("mobile").toString(),aData.get("birthday").toString());
		}
	}
	@Override
	public void release() {
		if(patient!=null)patient.clear();
		// Only patient is dropped here; keys and keyAndIndexs keep their contents.
		patient=null;
		super.release();
	}
	
}
