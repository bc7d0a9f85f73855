// Stand-in for the types of the Tencent cloud video-on-demand upload (the VOD service can't be
// reached here): the publish parameters, the result and the listener, as the app's uploader uses
// them.
package com.selvotec.libs.txcloud.videoupload;

public class TXUGCPublishTypeDef {

	public interface ITXVideoPublishListener {
		void onPublishProgress(long uploadBytes, long totalBytes);

		void onPublishComplete(TXPublishResult result);
	}

	public static class TXPublishParam {
		public String signature;
		public String videoPath;
		public String coverPath;
	}

	public static class TXPublishResult {
		public int retCode;
		public String descMsg;
		public String videoId;
		public String videoURL;
		public String coverURL;
	}
}
