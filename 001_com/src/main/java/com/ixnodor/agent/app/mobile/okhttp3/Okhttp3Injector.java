/*
 * Static entry points that route OkHttp call creation and URL connections through the measuring
 * wrappers, and that turn a finished response or failure into an HTTP event.
 * inspectAndInstrumentResponse reads trace and app-data headers, the status code and the body size
 * into the TransactionState, ends it and passes it to MobileDispatcher; okhttpError does the same
 * for failures. Both are called by IxnodorCall3 and IxnodorCallback3 with the state built when the
 * call was created.
 */
package com.ixnodor.agent.app.mobile.okhttp3;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.HttpUrlConnectionDelegate;
import com.ixnodor.agent.app.mobile.g2.TransactionState;
import com.ixnodor.agent.app.mobile.g2.TransactionStateUtil;
import com.ixnodor.agent.app.util.CWUtil;

import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;



/**
 * 代替okhttp3.call发出请求，以及处理返回
 */
public class Okhttp3Injector
{
	/**
	 * 初始化一个okhttp3请求
	 * @param call Calls.newCall(client, req) 的 Call.Factory
	 * @param request
	 * @return
	 */
    public static Call newCall(Call.Factory call, Request request)
    {
       // Only a concrete OkHttpClient is wrapped; any other factory creates its call unchanged.
       return call instanceof OkHttpClient ? Okhttp3Injector.newCall((OkHttpClient)call, request) : call.newCall(request);
	}

    public static Call newCall(OkHttpClient client, Request request)
    {
       	return new IxnodorCall3(client, request);
    }
    
    /**
     * 访问http
     * @param ouf okhttp3.OkUrlFactory
     * @param url 地址
     * @return
     */
	public static HttpURLConnection open(OkUrlFactory ouf, URL url) {
		// The connection opened by OkUrlFactory is returned inside HttpUrlConnectionDelegate.
		return new HttpUrlConnectionDelegate(ouf.open(url));
	}
	
	/**
	 * 获取返回，从中取出该取的内容
	 * @param transactionState
	 * @param response
	 * @return
	 */
	public static Response inspectAndInstrumentResponse(TransactionState transactionState,Response response)
	{
		Response res = response;
		try
		{
			// Trace headers are read only when the request carried the tracking headers.
			// IXNODOR_TRACE wins, and CLOUDWISETRACE is read only when it is missing or empty;
			// "true" gives 1 and any other non-empty value gives 0.
			if ( transactionState.isAddHeader ){
				String headTrace = response.header("IXNODOR_TRACE");
				
				if ( headTrace == null || headTrace.equals("") )
				{
					headTrace = response.header("CLOUDWISETRACE");
					if ( headTrace != null && !headTrace.equals("") )
						transactionState.setRequestTrace(headTrace.equals("true")?1:0);
				}
				else
					transactionState.setRequestTrace( headTrace.equals("true")?1:0);
			}
			
			String appData = response.header("X-ixnodor-App-Data");
			
			if ( appData != null && !"".equals(appData) ){
				transactionState.setAppData(appData);
			}
			
			int statuscode = response.code();
			transactionState.setStatusCode(statuscode);
			
			long bytes = 0;
			
			// For error status codes the headers, current stack and full body text are kept.
			// peekBody copies the body, and the response is rebuilt on the copied bytes so the
			// caller can still read it.
			if ( CWUtil.isHttpError(statuscode) ){
				try {
					if ( response.headers().size() > 0 ) {
						// Cleared first so headers from an earlier use of the same state are not
						// mixed in.
						transactionState.responseHeadersMap.clear();
						for (String key : response.headers().names()) 
						{
							transactionState.responseHeadersMap.put(key, response.header(key));
						}
					}
					
					transactionState.threadStack = Thread.currentThread().getStackTrace();
					
					ResponseBody rb=response.peekBody(Long.MAX_VALUE);
					byte[] bodyByte=rb.bytes();
					bytes = bodyByte.length;
					MediaType type=rb.contentType();
					rb=ResponseBody.create(type, bodyByte);
					res=response.newBuilder().body(rb).build();
					
					// Decoded with the platform default charset.
					transactionState.responseBody = new String(bodyByte);
				} catch (Exception e1) {
				
				}
			}
			
			
			try{
				// A positive count means the error branch already measured the body; otherwise the
				// declared length is used.
				if ( bytes<=0 && res.body()!=null )
				{
					bytes = res.body().contentLength();
					// A length of 0 forces the body to be read and rebuilt from its bytes to measure
					// it; an unknown length (-1) is left unmeasured so the body still streams.
					if ( bytes==0 )
					{
						ResponseBody rb=res.body();
						byte[] bodyByte=rb.bytes();
						bytes = bodyByte.length;
						MediaType type=rb.contentType();
						rb=ResponseBody.create(type, bodyByte);
						res=res.newBuilder().body(rb).build();
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
			
			
			// bytes stays 0 when nothing was measured, and -1 when the length is unknown.
			if ( bytes >= 0 )
				transactionState.setBytesReceived(bytes);
			
			// The state is ended and dispatched only after every field above is filled.
			transactionState.end();
			MobileDispatcher.insertHttpEvent(transactionState);
			
		}
		catch(Exception e)
		{
			CLog.e("[IXNODOR]", "-------"+ e.toString());
			
		}
		catch(Error err)
		{
            err.printStackTrace();
		}
		// Returns a new copy of the last response built; when the body was rebuilt above, the copy
		// carries that buffered body.
		res=res.newBuilder().build();
		return res;
}
	
	/**
	 * 处理异常
	 * @param transactionState
	 * @param e
	 */
	public static void okhttpError(TransactionState transactionState, Exception e)
    {
		try
		{		
			// The error code is derived from the exception before the state is ended; any failure
			// here is dropped so the caller's error path continues.
			TransactionStateUtil.setErrorCodeFromException(transactionState, e);
			transactionState.end();
			
			MobileDispatcher.insertHttpEvent(transactionState, e);
		}
		catch(Exception ie)
		{
		}
		
    }
	
	/**
	 * 获取实体类call
	 * @param call
	 * @return
	 */
	public static Call getCall(Call call){
		// Unwraps IxnodorCall3 to its real call; other calls are returned as they are.
		return call instanceof IxnodorCall3 ? ((IxnodorCall3)call).getCall() : call;
	}
}
