/*
 * Requests the recommended app list with os=android and a cache cycle set on the web client, then
 * parses the response's content string with Gson into a list of maps that is appended to
 * recommenedList.
 */
package com.selvotec.android.platform.data.datasource;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.selvotec.android.platform.Entrance;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RecommendList extends Entrance {

	/**
	 * Filled only by parseContent and never cleared in this class, so each successful parse
	 * appends to earlier results.
	 */
	private List<Map<?, ?>> recommenedList = new ArrayList<Map<?, ?>>();

	@Override
	protected String httpExtendUrl(int type) {
		if (extendUrl == null) {
			extendUrl = new StringBuilder();
		}
		_webclient.putHttpMethod(0);
		extendUrl.append("getRecommendAppList?");
		_webclient.putRequestParams("os", "android");
		 _webclient.setCacheCycle(1800000L);
		return super.httpExtendUrl(type);
	}
	
	@Override
	protected boolean parseContent(int type, JSONObject jsonEntity) {
		if(jsonEntity!=null){
			try {
				//如果“content”不为空,则解析,否则返回空
				String c = jsonEntity.isNull("content")?null:jsonEntity.getString("content");
				Gson gson =  new Gson();
				// Gson returns null for a null string, so a missing content adds nothing and the
				// instanceof check skips it.
				Object o =gson.fromJson(c, new TypeToken<List<Map<?,?>>>(){}.getType());
				if(o instanceof List){
					recommenedList.addAll((List<Map<?,?>>)o);
				}
			} catch (JsonSyntaxException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return super.parseContent(type, jsonEntity);
	}
	
	public List<Map<?,?>> getRecommenedList(){
		return this.recommenedList;
	}
}
