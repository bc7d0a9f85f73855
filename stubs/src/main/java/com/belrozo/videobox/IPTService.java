// Stand-in for the video-meeting SDK's PT service interface (an AIDL interface in the SDK). The
// SDK's PT service never runs here, so no binder is ever handed over.
package com.belrozo.videobox;

import android.os.IBinder;
import android.os.IInterface;

public interface IPTService extends IInterface {
    abstract class Stub {
        /** The binder's own interface when it is one; null otherwise. */
        public static IPTService asInterface(IBinder binder) {
            return binder instanceof IPTService ? (IPTService) binder : null;
        }
    }
}
