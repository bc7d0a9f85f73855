package com.ixnodor.agent.app.mobile.g2;

import android.os.Looper;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

/**
 * Times one traced call (an AsyncTask, a JSON parse): enterTrace marks its start on the current
 * thread, exitTrace its end, and hands it to MobileDispatcher as an interaction event.
 */
public class Ixnodor_trace {
	public String eventType;
	public long enterTimeMilli = 0;
	public long exitTimeMilli = 0;
	/** 1 on the main thread, 0 elsewhere */
	public int threadType = 0;
	public long threadId = 0;
	public String threadName = "";
	public String className = "";
	public String methodName = "";

	public Ixnodor_trace(String eventType) {
		this.eventType = eventType;
	}

	public void enterTrace() {
		Thread t = Thread.currentThread();
		threadId = t.getId();
		threadName = t.getName();
		threadType = Looper.getMainLooper() != null && Looper.getMainLooper().getThread() == t ? 1 : 0;
		enterTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
	}

	public void exitTrace(String className, String methodName) {
		this.className = className;
		this.methodName = methodName;
		exitTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
		MobileDispatcher.insetInteractionEvent(this);
	}
}
