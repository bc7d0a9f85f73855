/*
 * Downloads a URL on its own worker thread with Apache HttpClient and streams the body to an
 * OnHttpTransListener. startDownload records the URL, resume offset, ETag and buffer size, then
 * starts the thread. run builds a client and request, follows redirects itself, checks the status
 * and length headers, and reports metadata through onStart. It then passes each chunk to onData
 * and ends with exactly one of onCancel, onFinish or onError. cancel may be called from another
 * thread: it sets a volatile flag that run checks between steps, and it aborts the request in
 * flight.
 */
package com.iflytek.thridparty;

import android.os.PowerManager;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.mobile.g2.HttpInjector;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Locale;

import org.apache.http.Header;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.Credentials;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

final class HttpDownloader extends Thread {
	/**
	 * Volatile so that a cancel() on another thread is seen by the worker between its read and
	 * callback steps.
	 */
	private volatile boolean mCancel;
	private HttpClient mHttpClient;
	private HttpHost mProxy;
	private Credentials mCredentials;
	private int maxRetries = 0;
	private int retryDelay = 1000;
	private int bufferSize;
	private OnHttpTransListener listener;
	private HttpRequestBase request;
	private int requestType;
	private String url;
	/**
	 * Byte offset to resume from: when it is above zero, each built GET asks for a Range starting
	 * here and expects a 206 reply.
	 */
	private long downloadedBytes;
	private String etag;
	private byte[] postData;
	private File file;
	/**
	 * Despite its name, this counts failed attempts for shouldRetry and is reset to 0 by
	 * startDownload.
	 */
	private int errorCode;
	private int redirectCount;

	public HttpDownloader(OnHttpTransListener transListener) {
		listener = transListener;
		// The listener is checked here because run calls it without null checks, including in its
		// finally block.
		if (listener == null) {
			throw new NullPointerException(
					"the OnHttpTransListener object can not be null");
		}
	}

	/**
	 * Keeps only the lowercased media type, so "Text/HTML; charset=UTF-8" becomes "text/html"; a
	 * null header value hits the caught NullPointerException and yields null.
	 */
	private String parseMimeType(String mineType) {
		String parseType;

		try {
			parseType = mineType.trim().toLowerCase(Locale.ENGLISH);
			int semi = parseType.indexOf(';');
			if (semi != -1) {
				parseType = parseType.substring(0, semi);
			}
		} catch (NullPointerException npe) {
			parseType = null;
		}

		return parseType;
	}

	private void startRequest() {
		// A Thread object can be started only once, so calling startDownload again after run has
		// finished makes start() throw IllegalThreadStateException.
		if (!isAlive()) {
			start();
		} else {
			TransferLogger.debug("startRequest isAlive");
		}
	}

	private int createHttpClient() {
		int result = 0;
		BasicHttpParams params = new BasicHttpParams();

		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		HttpConnectionParams.setConnectionTimeout(params, 20000);
		HttpConnectionParams.setSoTimeout(params, 20000);
		HttpConnectionParams.setSocketBufferSize(params, 8192);
		// Automatic redirects are turned off so that run can count them against MAX_REDIRECTS and
		// rebuild the request with its Range header.
		HttpClientParams.setRedirecting(params, false);

		/* Set the specified user agent */
		HttpProtocolParams.setUserAgent(params, "Android/SpeechService");

		SchemeRegistry schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(new Scheme("http", PlainSocketFactory
				.getSocketFactory(), 80));
		schemeRegistry.register(new Scheme("https", SSLSocketFactory
				.getSocketFactory(), 443));

		ThreadSafeClientConnManager cm = new ThreadSafeClientConnManager(
				params, schemeRegistry);
		DefaultHttpClient client = new DefaultHttpClient(cm, params);

		// Proxy and credentials are applied only when set, and each run builds a fresh client that
		// its finally block shuts down.
		if (mProxy != null) {
			client.getParams().setParameter("http.route.default-proxy",
					mProxy);
		}

		if (mCredentials != null) {
			client.getCredentialsProvider().setCredentials(AuthScope.ANY,
					mCredentials);
		}

		mHttpClient = client;
		return result;
	}

