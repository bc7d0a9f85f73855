/*
 * Collects app telemetry (activity lifecycle timings, UI listener events, HTTP requests,
 * interactions and native crash records), queues it as JSON rows in a local events database, and
 * uploads it in gzip-compressed batches on a background daemon thread. Either init path starts the
 * dispatcher thread, opens the database, creates the session observer, installs crash and ANR
 * collection and fetches server config in another thread; the config then switches the native
 * collectors on or off. Recording methods build a model object and pass its JSON to dbinsert,
 * which checks free storage and memory. The run loop wakes each submit interval and drains the
 * table in batches of 20.
 */
package com.ixnodor.agent.app.mobile.events;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixnodor.agent.app.conf.ConfManager;
import com.ixnodor.agent.app.conf.MServerConfig;
import com.ixnodor.agent.app.intercept.InterceptHelper;
import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.AndroidCpuMemMonitor;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.db.EventsDatasource;
import com.ixnodor.agent.app.mobile.db.MEvent;
import com.ixnodor.agent.app.mobile.g2.AnrListener;
import com.ixnodor.agent.app.mobile.g2.Ixnodor_trace;
import com.ixnodor.agent.app.mobile.g2.HttpNativeCollection;
import com.ixnodor.agent.app.mobile.g2.TransactionState;
import com.ixnodor.agent.app.mobile.g2.ViewHelper;
import com.ixnodor.agent.app.socket.SocketClient;
import com.ixnodor.agent.app.util.CWUtil;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.JsonSpread;
import com.ixnodor.agent.app.util.StringUtil;
import com.ixnodor.agent.app.util.UploadUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPOutputStream;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLKeyException;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLProtocolException;

import org.apache.http.client.HttpResponseException;

/**
 * Runs as a single low-priority daemon thread, created once by the init paths, whose run loop does
 * the periodic upload; everything else is static state and static entry points that instrumented
 * code calls directly.
 */
public class MobileDispatcher extends Thread {


	public static final long HTTP_SLEEP_TIME = 4000;
	public static EventsDatasource db;
	private static final long DISK_UNUSED_SIZE=5*1024*1024;//5M
	private static final long MEM_UNUSED_SIZE=1*1024*1024;//1M
	/**
	 * Above this many queued rows, a non-WiFi upload round sends 60% of this limit plus all rows
	 * beyond it; see sendData.
	 */
	private static final int SQLITE_DATA_NUM=10000;
	/**
	 * Row count at or below which a non-WiFi round sends a flat 5 batches instead of a percentage.
	 */
	private static final int SEND_ONCE_DATA_NUM=100;
	/**
	 * Rows fetched per upload batch; a batch smaller than this also means the table is drained.
	 */
	private static final int SEND_BATCH_DATA_NUM=20;
	private static final double SEND_DATA_PERCENT=0.6;

	public static long mainStartedMilli;
	private static MobileDispatcher mobileDispatcher;
	/**
	 * Null until an init path runs; insertActivityLifeCycleMethod and both init paths dereference
	 * it without a check, so those must not run before init.
	 */
	public static SessionObserver sessionObserver;
	
	public static String dev_val;
	public static String uid;
	public static DeviceUuidFactory duf;
	
	public static boolean isLoadLib = false;
	public static boolean isNativeCrashInit = false;
	public static boolean isLiveLoadLib = false;
	public static boolean isLiveLoadInit = false;
	public static boolean isCurlstart = false;
	private  static AnrListener mAnrFileListener = null;
	static {
		try {
			// The main native library is attempted only on API levels 5 through 24; on any other
			// level isLoadLib stays false without an attempt.
			if (Build.VERSION.SDK_INT >= 5 && Build.VERSION.SDK_INT <= 24){
				System.loadLibrary("Ixnodor");
				isLoadLib = true;
				Log.i("[IXNODOR]", "Load libIxnodor.so successfully");
			}else{
				Log.e("[IXNODOR]", "Does not support the NDK in API " + Build.VERSION.SDK_INT);
			}
		} catch (UnsatisfiedLinkError e) {
			isLoadLib = false;
			e.printStackTrace();
			Log.e("[IXNODOR]", "Load libIxnodor.so unsuccessfully");
		} catch (Exception e) {
			isLoadLib = false;
			e.printStackTrace();
			Log.e("[IXNODOR]", "Load libIxnodor.so unsuccessfully");
		} catch (Error e) {
			isLoadLib = false;
			e.printStackTrace();
			Log.e("[IXNODOR]", "Load libIxnodor.so unsuccessfully");
		}

		// The live library is attempted on every API level, separately from the main one, so
		// either can load without the other.
		try {
			System.loadLibrary("IxnodorLive");
			isLiveLoadLib = true;
			Log.i("[IXNODOR]", "Load libIxnodorLive.so successfully");
		} catch (UnsatisfiedLinkError e) {
			isLiveLoadLib = false;
			Log.e("[IXNODOR]", "Load libIxnodorLive.so unsuccessfully");
		} catch (Exception e) {
			isLiveLoadLib = false;
			Log.e("[IXNODOR]", "Load libIxnodorLive.so unsuccessfully");
		} catch (Error e){
			isLiveLoadLib = false;
			Log.e("[IXNODOR]", "Load libIxnodorLive.so unsuccessfully");
		}
	}
	
	/**
	 * Set on onCreate by enterActivityLifeCycleMethod and on onStart by
	 * insertActivityLifeCycleMethod; insertCommonEvent copies it into each interaction event.
	 */
	public  static String currViewClassName = ""; 
	public  static String previousActivityClassName = ""; 
	/**
	 * Shared timestamp written by enterActivityLifeCycleMethod and read by
	 * insertActivityLifeCycleMethod, so each lifecycle method must call the former before the
	 * latter for durations to be measured from the right start.
	 */
	private static long enter_time = 0;
	/**
	 * Holds the onCreate record until the following onStart completes it, so that one record spans
	 * onCreate through onStart.
	 */
	private static MViewController mc_oncreate = null;


	public static final String CRASH_DEFAULT = "-";
	private static MUserinfo user_info = null;
	
	/**
	 * Replaces any earlier user info with a fresh object whose done flag is unset, so the next
	 * successful upload will post it again through sendUserInfo.
	 */
	public static void setCustomUserInfo(String user_id, Map<String, String> ext_user_info ) {
		user_info = new MUserinfo();
		user_info.id = user_id;
		user_info.ext_user_info = ext_user_info;
	}

	private static String appChannel = "";
	/**
	 * Null or empty input is rejected and returns false, and the previous channel is kept.
	 */
	public static boolean setChannel(String channel){
		if (channel == null || channel.isEmpty()) {
			return false;
		}
		appChannel = channel;
		return true;
	}

	public static String getChannel() {
		return appChannel;
	}

	/**
	 * Returns an empty string before init has created the session observer, so HTTP events
	 * recorded early carry no session id.
	 */
	public static String getSessionId(){
		if (sessionObserver != null) {
			return sessionObserver.getSessionId();
		}else{
			return "";
		}
	}

	public static boolean isInitFinished(){
		return created;
	}

	/**
	 * Uses the application context so no activity is retained; once created is true further calls
	 * do nothing.
	 */
	public static void IxnodorInit(Context context){
		if (!created){
			init(context.getApplicationContext());
		}
	}

	/**
	 * The app key must be set for any upload or config fetch; without it both send paths log and
	 * delete queued rows older than the save interval.
	 */
	public static void setIxnodorAppKey(String appkey, boolean isDebug){
		ConfManager.mappInfo.setAppKey(appkey);
		ConfManager.debug.set(isDebug);
		CLog.setDebug(isDebug);
	}

