/*
 * Callbacks giving either a response text or an error message for a request id.
 */
package com.selvotec.android.framework.protocol;

public interface RequestListener {

	public void onRequest(int requestId, String responseText);

	public void onRequestFailed(int requestId, String errorMessage);
}
