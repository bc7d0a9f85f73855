/*
 * Wraps an OkHttp 2 call so that each request is tagged and timed. The constructor rebuilds the
 * request with a request-id header, records its URL, method and body size in a TransactionState,
 * and creates the real call from the rebuilt request. execute and enqueue stamp the start time and
 * delegate to that inner call. OkhttpInjector then completes the same TransactionState from the
 * response or the error.
 */
package com.ixnodor.agent.app.mobile.okhttp;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.ixnodor.agent.app.mobile.g2.TransactionState;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.StringUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class IxnodorCall extends Call {
	/**
	 * One state per call; reinit, execute or enqueue, and the callback all write to this same
	 * object.
	 */
	private TransactionState transactionState = new TransactionState();
        private String reqId = "";
        private Request request;
	private com.squareup.okhttp.Call impl;
        private OkHttpClient client;


	protected IxnodorCall(OkHttpClient client, Request request) {
		super(client, request);
                this.client = client;
                // Must run before impl is created, so that the inner call sends the added headers.
                this.request = reinit(request);
		this.impl = this.client.newCall(this.request);
	}

        /**
         * A null request is returned unchanged. An id is taken for every request, but the two
         * headers carrying it are added only when the server config allows headers for this URL.
         * isAddHeader then tells inspectAndInstrumentResponse to read the trace headers.
         */
        private Request reinit(Request request) {
            if (request != null) {
                Request.Builder builder = request.newBuilder();
                this.reqId  = HttpInjector.getIxnodorHeader(transactionState);

                if (MobileDispatcher.mServerConfig != null && StringUtil.isAddHeader(MobileDispatcher.mServerConfig.isAddHttpHeader, request.urlString(), MobileDispatcher.mServerConfig.httpDomainMap)) {
                    builder.addHeader("IXNODOR_REQUEST_INFO", reqId);
                    builder.addHeader("CLOUDWISEREQUESTINFO", reqId);
                    transactionState.isAddHeader = true;
                }

                try{
                    transactionState.IXNODOR_REQUEST_INFO = reqId;
                    transactionState.setUrl(request.urlString() == null ? "" : request.urlString());
                    transactionState.setHttpMethod(request.method() == null ? "" : request.method());
                    transactionState.setBytesSent(0);
                    transactionState.setBytesReceived(0);
                    long len = 0L;
                    try {
                        if (request.body() != null) {
                            // OkHttp reports -1 for a body of unknown length, and that value is
                            // stored as bytes sent.
                            len = request.body().contentLength();
                        }
                    } catch (IOException e){
                        e.printStackTrace();
                        len = 0;
                    }
                    transactionState.setBytesSent(len);

                } catch(Exception ex){
                    CLog.e("[AGENT]","reinit--------Error : " + ex.toString());


                }
                // Built even when recording failed above, so a metadata error never drops the
                // added headers.
                Request req=builder.build();
                return req;
            }
            return request;
        }

	@Override
	public Response execute() throws IOException {
		Response res = null;
		transactionState.startTimeMicro = IxnodorTimer.getIxnodorTimeMilli();
                transactionState.startTime=transactionState.startTimeMicro;

		try {
			res = impl.execute();
		} catch (IOException ex) {
                        try {
                            if (res != null){
                                transactionState.setErrorCode(res.code());
                            }
                            OkhttpInjector.okhttpError(transactionState, ex);
				
                        } catch (Exception e2) {
				// The original IOException is rethrown whether or not error recording succeeds.
				throw ex;
			}
			throw ex;
		}

		return OkhttpInjector.inspectAndInstrumentResponse(transactionState,res);
	}

	@Override
	public void enqueue(Callback resCallback) {
		transactionState.startTimeMicro = IxnodorTimer.getIxnodorTimeMilli();
                transactionState.startTime=transactionState.startTimeMicro;
		// The wrapper completes the shared state before the caller's callback sees the result.
		impl.enqueue(new IxnodorCallback(resCallback, transactionState));
	}
}
