/*
 * Wraps Apache HttpClient calls and URLConnection objects so that each request passed through here
 * is timed and reported. Every execute overload builds a fresh TransactionState and tags the
 * request with a generated request-info string. It then wraps the request, and either the response
 * or the response handler, through TransactionStateUtil and ResponseHandlerDelegate. Finally it
 * stores the result on the state and passes the state to MobileDispatcher.insertHttpEvent.
 * Overloads taking an HttpUriRequest can also capture POST bodies. On an I/O failure the state is
 * ended with an error code and reported, and the same exception is rethrown to the caller.
 */
package com.ixnodor.agent.app.mobile.g2;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.StringUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HttpContext;

public final class HttpInjector
{
	/**
	 * Opens the connection through the given proxy, then wraps it as openConnection(URLConnection)
	 * does. If opening throws, the trace is printed and null is returned, so callers must handle a
	 * null connection.
	 */
	public static URLConnection openConnectionWithProxy(final URL url, final Proxy proxy) {
		URLConnection connection = null;
		try {
			connection = openConnection(url.openConnection(proxy));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return connection;
	}
	
	/**
	 * Same as the proxy variant but uses the URL's default routing. It returns null on
	 * IOException.
	 */
	public static URLConnection openConnection(final URL url) {
		URLConnection connection = null;
		try {
			connection = openConnection(url.openConnection());
		} catch (IOException e) {
			e.printStackTrace();
		}
		return connection;
	}
	
	/**
	 * HttpsURLConnection is tested first because it extends HttpURLConnection; reversing the
	 * checks would wrap HTTPS connections in the plain HTTP delegate and lose their TLS-specific
	 * API. Other connection types, such as file or jar URLs, come back unchanged.
	 */
	public static URLConnection openConnection(final URLConnection connection) {
		return connection instanceof HttpsURLConnection ? (URLConnection) new HttpsUrlConnectionDelegate((HttpsURLConnection) connection) : (connection instanceof HttpURLConnection ? (URLConnection) new HttpUrlConnectionDelegate((HttpURLConnection) connection) : connection);
	}
	
	/**
	 * Ignores proxies entirely and applies the same HTTPS-then-HTTP wrapping to an already opened
	 * connection.
	 */
	public static URLConnection openConnectionWithProxy(URLConnection connection) {
		if (connection instanceof HttpsURLConnection) {
			connection = new HttpsUrlConnectionDelegate((HttpsURLConnection) connection);
		} else if (connection instanceof HttpURLConnection) {
			connection = new HttpUrlConnectionDelegate((HttpURLConnection) connection);
		}
		return connection;
	}
	
	/**
	 * Order matters: the header is added before instrumentHostRequest wraps the request, so the
	 * wrapped request carries it. The response is instrumented before it is stored and reported.
	 * ClientProtocolException is an IOException, so protocol failures also end up in the catch
	 * block.
	 */
	public static HttpResponse execute(final HttpClient httpClient, final HttpHost target, final HttpRequest request, final HttpContext context) throws IOException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, target.toURI());
			
