// Stand-in for the online outpatient clinic's signalling SDK wrapper over the Agora signalling
// service (a video-call service that is not here). It keeps the call-session status and the
// callbacks in memory; there is no signalling server, so login never succeeds, no call ever comes
// in, and accept, refuse and hangup reach no peer.
package com.selvotec.menzhen.voip.sdk;

import android.content.Context;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HDFAgoraSignalSDK {

	private static final String TAG = "HDFAgoraSignalSDK";

	private static final HDFAgoraSignalSDK INSTANCE = new HDFAgoraSignalSDK();

	private final List<SignalService.SignalCallback> mCallbacks = new CopyOnWriteArrayList<SignalService.SignalCallback>();
	private volatile SignalService.CallSessionStatus mCallSessionStatus = SignalService.CallSessionStatus.IDLE;
	private boolean mDebug;
	private String mAppId;

	private HDFAgoraSignalSDK() {
	}

	public static HDFAgoraSignalSDK getInstance() {
		return INSTANCE;
	}

	public void setDebug(boolean debug) {
		mDebug = debug;
	}

	public void init(Context context, String appId) {
		mAppId = appId;
		log("init appId = " + appId);
	}

	/** Always false: no signalling server takes the login. */
	public boolean isLoginIn() {
		return false;
	}

	public void login(String account, String token) {
		log("login " + account + " (appId " + mAppId + "): no signalling server, stays logged out");
	}

	public void logout() {
		log("logout");
	}

	public void addSignalCallback(SignalService.SignalCallback callback) {
		if (callback != null && !mCallbacks.contains(callback)) {
			mCallbacks.add(callback);
		}
	}

	public void removeSignalCallback(SignalService.SignalCallback callback) {
		mCallbacks.remove(callback);
	}

	public SignalService.CallSessionStatus getCallSessionStatus() {
		return mCallSessionStatus;
	}

	public void setCallSessionStatus(SignalService.CallSessionStatus status) {
		mCallSessionStatus = status;
	}

	public void accept(String peerAccount, String channelId) {
		log("accept " + peerAccount + " in " + channelId + ": not logged in, nothing sent");
	}

	public void refuse(String peerAccount, String channelId, String reason) {
		log("refuse " + peerAccount + " in " + channelId + " (" + reason + "): not logged in, nothing sent");
	}

	public void hangup(String peerAccount) {
		log("hangup " + peerAccount + ": not logged in, nothing sent");
	}

	private void log(String message) {
		if (mDebug) {
			Log.d(TAG, message);
		}
	}
}
