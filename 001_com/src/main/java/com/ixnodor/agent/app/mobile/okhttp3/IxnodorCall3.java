/*
 * Wraps an OkHttp call so that one HTTP exchange is measured and reported. The constructor copies
 * the request, may add two tracking headers carrying an id from HttpInjector, and fills a
 * TransactionState with the URL, method and declared body size before asking the client for the
 * real call. execute stamps the start time and hands the response, or the IOException, to
 * Okhttp3Injector. enqueue instead wraps the callback in IxnodorCallback3, which does the same
 * work when the result arrives. The remaining Call methods delegate to the real call, and the one
 * state object is shared by this call and its callback.
 */
package com.ixnodor.agent.app.mobile.okhttp3;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;
import com.ixnodor.agent.app.mobile.g2.TransactionState;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.StringUtil;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Timeout;

public class IxnodorCall3 implements Call
{
	/**
	 * The real call built from the rewritten request; every delegated method goes to it.
	 */
	private Call impl;
	private OkHttpClient client;
	/**
	 * Set only by getField, from the wrapped RealCall's engine field; it stays null until then.
	 */
	public Object engine;
	
	/**
	 * One state per call, handed to the callback on enqueue, so a call's data ends up in a single
	 * event.
	 */
	private TransactionState transactionState = new TransactionState();
	private String reqId = "";
	private Request request;
	/**
	 * Kept unmodified so clone rebuilds from the caller's request, and the new call gets the
	 * tracking headers once rather than on top of the old ones.
	 */
	private final Request originalRequest;
	
	public IxnodorCall3(OkHttpClient client, Request request)
	{
		this.client = client;
		this.originalRequest = request;
		// reinit must run before newCall so the real call sends the added headers; it also sets
		// reqId as a side effect.
		this. request = reinit(request);
		impl = client.newCall(this. request);
	}

	/**
	 * 初始化一个request,插入请求信息头部并记录请求信息
	 * @param request
	 * @return
	 */
	private Request reinit(Request request)
	{
		if (request != null)
		{
			Request.Builder builder = request.newBuilder();
			// The id is taken whether or not the headers are sent, so the state carries it even
			// when no header is added.
			reqId = HttpInjector.getIxnodorHeader(transactionState);
			//添加请求信息头部
			
        	
        	if ((MobileDispatcher.mServerConfig != null) && StringUtil.isAddHeader(MobileDispatcher.mServerConfig.isAddHttpHeader, request.url().toString(), MobileDispatcher.mServerConfig.httpDomainMap))
        	{
        		// Both headers carry the same id; the flag set below tells
        		// inspectAndInstrumentResponse to look for the matching trace headers in the
        		// response.
        		builder.addHeader("IXNODOR_REQUEST_INFO", reqId);
        		builder.addHeader("CLOUDWISEREQUESTINFO", reqId);
        		transactionState.isAddHeader = true;
        	}
        	
			try
			{
				transactionState.IXNODOR_REQUEST_INFO = reqId; 
				String url = request.url().toString();
				transactionState.setUrl(url==null?"":url);
				transactionState.setHttpMethod(request.method()==null?"":request.method());
	        	
				//一开始length为0，要请求后马上获取到
				transactionState.setBytesSent(0);
				transactionState.setBytesReceived(0);
				try
				{
					if(request.body()!=null){
						// The body's declared length is recorded as the bytes sent.
						transactionState.setBytesSent(request.body().contentLength());
					}
				}
				catch(IOException e)
				{
					e.printStackTrace();
				}
			}
			catch(Exception e)
			{
				// A failure here only loses metrics; the headers added above are still built into
				// the request.
				CLog.e("[IXNODOR]", "reinit--------Error : "+ e.toString());
				
			}
			
			// A null request skips all of this and is returned as is, with nothing recorded in the
			// state.
			request = builder.build();
		}
    	return request;
	}

	@Override
	public void cancel()
	{
		impl.cancel();
	}

	@Override
	public void enqueue(Callback responseCallback)
	{
		// The wrapper callback reports the result before the caller's callback sees it.
		impl.enqueue(new IxnodorCallback3(responseCallback, transactionState));
		
	}

	@Override
	public Response execute() throws IOException
	{
		Response res = null;
		// Both start fields get the same millisecond value.
		transactionState.startTimeMicro = IxnodorTimer.getIxnodorTimeMilli();
		transactionState.startTime = transactionState.startTimeMicro;
		try
		{
			res = impl.execute();
			
			// The caller gets the response returned by the injector, which may carry a rebuilt
			// body.
			return Okhttp3Injector.inspectAndInstrumentResponse(transactionState, res);
		}
		catch(IOException ie)
		{
			try
			{
				// res stays null when impl.execute itself threw, so the code is set only when a
				// response had arrived.
				if (res!=null){
					transactionState.setErrorCode(res.code());
				}

				Okhttp3Injector.okhttpError(transactionState, ie);
			}
			catch(Exception e)
			{
			}
			// Reporting failures are swallowed so the caller still receives the original
			// IOException.
			throw ie;
		}
	}

	@Override
	public boolean isCanceled()
	{
		return impl.isCanceled();
	}

	@Override
	public boolean isExecuted()
	{
		return impl.isExecuted();
	}

	@Override
	public Request request()
	{
		// Returns the rewritten request with any added headers, not originalRequest.
		return impl.request();
	}
	
	/**
	 * Reaches the non-public two-argument enqueue of okhttp3.RealCall by reflection; any failure
	 * is printed, and the call is then enqueued through the public one-argument enqueue.
	 */
	public void enqueue(Callback responseCallback, boolean forWebSocket) {
		try
		{
		Class<?>okclass = Class
	            .forName("okhttp3.RealCall");
       
       Method md = okclass.getDeclaredMethod(
               "enqueue", new Class[] { Callback.class, boolean.class});
       
       md.setAccessible(true);
       Object[] parameter =new Object[] {responseCallback, forWebSocket}; // 把参数放入数组
       
       // The caller's callback is passed unwrapped, so this path does not report through
       // IxnodorCallback3.
       md.invoke(impl, parameter);
		}catch(Throwable e){
			e.printStackTrace();
			impl.enqueue(responseCallback);
		}
		
   }
	
	/**
	 * Copies the wrapped call's private engine field into engine; on any failure engine keeps its
	 * previous value.
	 */
	public void getField(){
		try{
		Class<?>cls=Class.forName("okhttp3.RealCall"); // 通过反射获取类对象
        Field fd=cls.getDeclaredField("engine");
        fd.setAccessible(true);
        engine=fd.get(impl);
		}catch (Throwable e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * A new, unexecuted call for the same request, followed like this one.
	 */
	@Override
	public Call clone() {
		return new IxnodorCall3(client, originalRequest);
	}

	@Override
	public Timeout timeout() {
		return impl.timeout();
	}

	/**
	 * Gives the wrapped call; Okhttp3Injector.getCall uses it to unwrap.
	 */
	public Call getCall(){
		return impl;
	}
}
