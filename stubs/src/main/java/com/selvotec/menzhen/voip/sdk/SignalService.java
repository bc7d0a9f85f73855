// Stand-in for the online outpatient clinic's signalling SDK wrapper (call invitations over the
// Agora signalling service, a video-call service that is not here): the call-session states and
// the callback types that HDFAgoraSignalSDK hands its events to.
package com.selvotec.menzhen.voip.sdk;

public interface SignalService {

	/** Where the one call of this device stands: idle, ringing, picked up, or talking. */
	enum CallSessionStatus {
		IDLE,
		RINGING,
		OFFHOOK,
		CONNECTED
	}

	interface SignalCallback {
		/** A peer invites this account to a call; extra is the peer's JSON text. */
		void onIncomingCall(String account, String signalChannelId, String extra);

		/** The peer ended the call. */
		void onEndByPeer(String channelName, String peerAccount);
	}

	/** Does nothing on each event, so a listener overrides only the ones it needs. */
	class DefaultSignalCallback implements SignalCallback {
		@Override
		public void onIncomingCall(String account, String signalChannelId, String extra) {
		}

		@Override
		public void onEndByPeer(String channelName, String peerAccount) {
		}
	}
}
