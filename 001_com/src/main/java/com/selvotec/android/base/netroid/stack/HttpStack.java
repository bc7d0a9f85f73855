/*
 * Sends one Request and returns the raw Apache HttpResponse, failing with IOException or
 * AuthFailureError.
 */
package com.selvotec.android.base.netroid.stack;

import com.selvotec.android.base.netroid.AuthFailureError;
import com.selvotec.android.base.netroid.Request;

import java.io.IOException;

import org.apache.http.HttpResponse;

public abstract interface HttpStack {
	public abstract HttpResponse performRequest(Request<?> request)
			throws IOException, AuthFailureError;
}
