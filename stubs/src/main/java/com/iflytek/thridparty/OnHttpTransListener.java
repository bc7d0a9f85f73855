// Stand-in for a type of iFlytek's SDK that the tree's thridparty/HttpDownloader reports a
// download to: onStart and onData answer 0 to go on; exactly one of onCancel, onFinish or onError
// ends it.
package com.iflytek.thridparty;

public interface OnHttpTransListener {
	int onStart(long contentLength, String mimeType, String url, String etag, String contentDisposition,
			String contentLocation);

	int onData(byte[] data, int length);

	void onCancel();

	void onFinish();

	void onError(int errorCode);
}
