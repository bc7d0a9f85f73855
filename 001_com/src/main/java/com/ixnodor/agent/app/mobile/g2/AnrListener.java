/*
 * Watches the ANR traces directory for files closed after writing. On such an event it starts a
 * worker thread that polls ActivityManager every 50 ms until a process in NOT_RESPONDING state
 * appears. If that process is this one and the server config enables ANR reporting, it gathers the
 * long message, stacks of all threads in this VM, this process's section of the trace file and a
 * condensed stack of the blocked thread, escapes them, stores an MAnrEvent in nest_anr and
 * finishes the current session. Text uses <br> as its line break and && to mark each thread
 * header.
 */
package com.ixnodor.agent.app.mobile.g2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.FileObserver;

import com.ixnodor.agent.app.log.CLog;
import com.ixnodor.agent.app.mobile.AndroidCpuMemMonitor;
import com.ixnodor.agent.app.mobile.EventsHolder;
import com.ixnodor.agent.app.mobile.events.MAnrEvent;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.ixnodor.agent.app.util.IxnodorTimer;
import com.ixnodor.agent.app.util.StringUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Map;

public class AnrListener extends FileObserver {
	private static final String TAG = "AnrListener";
	/**
	 * Event paths are names relative to the observed directory and are joined to this prefix, so
	 * reading works only when the observed directory is this one.
	 */
	private static String ANR_PATH = "/data/anr/";
	public static String ANR_TRACE_PATH = "";
	private ActivityManager mActivityManager = null;
	private Context mContext = null;
	/**
	 * Starts at a value no real pid matches, so the first event in a process is always handled.
	 */
	private int processid = -100;
	private static String START_PRE = "&&";
	private static String LINE = "<br>";

	public AnrListener(Context context, String path) {
		super(path, FileObserver.CLOSE_WRITE);
		mContext = context;
		mActivityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
	}

	@Override
	public void onEvent(int event, String path) {
		CLog.i("[IXNODOR]", "ANR FileObserver type : " + event);
		switch (event) {
		case FileObserver.CLOSE_WRITE:
			try {
				CLog.i("[IXNODOR]", "ANR FileObserver CLOSE_WRITE.");
				final String anrpath = path;
				// The first event sets processid to this pid, and later events are skipped, so at
				// most one worker runs per process.
				if (processid != android.os.Process.myPid()) {
					processid = android.os.Process.myPid();
					new Thread(new Runnable() {
						@Override
						public void run() {
							try {
								boolean isSuccess = getLogcatErrorInfo(ANR_PATH + anrpath);
								// Polling stops as soon as any NOT_RESPONDING entry exists, even
								// one for another process, since getLogcatErrorInfo then returns
								// true.
								while (!isSuccess) {
									try {
										Thread.sleep(50);
									} catch (InterruptedException e) {
									}
									isSuccess = getLogcatErrorInfo(ANR_PATH + anrpath);
								}
							} catch (Exception e) {
								e.printStackTrace();
								CLog.e("[IXNODOR]", "ANR Exception : " + e.toString());
							}
						}
					}).start();

				}

			} catch (Exception e) {
			} catch (Error err) {
			}
			break;
		}

	}

	/**
	 * 成功设置Anr信息
	 */
	public void anrInfo(String id, String app_info, String all_thread_state, String main_thread, String trace) {
		MAnrEvent mae = new MAnrEvent();
		mae.anrID = id;
		mae.submitTimeMilli = IxnodorTimer.getIxnodorTimeMilli();
		mae.mem_free = EventsHolder.freeMem();
		mae.cpu_used = AndroidCpuMemMonitor.cpuUsedPercent.get();
		// The split keeps at most three parts, and shortDesc is the first two lines; e.g. "ANR in
		// x<br>  at a<br>  at b<br>" gives "ANR in x<br>  at a<br>".
		String[] temp_array = main_thread.split(LINE, 3);
		mae.shortDesc = temp_array[0] + LINE + temp_array[1] + LINE;
		mae.anrType = "";
		mae.anrLogcat = app_info;
		mae.allThread = all_thread_state;
		mae.anrThread = main_thread;
		mae.anrTrace = trace;
		mae.sn = Build.SERIAL;
		mae.rom = Build.VERSION.INCREMENTAL;

		CLog.i("[IXNODOR]", "Anr Data Info : " + mae.toString());
		MobileDispatcher.dbinsert(mae.toString(), "nest_anr");
		if (MobileDispatcher.sessionObserver != null) {
			MobileDispatcher.sessionObserver.finishSession();
		}
	}

	public boolean getLogcatErrorInfo(String path) {
		ActivityManager.ProcessErrorStateInfo error = getProcessErrorStateInfo();
		if (error == null) {
			return false;
		} else {
			// An entry for another process returns true without reporting anything, which ends the
			// polling loop.
			if (error.pid == android.os.Process.myPid()) {
				if (MobileDispatcher.mServerConfig != null && MobileDispatcher.mServerConfig.isOpenAnr == true) {
					CLog.i("[IXNODOR]", "Anr begin...");

					String anrid = StringUtil.getUniqueID();
					String anrlongreason = replaceString(error.longMsg == null ? "" : error.longMsg.replace("\n", LINE));
					String allthreadinfo = replaceString(getAllThreadInfo());
					// processid holds the pid stored when the event arrived, so only this
					// process's block of the trace file is read.
					String tra = replaceString(readTraces(path, "" + processid));
					String trace = tra;
					String anrthread = replaceString(anrThread(tra, error.shortMsg));

					if (anrlongreason != null && allthreadinfo != null && trace != null && anrthread != null) {
						anrInfo(anrid, anrlongreason, allthreadinfo, anrthread, trace);
					}

				} else {
					// With ANR reporting off or no config, the session is still closed because the
					// process is not responding.
					if (MobileDispatcher.sessionObserver != null) {
						MobileDispatcher.sessionObserver.finishSession();
					}
				}

			}
		}
		return true;
	}

