/*
 * Wraps a caller's OkHttp callback so an asynchronous call is recorded before the caller hears of
 * it. A failure is recorded as an error and then forwarded. A response passes through
 * OkhttpInjector, and the response that comes back is the one handed on.
 */
package com.ixnodor.agent.app.mobile.okhttp;

import com.ixnodor.agent.app.mobile.g2.TransactionState;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class IxnodorCallback implements Callback {
	private Callback impl;
	private TransactionState transactionState;

	public IxnodorCallback(Callback callback, TransactionState transactionState) {
		this.impl = callback;
		this.transactionState = transactionState;
	}

	@Override
	public void onFailure(Request request, IOException exception) {
		OkhttpInjector.okhttpError(transactionState, exception);
		impl.onFailure(request, exception);
	}

	@Override
	public void onResponse(Response originalResponse) throws IOException {
		// The caller gets the rebuilt response, whose body may have been buffered.
		Response response = OkhttpInjector.inspectAndInstrumentResponse(transactionState, originalResponse);
		impl.onResponse(response);
	}

}
