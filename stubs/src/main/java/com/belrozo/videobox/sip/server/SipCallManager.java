// Stand-in for the video-meeting SDK's SIP call manager: keeps the last registrar answer, places no call.
package com.belrozo.videobox.sip.server;

public class SipCallManager {
    private static final SipCallManager instance = new SipCallManager();
    private int registrarResponse;

    public static SipCallManager getInstance() {
        return instance;
    }

    public void onSIPRegistrarResponse(int response) {
        registrarResponse = response;
    }
}
