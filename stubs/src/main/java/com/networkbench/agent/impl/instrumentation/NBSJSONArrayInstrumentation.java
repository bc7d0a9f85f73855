// Stand-in for the NetworkBench (Tingyun) APM agent: untraced pass-through to org.json.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {
	public static JSONArray init(String json) throws JSONException {
		return new JSONArray(json);
	}
}
