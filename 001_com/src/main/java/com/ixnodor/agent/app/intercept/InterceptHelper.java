/*
 * Turns exceptions into crash records for the agent: a throwable and its cause chain become one
 * "||"-separated trace string, the location is the first frame in a configured user class, and an
 * MThreadBreakdown is handed to MobileDispatcher.dbinsert under "thread_breakdowns".
 * caughtException does this for handled exceptions. handleException does it for uncaught ones
 * through a default handler that always ends by calling the handler it replaced. Per-thread state
 * lives in static concurrent maps keyed by the calling thread.
 */
package com.ixnodor.agent.app.intercept;

import android.graphics.Bitmap;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.AndroidCpuMemMonitor;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.events.MThreadBreakdown;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class InterceptHelper {

	public static Random rand = new Random(System.nanoTime());
	/**
	 * Holds at most one object per thread, and a later put replaces the earlier connection for
	 * that thread.
	 */
	public static Map<Thread, Object> intermediates = new ConcurrentHashMap<Thread, Object>();
	/**
	 * Each list is a plain ArrayList, but only its own thread adds to it, because the key is
	 * always the current thread.
	 */
	public static Map<Thread, List<Throwable>> unThrownExceptions = new ConcurrentHashMap<Thread, List<Throwable>>();

	/**
	 * Arguments that are not Throwables are ignored, and a thread's list is created on its first
	 * recorded throwable.
	 */
	public static void handleUnthrownException(Object throwable) {
		if (throwable instanceof Throwable) {
			List<Throwable> l = unThrownExceptions.get(Thread.currentThread());
			if (l == null) {
				l = new ArrayList<Throwable>();
				unThrownExceptions.put(Thread.currentThread(), l);
			}
			l.add((Throwable) throwable);
		}
	}

	public static void httpURLConnection(HttpURLConnection c) {
		intermediates.put(Thread.currentThread(), c);
	}

	static class T{
		Bitmap bmp;
	}
	
	/**
	 * One instance is passed through the recursive calls, so the trace text and the first user
	 * frame build up across the whole cause chain.
	 */
	static class Ee{
		StringBuilder printer = new StringBuilder();
		String userClassName;
		String lineNum;
		String userMethodName;
	}
	
	/**
	 * Only the caller's Ee shows the result, since an Ee created here is never returned; the text
	 * stops growing once it passes 10240 characters.
	 */
	public static void joinStackTrace(Throwable ex, Ee ee){
		while(ex != null){
			if((ee != null && ee.printer != null && ee.printer.length() > 10240))
				return;
			
			if(ee == null)
				ee = new Ee();
			
			ee.printer.append(ex.toString() + "||");
			StackTraceElement[] trace = ex.getStackTrace();
			for (int i = 0; i < trace.length; i++) {
				// This returns rather than breaks, so frames past index 100 and every cause are
				// dropped. For example, with 150 frames, frames 0 to 100 are appended and no
				// "Caused by:" follows.
				if(i > 100 || ee.printer.length() > 10240)
					return;
				StackTraceElement ste = trace[i];
				String line = ("  at " + ste + "||");
				// A frame line over 200 characters ends this exception's frames, but its cause is
				// still appended.
				if(line.length() > 200)
					break;
				ee.printer.append(line);
				// remember the first frame that belongs to a configured user class
				if(ee.userClassName == null){
					// Names must match exactly, so a nested class such as Outer$Inner does not
					// match an entry of Outer.
					for (String className : ConfManager.userClassNames) {
						if (ste.getClassName().equals(className)) {
							ee.lineNum = "" + ste.getLineNumber();
							ee.userClassName =  ste.getClassName();
							ee.userMethodName =  ste.getMethodName();
							break;
						}
					}
				}
			}
			ex = ex.getCause();
			if(ex != null){
				ee.printer.append("Caused by:||");
				// Recursion carries the same Ee; the return means each call's loop body runs only
				// once.
				joinStackTrace(ex, ee);
				return;
			}
		}
	}
	
	/**
	 * Builds the same text as joinStackTrace but with no frame-count limit and a 1024-character
	 * limit per frame line, recursing on each cause.
	 */
	public static void joinStackTrace1(Throwable ex, Ee ee){
		if(ex == null)
			return;
		
		if((ee != null && ee.printer != null && ee.printer.length() > 10240))
			return;
		
		if(ee == null)
			ee = new Ee();
		
		ee.printer.append(ex.toString() + "||");
		StackTraceElement[] trace = ex.getStackTrace();
		for (int i = 0; i < trace.length; i++) {
			if(ee.printer.length() > 10240)
				return;
			StackTraceElement ste = trace[i];
			String line = ("  at " + ste + "||");
			if(line.length() > 1024)
				break;
			ee.printer.append(line);
			// remember the first frame that belongs to a configured user class
			if(ee.userClassName == null){
				for (String className : ConfManager.userClassNames) {
					if (ste.getClassName().equals(className)) {
						ee.lineNum = "" + ste.getLineNumber();
						ee.userClassName =  ste.getClassName();
						ee.userMethodName =  ste.getMethodName();
						break;
					}
				}
			}
		}
		Throwable t = ex.getCause();
		if(t != null){
			ee.printer.append("Caused by:||");
			joinStackTrace1(t, ee);
		}
	}
	


	static public void caughtException(Throwable ex){
		Ee ee = new Ee();
		CLog.e("[IXNODOR]", "Try-catch begin...");
		InterceptHelper.joinStackTrace(ex, ee);
		// With no user-class frame, the top frame of the outer exception is used instead; an empty
		// stack trace leaves all three fields null.
		if(ee != null && ee.lineNum == null && ex.getStackTrace().length > 0){
			StackTraceElement st = ex.getStackTrace()[0];
			ee.lineNum = "" + st.getLineNumber() ;
			ee.userClassName = st.getClassName();
			ee.userMethodName = st.getMethodName();
		}
		StringBuilder printer = ee.printer;

		MThreadBreakdown mtb = new MThreadBreakdown();
		mtb.class_name = ee.userClassName;
		mtb.method_name = ee.userMethodName;
		mtb.lineNum = ee.lineNum;
		mtb.collect_time = IxnodorTimer.getIxnodorTimeMilli();
		mtb.timestamp = IxnodorTimer.getIxnodorTimeMilli();
		// Double quotes in the trace and the message become single quotes before they are stored.
		mtb.track_details = printer.toString().replace("\"", "'");
		mtb.crash_name = ex.getMessage() == null ? null : ex.getMessage().replace("\"", "'");
		// crash_name falls back to the simple class name, for example "NullPointerException", when
		// there is no message.
		if(mtb.crash_name == null)
			mtb.crash_name = ex.getClass().getSimpleName();
		
		CLog.i("[IXNODOR]", "Try-catch Data Info : " + mtb.toString());
		MobileDispatcher.dbinsert(mtb.toString(), "thread_breakdowns");
	}
	
	/**
	 * Each call wraps whatever default handler is current at that moment, so handlers installed
	 * before the call are kept and run afterwards.
	 */
	public static void handleException(){
		final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				try{
					
					// With no server config or crash capture switched off, nothing is recorded,
					// but the session is still finished before delegating.
					if(MobileDispatcher.mServerConfig == null || !MobileDispatcher.mServerConfig.isOpenCrash){
						if(MobileDispatcher.sessionObserver!=null)
							MobileDispatcher.sessionObserver.finishSession();
						
						if (oldHandler != null)
							oldHandler.uncaughtException(thread, ex);
						
						return;
					}
					
					Ee ee = new Ee();
					MThreadBreakdown mtb;
					// If building the record throws, the handler passes the crash to the previous
					// handler without storing anything.
					try {
						CLog.i("[IXNODOR]", "Java Crash begin...");
						InterceptHelper.joinStackTrace(ex, ee);
						if(ee != null && ee.lineNum == null && ex.getStackTrace().length > 0){
							StackTraceElement st = ex.getStackTrace()[0];
							ee.lineNum = "" + st.getLineNumber() ;
							ee.userClassName = st.getClassName();
							ee.userMethodName = st.getMethodName();
						}
						StringBuilder printer = ee.printer;
						

						mtb = new MThreadBreakdown();
						
						mtb.class_name = ee.userClassName;
						mtb.method_name = ee.userMethodName;
						mtb.lineNum = ee.lineNum;
						mtb.mem_free = EventsHolder.freeMem();
						mtb.cpu_used = AndroidCpuMemMonitor.cpuUsedPercent.get();
						mtb.collect_time = IxnodorTimer.getIxnodorTimeMilli();
						mtb.timestamp = IxnodorTimer.getIxnodorTimeMilli();
						// Without a session observer, setup is 0, the start is the crash time and
						// the id is empty.
						mtb.session_setup = MobileDispatcher.sessionObserver == null ? 0 : MobileDispatcher.sessionObserver.getSessionStartup();
						mtb.session_start = MobileDispatcher.sessionObserver == null ? IxnodorTimer.getIxnodorTimeMilli() : MobileDispatcher.sessionObserver.getSessionStartTime();
						mtb.session_end = IxnodorTimer.getIxnodorTimeMilli();
						mtb.session_id = MobileDispatcher.sessionObserver == null ? "" : MobileDispatcher.sessionObserver.getSessionId();
						mtb.track_details = printer==null?"":printer.toString().replace("\"", "'");
						// Unlike caughtException, the name here is the fully qualified class name,
						// never the message.
						mtb.crash_name = ex.getClass().getName() == null? "-": ex.getClass().getName();
					} catch (Exception e1) {
						if (oldHandler != null)
							oldHandler.uncaughtException(thread, ex);
						return;
					}

					// The record is stored and the session reset before the previous handler runs,
					// because on Android that handler normally ends the process.
					MobileDispatcher.dbinsert(mtb.toString(), "thread_breakdowns");
					if(MobileDispatcher.sessionObserver!=null)
						MobileDispatcher.sessionObserver.reset();

					CLog.i("[IXNODOR]", "Java Crash Data Info : " + mtb.toString());
					
					if (oldHandler != null)
						oldHandler.uncaughtException(thread, ex);

				}catch(Exception e){
					
				}
			}
		});
	}	

}
