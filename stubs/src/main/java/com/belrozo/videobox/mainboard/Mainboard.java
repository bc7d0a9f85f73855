// Stand-in for the video-meeting SDK's native main board: there is no native engine here, so
// none is ever created.
package com.belrozo.videobox.mainboard;

public class Mainboard {
    private static Mainboard mainboard;

    public static Mainboard getMainboard() {
        return mainboard;
    }

    public boolean isInitialized() {
        return false;
    }
}
