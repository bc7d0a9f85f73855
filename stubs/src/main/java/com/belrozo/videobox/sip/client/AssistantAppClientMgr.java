// Stand-in for the video-meeting SDK's SIP assistant client: keeps the speaker state, plays nothing.
package com.belrozo.videobox.sip.client;

public class AssistantAppClientMgr {
    private static final AssistantAppClientMgr instance = new AssistantAppClientMgr();
    private boolean speakerOn;

    public static AssistantAppClientMgr getInstance() {
        return instance;
    }

    public void onAssistantClientStart() {
    }

    public void onAssistantClientStop() {
    }

    /** @return whether the speaker is on afterwards */
    public boolean toggleSpeakerPhone(boolean toSpeaker) {
        speakerOn = toSpeaker;
        return speakerOn;
    }

    public boolean isSpeakerPhoneOn() {
        return speakerOn;
    }

    public void startPlayout() {
    }

    public void stopPlayout() {
    }
}
