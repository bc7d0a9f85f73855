/*
 * Singleton that starts the SIP service process, keeps its process id, and binds an IPC server to
 * that pid. When the service reports a nonzero pid, the IPC server is torn down, initialized again
 * for that pid and given the UI message handler. A Handler loop then ticks every 50 ms and sends a
 * heartbeat through the server at most every 300 ms. A pid of 0 means no service is known;
 * stopping kills the process, flags the loop to end and resets the pid.
 */
package com.belrozo.videobox.sip.server;

import android.os.Handler;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.belrozo.videobox.SIPService;
import com.belrozo.videobox.VideoBoxApplication;

public class AssistantAppMgr {
	private static final String TAG = AssistantAppMgr.class.getSimpleName();
	private static AssistantAppMgr mInstance = null;
	/**
	 * Created with no Looper argument, so it binds to the thread that first calls getInstance, and
	 * every loop tick runs on that thread.
	 */
	private Handler mHandler = null;
	private boolean mbMessageLoopStopped = false;
	/**
	 * 0 means no running service; isAssistantServiceAvailable and stopAssistantService both test
	 * against it.
	 */
	private int mAssistantPid = 0;
	
	private AssistantAppMgr() {
		mHandler = new Handler();
	}
	
	private void startSipMessageLoop(long delayed) {
		mHandler.postDelayed(mSipMessageLoopRunnable, delayed);
	}
	
	private void stopMessageLoop() {
		// Only sets a flag; the pending runnable sees it on its next tick and does not repost, so
		// the loop ends within about 50 ms. A later successful start clears the flag again.
		mbMessageLoopStopped = true;
	}
	
	public synchronized static AssistantAppMgr getInstance() {
		if (mInstance == null) {
			mInstance = new AssistantAppMgr();
		}
		return mInstance;
	}
	
	private Runnable mSipMessageLoopRunnable = new Runnable() {
		// Starts at 0, so the first tick after a start always dispatches.
		long lastDispatchIdleMessageTime = 0;
		
		public void run() {
			MobileDispatcher.IxnodorThreadStart();
			if (mbMessageLoopStopped) {
				MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
				return;
			}
			
			long timeStart = System.currentTimeMillis();
			// dispatch at most every 300 ms; also recover if the clock went backwards
			if ((timeStart - lastDispatchIdleMessageTime) >= 300
					|| timeStart < lastDispatchIdleMessageTime) {
				lastDispatchIdleMessageTime = timeStart;
				dispatchIdleMessage();
				long timeUsed = System.currentTimeMillis() - timeStart;
			}
			startSipMessageLoop(50);
			MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable","run");
			return;
		}
	};
	
	public void dispatchIdleMessage() {
		ZoomAssistantIPCServer server = ZoomAssistantIPCServer.getInstance();
		if (server != null) {
			server.heartBeat();
		}
	}
	
	public int startAssistantService() {
		// Cleared first so that a start returning pid 0 leaves the service reported as
		// unavailable.
		mAssistantPid = 0;
		VideoBoxApplication.getInstance().startSIPService(SIPService.ACTION_DEAMON);
		int pid = VideoBoxApplication.getInstance().getSipProcessId();
		mAssistantPid = pid;
		if (0 != mAssistantPid)
			onAssistantServiceStartSuccess(mAssistantPid);
		return mAssistantPid;
	}
	
	public void stopAssistantService() {
		if (0 != mAssistantPid) {
			stopMessageLoop();
			VideoBoxApplication.getInstance().killSipProcess();
			mAssistantPid = 0;
		}
	}
	
	public void uninitModule() {
		if (ZoomAssistantIPCServer.isInit()) {
			ZoomAssistantIPCServer.getInstance().removeMessageHandler(ZoomAssistantIPCMessageUI.getInstance());
			ZoomAssistantIPCServer.unInit();	
		}		
		SipCallManager.getInstance().onSIPRegistrarResponse(1);
	}
	
	public boolean isAssistantServiceAvailable(){
		return 0 != mAssistantPid;
	}
	
	public int getAssistantServicePid() {
		return mAssistantPid;
	}
	
	public void onAssistantServiceStartSuccess(int pid) {
		if (0 != pid) {
			mAssistantPid = pid;
			// init ZoomAssistantIPCServer
			if (ZoomAssistantIPCServer.isInit()) {
				ZoomAssistantIPCServer.getInstance().removeMessageHandler(ZoomAssistantIPCMessageUI.getInstance());
				ZoomAssistantIPCServer.unInit();				
			}
			
			boolean res = ZoomAssistantIPCServer.init(pid);
			if (res) {
				ZoomAssistantIPCServer.getInstance().addMessageHandler(ZoomAssistantIPCMessageUI.getInstance());			
				// Cancels any pending tick before clearing the flag; otherwise an old and a new
				// runnable would both repost and the loop would tick twice as often.
				mHandler.removeCallbacks(mSipMessageLoopRunnable);
				mbMessageLoopStopped = false;
				startSipMessageLoop(50);
			}
		}
	}
	
	public boolean initAssistantApp() {
		
		// Starts the service only when no IPC server is initialized, and returns true whether or
		// not that start produced a pid.
		if (!ZoomAssistantIPCServer.isInit()) {
			uninitAssistantApp();
			startAssistantService();
		}
		
		return true;
	}
	
	public boolean uninitAssistantApp() {
		ZoomAssistantIPCServer.unInit();
		return true;
	}
}
