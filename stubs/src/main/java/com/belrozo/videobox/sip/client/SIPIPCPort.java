// Stand-in for the video-meeting SDK's SIP message port: no SIP engine reads the messages.
package com.belrozo.videobox.sip.client;

public class SIPIPCPort {
    private static final SIPIPCPort instance = new SIPIPCPort();

    public static SIPIPCPort getInstance() {
        return instance;
    }

    public void onMessageReceived(byte[] msg) {
    }
}
