package com.ixnodor.agent.app.mobile.events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The timing of one resource a page loaded (the browser's resource timing entry).
 */
public class MH5ResourceTimingEvent extends EventBase {
	public long connectStart = 0, connectEnd = 0, domainLookupStart = 0, domainLookupEnd = 0;
	public long duration = 0, fetchStart = 0, redirectStart = 0, redirectEnd = 0;
	public long requestStart = 0, responseStart = 0, responseEnd = 0, secureConnectionStart = 0, startTime = 0;
	public String entryType = "", initiatorType = "", name = "";

	@Override
	public String toString() {
		try {
			return new JSONObject()
					.put("name", name).put("entryType", entryType).put("initiatorType", initiatorType)
					.put("startTime", startTime).put("duration", duration).put("fetchStart", fetchStart)
					.put("redirectStart", redirectStart).put("redirectEnd", redirectEnd)
					.put("domainLookupStart", domainLookupStart).put("domainLookupEnd", domainLookupEnd)
					.put("connectStart", connectStart).put("connectEnd", connectEnd)
					.put("secureConnectionStart", secureConnectionStart).put("requestStart", requestStart)
					.put("responseStart", responseStart).put("responseEnd", responseEnd)
					.toString();
		} catch (JSONException e) {
			return "{}";
		}
	}
}
