package com.ixnodor.agent.app.mobile.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One AJAX request a page made, as the page's monitoring script reported it.
 */
public class MWebViewAjaxEvent extends EventBase {
	public static final String jsonPropName = "nest_ajax_tracking";

	public String request_id = "", target_name = "", link_url = "", domain = "", uri = "";
	public long timestamp = 0;
	public String eve_type = "", req_url = "", req_method = "", code_text = "";
	public boolean is_asyn = false;
	public long req_time = 0, req_size = 0, firstbyte_time = 0, lastbyte_time = 0;
	public long cb_start_time = 0, cb_end_time = 0, res_time = 0, rep_size = 0, timeout = 0;
	public int rep_code = 0, is_err = 0;

	@Override
	public String toString() {
		try {
			return new JSONObject()
					.put("request_id", request_id).put("target_name", target_name).put("link_url", link_url)
					.put("domain", domain).put("uri", uri).put("timestamp", timestamp)
					.put("eve_type", eve_type).put("req_url", req_url).put("req_method", req_method)
					.put("is_asyn", is_asyn).put("req_time", req_time).put("req_size", req_size)
					.put("firstbyte_time", firstbyte_time).put("lastbyte_time", lastbyte_time)
					.put("cb_start_time", cb_start_time).put("cb_end_time", cb_end_time)
					.put("res_time", res_time).put("rep_code", rep_code).put("code_text", code_text)
					.put("rep_size", rep_size).put("timeout", timeout).put("is_err", is_err)
					.toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
