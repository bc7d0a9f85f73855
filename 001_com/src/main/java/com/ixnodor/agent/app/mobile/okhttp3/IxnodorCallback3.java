/*
 * Wraps a caller's OkHttp callback so each asynchronous result is reported through
 * Okhttp3Injector, with the TransactionState of the IxnodorCall3 that enqueued it, before the
 * caller's callback runs.
 */
package com.ixnodor.agent.app.mobile.okhttp3;

import com.ixnodor.agent.app.mobile.g2.TransactionState;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IxnodorCallback3 implements Callback
{
	private Callback impl;
	private TransactionState transactionState;
	
	public IxnodorCallback3(Callback impl, TransactionState state)
	{
		this.impl = impl;
		this.transactionState = state;
	}

	@Override
	public void onFailure(Call call, IOException e)
	{
		// okhttpError swallows its own failures, so the caller's onFailure still runs.
		Okhttp3Injector.okhttpError(this.transactionState, e);
		impl.onFailure(call, e);
		
	}

	@Override
	public void onResponse(Call call, Response response) throws IOException
	{
		// The caller receives the response returned by the injector, whose body may have been
		// rebuilt from buffered bytes.
		response = Okhttp3Injector.inspectAndInstrumentResponse(this.transactionState, response);
		impl.onResponse(call, response);
	}

}