	/**
	 * Lazy initialization point: if the SDK was not started explicitly, the first instrumented
	 * lifecycle call (normally onCreate) runs the full init from the activity. The enter time is
	 * then stamped for every method, not only onCreate.
	 */
	public static void enterActivityLifeCycleMethod(Activity act, String methodname){
		// 第一个调用的生命周期方法是onCreate，需要在onCreate中检测初始化
		if (!created){
			mainActivityOnCreateCaughtException(act);
		}

		enter_time = IxnodorTimer.getIxnodorTimeMilli();
		if (act != null && methodname.equals("onCreate")) {
			currViewClassName = act.getClass().getName() != null ?act.getClass().getName()  : "";
			CLog.i("[IXNODOR]", "Current View ClassName : " + currViewClassName);
		}
	}


	// 线程池,支持20个线程
	public static final int THREAD_POOL_COUNT = 20;
	/**
	 * Shared pool for direct sends and HTTP post-processing; with 20 threads, insertHttp's
	 * 4-second sleep can hold up to 20 requests at once before further tasks queue.
	 */
	public static ExecutorService fixedThreadPool = Executors
			.newFixedThreadPool(THREAD_POOL_COUNT);


	// native crash信息采集专用线程池
	public static ExecutorService fixedNativeThreadPool = Executors
			.newFixedThreadPool(4);

	/**
	 * Sends one event straight to the server, skipping the database; used when storage is too low
	 * to queue. Any failure is swallowed so a pool thread never dies from it.
	 */
	private static class directThread implements Runnable {
		private String type = "";
		private String value = "";

		public directThread(String t, String v) {
			this.type = t;
			this.value = v;
		}
		public void run() {
			try {
				MobileDispatcher.directSendData(this.type, this.value);
			} catch (Exception | Error e) {
			}
		}
	}
	/**
	 * 初始化线程池
	 */
	public static void initThreadPool(){
		// Recreates the pool only if the field was cleared; the static initializer normally
		// already set it.
		if (fixedThreadPool == null) {
				fixedThreadPool = Executors.newFixedThreadPool(THREAD_POOL_COUNT);
			}
	}

	/**
	 * Central queueing entry for every recorder here. It does nothing until the dispatcher thread
	 * exists and the database is open. With at least 5 MiB of internal storage and 1 MiB of memory
	 * the JSON is stored; with low storage but enough memory it is sent immediately on the pool;
	 * with low memory it is dropped. Example: 3 MiB storage free and 2 MiB memory free leads to a
	 * direct send.
	 */
	public static void dbinsert(String json, String type){
		if(mobileDispatcher==null)return;
		EventsDatasource db=MobileDispatcher.db;
		try {
			if(db!=null){
				long oslen= EventsHolder.getAvailableInternalMemorySize();
				long memlen=EventsHolder.getAvailableMemSize();
				if(oslen>=DISK_UNUSED_SIZE){
					if(memlen>=MEM_UNUSED_SIZE){
						MobileDispatcher.db.insert(json, type);
						CLog.i("[IXNODOR]", "Data is collected successfully.");
					}else{
						CLog.w("[IXNODOR]","There is not enough available memory.");
					}
				}else{
					if(memlen>=MEM_UNUSED_SIZE){
						CLog.w("[IXNODOR]","There is not enough available internal storage.");
						CLog.i("[IXNODOR]", "Send data immediately.");
						try {
							initThreadPool();
							directThread dat = new directThread(type, json);
							fixedThreadPool.execute(dat);
						} catch (Exception ex) {
							ex.printStackTrace();
						} catch (Error e) {
							e.printStackTrace();
						}
					}else{
						CLog.w("[IXNODOR]",
								"There is not enough available memory and not enough available storage.");
					}
				}
			}
		} catch (Exception | Error e) {
		}
	}

	/**
	 * Turns instrumented lifecycle calls into view-tracking rows, measuring each from enter_time.
	 * onCreate only prepares a pending record; onStart completes it, or makes a standalone one if
	 * none is pending; onStop makes its own record; onResume of the main activity records a
	 * startup duration measured from mainStartedMilli.
	 */
	public static void insertActivityLifeCycleMethod(Activity act, boolean isMainActivity, String methodName){
		if (act == null || methodName == null){
			return;
		}

		// Slash-separated class name goes to the session observer, while the dotted name is used
		// for the stored records.
		String cName = act.getClass().getName() != null ? cName=act.getClass().getName().replace('.', '/') : "";
		String className = act.getClass().getName() == null ? "N" : act.getClass().getName();

		sessionObserver.addActivityLifecycleEvent(act.getApplicationContext(), isMainActivity, cName, methodName, enter_time);

		// Nothing is stored here; the record waits for onStart so its duration covers both
		// methods.
		if (methodName.equals("onCreate")){
			if (mc_oncreate != null){
				mc_oncreate = null;
			}
			mc_oncreate = new MViewController();
			mc_oncreate.class_name = className;
			mc_oncreate.timestamp = MobileDispatcher.enter_time;
			mc_oncreate.duration = IxnodorTimer.getIxnodorTimeMilli() - MobileDispatcher.enter_time;
			// Durations are clamped to at least 1 ms, so a zero or negative difference from clock
			// adjustment still yields a positive value.
			if (mc_oncreate.duration <= 0){
				mc_oncreate.duration = 1;
			}
			//添加 viewClass判定为activity
			mc_oncreate.view_class = className;
			mc_oncreate.view_class_raw = mc_oncreate.view_class;
			mc_oncreate.view_event = methodName;
			// Only the onCreate record carries the previous activity name; standalone onStart and
			// onStop records leave it empty.
			mc_oncreate.previous_class = MobileDispatcher.previousActivityClassName;

			mc_oncreate.view_event_raw = methodName;
			mc_oncreate.method_name = methodName;
			mc_oncreate.page_name = act.getTitle() == null ? "N":""+act.getTitle();
		}
		else if (methodName.equals("onStart")){
			// Example: onCreate entered at 1000 and onStart reached at 1250 gives a stored
			// duration of 250 measured from the onCreate timestamp, not from onStart's own enter
			// time.
			if (mc_oncreate != null){
				//只需要加上methodname
				mc_oncreate.duration = IxnodorTimer.getIxnodorTimeMilli() - mc_oncreate.timestamp;
				if (mc_oncreate.duration <= 0){
					mc_oncreate.duration = 1;
				}
				CLog.i("[IXNODOR]", "ViewController onCreate method Data : " + mc_oncreate.toString());
				MobileDispatcher.dbinsert(mc_oncreate.toString(), "nest_view_tracking");
				// Clearing the pending record keeps a later onStart of another activity from
				// reusing it.
				mc_oncreate = null;
			}else{
				MViewController mc = new MViewController();
				mc.class_name = className;
				mc.timestamp = MobileDispatcher.enter_time;
				mc.duration = IxnodorTimer.getIxnodorTimeMilli() - MobileDispatcher.enter_time;
				if (mc.duration <= 0){
					mc.duration = 1;
				}
				mc.view_class = className;
				mc.view_class_raw = mc.view_class;
				mc.view_event = methodName;
				mc.view_event_raw = methodName;
				mc.previous_class = "";
				mc.method_name = methodName;
				mc.page_name = act.getTitle() == null ? "N":""+act.getTitle();

				CLog.i("[IXNODOR]", "ViewController onStart method Data : " + mc.toString());
				MobileDispatcher.dbinsert(mc.toString(), "nest_view_tracking");
			}

			// Only onStart updates the previous-activity name, so the next onCreate record points
			// at the last activity that actually started.
			currViewClassName = className;
			MobileDispatcher.previousActivityClassName = className;
			CLog.i("[IXNODOR]", "Previous ClassName : " + MobileDispatcher.previousActivityClassName);
		}
		else if (methodName.equals("onStop")){
			MViewController mc = new MViewController();
			mc.class_name = className;
			mc.timestamp = MobileDispatcher.enter_time;
			mc.duration = IxnodorTimer.getIxnodorTimeMilli() - MobileDispatcher.enter_time;
			if (mc.duration <= 0){
				mc.duration = 1;
			}
			mc.view_class = className;
			mc.view_class_raw = mc.view_class;
			mc.view_event = methodName;
			mc.view_event_raw = methodName;
			mc.previous_class = "";
			mc.method_name = methodName;
			mc.page_name = act.getTitle() == null ? "N":""+act.getTitle();
			CLog.i("[IXNODOR]", "ViewController onStop method Data : " + mc.toString());
			MobileDispatcher.dbinsert(mc.toString(), "nest_view_tracking");
		}
		else if (isMainActivity && methodName.equals("onResume")){
			// Startup time runs from mainStartedMilli, set by init, to the main activity's
			// onResume; the field name says micro but both ends come from the millisecond timer.
			MStartup s = new MStartup();
			s.endMilli=IxnodorTimer.getIxnodorTimeMilli();
			s.startMilli=mainStartedMilli;
			s.durationMicro=(s.endMilli-s.startMilli);
			MobileDispatcher.dbinsert(s.toString(), "nest_startups");
		}
	}

