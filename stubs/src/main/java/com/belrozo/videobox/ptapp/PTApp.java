// Stand-in for the video-meeting SDK's PT app: nobody is ever signed in.
package com.belrozo.videobox.ptapp;

public class PTApp {
    private static final PTApp instance = new PTApp();

    public static PTApp getInstance() {
        return instance;
    }

    public boolean isWebSignedOn() {
        return false;
    }
}
