// Stand-in for the online outpatient clinic's media SDK wrapper over the Agora media engine (a
// video-call service that is not here). It keeps the callbacks and the mute state in memory;
// there is no media server, so joinChannel fails, and a video view is a plain SurfaceView that
// shows nothing.
package com.selvotec.menzhen.voip.sdk;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HDFAgoraMediaSDK {

	private static final String TAG = "HDFAgoraMediaSDK";

	private static final HDFAgoraMediaSDK INSTANCE = new HDFAgoraMediaSDK();

	private final List<MediaService.MediaCallback> mCallbacks = new CopyOnWriteArrayList<MediaService.MediaCallback>();
	private boolean mDebug;
	private String mAppId;
	private boolean mAudioMuted;

	private HDFAgoraMediaSDK() {
	}

	public static HDFAgoraMediaSDK getInstance() {
		return INSTANCE;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	public void init(Context context, String appId) {
		mAppId = appId;
		log("init appId = " + appId);
	}

	public void addMediaCallback(MediaService.MediaCallback callback) {
		if (callback != null && !mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	public void removeMediaCallback(MediaService.MediaCallback callback) {
		mCallbacks.remove(callback);
	}

	/** Always false: no media server takes the join. */
	public boolean joinChannel(String channelId, String account, String token) {
		log("joinChannel " + channelId + " as " + account + " (appId " + mAppId + "): no media server");
		return false;
	}

	public SurfaceView setupLocalVideo(Context context, String account) {
		return new SurfaceView(context);
	}

	public SurfaceView setupRemoteVideo(Context context, int uid) {
		return new SurfaceView(context);
	}

	public void startPreview() {
		log("startPreview: no camera engine");
	}

	public void muteAudio(boolean muted) {
		mAudioMuted = muted;
		log("muteAudio " + mAudioMuted);
	}

	public void switchCamera() {
		log("switchCamera: no camera engine");
	}

	public void destroy() {
		mAudioMuted = false;
		mAppId = null;
		log("destroy");
	}

	private void log(String message) {
		if (mDebug) {
			Log.d(TAG, message);
		}
	}
}
