/*
 * Runs the SIP side as an Android service that other components bind to, and ties its own process
 * to a separately bound PT service. On creation it initializes the mainboard through the
 * application if needed, then starts the assistant client. Each start command with a non-null
 * intent binds to the PT service, and losing that binding kills this process. The binder forwards
 * IPC messages to the SIP port and audio calls to the assistant client manager.
 */
package com.belrozo.videobox;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.belrozo.videobox.mainboard.Mainboard;
import com.belrozo.videobox.sip.client.AssistantAppClientMgr;
import com.belrozo.videobox.sip.client.SIPIPCPort;

@SuppressWarnings("deprecation")
public class SIPService extends Service {
	public final static String ACTION_DEAMON = SIPService.class.getName() + ".ACTION_DEAMON";
	
	@SuppressWarnings("unused")
	private static final String TAG = SIPService.class.getSimpleName();

	private IPTService mPTService;
	
	private ServiceConnection mPTServiceConnection;

	@Override
	public IBinder onBind(Intent intent) {
		// ServiceBinder is static and holds no reference to this service; every call goes to
		// singletons, so a fresh instance per bind is harmless.
		return new ServiceBinder();
	}

	@Override
	@TargetApi(14) 
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		disconnectPTService();
		stopSelf();	
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// With START_NOT_STICKY the system does not restart the service after killing it, so a
		// null intent should not arrive here; the check still skips binding in that case.
		int ret = START_NOT_STICKY;
		if(intent != null){
			connectPTService();
		}
		return ret;
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		Mainboard mainboard = Mainboard.getMainboard();
		// The mainboard must be ready before the assistant client starts on the next step.
		if (mainboard == null || !mainboard.isInitialized()) {
			VideoBoxApplication app = VideoBoxApplication.getInstance();
			app.initSipMainborad();
		}
		
		AssistantAppClientMgr.getInstance().onAssistantClientStart();
	}

	@Override
	public void onDestroy() {
		
		// The assistant client is stopped first, while the PT binding and the SIP process are
		// still alive.
		AssistantAppClientMgr.getInstance().onAssistantClientStop();

		super.onDestroy();
		disconnectPTService();
		VideoBoxApplication.getInstance().killSipProcess();
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}
	
	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	private static class ServiceBinder  extends ISIPService.Stub {
	
		@Override
		public void sendMessage(byte[] msg) throws RemoteException {
			SIPIPCPort.getInstance().onMessageReceived(msg);
		}
		
		@Override
		public boolean toggleSpeakerPhone(boolean bToSpeaker) throws RemoteException {
			return AssistantAppClientMgr.getInstance().toggleSpeakerPhone(bToSpeaker);
		}
		
		@Override
		public boolean isSpeakerPhoneOn() throws RemoteException {
			return AssistantAppClientMgr.getInstance().isSpeakerPhoneOn();
		}
		
		@Override
		public void startPlayout() throws RemoteException {
			AssistantAppClientMgr.getInstance().startPlayout();
		}
		@Override
		public void stopPlayout() throws RemoteException {
			AssistantAppClientMgr.getInstance().stopPlayout();
		}
	}

	private void connectPTService() {
		// The connection is created once and reused, so repeated start commands bind again with
		// the same callback object.
		if (mPTServiceConnection == null) {
			mPTServiceConnection = new ServiceConnection() {
				@Override
				public void onServiceConnected(ComponentName name,
						IBinder binder) {
					IPTService service = IPTService.Stub.asInterface(binder);
					onPTServiceConnected(service);
				}
				
				@Override
				public void onServiceDisconnected(ComponentName name) {
					onPTServiceDisconnected();
				}
			};
		}

		// Flag 0 omits BIND_AUTO_CREATE, so the callback only fires once the PT service has been
		// started elsewhere.
		int flag = 0;
		Intent i = new Intent();
		i.setClassName(getPackageName(),
				PTService.class.getName());
		bindService(i, mPTServiceConnection, flag);
	}
	
	private void disconnectPTService() {
		if (mPTServiceConnection != null) {
			try{
				// unbindService throws if the connection is not registered; the error is ignored
				// so the fields below are always cleared.
				unbindService(mPTServiceConnection);
			}catch(Exception ex){
				
			}
			mPTServiceConnection = null;
			mPTService = null;
		}
	}
	
	protected void onPTServiceConnected(IPTService service) {
		mPTService = service;
	}
	
	/**
	 * Android calls this when the bound service's process goes away, not after unbindService.
	 */
	protected void onPTServiceDisconnected() {
		mPTService = null;
		// the SIP process ends itself once the PT service is gone
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
