// Stand-in for the online outpatient clinic's media SDK wrapper (audio and video over the Agora
// media engine, a video-call service that is not here): the callback types that HDFAgoraMediaSDK
// hands its events to.
package com.selvotec.menzhen.voip.sdk;

public interface MediaService {

	interface MediaCallback {
		/** The first video frame of a remote user was decoded. */
		void onVideoDecoded(int uid);

		void onPeerMuteAudio(int uid, boolean muted);

		/** A remote user left the channel. */
		void onPeerOffline(int uid);

		/** This device left the channel. */
		void onSelfOffline();

		void onConnectionInterrupted();

		void onError(int errorCode);
	}

	/** Does nothing on each event, so a listener overrides only the ones it needs. */
	class DefaultMediaCallback implements MediaCallback {
		@Override
		public void onVideoDecoded(int uid) {
		}

		@Override
		public void onPeerMuteAudio(int uid, boolean muted) {
		}

		@Override
		public void onPeerOffline(int uid) {
		}

		@Override
		public void onSelfOffline() {
		}

		@Override
		public void onConnectionInterrupted() {
		}

		@Override
		public void onError(int errorCode) {
		}
	}
}