			final HttpResponse response = instrumentResponse(httpClient.execute(target, instrumentHostRequest(target, request, transactionState), context), transactionState);
			transactionState.httpResponse = response;
			MobileDispatcher.insertHttpEvent(transactionState);
			return response;
		} catch (IOException e) {
			httpClientError(transactionState, e);
			throw e;
		}
	}
	
	public static <T> T execute(final HttpClient httpClient, final HttpHost target, final HttpRequest request, final ResponseHandler<? extends T> responseHandler, final HttpContext context) throws IOException, ClientProtocolException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, target.toURI());
			
			// The response handler is wrapped, so the handler's return value of type T is what
			// gets stored as httpResponse here, not a raw HttpResponse.
			final T result = httpClient.execute(target, instrumentHostRequest(target, request, transactionState), wrapResponseHandler(responseHandler, transactionState), context);
			transactionState.httpResponse = result;
			MobileDispatcher.insertHttpEvent(transactionState);
			return result;
		} catch (ClientProtocolException e) {
			httpClientError(transactionState, e);
			throw e;
		} catch (IOException e2) {
			httpClientError(transactionState, e2);
			throw e2;
		}
	}
	
	public static <T> T execute(final HttpClient httpClient, final HttpHost target, final HttpRequest request, final ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, target.toURI());
			
			final T result = httpClient.execute(target, instrumentHostRequest(target, request, transactionState), wrapResponseHandler(responseHandler, transactionState));
			transactionState.httpResponse = result;
			MobileDispatcher.insertHttpEvent(transactionState);
			return result;
		} catch (ClientProtocolException e) {
			httpClientError(transactionState, e);
			throw e;
		} catch (IOException e2) {
			httpClientError(transactionState, e2);
			throw e2;
		}
	}
	
	public static String getIxnodorHeader(TransactionState mTransactionState){
		String request_id = getRequestID();
		if (mTransactionState != null){
			mTransactionState.setRequestID(request_id);
		}
		String rtn = ConfManager.mappInfo.getAppKey()+"_";
		rtn += request_id;
		rtn+="@sdk_android:";
		rtn+=MobileDispatcher.uid+":";
		rtn+=System.currentTimeMillis()+";";
		return rtn;
	}
	
	/**
	 * Returns a random 36-character UUID string, such as 8-4-4-4-12 hex groups with dashes.
	 */
	public static String getRequestID() {
		String s = UUID.randomUUID().toString();
		return s;
	}
	
	/**
	 * The info string is stored on the transaction even when no header is sent. Headers go out
	 * under both names only when a server config exists and StringUtil.isAddHeader accepts the
	 * URL. Any exception is swallowed, so tagging can never stop the request from running.
	 */
	private static void addIxnodorHeader(final HttpRequest request, final TransactionState transactionState, String url){
		try{
			String reqId = getIxnodorHeader(transactionState);
			transactionState.IXNODOR_REQUEST_INFO = reqId;
			
			if(MobileDispatcher.mServerConfig!=null && StringUtil.isAddHeader(MobileDispatcher.mServerConfig.isAddHttpHeader,url,
					MobileDispatcher.mServerConfig.httpDomainMap)){
				request.addHeader("IXNODOR_REQUEST_INFO",reqId);
				request.addHeader("CLOUDWISEREQUESTINFO",reqId);
				transactionState.isAddHeader = true;
			}
			
		}catch(Exception e){
		}
	}
	
	public static HttpResponse execute(final HttpClient httpClient, final HttpHost target, final HttpRequest request) throws IOException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			// HttpHost.toURI gives only scheme, host and port, so the header decision for these
			// target-based overloads sees no request path.
			addIxnodorHeader(request, transactionState, target.toURI());
			
			final HttpResponse response = instrumentResponse(httpClient.execute(target, instrumentHostRequest(target, request, transactionState)), transactionState);
			transactionState.httpResponse = response;
			MobileDispatcher.insertHttpEvent(transactionState);
			return response;
		} catch (IOException e) {
			httpClientError(transactionState, e);
			throw e;
		}
	}
	
	public static HttpResponse execute(final HttpClient httpClient, final HttpUriRequest request, final HttpContext context) throws IOException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, request.getURI().toString());
			
			// The body is read before the request is executed. Only repeatable entities are read,
			// so the entity can still be sent afterwards.
			getHttpPostParams(request, transactionState);
			
			final HttpResponse response = instrumentResponse(httpClient.execute(instrumentUriRequest(request, transactionState), context), transactionState);
			transactionState.httpResponse = response;
			
			MobileDispatcher.insertHttpEvent(transactionState);
			return response;
		} catch (IOException e) {
			httpClientError(transactionState, e);
			throw e;
		}
	}
	
	public static <T> T execute(final HttpClient httpClient, final HttpUriRequest request, final ResponseHandler<? extends T> responseHandler, final HttpContext context) throws IOException, ClientProtocolException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, request.getURI().toString());
			
			getHttpPostParams(request, transactionState);
			
			final T result = httpClient.execute(instrumentUriRequest(request, transactionState), wrapResponseHandler(responseHandler, transactionState), context);
			transactionState.httpResponse = result;
			
			MobileDispatcher.insertHttpEvent(transactionState);
			return result;
		} catch (ClientProtocolException e) {
			httpClientError(transactionState, e);
			throw e;
		} catch (IOException e2) {
			httpClientError(transactionState, e2);
			throw e2;
		}
	}
	
	public static <T> T execute(final HttpClient httpClient, final HttpUriRequest request, final ResponseHandler<? extends T> responseHandler) throws IOException, ClientProtocolException {
		final TransactionState transactionState = new TransactionState();
		try {
			addIxnodorHeader(request, transactionState, request.getURI()
					.toString());
			
			getHttpPostParams(request, transactionState);
			
			final T result = httpClient.execute(instrumentUriRequest(request, transactionState), wrapResponseHandler(responseHandler, transactionState));
			transactionState.httpResponse = result;
			
			MobileDispatcher.insertHttpEvent(transactionState);
			
			return result;
		} catch (ClientProtocolException e) {
			httpClientError(transactionState, e);
			throw e;
		} catch (IOException e2) {
			httpClientError(transactionState, e2);
			throw e2;
		}
	}
	
	public static HttpResponse execute(final HttpClient httpClient, final HttpUriRequest request) throws IOException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, request.getURI().toString());
			
			getHttpPostParams(request, transactionState);
			
			final HttpResponse response = instrumentResponse(httpClient.execute(instrumentUriRequest(request, transactionState)), transactionState);
			transactionState.httpResponse = response;
			MobileDispatcher.insertHttpEvent(transactionState);
			return response;
		} catch (IOException e) {
			httpClientError(transactionState, e);
			throw e;
		}
	}
	
	/**
	 * The compiler picks this overload when the argument's static type is DefaultHttpClient. It
	 * follows the same sequence as the HttpClient version.
	 */
	public static HttpResponse execute(final DefaultHttpClient httpClient, final HttpUriRequest request) throws IOException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(request, transactionState, request.getURI().toString());
			
			getHttpPostParams(request, transactionState);
			final HttpResponse response = instrumentResponse(httpClient.execute(instrumentUriRequest(request, transactionState)), transactionState);
			transactionState.httpResponse = response;
			MobileDispatcher.insertHttpEvent(transactionState);
			return response;
		} catch (IOException e) {
			httpClientError(transactionState, e);
			throw e;
		}
	}
	
	/**
	 * Like the other overloads, failures here are printed, recorded through httpClientError and
	 * rethrown.
	 */
	public static HttpResponse execute(final AbstractHttpClient httpClient, final HttpUriRequest hr, final HttpContext context) throws ClientProtocolException, IOException {
		final TransactionState transactionState = new TransactionState();
		try {
			
			addIxnodorHeader(hr, transactionState, hr.getURI().toString());
			
			getHttpPostParams(hr, transactionState);
			
			final HttpResponse hrs = instrumentResponse(httpClient.execute(instrumentUriRequest(hr, transactionState), context), transactionState);
			transactionState.httpResponse = hrs;
			MobileDispatcher.insertHttpEvent(transactionState);
			return hrs;
		} catch (ClientProtocolException e) {
			e.printStackTrace();
			httpClientError(transactionState, e);
			throw e;
		} catch (IOException e2) {
			e2.printStackTrace();
			httpClientError(transactionState, e2);
			throw e2;
		}
	}
	
	/**
	 * An already complete state is left alone, so a transaction is never ended or reported twice.
	 * Otherwise the error code is derived from the exception, the state is ended, and the event is
	 * sent together with the exception.
	 */
	private static void httpClientError(final TransactionState transactionState, final Exception e) {
		if (transactionState.isComplete()) {
			return;
		}
		TransactionStateUtil.setErrorCodeFromException(transactionState, e);
		transactionState.end();
		MobileDispatcher.insertHttpEvent(transactionState, e);
	}
	
	/**
	 * Each of these helpers delegates to TransactionStateUtil or ResponseHandlerDelegate with the
	 * same transaction, linking request, response and handler to one state.
	 */
	private static HttpUriRequest instrumentUriRequest(final HttpUriRequest request, final TransactionState transactionState) {
		return TransactionStateUtil.inspectAndInstrument(transactionState, request);
	}
	
	private static HttpRequest instrumentHostRequest(final HttpHost host, final HttpRequest request, final TransactionState transactionState) {
		return TransactionStateUtil.inspectAndInstrument(transactionState, host, request);
	}
	
	private static HttpResponse instrumentResponse(final HttpResponse response, final TransactionState transactionState) {
		return TransactionStateUtil.inspectAndInstrument(transactionState, response);
	}
	
	private static <T> ResponseHandler<? extends T> wrapResponseHandler(final ResponseHandler<? extends T> responseHandler, final TransactionState transactionState) {
		return ResponseHandlerDelegate.wrap(responseHandler, transactionState);
	}
	
	/**
	 * Runs only for POST, compared case-insensitively. A null or non-repeatable entity is skipped,
	 * so the body sent is never consumed here.
	 */
	private static void getHttpPostParams(HttpPost hp, TransactionState mTran) {
		
		if (hp == null || mTran == null) {
			return;
		}
		// A method other than POST, such as a custom HttpPost subclass reporting another verb, is
		// ignored.
		if (!hp.getMethod().toUpperCase().equals("POST")) {
			return;
		}
		if (hp.getEntity() == null || !hp.getEntity().isRepeatable()) {
			return;
		}
		
		// Reads the request body and stores it URL-encoded on the transaction
		InputStream is = null;
		try {
			is = hp.getEntity().getContent();
			// The stream is read to its end, so the whole body is captured.
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			// Reads in 4096-byte chunks until end of stream, so bodies of any length are collected
			// in memory.
			byte[] b = new byte[4096];
			int n;
			while ((n = is.read(b)) != -1) {
				bos.write(b, 0, n);
			}
			// Bytes are decoded with the platform default charset, then percent-encoded; for
			// example "a=1&b=2" becomes "a%3D1%26b%3D2".
			String msg = new String(bos.toByteArray());
			msg = URLEncoder.encode(msg);
			mTran.setHttpBody(msg);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					// Closing happens in finally so the content stream is released whether reading
					// succeeded or failed.
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * Body capture is off unless a server config exists with isOpenPostParams set. Requests that
	 * are not HttpPost are skipped, and null arguments return early.
	 */
	private static void getHttpPostParams(HttpUriRequest hur, TransactionState mTran) {
		if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenPostParams){
			if (hur == null || mTran == null) {
				return;
			}
			if (hur instanceof HttpPost == false) {
				return;
			}
			getHttpPostParams((HttpPost) hur, mTran);
		}

	}
	
}
