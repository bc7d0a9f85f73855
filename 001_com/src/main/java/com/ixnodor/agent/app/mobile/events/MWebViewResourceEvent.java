package com.ixnodor.agent.app.mobile.events;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One page load as the page's monitoring script reported it: its navigation timing, first screen,
 * the timings of its resources and its script errors. toString gives the full record,
 * toResourceTimingString the resources alone, toErrorString the errors alone.
 */
public class MWebViewResourceEvent extends EventBase {
	public static final String jsonPropName = "nest_resource_tracking";

	public String request_id = "", target_name = "", link_url = "", domain = "", uri = "";
	public long timestamp = 0, pageTime = 0;
	public long navigationStart = 0, redirectStart = 0, redirectEnd = 0, fetchStart = 0;
	public long domainLookupStart = 0, domainLookupEnd = 0, connectStart = 0, connectEnd = 0;
	public long secureConnectionStart = 0, requestStart = 0, responseStart = 0, responseEnd = 0;
	public long unloadEventStart = 0, unloadEventEnd = 0, domLoading = 0, domInteractive = 0;
	public long domContentLoadedEventStart = 0, domContentLoadedEventEnd = 0, domComplete = 0;
	public long loadEventStart = 0, loadEventEnd = 0;
	public long sc_time = 0, sc_width = 0, sc_height = 0;
	public List<String> error_list = new ArrayList<String>();
	public List<String> resource_time = new ArrayList<String>();

	private JSONObject base() throws JSONException {
		return new JSONObject().put("request_id", request_id).put("target_name", target_name)
				.put("link_url", link_url).put("domain", domain).put("uri", uri).put("timestamp", timestamp);
	}

	private static JSONArray array(List<String> items) {
		JSONArray array = new JSONArray();
		for (String item : items) {
			try {
				array.put(new JSONObject(item));
			} catch (JSONException e) {
				array.put(item);
			}
		}
		return array;
	}

	@Override
	public String toString() {
		try {
			return base().put("pageTime", pageTime).put("navigationStart", navigationStart)
					.put("redirectStart", redirectStart).put("redirectEnd", redirectEnd).put("fetchStart", fetchStart)
					.put("domainLookupStart", domainLookupStart).put("domainLookupEnd", domainLookupEnd)
					.put("connectStart", connectStart).put("connectEnd", connectEnd)
					.put("secureConnectionStart", secureConnectionStart).put("requestStart", requestStart)
					.put("responseStart", responseStart).put("responseEnd", responseEnd)
					.put("unloadEventStart", unloadEventStart).put("unloadEventEnd", unloadEventEnd)
					.put("domLoading", domLoading).put("domInteractive", domInteractive)
					.put("domContentLoadedEventStart", domContentLoadedEventStart)
					.put("domContentLoadedEventEnd", domContentLoadedEventEnd).put("domComplete", domComplete)
					.put("loadEventStart", loadEventStart).put("loadEventEnd", loadEventEnd)
					.put("sc_time", sc_time).put("sc_width", sc_width).put("sc_height", sc_height)
					.put("resource_time", array(resource_time)).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	public String toResourceTimingString() {
		try {
			return base().put("resource_time", array(resource_time)).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}

	public String toErrorString() {
		try {
			return base().put("error_list", array(error_list)).toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
