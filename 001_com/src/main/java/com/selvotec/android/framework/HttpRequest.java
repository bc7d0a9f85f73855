/*
 * Wraps the Apache HttpClient for two blocking calls: streaming a GET response into a file with
 * progress callbacks, and returning a POST response body as a string. Each call builds a fresh
 * client through getHttpClient, which also stores it in a field so the caller's finally block can
 * shut its connection manager down and clear it. I/O failures come back as a result code or a null
 * string.
 */
package com.selvotec.android.framework;

import com.selvotec.android.framework.protocol.ProgressListener;
import com.selvotec.android.framework.protocol.ReleaseObj;
import com.selvotec.android.framework.utils.EUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public class HttpRequest implements ReleaseObj {
	private HttpClient httpClient = null;
	private HttpResponse httpResponse = null;
	private String requestString;

	public HttpRequest() {

		EUtil.LogInit(this);
	}

	/**
	 * 得到具体一个 HttpClient 实例
	 * 
	 * @param httpParams
	 * @return 返回 httpClient 实例
	 */
	private HttpClient getHttpClient(HttpParams httpParams) {
		// 拼装参数 设置连接超时 socket超时
		HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
		// The read timeout matches the 20 s connect timeout; the buffer is 8 KB and redirects are
		// followed.
		HttpConnectionParams.setSoTimeout(httpParams, 20 * 1000);
		HttpConnectionParams.setSocketBufferSize(httpParams, 1024 * 8);
		HttpClientParams.setRedirecting(httpParams, true);
		HttpProtocolParams.setUserAgent(httpParams, "selvotec_app/1.0"); // 设置 User-Agent
		httpClient = new DefaultHttpClient(httpParams);// 以给定的 HTTP 参数创建
		return httpClient;
	}

	/**
	 * @param str
	 *            下载地址
	 * @param defaultFilePath
	 *            默认的下载路径
	 * @param listener
	 *            下载进度回调
	 * @return Integer 返回下载过程中的错误代码 -1 为服务器返回非200状态 1.protocolException 2.IOException
	 *         0....
	 * */
	public int downLoadFile(String str, String defaultFilePath, ProgressListener listener) {
		// Result codes: 0 for success or an empty entity, -1 for a non-200 status, 1 for a
		// protocol error, 2 for any other I/O error.
		int returnCode = 0;
		float transferredBytes = 0f;
		float percent = 0f;
		HttpGet httpGet = new HttpGet(str);
		BasicHttpParams httpParams = new BasicHttpParams();
		try {
			HttpClient client = getHttpClient(httpParams);
			httpResponse = client.execute(httpGet);
			if (200 == httpResponse.getStatusLine().getStatusCode()) {
				HttpEntity entity = httpResponse.getEntity();
				if (null != entity) {
					int maxLength = 0;
					try {
						// The header's toString reads "Content-Length: 4096", so the part after
						// the colon is parsed; a missing or malformed header throws and is caught,
						// leaving maxLength 0, which turns off every progress callback.
						String responseStr = httpResponse.getLastHeader("Content-Length").toString();
						maxLength = Integer.parseInt(responseStr.split(":")[1].trim());

						if (listener != null) {
							if (maxLength > 0)
								listener.onCallBackDownLoadFileLength(maxLength);
						}
					} catch (Exception e) {
						maxLength = 0;
					}
					File targetFile = new File(defaultFilePath);
					if (!targetFile.exists())
						targetFile.createNewFile();
					FileOutputStream outputStream = new FileOutputStream(targetFile);
					try {
						InputStream input = entity.getContent();
						int readLength = 0;
						byte[] read_buffer = new byte[1024];
						while ((readLength = input.read(read_buffer)) != -1) {
							outputStream.write(read_buffer, 0, readLength);
							if (listener != null) {
								if (maxLength > 0) {
									transferredBytes += readLength;
									// Example: maxLength 4096 after 1024 bytes gives 0.25,
									// reported as 25.
									percent = transferredBytes / maxLength;
									listener.transferred((int) (percent * 100));
								}
							}
						}
						outputStream.flush();
					} finally {
						outputStream.close();
					}
					// 删除同目录下的其他文件
					File targetDir = targetFile.getParentFile();
					// After a finished download every other entry in the target's directory is
					// deleted, so that directory should hold nothing else worth keeping.
					if (targetDir != null && targetDir.exists()) {
						File[] files = targetDir.listFiles();
						for (File file : files) {
							if (!file.getAbsoluteFile().equals(targetFile.getAbsoluteFile())) {
								file.delete();
							}
						}
					}
				}
				if (entity != null)
					entity.consumeContent();
			} else {
				returnCode = -1;
				if (listener != null)
					listener.transferred(-1);
			}
		} catch (ClientProtocolException e) {
			// ClientProtocolException is a subclass of IOException, so its catch must come first
			// for code 1 to be returned.
			returnCode = 1;
			e.printStackTrace();

		} catch (IOException e) {
			returnCode = 2;
			e.printStackTrace();
		} finally {
			// Runs on every exit path, so the client's connection manager is shut down and the
			// field cleared for the next call.
			httpResponse = null;
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		return returnCode;
	}

	public String getHtttpServerData(HttpPost httpPost) throws ClientProtocolException, ConnectTimeoutException, ParseException, IOException {
		// Reset first so an earlier call's body is not returned when this one fails.
		requestString = null;
		try {
			BasicHttpParams basicHttpParams = new BasicHttpParams();
			// This local shadows the field, but getHttpClient also stored the client in the field,
			// so the finally block still shuts it down.
			HttpClient httpClient = getHttpClient(basicHttpParams);	
				if (null != httpPost && httpPost instanceof HttpPost) {
					if (EUtil.isConnectInternet()) {
						httpResponse = httpClient.execute(httpPost);
						if (httpResponse.getStatusLine().getStatusCode() == 200) {
							// Only a 200 status fills requestString; any other status, no network,
							// a null request or an exception leaves it null.
							requestString = EntityUtils.toString(httpResponse.getEntity());
							EUtil.Log("HttpResponseData:", requestString + "");
						}
					} else
						EUtil.LogError("NetWrokException", "ConnectionExcetpion........");
				} 
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			httpResponse = null;
			if (httpClient != null)
				httpClient.getConnectionManager().shutdown();
			httpClient = null;
		}
		return requestString;
	}

	@Override
	public void release() {
		// Only clears references; pairs with the EUtil.LogInit call in the constructor.
		httpClient = null;
		requestString = null;
		httpResponse = null;
		EUtil.LogDestroy(this);
	}
}
