// Stand-in for the video-meeting SDK's handler of messages from the SIP assistant process.
package com.belrozo.videobox.sip.server;

public class ZoomAssistantIPCMessageUI {
    private static final ZoomAssistantIPCMessageUI instance = new ZoomAssistantIPCMessageUI();

    public static ZoomAssistantIPCMessageUI getInstance() {
        return instance;
    }
}
