/*
 * Sends one file's name, content type and bytes to the uploadAttachment service through the
 * inherited HttpClient methods. postAttachment runs the upload on a new thread, reporting to an
 * optional progress listener, and then parses the response and fires the callback unless
 * cancelUpload has set the cancel flag.
 */
package com.selvotec.android.platform;

import com.selvotec.android.http.HttpClient;

import java.util.HashMap;
import java.util.Map;

public class AttachmentUpLoad extends HttpClient
{
	public interface AttachmentUploadProgress
	{
		/**
		 * @Function 文件上传进度
		 * @param progress
		 *            进度
		 */
		void onProgress(int progress);
	}

	private boolean cancel;

	private Map<String, Object> file;

	private AttachmentUploadProgress attachmentUploadProgress;

	private AttachmentUpLoad()
	{
		file = new HashMap<String, Object>();
		putServiceName("uploadAttachment");
	}

	public AttachmentUpLoad(String fileName, String contentType, byte[] content)
	{
		this();
		// A missing name becomes a millisecond timestamp followed by .jpg, and a missing type
		// becomes image/jpeg.
		file.put("fileName",
				null == fileName ? System.currentTimeMillis() + ".jpg" : fileName);
		file.put("contentType", null == contentType ? "image/jpeg" : contentType);
		file.put("content", content);
	}

	public void postAttachment()
	{
		new Thread(this).start();
	}

	@Override
	public void run()
	{
		getPostFileResponseContent(file, attachmentUploadProgress);
		// The flag is checked before each step, so a cancel during the transfer suppresses both
		// the parse and the callback.
		if (!cancel)
		{
			transformHttpPostFileResponse();
		}
		if (!cancel)
		{
			sendCallback();
		}
	}

	@Override
	public void cancelUpload()
	{
		cancel = true;
		super.cancelUpload();
	}

	public void setAttachmentUploadProgress(AttachmentUploadProgress attachmentUploadProgress)
	{
		this.attachmentUploadProgress = attachmentUploadProgress;
	}

	@Override
	public void onRelease()
	{
		super.onRelease();
		// Empties and then drops the file map, including the content bytes.
		file.clear();
		file = null;
	}
}
