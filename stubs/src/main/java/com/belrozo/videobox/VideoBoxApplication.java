// Stand-in for the video-meeting SDK's application object: no SIP process is ever started.
package com.belrozo.videobox;

public class VideoBoxApplication {
    private static final VideoBoxApplication instance = new VideoBoxApplication();

    public static VideoBoxApplication getInstance() {
        return instance;
    }

    /** The main board needs the SDK's native engine, which this stand-in doesn't have. */
    public void initSipMainborad() {
    }

    public void startSIPService(String action) {
    }

    /** 0: no SIP process runs. */
    public int getSipProcessId() {
        return 0;
    }

    public void killSipProcess() {
    }
}