	private static boolean created = false;
	public static Context mAPPContext = null;
	public static AndroidCpuMemMonitor cpuMemMonitor=null;
	/**
	 * Keeps only the first non-null context; later calls cannot replace it.
	 */
	public static void initAppContext(Context act){
		if(mAPPContext == null){
			if(act != null){
				mAPPContext = act.getApplicationContext();
			}
		}
	}

	/**
	 * The thread flag is true only when the calling thread's id is 1; the current view class is
	 * taken from shared state at the moment of the call.
	 */
	public static void insertCommonEvent(long start, long dur,String cname, String mname, String eventType){
		try {
			MInteractionEvent me = new MInteractionEvent();
			me.startTimeMilli=start;
			me.durationTimeMilli=dur;
			me.className=cname;
			me.methodName=mname;
			Thread th=Thread.currentThread();
			me.threadID=th.getId();
			me.threadName=th.getName();
			me.threadType=(me.threadID==1)?true:false;
			me.eventType = eventType;
			me.viewClassName = currViewClassName;
			
			CLog.i("[IXNODOR]", "Interaction " + eventType + " Data : " + me.toString());
			MobileDispatcher.dbinsert(me.toString(), "nest_interactive");
		} catch (Exception | Error e) {
		}
	}

	/**
	 * Looks only at direct children, in order, and returns the first text or title found; deeper
	 * descendants are not searched. A child whose method returns a non-String value throws in the
	 * cast and counts as having no label.
	 */
	private static String drillComponents(ViewGroup v) {
		for(int i=0; i < v.getChildCount(); i++) {
            View obj = v.getChildAt(i);
			String rtn=null;
			try {
				rtn=(String)findMethod(obj.getClass(), "getText", (Class[])null).invoke(obj, (Object[])null);
			} catch (Exception | Error e) {
			}
			if(rtn==null){
				try {
					rtn=(String)findMethod(obj.getClass(), "getTitle", (Class[])null).invoke(obj, (Object[])null);
				} catch (Exception | Error e) {
				}
			}
			if(rtn!=null){
				return rtn;
			}
        }
		return null;
	}

	/**
	 * Records a UI listener callback as a user event. The label is tried from the view's getText,
	 * then getTitle, then the first labelled child of the view or of the second argument when that
	 * is a ViewGroup, and falls back to "N". When action recording is enabled it also takes a
	 * screenshot on a separate thread and pushes it to the socket client.
	 */
	public static void monitorListener(List<Object> args, String className, String methodName, String interfacename){
		String page_name=null,parentView="N";
		// Without a resolvable view nothing is recorded at all.
		final View vi=ViewHelper.getCurrentView(args,interfacename);
		if(vi!=null){
			String tmpm="";
			try {
				tmpm=""+vi.getId();
			} catch (Exception e) {
			}
			View obj = vi;
			try {
				page_name=(String)findMethod(obj.getClass(), "getText", (Class[])null).invoke(obj, (Object[])null);
			} catch (Exception e) {
			}
			if(page_name==null) {
				try {
					page_name=(String)findMethod(obj.getClass(), "getTitle", (Class[])null).invoke(obj, (Object[])null);
				} catch (Exception e) {
				}
			}
			if(page_name==null) {
				if (obj instanceof ViewGroup) {
					page_name = drillComponents((ViewGroup)obj);
				}else if(args.size()>1) {
					Object o = args.get(1);
					if (o instanceof ViewGroup) {
						page_name = drillComponents((ViewGroup) o);
					}
				}
			}
			if(page_name==null) {
				page_name="N";
			}
			try {
				// A view with no parent makes invoke return null and the getClass call throw,
				// which is caught and leaves parentView as "N".
				parentView=findMethod(obj.getClass(), "getParent", (Class[])null).invoke(obj, (Object[])null).getClass().getName();
			} catch (Exception e) {
			}
			MUserEvent me=new MUserEvent();
			me.event_type=methodName;
			me.timestamp=IxnodorTimer.getIxnodorTimeMilli();
			me.action_name=methodName;
			me.action_tile=page_name;
			// With no label found, the method name becomes the event tag, so tags are never the
			// placeholder "N".
			me.event_tag= page_name.equals("N") ? methodName : page_name;
			// The global tag and event are published for other components to read before this
			// event is queued.
			MUserEvent.globalEventTag = me.event_tag;
			me.sender_name=(obj).getClass().getName();
			me.superview_name=parentView;
			me.target_name=(className==null)?"":className.replace("/", ".");

			MUserEvent.globalUserEvent = me;
			if(ConfManager.mrecord.isRecord){
				final MActionRecord mar=new MActionRecord();
				mar.event_class=className;
				mar.event_method=methodName;
				mar.event_text=page_name;
				try {
					// The screenshot runs off the calling thread, which is usually the UI thread;
					// the marker appended to the payload delimits records in the socket stream.
					Thread ss=new Thread(new Runnable(){
						@Override
						public void run() {
							try {
								mar.img_data=ViewHelper.getScreenImage(vi);
								String sendData=mar.toString()+"<IXNODOR_END>";
								SocketClient.getInstance().addListData(sendData);
							} catch (Exception e1) {
							}
						}
					});
					ss.start();
				} catch (Exception | Error e) {
				}
			}
			CLog.i("[IXNODOR]", "MonitorListener Data : " + me.toString());
			MobileDispatcher.dbinsert(me.toString(), "nest_event_tracking");
		}
	}


	/**
	 * 初始化UUID
	 */
	private static void initUUID(Context act){
		// The factory is built once and reused, but the uid and device value are re-read on every
		// init call.
		if(duf==null){
			duf=new DeviceUuidFactory(act);
		}
		uid=duf.getDeviceUuid().toString();
		dev_val=duf.getDeviceValue();
	}

	/**
	 * Walks up the class hierarchy until the method is declared; reaching null returns null, and
	 * callers then fail on invoke inside their own catch blocks. Non-public methods are found too,
	 * and invoking one throws an exception the callers catch.
	 */
	private static Method findMethod(
			Class klass, String mn, Class[] parameterTypes) {
		Method method;
		try {
			method = (klass == null ? null : klass.getDeclaredMethod(mn, parameterTypes));
		}
		catch (Exception e) {
			method = findMethod(klass.getSuperclass(), mn, parameterTypes);
		}
		return method;
	}

	public static String mac_addr;

