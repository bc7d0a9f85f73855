/*
 * Uploads one file plus string form fields as a multipart POST on an AsyncTask background thread,
 * and sends upload percentages and the parsed server reply back through a Handler. doInBackground
 * builds the body, sends it, parses the reply into a ResponseEntity and posts it as message 0. A
 * listener on the body posts message 1 for each progress report. The Handler then calls the
 * PostFileProgress with the percentage, and the RequestCallBack, tagged with actionName, with the
 * result.
 */
package com.android.comm.platform;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import com.selvotec.base.entity.ResponseEntity;
import com.selvotec.android.utils.UtilLog;

import java.io.File;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * 基于apache-mime4j post提交文件实现方式
 */
public class HttpMultipartPost extends AsyncTask<String, Integer, String>
{

	private String filePath;
	private String url;
	private HttpClient.RequestCallBack callBack;
	private PostFileClient.PostFileProgress fileProgress;
	/**
	 * Byte length of the whole multipart body. It is set just before execute, so the percentages
	 * computed in the progress listener have a denominator.
	 */
	private long totalSize;
	private Map<String, Object> postParams;
	private static final String FLAG_TAG = "HttpMultipartPost";
	/**
	 * Passed as the action name with every result delivered to callBack.
	 */
	private String actionName = "uploadAttachment";

	/**
	 * Each task owns its client, and its connection manager is shut down after the single request.
	 */
	org.apache.http.client.HttpClient httpClient = new DefaultHttpClient();

	public HttpMultipartPost(String url, HttpClient.RequestCallBack callBack,
			PostFileClient.PostFileProgress fileProgress, String filePath,
			Map<String, Object> postParams)
	{
		this.filePath = filePath;
		this.fileProgress = fileProgress;
		this.url = url;
		this.callBack = callBack;
		this.postParams = postParams;
	}

	@Override
	protected String doInBackground(String... arg0)
	{

		String serverResponse = null;
		HttpContext localContext = new BasicHttpContext();
		HttpPost httpPost = new HttpPost(this.url);
		try
		{
			CustomMultipartEntity multipartContent = new CustomMultipartEntity(
					new CustomMultipartEntity.ProgressListener()
					{
						@Override
						public void transferred(long num)
						{
							Message mes = new Message();
							mes.what = 1;
							// Percentage of the body sent so far, e.g. 512 of 2048 bytes gives 25.
							mes.arg1 = (int) (((float) num / (float) totalSize) * 100.f);
							handler.sendMessage(mes);
						}
					});
			for (String key : postParams.keySet())
			{
				Object mObject = postParams.get(key);
				// Parameters whose value is null are left out. The rest are sent as UTF-8 text
				// parts, followed by the file under the part name content.
				if (mObject != null)
				{
					multipartContent.addPart(key, new StringBody(mObject
							.toString(), Charset.forName("UTF-8")));
				}
			}
			multipartContent.addPart("content",
					new FileBody(new File(this.filePath), "image/*"));
			totalSize = multipartContent.getContentLength();
			// Send it
			httpPost.setEntity(multipartContent);
			HttpResponse response = httpClient
					.execute(httpPost, localContext);
			serverResponse = EntityUtils.toString(response
					.getEntity());
			UtilLog.i(FLAG_TAG, "----------->" + serverResponse);
		} catch (Exception e)
		{
			UtilLog.i(FLAG_TAG, "----------->" + e.getMessage());
			e.printStackTrace();
		} finally
		{
			httpClient.getConnectionManager().shutdown();
		}

		// On any exception serverResponse stays null and is still parsed and posted, so the
		// callback runs after a failure too.
		ResponseEntity responseEntity = ResponseEntity.parse(serverResponse);
		UtilLog.i(FLAG_TAG, " ResponseEntity " + responseEntity);
		handler.sendMessage(handler.obtainMessage(0, responseEntity));

		return serverResponse;
	}

	@Override
	protected void onProgressUpdate(Integer... mPregress)
	{

	}

	@Override
	protected void onPostExecute(String mResult)
	{

	}

	@Override
	protected void onCancelled()
	{
		System.out.println("cancle");
	}

	/**
	 * Built with the no-argument Handler constructor while this object is constructed, so it runs
	 * on the Looper of the constructing thread and the callbacks run there rather than on the
	 * upload thread.
	 */
	private Handler handler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				HttpMultipartPost.this.fileProgress.onPregress(msg.arg1);
				break;
			case 0:
				if (msg != null
						&& msg.what == 0)
				{
					if (msg.obj != null && msg.obj instanceof ResponseEntity)
					{
						ResponseEntity responseEntity = (ResponseEntity) msg.obj;
						if (callBack != null)
						{
							callBack.onEntityCallback(actionName,
									responseEntity.getErrorCode(),
									responseEntity.getErrMsg(),
									responseEntity.getEntity());
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};
}
