// Stand-in for the app's wrapper over the Zhumu video-meeting SDK (the meeting engine is not
// rebuilt): joining a room first initialises the meeting SDK (the us.zoom.sdk stand-in, which
// can't reach its service), and the failure is reported through onInitializeError; no room is
// ever joined.
package com.selvotec.patient.libs.zhumu;

import android.app.Activity;

import us.zoom.sdk.ZoomSDK;
import us.zoom.sdk.ZoomSDKInitializeListener;

public class HDFZhuMuSDK {

	public interface StatusListener {
		void onInitializeError(int errorCode, int internalErrorCode);

		void onMeetingConnected(int errorCode, int internalErrorCode);

		void onMeetingReadyToJoin(int errorCode, int internalErrorCode);

		void onNetworkError(int meetingEvent, int errorCode, int internalErrorCode);

		void onMeetingNotExist(int meetingEvent, int errorCode, int internalErrorCode);
	}

	private static final HDFZhuMuSDK INSTANCE = new HDFZhuMuSDK();

	public static HDFZhuMuSDK getInstance() {
		return INSTANCE;
	}

	public void joinMeetingRoom(Activity activity, String roomNum, String userName,
			final StatusListener listener) {
		ZoomSDK.getInstance().initialize(activity, null, null, null, true,
				new ZoomSDKInitializeListener() {
					@Override
					public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
						if (listener != null) {
							listener.onInitializeError(errorCode, internalErrorCode);
						}
					}
				});
	}
}
