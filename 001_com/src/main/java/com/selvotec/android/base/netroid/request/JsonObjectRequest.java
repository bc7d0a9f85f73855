package com.selvotec.android.base.netroid.request;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;
import com.selvotec.android.base.netroid.IListener;
import com.selvotec.android.base.netroid.NetworkResponse;
import com.selvotec.android.base.netroid.ParseError;
import com.selvotec.android.base.netroid.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Request that optionally posts a JSONObject body and parses the response body as a JSONObject.
 */
public class JsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * Creates a new request.
	 * 
	 * @param method
	 *            the HTTP method to use
	 * @param url
	 *            URL to fetch the JSON at
	 * @param jsonRequest
	 *            A {@link JSONObject} to post with the request. Null is allowed
	 *            and indicates no parameters will be posted along with request.
	 * @param listener
	 *            IListener to receive the JSON response
	 */
	public JsonObjectRequest(int method, String url, JSONObject jsonRequest, IListener<JSONObject> listener) {
		// The body is sent as the object's string form; a null object means no body at all.
		super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener);
	}

	/**
	 * A convenience constructor that creates a GET request when no JSON object
	 * is given, otherwise a POST request with a body equal to the JSON object.
	 * 
	 * @param url
	 *            URL to fetch the JSON from
	 * @param jsonRequest
	 *            A {@link JSONObject} to post with the request. Null is allowed
	 *            and indicates no parameters will be posted along with request.
	 */
	public JsonObjectRequest(String url, JSONObject jsonRequest, IListener<JSONObject> listener) {
		// The method is picked from the body: null gives GET, anything else POST, so a POST
		// without a body needs the other constructor.
		this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest, listener);
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		Response<JSONObject> res;
		try {
			// The charset comes from the response; an unsupported name is turned into a ParseError
			// below.
			String json = new String(response.data, response.charset);
			res = Response.success(JSONObjectInjector.JSONObjectInjector(json,
					"com/selvotec/android/base/netroid/request/JsonObjectRequest", "parseNetworkResponse"), response);
		} catch (UnsupportedEncodingException e) {
			// Encoding and JSON syntax failures both surface as ParseError, keeping the cause for
			// the listener.
			res = Response.error(new ParseError(e));
		} catch (JSONException je) {
			res = Response.error(new ParseError(je));
		}
		return res;
	}
}
