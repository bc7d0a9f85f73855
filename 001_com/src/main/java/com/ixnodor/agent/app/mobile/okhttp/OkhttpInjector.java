/*
 * Provides static entry points that swap OkHttp calls and URL connections for instrumented
 * wrappers, plus the two finishing steps those wrappers share. inspectAndInstrumentResponse reads
 * the trace, app data, status, headers and size from a response, ends the TransactionState and
 * hands it to MobileDispatcher. okhttpError does the same for a failure. Both swallow their own
 * errors, so recording changes nothing the caller sees except that the body may be swapped for a
 * buffered copy.
 */
package com.ixnodor.agent.app.mobile.okhttp;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.HttpUrlConnectionDelegate;
import com.ixnodor.agent.app.mobile.g2.TransactionState;
import com.ixnodor.agent.app.mobile.g2.TransactionStateUtil;
import com.ixnodor.agent.app.util.CWUtil;
import com.squareup.okhttp.Call;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.squareup.okhttp.ResponseBody;

import okio.BufferedSource;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class OkhttpInjector {
	public static Call newCall(OkHttpClient client, Request request) {
		return new IxnodorCall(client, request);
	}

	public static HttpURLConnection open(OkUrlFactory ouf, URL url) {
		return new HttpUrlConnectionDelegate(ouf.open(url));
	}

	public static Response inspectAndInstrumentResponse(TransactionState transactionState, Response response) {
            try{
                if(transactionState.isAddHeader){
                    String headTrace = response.header("IXNODOR_TRACE");

                    // IXNODOR_TRACE wins, and CLOUDWISETRACE is read only when it is missing or
                    // empty. Exactly "true" gives 1 and any other non-empty value gives 0. With
                    // neither header present, the trace stays unset.
                    if (headTrace == null || (headTrace != null && headTrace.equals(""))){

                        headTrace = response.header("CLOUDWISETRACE");
                        if (headTrace != null && !headTrace.equals("")){
                            transactionState.setRequestTrace(headTrace.equals("true") ? 1 : 0);
                        }
                    }else{
                        transactionState.setRequestTrace(headTrace.equals("true") ? 1 : 0);
                    }
                }

                String appData = response.header("X-ixnodor-App-Data");
                if (appData != null && !"".equals(appData))
                    transactionState.setAppData(appData);

                long contentLength = 0L;

                int code = response.code();
                transactionState.setStatusCode(code);
                // For error statuses, the headers, the current stack and the whole body are kept
                // for the report.
                if (CWUtil.isHttpError(code)){
                    try {
                        if(response.headers().size() > 0){
                            transactionState.responseHeadersMap.clear();
                            for(String name : response.headers().names()){
                                transactionState.responseHeadersMap.put(name, response.header(name));
                            }
                                                        
                        }
                        transactionState.threadStack = Thread.currentThread().getStackTrace();
                                                
                        // The body can be read only once, so it is buffered and put back
                        ResponseBody rb = response.body();
                        BufferedSource source = rb.source();
                        source.request(Long.MAX_VALUE);
                        // Reads a copy of the buffered bytes and then closes the original body.
                        // For example, a 512-byte error page gives contentLength 512, so the size
                        // step below is skipped.
                        byte[] buf = source.buffer().clone().readByteArray();
                        rb.close();
                        contentLength = buf.length;
                        MediaType contentType = rb.contentType();
                        rb = ResponseBody.create(contentType, buf);
                        response = response.newBuilder()
                            .body(rb)
                            .build();	
                       
                        // Decoded with the platform default charset.
                        transactionState.responseBody = new String(buf);
                        
                    } catch (Exception e) {
                        CLog.e("[AGENT]", "-------"+ e.toString());
                    }
                }
                
                try {
                    // When the declared length is 0, the body is read to measure it, and a fresh
                    // body is put back so the caller can still read it; an unknown length (-1) is
                    // left unmeasured so the body still streams.
                    if (contentLength <= 0 && response.body() != null){
                        contentLength = response.body().contentLength();
                        if (contentLength == 0){
                            ResponseBody rb = response.body();
                            byte[] buf = rb.bytes();
                            contentLength = buf.length;
                            MediaType contentType = rb.contentType();
                            rb = ResponseBody.create(contentType, buf);
                            response = response.newBuilder()
                                .body(rb)
                                .build();
                        }
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                // An unknown length (-1) leaves bytes received at its earlier value, which is 0
                // for calls made through IxnodorCall.
                if (contentLength >= 0){
                    transactionState.setBytesReceived(contentLength);
                }

                
                                
                // Ends the transaction before it is handed to the dispatcher.
                transactionState.end();
                
                MobileDispatcher.insertHttpEvent(transactionState);
                          
                
            } catch (Exception ex) {
                CLog.e("[AGENT]", "-------"+ ex.toString());
            } catch (Error e){
               e.printStackTrace();
            }
                
            // Returns a copy built from whichever response is current, the original or the rebuilt
            // one.
            Response cloned = response.newBuilder().build();
	    return cloned;
	}

	/**
	 * Used for both synchronous and asynchronous failures. The error code comes from the
	 * exception, and any failure while recording is ignored.
	 */
	public static void okhttpError(TransactionState transactionState, Exception exception) {
            try {
                TransactionStateUtil.setErrorCodeFromException(transactionState, exception);
                transactionState.end();
                MobileDispatcher.insertHttpEvent(transactionState, exception);
            } catch (Exception ex) {
            }
	}
}
