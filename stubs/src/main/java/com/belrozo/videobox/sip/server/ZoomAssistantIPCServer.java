// Stand-in for the video-meeting SDK's IPC server to the SIP assistant process: that process never
// starts here, so the server is never set up (init fails).
package com.belrozo.videobox.sip.server;

public class ZoomAssistantIPCServer {
    public static boolean isInit() {
        return false;
    }

    /** Needs the assistant process's native port; there is none. */
    public static boolean init(int pid) {
        return false;
    }

    public static void unInit() {
    }

    /** Null while not set up. */
    public static ZoomAssistantIPCServer getInstance() {
        return null;
    }

    public void heartBeat() {
    }

    public void addMessageHandler(ZoomAssistantIPCMessageUI handler) {
    }

    public void removeMessageHandler(ZoomAssistantIPCMessageUI handler) {
    }
}