	/**
	 * 保存本地native crash文件中的数据
	 */
	private static void saveNativeData(){
		String[] arr = LoadLibNativeCrash.insertFileData();
		//判断是否为native crash数据
		if (arr == null || arr.length < 3){
			CLog.i("[IXNODOR]", "-----saveNativeData  is not native crash data");
			return;
		}
		if (arr[0] == null || arr[1] == null || arr[2] == null){
			return;
		}
		MBasic b = EventsHolder.collectInfo();
		// Loads every queued thread_breakdowns row into the basic object only so their text can be
		// searched for this stack below.
		MobileDispatcher.prepareForSubmit(b, "thread_breakdowns",b.thread_breakdowns);
		String crashData = b.thread_breakdowns.toString();
		CLog.i("[IXNODOR]","NativeCrash str : " + arr[1]);
		String natstack = LoadLibNativeCrash.getNativeStack(LoadLibNativeCrash.handleNativeStack(arr[1]));
		if (crashData.indexOf(natstack) != -1){
			CLog.i("[IXNODOR]","----- not need to save native crash data.  ");
			LoadLibNativeCrash.deleteFileData();
		}else{
			MThreadBreakdown nativeCrash = new MThreadBreakdown();
			Map<Integer, String> signal = LoadLibNativeCrash.getmSIG();
			nativeCrash.crash_type = 2;
			nativeCrash.cpu_arch = LoadLibNativeCrash.getCpuArchitecture();
			nativeCrash.mem_free = EventsHolder.freeMem();
			String nativeName = CRASH_DEFAULT;
			if(arr[1] != null){
				// Example: a line "x 11 rest" splits into three parts, and 11 is looked up in the
				// signal table to form "NAME(11)"; an unknown number keeps the "-" default. A
				// non-numeric token throws out of this method to the caller's catch, and the file
				// is kept.
				String[] str = arr[1].split(" ",3);
				if(str != null && str.length >= 2){
					Integer sig = Integer.valueOf(str[1]);
					if(signal.get(sig) == null){
						nativeName = CRASH_DEFAULT;
					}else{
						nativeName = signal.get(sig) + "("+sig+")";
					}
				}
			}
			nativeCrash.crash_name = nativeName;
			try {
				// The crash time parse and the session fields share one try, so a bad session
				// string still leaves the crash itself to be stored, only without session data.
				String[] session_arr = arr[2].split("&&");
				nativeCrash.session_end = Long.parseLong(arr[0]);
				if (session_arr.length >= 3) {
					nativeCrash.session_setup = Integer.parseInt(session_arr[0].toString());
					nativeCrash.session_start = Long.parseLong(session_arr[1]);
					nativeCrash.session_id = session_arr[2].toString();
					CLog.i("[IXNODOR]","NativeCrash session : "
							+ nativeCrash.session_id + "||"
							+ nativeCrash.session_setup + "||"
							+ nativeCrash.session_start + "||"
							+ nativeCrash.session_end);
				}
			}catch (Exception ex){
				CLog.e("[IXNODOR]","NativeCrash not session, Exception : " + ex.toString());
			}

			//整个堆栈
			String stack = natstack;
			nativeCrash.native_track = stack;
			// An empty time field falls back to the current time for both collect time and
			// timestamp.
			if(TextUtils.isEmpty(arr[0])){
				nativeCrash.collect_time = IxnodorTimer.getIxnodorTimeMilli();
				nativeCrash.timestamp = IxnodorTimer.getIxnodorTimeMilli();
			}else {
				nativeCrash.collect_time = Long.parseLong(arr[0]);
				nativeCrash.timestamp = Long.parseLong(arr[0]);
			}
			CLog.i("[IXNODOR]","-----insert  NDK Crash Data Info : " + nativeCrash.toString());
			MobileDispatcher.dbinsert(nativeCrash.toString(), "thread_breakdowns");
			LoadLibNativeCrash.deleteFileData();
		}

	}
	public static int newUser=1;
	/**
	 * Decides new versus returning install from a marker file named after the package in external
	 * storage: an existing file means returning (0); otherwise it writes the file and reports new
	 * (1). If the write fails or there is no external directory, the flag comes from shared
	 * preferences, defaulting to new; any other failure also means new.
	 */
	private static void loadNewUser(Context context){
		try {
			File directory = Environment.getExternalStorageDirectory();
			if(directory.exists()){
				File file=new File(directory+"/"+ context.getPackageName()+".txt");
				if(file.exists()){
					newUser=0;
				}else{
					try {
						FileOutputStream fos=new FileOutputStream(directory+"/"+context.getPackageName()+".txt");
						String a="1";
						fos.write(a.getBytes());
						fos.close();
						newUser=1;
					} catch (Exception e) {
						SharedPreferences sp=context.getSharedPreferences("newUser",Context.MODE_PRIVATE);
						newUser= sp.getInt("newUser",1);
					}
				}
			}else{
				SharedPreferences sp=context.getSharedPreferences("newUser",Context.MODE_PRIVATE);
				newUser= sp.getInt("newUser",1);
			}
		} catch (Exception e) {
			newUser=1;
		}
	}
	/**
	 * Starts a single file watcher on the system ANR directory; later calls keep the first
	 * watcher.
	 */
	public static void initAnr(Context context ){
		if (mAnrFileListener == null){
			mAnrFileListener = new AnrListener(
					context,
					"/data/anr/");

			mAnrFileListener.startWatching();
		}
	}

