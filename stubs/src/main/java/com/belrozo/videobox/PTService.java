// Stand-in for the video-meeting SDK's PT service: SIPService binds to it only when it already
// runs, and it never does here.
package com.belrozo.videobox;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PTService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
