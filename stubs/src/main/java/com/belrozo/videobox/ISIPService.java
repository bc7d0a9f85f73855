// Stand-in for the video-meeting SDK's SIP service interface (an AIDL interface in the SDK): the
// calls SIPService's binder answers. Only in-process use: the binder is the service itself.
package com.belrozo.videobox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISIPService extends IInterface {
    void sendMessage(byte[] msg) throws RemoteException;

    boolean toggleSpeakerPhone(boolean toSpeaker) throws RemoteException;

    boolean isSpeakerPhoneOn() throws RemoteException;

    void startPlayout() throws RemoteException;

    void stopPlayout() throws RemoteException;

    abstract class Stub extends Binder implements ISIPService {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