	private int createRequest() {
		if (requestType == HTTP_METHOD_GET) {
			HttpGet get = new HttpGet(url);
			// On resume with offset 1000 this sends "Range: bytes=1000-". If-Match makes the
			// server refuse a changed resource, for example with 412, which run then reports as
			// 12412.
			if (downloadedBytes > 0) {
				if (etag != null) {
					get.addHeader("If-Match", etag);
				}
				get.addHeader("Range", "bytes=" + downloadedBytes + "-");
				TransferLogger.debug("HttpClient RANGEbytes=" + downloadedBytes);
			}
			request = get;
		} else {
			HttpPost post = new HttpPost(url);
			try {
				if (requestType == HTTP_METHOD_POST) {
					ByteArrayEntity entity = new ByteArrayEntity(postData);
					post.setEntity(entity);
				} else {
					// Any type other than GET or POST uploads the file as a fixed-length gzip
					// body; a missing file yields 20010 instead of a request.
					InputStreamEntity entity = new InputStreamEntity(
							new FileInputStream(file), file.length());
					entity.setContentType("application/x-gzip");
					entity.setChunked(false);
					post.setEntity(entity);
				}
			} catch (FileNotFoundException e) {
				return 20010;
			}
			request = post;
		}
		return 0;
	}

	/* Counts an attempt and waits before the next one while attempts remain. */
	private boolean shouldRetry() {
		boolean result = false;
		// With maxRetries still at its initial 0, the first call raises the counter to 1, 1 < 0
		// fails, and false is returned without sleeping.
		errorCode++;
		if (errorCode < maxRetries) {
			try {
				sleep(retryDelay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			result = true;
		}
		return result;
	}

	public void cancel() {
		mCancel = true;
		// This may run on another thread while run is blocked in execute or read; the abort
		// unblocks it, and the flag makes it stop instead of retrying.
		if (request != null && !request.isAborted()) {
			request.abort();
		}
	}

	private static final int HTTP_METHOD_GET = 1;
	private static final int HTTP_METHOD_POST = 2;

	public void startDownload(String urlAddress, long seekSize, String etagString,int bufferLength) {
		requestType = HTTP_METHOD_GET;
		url = urlAddress;
		bufferSize = bufferLength;
		downloadedBytes = seekSize;
		errorCode = 0;
		redirectCount = 0;
		etag = etagString;

		startRequest();
	}

	@Override
	public void run() {
		MobileDispatcher.IxnodorThreadStart();
		android.os.Process.setThreadPriority(10);
		int result = -1;
		PowerManager.WakeLock wakeLock = null;

		try {
			// Sized by the caller's bufferLength, and reused for every read so that onData always
			// receives the same array.
			byte[] bytes = new byte[bufferSize];
			long totalDownloadedBytes = downloadedBytes;

			int code = createHttpClient();
			if (code != 0) {
				result = code;
				return;
			}

			code = createRequest();
			if (code != 0) {
				result = code;
				return;
			}

			while (true) {
				if (mCancel) {
					break;
				}

				HttpResponse res;
				try {
					// A thrown exception becomes 20003, and the attempt is counted through
					// shouldRetry.
					res = HttpInjector.execute(mHttpClient, request);
				} catch (Exception e) {
					result = 20003;
					request.abort();
					if (shouldRetry()) {
						continue;
					}
					break;
				}

				if (mCancel) {
					request.abort();
					break;
				}

				boolean resume = downloadedBytes > 0;

				// Handle as a redirection
				int statusCode = res.getStatusLine().getStatusCode();

				if ((statusCode == 301) || (statusCode == 302) || (statusCode == 303) || (statusCode == 307)) {
					redirectCount++;
					if (redirectCount > MAX_REDIRECTS) {
						request.abort();
						result = 20003;
						TransferLogger.debug("request redirection overflow");
						break;
					}
					Header header = res.getFirstHeader("Location");
					if (header != null) {
						try {
							url = new URI(url).resolve(
									new URI(header.getValue())).toString();
						} catch (URISyntaxException e) {
							request.abort();
							result = 20004;
							break;
						}

						request.abort();
						// The rebuilt request still carries the Range and If-Match headers from
						// the fields, so a resumed download stays resumed across redirects.
						int requestResult = createRequest();
						if (requestResult != 0) {
							result = requestResult;
							break;
						} else {
							continue;
						}
					} else {
						request.abort();
						result = 20004;
						break;
					}
				} else if ((!resume && statusCode != 200)
						|| (resume && statusCode != 206)) {
					// A fresh download needs 200 and a resumed one needs 206; anything else maps
					// to 12000 plus the status, such as 12404 for 404.
					result = 12000 + statusCode;
					request.abort();
					if (shouldRetry()) {
						continue;
					}
					break;
				}

				String header = null;
				String mimeType = null;
				String contentLocation = null;
				String lengthString = null;
				// This local shadows the etag field, so the response ETag reaches onStart but the
				// If-Match value for later requests stays unchanged.
				String etag = null;

				Header dispositionHeader = res.getFirstHeader("Content-Disposition");
				if (dispositionHeader != null) {
					header = dispositionHeader.getValue();
				}

				Header locationHeader = res.getFirstHeader("Content-Location");
				if (locationHeader != null) {
					contentLocation = locationHeader.getValue();
				}

				Header typeHeader = res.getFirstHeader("Content-Type");
				if (typeHeader != null) {
					mimeType = parseMimeType(typeHeader.getValue());
					TransferLogger.debug("Http Response Content-Type:" + mimeType);
				}

				Header lengthHeader = res.getFirstHeader("Content-Length");
				if (lengthHeader != null) {
					lengthString = lengthHeader.getValue();
				}

				Header etagHeader = res.getFirstHeader("ETag");
				if (etagHeader != null) {
					etag = etagHeader.getValue();
				}

				long contentLength = 0L;
				if (lengthString != null) {
					// A non-numeric Content-Length is rejected with 20004.
					try {
						contentLength = Long.parseLong(lengthString);
					} catch (NumberFormatException e) {
						result = 20004;
						request.abort();
						break;
					}
				}
				// The reported length is the total file size: resuming at 1000 with Content-Length
				// 500 gives 1500, which the read loop later compares with totalDownloadedBytes.
				if (totalDownloadedBytes > 0) {
					contentLength += totalDownloadedBytes;
				}

				// A fresh download with no Content-Length header ends here with 20004, because
				// contentLength stays 0.
				if (contentLength <= 0) {
					result = 20004;
					request.abort();
					break;
				}

				if (mCancel) {
					request.abort();
					break;
				}

				// A nonzero return from onStart aborts the transfer and becomes the final error
				// code passed to onError.
				int startResult = listener.onStart(contentLength, mimeType, url, etag,
						header, contentLocation);
				if (mCancel) {
					request.abort();
					break;
				}

				if (startResult != 0) {
					request.abort();
					result = startResult;
					break;
				}

				InputStream is = null;
				try {
					is = res.getEntity().getContent();
					if (mCancel) {
						request.abort();
						break;
					}

					while (true) {
						int len = is.read(bytes);
						if (mCancel) {
							request.abort();
							break;
						}

						if (len == -1) {
							// End of stream counts as success only when the bytes read plus the
							// resume offset equal the announced length.
							if (totalDownloadedBytes != contentLength) {
								// Incomplete download
								result = 20004;
								request.abort();
							} else {
								result = 0;
							}
							break;
						}

						int dataResult = listener.onData(bytes, len);
						if (dataResult != 0) {
							// A cancelled transfer keeps the previous result code
							if (!mCancel) {
								result = dataResult;
							}
							request.abort();
							break;
						}
						totalDownloadedBytes += len;

						if (mCancel) {
							request.abort();
							break;
						}
					}
				} catch (IOException e) {
					// The stream is closed in the finally block before any retry, and a retry
					// sends the same request object again.
					result = 20003;
					request.abort();
					if (shouldRetry()) {
						continue;
					}
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							// No need to handle this.
						}
					}
				}

				// Reached after one response body has been handled, whether it succeeded or
				// failed, so a normal pass makes a single request.
				break;
			}
		} finally {
			TransferLogger.debug("HttpClients",
					"finally | mCancel = " + mCancel + " code=" + result);

			if (wakeLock != null) {
				wakeLock.release();
			}

			// Shutting down the connection manager releases the pooled connections, and nulling
			// the field means the next run builds a new client.
			if (mHttpClient != null) {
				mHttpClient.getConnectionManager().shutdown();
				mHttpClient = null;
			}

			// Listener exceptions are caught so that the end-of-thread call below still runs.
			try {
				if (mCancel) {
					listener.onCancel();
				} else if (result == 0) {
					listener.onFinish();
				} else {
					listener.onError(result);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
		}
	}

	@Override
	public synchronized void start() {
		MobileDispatcher.IxnodorThreadStart(this);
		super.start();
	}

	/**
	 * Caps the redirects that run follows for one download; redirectCount is reset only by
	 * startDownload.
	 */
	private static final int MAX_REDIRECTS = 20;

}