	public static MServerConfig mServerConfig = null;
	/**
	 * Full start-up sequence; mainActivityOnCreateCaughtException repeats it for an Activity.
	 * Background threads are started once per process, the database and crash hooks only while
	 * created is false, while the ANR watcher, session event and config fetch run on every call.
	 * created is set last, so a failure part-way lets a later call retry.
	 */
	private static void init(Context context) {
		IxnodorTimer.syncTimeCheck();
		initAppContext(context);
		ConfManager.init(context.getAssets());
		mServerConfig = new MServerConfig(context);
		// Cached server settings are loaded before the dispatcher thread starts, so its first
		// round already has a submit interval.
		mServerConfig.getSharedPreference();

		EventsHolder.act = context;
		if(mobileDispatcher==null){
			try {
				mobileDispatcher=new MobileDispatcher();
				mobileDispatcher.setDaemon(true);
				mobileDispatcher.setPriority(Thread.MIN_PRIORITY);
				mobileDispatcher.start();
				//CPU 监控相关
				AndroidCpuMemMonitor CPUMonitor=new AndroidCpuMemMonitor();
				CPUMonitor.setDaemon(true);
				CPUMonitor.start();
				HttpNativeCollection hnc=new HttpNativeCollection();
				hnc.setDaemon(true);
				hnc.start();
			} catch (Exception | Error e) {
			}
		}

		//初始化UUID
		initUUID(context);
		// The startup clock is reset on each call, so a repeat call also moves the base used for
		// the main activity's onResume startup record.
		mainStartedMilli = IxnodorTimer.getIxnodorTimeMilli();
		if (!created) {
			db = new EventsDatasource(context);
			db.open();
			sessionObserver=new SessionObserver();
			loadNewUser(context);

			// handle exception
			InterceptHelper.handleException();
			// Runs with the cached config here; getServerConfig calls it again after fresh config
			// arrives, and the started flags stop any collector from starting twice.
			initNativeCrashAndCurl();
			MUserEvent ue = new MUserEvent();
			ue.timestamp = mainStartedMilli;
			ue.target_name = "StartupPage";
			ue.event_tag = "Startup";
			MobileDispatcher.dbinsert(ue.toString(), "nest_event_tracking");
		}
		initAnr(context);
		sessionObserver.addActivityLifecycleEvent(context, true, context.getClass().getName(), "onCreate",
				IxnodorTimer.getIxnodorTimeMilli());
		//在新线程中拉取服务器config
		try {
			// The config request carries the app key, version name (the literal "null" when
			// unknown) and a timestamp in seconds.
			Thread synecConfig = new Thread(){
				@Override
				public void run() {
					String appkey= ConfManager.mappInfo.getAppKey();
					if(appkey!=null&&!appkey.equals("")){
						MConfigRequest mcr=new MConfigRequest();
						mcr.appKey=appkey;
						String ver=EventsHolder.versionName();
						if(ver==null){
							ver="null";
						}
						mcr.appVer=ver;
						mcr.timestamp=IxnodorTimer.getIxnodorTimeMilli()/1000;
						getServerConfig(mcr.toString());
					}
				}
			};
			synecConfig.start();
		}catch (Exception e){
			e.printStackTrace();
		}catch (Error error){
			error.printStackTrace();
		}
		if (!created){
			try {
				// The 3-second delay gives the rest of start-up time to settle before the previous
				// run's native crash file is read and a first upload is tried.
				new Thread(new Runnable() {
					public void run() {
						try {
							//启动本地保存的native crash 文件
							Thread.sleep(3000);
							saveNativeData();
							sendData();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}).start();
			} catch (Exception ex) {
				ex.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
		created = true;
		CLog.i("[IXNODOR]","IXNODOR SDK Started!");
	}

	/**
	 * Same sequence as init but driven from an Activity, always using its application context; it
	 * is reached through enterActivityLifeCycleMethod when no explicit init happened.
	 */
	public static void mainActivityOnCreateCaughtException(Activity act) {
		IxnodorTimer.syncTimeCheck();
		initAppContext(act.getApplicationContext());
		ConfManager.init(act.getApplicationContext().getAssets());
		mServerConfig = new MServerConfig(act.getApplicationContext());
		mServerConfig.getSharedPreference();

		EventsHolder.act = act.getApplicationContext();
		if(mobileDispatcher==null){
			try {
				mobileDispatcher=new MobileDispatcher();
				mobileDispatcher.setDaemon(true);
				mobileDispatcher.setPriority(Thread.MIN_PRIORITY);
				mobileDispatcher.start();
				//CPU 监控相关
				AndroidCpuMemMonitor CPUMonitor=new AndroidCpuMemMonitor();
				CPUMonitor.setDaemon(true);
				CPUMonitor.start();
				HttpNativeCollection hnc=new HttpNativeCollection();
				hnc.setDaemon(true);
				hnc.start();
			} catch (Exception | Error e) {
			}
		}

		//初始化UUID
		initUUID(act.getApplicationContext());
		mainStartedMilli = IxnodorTimer.getIxnodorTimeMilli();
		if (!created) {
			db = new EventsDatasource(act.getApplicationContext());
			db.open();
			sessionObserver=new SessionObserver();
			loadNewUser(act.getApplicationContext());

			// handle exception
			InterceptHelper.handleException();
			initNativeCrashAndCurl();
			MUserEvent ue = new MUserEvent();
			ue.timestamp = mainStartedMilli;
			ue.target_name = "StartupPage";
			ue.event_tag = "Startup";
			MobileDispatcher.dbinsert(ue.toString(), "nest_event_tracking");
		}
		initAnr(act.getApplicationContext());
		// The activity's own class name is reported as the main activity's onCreate for the
		// session.
		sessionObserver.addActivityLifecycleEvent(act.getApplicationContext(), true, act.getClass().getName(),
				"onCreate", IxnodorTimer.getIxnodorTimeMilli());
		//在新线程中拉取服务器config
		try {
			Thread synecConfig = new Thread(){
				@Override
				public void run() {
					String appkey= ConfManager.mappInfo.getAppKey();
					if(appkey!=null&&!appkey.equals("")){
						MConfigRequest mcr=new MConfigRequest();
						mcr.appKey=appkey;
						String ver=EventsHolder.versionName();
						if(ver==null){
							ver="null";
						}
						mcr.appVer=ver;
						mcr.timestamp=IxnodorTimer.getIxnodorTimeMilli()/1000;
						getServerConfig(mcr.toString());
					}
				}
			};
			synecConfig.start();
		}catch (Exception e){
			e.printStackTrace();
		}catch (Error error){
			error.printStackTrace();
		}
		if (!created){
			try {
				new Thread(new Runnable() {
					public void run() {
						try {
							//启动本地保存的native crash 文件
							Thread.sleep(3000);
							saveNativeData();
							sendData();
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				}).start();
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
		created = true;
		CLog.i("[IXNODOR]","IXNODOR SDK Started!");
	}

	/**
	 * Cheap stamping (end time, session, memory for status 400 and up) happens on the caller's
	 * thread so the values reflect the moment the request finished; building and storing the
	 * record runs on the pool because insertHttp may sleep for 4 seconds.
	 */
	public static void insertHttpEvent(final TransactionState transactionState) {
		try {
			transactionState.endTimeMicro = IxnodorTimer.getIxnodorTimeMilli();
			transactionState.session_id = getSessionId();
			if(transactionState.getStatusCode()>=400){
				transactionState.mem_free=EventsHolder.getCurrAppMemAvail();
				transactionState.mem_used=EventsHolder.getCurrAppMemUsed();
			}
			Runnable r = new Runnable() {
				public void run() {
					MobileDispatcher.insertHttp(transactionState);
				}
			};
			initThreadPool();
			fixedThreadPool.execute(r);
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds a completed request record. Status 400 and above marks it an http error and attaches
	 * headers, stack, body and memory figures. With the native library loaded it waits 4 seconds
	 * so the native collector can publish DNS, TCP and SSL timings, then merges them.
	 */
	public static void insertHttp(TransactionState transactionState){
		try {
			MRequest req = new MRequest();
			req.url = transactionState.getUrl();
			req.domain = StringUtil.getDomain(req.url);
			req.httpMethod = transactionState.getHttpMethod();
			req.execute_time = transactionState.startTimeMicro;
			req.session_id = transactionState.session_id;
			// Response time is end minus start from the same millisecond timer, narrowed to int.
			req.response_time = (int) (transactionState.endTimeMicro - transactionState.startTimeMicro);
			req.ixnodor_request_info = transactionState.IXNODOR_REQUEST_INFO;
			req.request_trace = transactionState.getRequestTrace();
			req.request_id = transactionState.getRequestID();
			req.http_body = transactionState.getHttpBody();
			if (transactionState.getStatusCode() >= 400) {
				req.error_code = "" + transactionState.getStatusCode();
				req.error_type  = "http";
				req.is_error = 1;
				req.responseHeaders = JsonSpread.map2Json(transactionState.responseHeadersMap);
				req.exceptionStack = CWUtil.getStackFromStackTrace(transactionState.threadStack);
				req.responseBody = transactionState.responseBody;
				req.mem_free = transactionState.mem_free;
				req.mem_used = transactionState.mem_used;
			}

			if (isLoadLib) {
				//通过休眠来保证异步native获取dns,tcp,ssl
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MobileDispatcher.getHttpNativeInfo(req);
			}

			if (transactionState.getTransactionData() != null) {
				req.receive = (int)transactionState.getTransactionData().getBytesReceived();
				req.send = (int)transactionState.getTransactionData().getBytesSent();
				// A first-packet time from the native data takes precedence; transfer time is used
				// only when none was found and the request did not fail.
				if (req.first_packet_time <= 0 && req.is_error!=1) {
					req.first_packet_time = (long)transactionState.getTransactionData().getTime();
				}
			}
			CLog.i("[IXNODOR]", "HTTP Data : "+req.toString());
			MobileDispatcher.dbinsert(req.toString(), "requests");

		} catch (Exception | Error e) {
		}
	}

	/**
	 * Failure variant: memory figures are captured for every failed request, not only for status
	 * 400 and above.
	 */
	public static void insertHttpEvent(final TransactionState transactionState, final Exception t) {
		try {
			transactionState.endTimeMicro= IxnodorTimer.getIxnodorTimeMilli();
			transactionState.session_id = getSessionId();
			transactionState.mem_free = EventsHolder.getCurrAppMemAvail();
			transactionState.mem_used = EventsHolder.getCurrAppMemUsed();
			Runnable r = new Runnable(){
				public void run() {
					MobileDispatcher.insertHttp(transactionState, t);
				}
			};
			initThreadPool();
			fixedThreadPool.execute(r);
		} catch (Exception ex) {
			ex.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Classifies a failed request. A response exception or a positive error code counts as an http
	 * error only when the status is 400 or above, otherwise is_error stays 0. Every other
	 * exception is a network error whose code comes from networkErrorEnum. No connectivity at the
	 * time overrides the error type with "nonet".
	 */
	public static void insertHttp(TransactionState transactionState, Exception t){
		try {
			MRequest req = new MRequest();
			req.done = true;
			req.url = transactionState.getUrl();
			req.domain = StringUtil.getDomain(req.url);
			req.httpMethod = transactionState.getHttpMethod();
			req.execute_time = transactionState.startTimeMicro;
			req.response_time = (int) (transactionState.endTimeMicro - transactionState.startTimeMicro);
			req.session_id = transactionState.session_id;
			req.ixnodor_request_info = transactionState.IXNODOR_REQUEST_INFO;
			req.request_trace = transactionState.getRequestTrace();
			req.request_id = transactionState.getRequestID();
			req.http_body = transactionState.getHttpBody();
			req.mem_free = transactionState.mem_free;
			req.mem_used = transactionState.mem_used;

			req.is_error = 0;
			if (t instanceof HttpResponseException
					|| transactionState.getErrorCode() > 0) {
				if (transactionState.getStatusCode() >= 400) {
					req.is_error = 1;
					req.error_code = "" + transactionState.getStatusCode();
					req.error_type  = "http";
					req.responseHeaders = JsonSpread.map2Json(transactionState.responseHeadersMap);
					req.exceptionStack = CWUtil.getStackFromThrowable(t);
					req.responseBody = transactionState.responseBody;
				}
			} else {
				MobileDispatcher.networkErrorEnum(req, t);
				req.is_error = 1;
				req.error_type  = "network";
				req.responseHeaders = JsonSpread.map2Json(transactionState.responseHeadersMap);
				req.exceptionStack = CWUtil.getStackFromThrowable(t);
				req.responseBody = transactionState.responseBody;
			}

			if (!EventsHolder.isNetworkConnected()){
				req.error_type  = "nonet";
			}

			// 截取domain
			MobileDispatcher.domain(req);
			if (isLoadLib) {
				//通过休眠来保证异步native获取dns,tcp,ssl
				try {
					Thread.sleep(4000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				MobileDispatcher.getHttpNativeInfo(req);
			}
			if (transactionState.getTransactionData() != null) {
				req.receive = (int)transactionState
						.getTransactionData().getBytesReceived();
				req.send = (int)transactionState
						.getTransactionData().getBytesSent();
				if (req.first_packet_time <= 0 && req.is_error!=1) {
					// In this path first-packet time is the transfer timestamp minus the request
					// start, unlike the success path, which takes the transfer's own time value.
					req.first_packet_time = transactionState
							.getTransactionData().getTimestamp()
							- transactionState.startTimeMicro;
				}
			}
			CLog.i("[IXNODOR]", "Error HTTP Data : "+req.toString());
			MobileDispatcher.dbinsert(req.toString(), "requests");

		} catch (Exception | Error e) {
		}
	}

	// httpget 异步方式获取dns ，tcp，ssl
	public static void getHttpNativeInfo(MRequest req){
		String url=req.url;
		if(mHttpNative.size()>0){
			MHttpNative mhn;
			synchronized (httpNativeLock) {
				for(int i=0;i<mHttpNative.size();i++){
					mhn=mHttpNative.get(i);
					if(IxnodorTimer.getIxnodorTimeMilli(mhn.dnsStartTime)>req.execute_time&&StringUtil.hasDomain(req.url,mhn.url)){
						req.dnsDuration=mhn.dnsdur;
						req.tcpDuration=mhn.tcpdur;
						req.sslDuration=mhn.ssldur;
						if(mhn.firstdur>0){
							req.first_packet_time=(long) mhn.firstdur;
						}
						mHttpNative.remove(i);
						break;
					}
				}
			}
		}
	}
	/**
	 * Filled by the native HTTP collection thread and drained by getHttpNativeInfo; every access
	 * to it must hold httpNativeLock.
	 */
	public static List<MHttpNative> mHttpNative=new ArrayList<MHttpNative>();
	public static Object httpNativeLock = new Object();
	/**
	 * Synchronized and guarded by started flags, so each of the three collectors starts at most
	 * once however often config changes. Native crash capture needs the main library and config
	 * permission plus a writable file in internal storage; curl needs only config; live needs the
	 * live library and config.
	 */
	public static synchronized void initNativeCrashAndCurl(){
		try {
			if (isLoadLib && mServerConfig != null && mServerConfig.isOpenCrash && !isNativeCrashInit) {
				CLog.d("[IXNODOR]", "Crash collector is start.");
				File nativeCrash = getInternalFilesDirectory(mAPPContext, "nativeCrash.txt");
				if (nativeCrash != null) {
					LoadLibNativeCrash.setNativeCrashFile(nativeCrash.getPath());
					LoadLibNativeCrash.nativeInit(nativeCrash.getPath());
					isNativeCrashInit = true;
				}
			}

			if (mServerConfig != null && mServerConfig.isOpenCurl && !isCurlstart) {
				CLog.d("[IXNODOR]", "Curl collector is start.");
				new CurlInfoCollection().start();
				isCurlstart = true;
			}

			if (isLiveLoadLib && mServerConfig != null && mServerConfig.isOpenLive && !isLiveLoadInit) {
				CLog.d("[IXNODOR]", "Live collector is start.");
				new LiveInfoCollection().start();
				isLiveLoadInit = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns a file inside the app's internal files directory, creating it empty if missing; it
	 * returns null only for a null context or empty name. A failed create is logged and the File
	 * is still returned.
	 */
	public static File getInternalFilesDirectory(Context context, String fileName) {
		File appCacheDir = null;
		if (null != context && !TextUtils.isEmpty(fileName)) {
			appCacheDir = new File(context.getFilesDir(), fileName);
			if (appCacheDir == null) {
				CLog.e("[IXNODOR]", "getInternalFilesDirectory"
						+ " fail , appCacheDir is null.");
			} else {
				if (!appCacheDir.exists()) {
					try {
						appCacheDir.createNewFile();
					} catch (IOException e) {
						CLog.e("[IXNODOR]", "create the new File "
								+ appCacheDir.getPath() + " fail.");
					}
				}
			}
		} else {
			CLog.e("[IXNODOR]", "context or fileName is null.");
		}
		return appCacheDir;
	}

	/**
	 * Duration is exit minus enter time of the trace; a thread type of 1 maps to true.
	 */
	public static void insetInteractionEvent(Ixnodor_trace trace){
		MInteractionEvent mi=new MInteractionEvent();
		mi.startTimeMilli=trace.enterTimeMilli;
		mi.durationTimeMilli=(trace.exitTimeMilli-mi.startTimeMilli);
		mi.threadType=((trace.threadType==1)?true:false);
		mi.threadID=trace.threadId;
		mi.threadName=trace.threadName;
		mi.className=trace.className;
		mi.methodName=trace.methodName;
		mi.eventType=trace.eventType;
		MobileDispatcher.dbinsert(mi.toString(), "nest_interactive");
	}

	/**
	 * Maps the exception type to a numeric code string through an ordered instanceof chain; the
	 * first matching class decides, so a subclass listed after its superclass takes the
	 * superclass's code.
	 */
	private static void networkErrorEnum(MRequest req, Exception e) {
		if (e instanceof BindException) {
			req.error_code = "51";
		} else if (e instanceof ConnectException) {
			req.error_code= "52";
		} else if (e instanceof HttpRetryException) {
			req.error_code = "53";
		} else if (e instanceof MalformedURLException) {
			req.error_code = "54";
		} else if (e instanceof NoRouteToHostException) {
			req.error_code = "55";
		} else if (e instanceof PortUnreachableException) {
			req.error_code = "56";
		} else if (e instanceof ProtocolException) {
			req.error_code =  "57";
		} else if (e instanceof SocketException) {
			req.error_code =  "58";
		} else if (e instanceof SocketTimeoutException) {
			req.error_code =  "59";
		} else if (e instanceof UnknownHostException) {
			req.error_code =  "60";
		} else if (e instanceof UnknownServiceException) {
			req.error_code = "61";
		} else if (e instanceof SSLException) {
			req.error_code=  "62";
		} else if (e instanceof SSLHandshakeException) {
			req.error_code=  "63";
		} else if (e instanceof SSLKeyException) {
			req.error_code=  "64";
		} else if (e instanceof SSLPeerUnverifiedException) {
			req.error_code=  "65";
		} else if (e instanceof SSLProtocolException) {
			req.error_code=  "66";
		} else if (e instanceof FileNotFoundException) {
			req.error_code=  "67";
		}
		req.error_code= e.getClass().getSimpleName();
	}

	private static void domain(MRequest req) {
		try {
			int p = req.url.indexOf("/");
			int p2 = req.url.indexOf("/", p+2);
			req.domain = req.url.substring(0, p2);
		} catch (Exception e) {
		}

	}
	public void destroy(){
		EventsHolder.destory();
	}

	/**
	 * Upload loop: sleeps the server submit interval (60 seconds when no config exists), then
	 * sends. In free-send mode it sends every round during free time and otherwise only every
	 * third round; example: a 60-second interval outside free time sends at 180 seconds.
	 * Exceptions are logged so the loop keeps running.
	 */
	public void run(){
		int index = 0;
		while (true) {
			try {
				long roundTimes = null != mServerConfig ? mServerConfig.submitInterval.get() : 60;
				CLog.i("[IXNODOR]", "submitInterval : " + roundTimes);
				Thread.currentThread().sleep(1000 * roundTimes);
				if (mServerConfig.isFreeSend) {
					CLog.i("[IXNODOR]", "Support FreeSend.");
					if (UploadUtil.isFreeTime()) {
						CLog.i("[IXNODOR]", "Current is FreeSend.");
						index = 0;
						sendData();
					} else {
						CLog.i("[IXNODOR]", "Current is not FreeSend.");
						index++;
						if (index >= 3) {
							index = 0;
							sendData();
						}
					}
				} else {
					CLog.i("[IXNODOR]", "do not support FreeSend.");
					index = 0;
					sendData();
                }
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Chooses how much to upload this round. With WiFi, or when WiFi-only mode is off, it drains
	 * the table continuously. Otherwise it caps the number of 20-row batches: 12000 rows give
	 * ceil((6000+2000)/20)=400, 500 rows give ceil(300/20)=15, and 150 or 50 rows give 5. Nothing
	 * is sent while free memory is under 1 MiB.
	 */
	private static void sendData(){
		try {
			long availableMemSize=EventsHolder.getAvailableMemSize();
			if(availableMemSize>=MEM_UNUSED_SIZE){
				int num=0;
				boolean iscontinued=false;//是否连续发送数据，true 默认连续发送，false 分段定时发送
				if(mServerConfig.isWifiSend){//判断服务器是否支持WFFI环境发送
					CLog.i("[IXNODOR]", "Support WIFI.");
					if(UploadUtil.isWifiNet(mAPPContext)){
						CLog.i("[IXNODOR]", "WiFi environment, send all data.");
						iscontinued=true;//连续发送数据
						num=1;
					}else{//非WIFI环境 则定时多次发送数据
						CLog.i("[IXNODOR]", "Non WiFi environment, send some data.");
						int count=db.getEventsCount();
						int dcount=0;
						CLog.i("[IXNODOR]", "sqlite total number = " + count);
						if(count>SQLITE_DATA_NUM){
							num=(int) Math.ceil((SQLITE_DATA_NUM*0.6+count-SQLITE_DATA_NUM*1.0)/SEND_BATCH_DATA_NUM);
						}else{
							if(count>SEND_ONCE_DATA_NUM){	
								dcount=(int) Math.ceil(count*SEND_DATA_PERCENT);
								if(dcount>SEND_ONCE_DATA_NUM){
									num=(int) Math.ceil(dcount*1.0/SEND_BATCH_DATA_NUM);
								}else{
									num=5;
								}
							}else{
								num=5;
							}
						}
						CLog.i("[IXNODOR]", "num = " + num);
					}
				}else{
					CLog.i("[IXNODOR]", "do not support WIFI.");
					iscontinued=true;
					num=1;
				}
				ContinuedOrNotSendData(iscontinued,num);
			}else{
				CLog.w("[IXNODOR]","There is not enough available memory.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends one batch per pass while rows remain. It stops when a send fails, when the table held
	 * fewer than 20 rows before the pass, or, outside continuous mode, after num batches. The
	 * count is read before each send, so a pass that empties the table ends the loop on the next
	 * read.
	 */
	private static void ContinuedOrNotSendData(boolean isContinued, int num){
		boolean falg=true;
		int index = 0;
		int count=0;
		while (falg) {
			count = db.getEventsCount();
			if (count > 0) {
				if(immediateSendData()){
					if(count>=SEND_BATCH_DATA_NUM){
						if (isContinued) {
							falg = true;
						}else {
							index++;
							if (index < num) {
								falg = true;
							}else {
								falg = false;
							}
						}
					}else{
						falg=false;
					}
				}else{
					falg=false;
				}
			} else {
				falg = false;
			}
		}
	}

	/**
	 * 及时提交数据
	 */
	private static boolean immediateSendData(){
		String appkey= ConfManager.mappInfo.getAppKey();
		if(appkey!=null&&!appkey.equals("")){
			MBasic b = EventsHolder.collectInfo();
			// The new-user flag goes out with each payload until the first success, when
			// setNewUser clears it.
			b.is_new=newUser;
			long t = MobileDispatcher.prepareForSubmit(b, SEND_BATCH_DATA_NUM);
			if (t > 0) {
				b.is_tracking=true;
				if (MobileDispatcher.send(b)) {
					db.deleteCommentsById(t);
					setNewUser();
					sendUserInfo();
					return true;
				} else {
					CLog.w("[IXNODOR]", "Failed to send data.");
					db.deleteCommentsByTime(IxnodorTimer.getIxnodorTimeMilli()
							-(ConfManager.mgeneral.getSaveIntervalSeconds()*1000));
				}
			} else {
				return true;
			}
		}else{
			CLog.w("[IXNODOR]", "Ixnodor Appkey is null and data is not sent.");
			db.deleteCommentsByTime(IxnodorTimer.getIxnodorTimeMilli()
					-(ConfManager.mgeneral.getSaveIntervalSeconds()*1000));
		}
		return false;
	}

	/**
	 * Sends a single event built in memory, used when storage is too low to queue; an empty value
	 * counts as success. A failure still prunes old queued rows, although this event itself was
	 * never stored.
	 */
	private static boolean directSendData(String type,String value){
		if(value!=null&&!value.equals("")){
			String appkey= ConfManager.mappInfo.getAppKey();
			if(appkey!=null&&!appkey.equals("")){
				MBasic b = EventsHolder.collectInfo();
				b.is_new=newUser;
				b.addList(b,type,value);
				b.is_tracking=true;
				if (MobileDispatcher.send(b)) {
					setNewUser();
					sendUserInfo();
					return true;
				} else {
					CLog.w("[IXNODOR]", "Failed to send data.");
					db.deleteCommentsByTime(IxnodorTimer.getIxnodorTimeMilli()
							-(ConfManager.mgeneral.getSaveIntervalSeconds()*1000));
				}
			}else{
				CLog.w("[IXNODOR]", "Ixnodor Appkey is null and data is not sent.");
				db.deleteCommentsByTime(IxnodorTimer.getIxnodorTimeMilli()
						-(ConfManager.mgeneral.getSaveIntervalSeconds()*1000));
			}
		}else{
			CLog.w("[IXNODOR]", "Data content is empty.");
			return true;
		}
		return false;
	}

	/**
	 * Persists returning-user state in preferences only when the marker file is absent or there is
	 * no external directory; with the file present its existence already marks the user as
	 * returning. The in-memory flag is cleared in every case.
	 */
	private static void setNewUser(){
		if(newUser==1){
			File directory = Environment.getExternalStorageDirectory();
			if(directory.exists()){
				File file=new File(directory+"/"+ mAPPContext.getPackageName()+".txt");
				if(!file.exists()){
					SharedPreferences sp=mAPPContext.getSharedPreferences("newUser",Context.MODE_PRIVATE);
					sp.edit().putInt("newUser",0).commit();
				}
			}else{
				SharedPreferences sp=mAPPContext.getSharedPreferences("newUser",Context.MODE_PRIVATE);
				sp.edit().putInt("newUser",0).commit();
			}
			newUser=0;
		}
	}

	/**
	 * Posts the custom user info once per setCustomUserInfo call; done stays false after a failed
	 * post, so it is retried after the next successful upload.
	 */
	private static void sendUserInfo(){
		if(user_info!=null){
			String appkey= ConfManager.mappInfo.getAppKey();
			if(appkey!=null&&!appkey.equals("")){
				user_info.app_key=appkey;
				user_info.uid=uid;
				if(!user_info.done){
					user_info.done=sendUserInfo(user_info.toString());
				}
			}
		}
	}
	
	/**
	 * The response body is read and discarded to complete the exchange; any exception leaves the
	 * result false, and the connection is closed in finally.
	 */
	private static boolean sendUserInfo(String userinfo){
		boolean z = false;
		HttpURLConnection conn = getConn(ConfManager.mappInfo.userInfo);
		if(conn != null){
			try {
				OutputStream os = conn.getOutputStream();
				BufferedOutputStream bos = new BufferedOutputStream(os);
				bos.write(userinfo.getBytes());
				bos.flush();
				bos.close();
				os.close();
				InputStream is = conn.getInputStream();
				while(is.read()!=-1){

				}
				is.close();
				conn.disconnect();
				CLog.i("[IXNODOR]", "User info is submitted successfu.\r\n"+userinfo+"===>>");
				z = true;
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			} finally {
				conn.disconnect();
			}
		}
		return z;
	}

	/**
	 * Posts the config request and reads the whole reply in 128-byte chunks before parsing it into
	 * the shared server config. On success it re-runs collector start-up so config that enables
	 * crash, curl or live capture takes effect without a restart.
	 */
	private static boolean getServerConfig(String config){
		boolean z = false;
		HttpURLConnection conn = getConn(ConfManager.mappInfo.configUrl);
		if(conn != null){
			try {
				OutputStream os = conn.getOutputStream();
				BufferedOutputStream bos = new BufferedOutputStream(os);
				bos.write(config.getBytes());
				bos.flush();
				bos.close();
				os.close();
				InputStream is = conn.getInputStream();
				byte[] b = new byte[128];
				int c = 0;
				StringBuilder sb = new StringBuilder();
				while((c=is.read(b))!=-1){
					sb.append(new String( b,0, c));
				}
				CLog.i("[IXNODOR]", "Config Data : "+sb.toString());
				if (mServerConfig != null) {
					mServerConfig.parse(sb.toString());
				}
				is.close();
				conn.disconnect();
				//根据config配置文件,状态开启关闭Crash，Live.Curl策略
				initNativeCrashAndCurl();
				z = true;
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			} finally {
				conn.disconnect();
			}
		}
		return z;
	}

	/**
	 * Up to 3 attempts, stopping at the first success; there is no delay between attempts.
	 */
	private static boolean send(MBasic b) {
		boolean isresend=false;
		int resendCount=3;
		for(int i=1;i<=resendCount&&!isresend;i++){
			isresend=resend(b);
		}
		return isresend;
	}

	/**
	 * Body is the form string "type=android&version=v2&rumData=" plus the JSON, written through a
	 * gzip stream with a matching Content-Encoding header. Closing the writer finishes the gzip
	 * trailer before the response is read; the finally block closes it again in case an exception
	 * skipped that.
	 */
	private static boolean resend(MBasic b){
		boolean z = false;
		HttpURLConnection conn = getConn(ConfManager.mappInfo.dataURL);
		if(conn != null){
			BufferedWriter bw=null;
			try {
				String ss="type=android&version=v2&rumData="+b.toString();
				conn.setRequestProperty( "Content-Encoding", "gzip");
				OutputStream os = conn.getOutputStream();
				bw=new BufferedWriter(new OutputStreamWriter(new GZIPOutputStream(os)));
				bw.write(ss);
				bw.flush();
				bw.close();
				os.close();
				InputStream is = conn.getInputStream();
				while(is.read()!=-1){

				}
				is.close();
				conn.disconnect();
				CLog.i("[IXNODOR]", "Data is submitted successfully.");
				CLog.i("[IXNODOR]", "Data Info : "+b.toString());
				z = true;
			} catch (Exception e) {
				e.printStackTrace();
			} catch (Error e) {
				e.printStackTrace();
			} finally {
				try {
					if (bw != null) {
						bw.close();
					}
				} catch (Exception e) {
				}
				conn.disconnect();
			}
		}
		return z;
	}

	/**
	 * Every request here is a form-encoded POST with an 8-second connect timeout and no read
	 * timeout set. Returns null when URL parsing or opening throws; a failure after opening
	 * returns the partly configured connection.
	 */
	private static HttpURLConnection getConn(String url){
		HttpURLConnection connection = null;
		try {
			URL urlServlet = new URL(url);
			connection = (HttpURLConnection) urlServlet.openConnection();
			connection.setRequestMethod("POST");
			connection.setDoInput(true);
			connection.setDoOutput(true);
			connection.setUseCaches(false);
			connection.setConnectTimeout(8000);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		} catch (Exception e) {
			e.printStackTrace();
		} catch (Error e) {
			e.printStackTrace();
		}
		return connection;
	}

	/**
	 * Appends every queued row of one type to the given list and returns the highest row id, or 0
	 * when none exist; saveNativeData uses it only to compare stacks, not to send.
	 */
	private static long prepareForSubmit(MBasic b, String jsonPropName,List<String> list){
		MEvent e;
		long rtn=0;
		List<MEvent> events=db.getEventsByType(jsonPropName);
		for(int i=0;i<events.size();i++){
			e=events.get(i);
			list.add(e.getEvent());
			if(e.get_id()>rtn){
				rtn=e.get_id();
			}
		}
		return rtn;
	}

	/**
	 * Pulls up to limit rows, adds each to the payload under its own type, and returns the highest
	 * id so the caller can delete exactly what was sent; 0 means nothing to send.
	 */
	private static long prepareForSubmit(MBasic b, int limit) {
		MEvent e;
		long rtn=0;
		List<MEvent> events=db.getEvents(limit);
		if(events.size() > 0){
			for(int i=0;i<events.size();i++){
				e=events.get(i);
				if(e.get_id()>rtn){
					rtn=e.get_id();
				}
				String type=e.getType();
				b.addList(b, type, e.getEvent());
			}
		}
		return rtn;
	}
	
	/**
	 * Does nothing before init creates the session observer.
	 */
	public static void updateSessionTime(){
		if(sessionObserver!=null){
			sessionObserver.updateTime();
		}
	}	
	public static void  IxnodorThreadStart(){	
		MInteractionEvent.threadStart();
	}
	public static void IxnodorThreadStart(Object obj){
		MInteractionEvent.threadStart(obj);
	}
	
	public static void IxnodorThreadEnd(String classname,String methodname){
		MInteractionEvent.threadEnd(classname,methodname);
	}
}
