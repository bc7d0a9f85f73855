package com.selvotec.base.volley.toolbox;

import com.selvotec.base.volley.NetworkResponse;
import com.selvotec.base.volley.ParseError;
import com.selvotec.base.volley.Response;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * A request for retrieving a {@link JSONArray} response body at a given URL.
 */
public class JsonArrayRequest extends JsonRequest<JSONArray> {
	/**
	 * Creates a new request.
	 *
	 * @param url URL to fetch the JSON at
	 * @param listener
	 *            Listener to receive the JSON response Creates a new request.
	 * @param errorListener
	 *            Error listener, or null to ignore errors
	 */
	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener, Response.ErrorListener errorListener) {
		// method 0: GET
		super(0, url, null, listener, errorListener);
	}

	/**
	 * This variant sends jsonRequest as the request body. The three-argument constructor sends no
	 * body.
	 */
	public JsonArrayRequest(String url, String jsonRequest, Response.Listener<JSONArray> listener,
			Response.ErrorListener errorListener) {
		// method 1: POST
		super(1, url, jsonRequest, listener, errorListener);
	}

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {
			// The bytes are decoded with the charset that HttpHeaderParser derives from the
			// response headers.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));
			// The parsed array is paired with cache metadata taken from the same response's
			// headers.
			return Response.success(NBSJSONArrayInstrumentation.init(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Both decoding and JSON failures come back as ParseError responses instead of being
			// thrown.
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
