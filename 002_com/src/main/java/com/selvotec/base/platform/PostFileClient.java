/*
 * Uploads one local file as a multipart POST with form parameters, reporting progress through
 * PostFileProgress and the result through an HttpClient.RequestCallBack. Callers set the file,
 * action name, plain and secure params and listeners, then call asyncPost. asyncPost adds an "_s"
 * value derived from both param maps and starts an HttpMultipartPost task, which cancel can stop.
 */
package com.selvotec.base.platform;

import android.os.AsyncTask;

import com.selvotec.android.base.api.Constans;
import com.selvotec.base.connection.HttpFileConnection;
import com.selvotec.base.http.HttpClient;
import com.selvotec.base.http.Release;
import com.selvotec.android.utils.UtilLog;
import com.networkbench.agent.impl.instrumentation.NBSAsyncTaskInstrumentation;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/*
 * 1、传入文件的路径
 * 2、得到进度条修改接口  切换到UI线程修改进度条
 * */
public class PostFileClient implements Release {

	/**
	 * Appended to the base URL by getUrl; setActionName swaps in another endpoint.
	 */
	private String actionName = "uploadAttachment";
	private Map<String, Object> postParams;
	private Map<String, Object> secureParams;
	private File postFile;
	private HttpClient.RequestCallBack callBack;
	private HttpFileConnection fileConnection;
	private PostFileProgress fileProgress;
	HttpMultipartPost post = null;

	public PostFileClient() {
	}

	public PostFileClient(File file) {
		// An invalid file is ignored and postFile stays null, so a later asyncPost sends nothing.
		if (checkFile(file)) {
			postFile = file;
		}
	}

	public void setFileProgress(PostFileProgress fileProgress) {
		this.fileProgress = fileProgress;
	}

	public void setCallBack(HttpClient.RequestCallBack callBack) {
		this.callBack = callBack;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public void setPostParam(String name, Object value) {
		if (postParams == null) {
			postParams = new HashMap<String, Object>();
		}
		postParams.put(name, value);
	}

	public void setSecureParam(String name, Object value) {
		if (secureParams == null) {
			secureParams = new HashMap<String, Object>();
		}
		secureParams.put(name, value);
	}

	/**
	 * 文件路径
	 */
	public PostFileClient(String path) {
		this(new File(path));
	}

	public void setPostFile(File file) {
		if (checkFile(file)) {
			postFile = file;
		}
	}

	/**
	 * 检验文件是否合法
	 */
	private boolean checkFile(File f) {
		// A 0-byte file fails the length check just like a missing path or a directory.
		boolean isRight = (f != null && f.exists() && f.isFile() && f.length() > 0);
		if (isRight) {
			UtilLog.i("PostFIle", f.getAbsolutePath());
		}
		return isRight;
	}

	/**
	 * 文件上传
	 */
	public void asyncPost() {
		try {
			if (postParams == null) {
				postParams = new HashMap<String, Object>();
			}
			// Computed before "_s" is put in, so this call's own "_s" is not part of its input.
			String s = CryptVerify.cryptParams("", null, postParams, secureParams);
			postParams.put("_s", s);
			// Rechecked because the file may have been deleted or emptied after it was set. If it
			// is invalid, no request starts and no callback fires.
			if (checkFile(postFile)) {
				post = new HttpMultipartPost(getUrl(), callBack, fileProgress, postFile.getPath(), postParams);
				String[] params = new String[0];
				if (!(post instanceof AsyncTask)) {
					post.execute(params);
				} else {
					NBSAsyncTaskInstrumentation.execute((AsyncTask) post, params);
				}
			}

		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	private String getUrl() {
		// With the default action this gives Constans.Old_BASE_URL + "uploadAttachment?" followed
		// by HttpClient.getAppExtendUrl().
		return Constans.Old_BASE_URL + actionName +
				"?" + HttpClient.getAppExtendUrl();
	}

	@Override
	public void onRelease() {
		postFile = null;
		fileProgress = null;
		if (postParams != null) {
			postParams.clear();
		}
	}

	public void cancel() {
		if (fileConnection != null) {
			fileConnection.cancel();
		}
		// post is null until asyncPost has started a task, so cancelling earlier does not affect
		// any upload.
		if (post != null) {
			post.cancel(true);
		}
	}

	public interface PostFileProgress {

		/**
		 * 进度条修改接口
		 *
		 * @param size 百分比
		 */
		void onPregress(int size);
	}
}
