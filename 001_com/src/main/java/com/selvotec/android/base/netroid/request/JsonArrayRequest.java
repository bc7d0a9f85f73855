/*
 * Sends a GET request to the given URL and turns the reply into a JSONArray. The response bytes
 * are decoded with the response's charset and passed to JSONArrayInjector together with this
 * class's path and method name. Encoding and JSON failures are returned as a ParseError response
 * rather than thrown.
 */
package com.selvotec.android.base.netroid.request;

import com.ixnodor.agent.app.mobile.g2.JSONArrayInjector;
import com.selvotec.android.base.netroid.IListener;
import com.selvotec.android.base.netroid.NetworkResponse;
import com.selvotec.android.base.netroid.ParseError;
import com.selvotec.android.base.netroid.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {

	/**
	 * Creates a new request.
	 * 
	 * @param url
	 *            URL to fetch the JSON at
	 * @param listener
	 *            IListener to receive the JSONArray response
	 */
	public JsonArrayRequest(String url, IListener<JSONArray> listener) {
		// GET carries no body, so null is passed as the request body string.
		super(Method.GET, url, null, listener);
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		Response<JSONArray> res;
		try {
			// If the charset name is not supported, UnsupportedEncodingException is thrown here
			// and becomes a ParseError below.
			String json = new String(response.data, response.charset);
			res = Response.success(JSONArrayInjector.JSONArrayInjector(json,
					"com/selvotec/android/base/netroid/request/JsonArrayRequest", "parseNetworkResponse"), response);
		} catch (UnsupportedEncodingException e) {
			res = Response.error(new ParseError(e));
		} catch (JSONException je) {
			res = Response.error(new ParseError(je));
		}
		return res;
	}
}