	private static String splitShortMsg(String shortReason) {
		String result = shortReason;
		try {
			if (result.startsWith("ANR ")) {
				result = result.substring(4);
			}
			if (result.indexOf("(") >= 0) {
				result = result.substring(0, result.indexOf("("));
			}
		} catch (Exception e) {
			result = shortReason;
		}
		return result;
	}

	public ActivityManager.ProcessErrorStateInfo getProcessErrorStateInfo() {
		// Takes the first NOT_RESPONDING entry in list order, whichever process it belongs to.
		List<ActivityManager.ProcessErrorStateInfo> processErrorList = mActivityManager.getProcessesInErrorState();
		if (processErrorList == null)
			return null;

		for (ActivityManager.ProcessErrorStateInfo info : processErrorList) {
			if (info.condition == ActivityManager.ProcessErrorStateInfo.NOT_RESPONDING) {
				return info;
			}
		}
		return null;
	}

	/**
	 * 系统分配所有线程栈的信息
	 */
	public String getAllThreadInfo() {
		Map<Thread, StackTraceElement[]> ts = Thread.getAllStackTraces();
		String result = "";
		if (ts == null)
			return result;
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<Thread, StackTraceElement[]> entry : ts.entrySet()) {
			// Threads without frames and blank frame lines are left out, so every header is
			// followed by at least one frame.
			if (entry.getValue() == null || entry.getValue().length == 0)
				continue;
			// The && prefix marks each thread header so anrThread can split the text into one
			// chunk per thread.
			sb.append(START_PRE + entry.getKey().getName() + ":" + LINE);

			for (StackTraceElement st : entry.getValue()) {
				String msg = st.toString();
				if (msg.trim().equals(""))
					continue;
				sb.append("  at " + st.toString()).append(LINE);
			}

		}
		result = sb.toString();
		return result;
	}

	public String readTraces(String path, String pid) {
		StringBuilder sb = new StringBuilder();
		InputStream is = null;
		InputStreamReader isr = null;
		BufferedReader reader = null;
		File fl = new File(path);
		try {
			if (fl.exists()) {
				is = new FileInputStream(fl);
				isr = new InputStreamReader(is, "UTF-8");
				reader = new BufferedReader(isr);
				String line;
				String byID = "pid " + pid;
				String and = "end " + pid;
				// The match uses contains, so for pid 12 a line holding "pid 123" also starts the
				// section.
				int st = 1; // 1开始找pid 2找线程 3打印线程栈直到 end <id>
				while ((line = reader.readLine()) != null) {
					if (line.trim().equals(""))
						continue;

					if (st == 1) {
						if (line.contains(byID)) {
							st = 2;
						}
					} else if (st == 2) {
						// Lines between the pid line and the first quoted thread header are
						// dropped.
						if (line.trim().startsWith("\"")) {
							st = 3;
							sb.append(START_PRE + line + LINE);
						}
					} else if (st == 3) {
						if (line.contains(and)) {
							break;
						} else {
							if (line.trim().startsWith("\"")) {
								sb.append(START_PRE + line + LINE);
							} else {
								sb.append(line + LINE);
							}
						}
					}
				}
				is.close();
				isr.close();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A missing file or a read failure yields whatever was collected so far, possibly an empty
		// string, never null.
		return sb.toString();
	}

	private String anrThread(String trace, String shotMsg) {
		if (trace == null && shotMsg == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();

		if (shotMsg != null)
			sb.append(shotMsg + LINE);
		if (trace == null) {
			return sb.toString();
		}
		// When the trace begins with a header, the first split element is empty and allarr[1] is
		// the first thread in the dump; with no && at all, the whole text is appended as is.
		String[] allarr = trace.split(START_PRE);
		if (allarr.length <= 1) {
			sb.append(allarr[0].toString());
			return sb.toString();
		}
		String[] anrarr = allarr[1].toString().split(LINE);

		boolean bl = false;

		// Frames are kept from the first one containing the app's package name onward; e.g. at a,
		// at com.app.X, at b gives at com.app.X and at b. Lines are trimmed for testing but
		// appended untrimmed.
		for (int i = 0; i < anrarr.length; i++) {
			String line = anrarr[i].toString().trim();
			if (line.equals("") || !line.startsWith("at")) {
				continue;
			}
			if (!bl) {
				if (line.contains(mContext.getPackageName())) {
					sb.append(anrarr[i].toString() + LINE);
					bl = true;
				}
			} else {
				sb.append(anrarr[i].toString() + LINE);
			}

		}

		// If no frame names the package, every frame of that thread is kept instead.
		if (!bl) {
			for (int i = 0; i < anrarr.length; i++) {
				String line = anrarr[i].toString().trim();
				if (line.equals("") || !line.startsWith("at")) {
					continue;
				}
				sb.append(anrarr[i].toString() + LINE);
			}
		}

		return sb.toString();
	}

	/**
	 * Backslashes are doubled first, then quotes escaped, so the text can sit inside a JSON
	 * string; null passes through as null.
	 */
	private String replaceString(String str) {
		if (str == null)
			return null;
		return str.replace("\\", "\\\\").replace("\"", "\\\"");
	}

}
