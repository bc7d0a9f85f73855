/*
 * Appends log entries to one text file per day under a given directory, off the calling thread.
 * Each constructor call captures one entry and at once queues an AsyncTask on a shared pool of
 * three threads. The task writes timestamp, priority, tag, message and optional throwable frames
 * as UTF-8. It holds a class-wide lock so entries from different tasks never interleave, and it
 * silently discards any I/O error.
 */
package com.ixnodor.agent.app.log;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CFileThread {
	/**
	 * Static, so every instance shares the same three threads.
	 */
	private static ExecutorService fixedThreadPool = null; 
	static {  
	    // 只创建3个固定活动的线程存储在线程池中  
		fixedThreadPool = Executors.newFixedThreadPool(3);  
	}  
	  
	private String logPath="";
	private String tag="";
	private String msg="";
	private Throwable tr=null;
	private String priority="";

	/**
	 * The fields are read later on a pool thread, so they must be set before the task is queued.
	 */
	public CFileThread(String logPath, String tag, String msg, Throwable tr, String priority) {
		this.logPath=logPath;
		this.tag=tag;
		this.msg=msg;
		this.tr=tr;
		this.priority=priority;
		FileAsyncTask fat = new FileAsyncTask();
		fat.executeOnExecutor(fixedThreadPool);
	}
	
	private class FileAsyncTask extends AsyncTask<String, Integer, String> {
		

		public FileAsyncTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			try {

					// The lock is on the class object, so writes from all instances run one at a
					// time.
					synchronized (FileAsyncTask.class) {
						// 确保日志目录存在
						if (!logPath.endsWith(File.separator)) {
							logPath = logPath + File.separator;
						}
						File fl = new File(logPath);
						if (!fl.exists()) {
							fl.mkdirs();
						}
						// The "yyyy-MM-dd" format has its dashes turned into underscores, so every
						// entry from one local calendar day goes to the same yyyy_MM_dd.txt file.
						String filename = logPath + millisToStringFilename(System.currentTimeMillis(), "yyyy-MM-dd") + ".txt";
						// 判断文件是否存在,不存在则创建该文件
						File logFile = new File(filename);
						OutputStream os = null;
						try {
							if (!logFile.exists()) {
								logFile.createNewFile();
							}
							// 以追加方式打开文件，按utf-8编码写入
							os = new FileOutputStream(logFile, true);

							StringBuilder sb = new StringBuilder();
							// Each entry is a timestamp line, a "[priority][tag]: " line, a "User
							// Message: " line, then optional throwable lines, ending with CRLF.
							sb.append(millisToStringDate(System.currentTimeMillis())).append("\r\n")
									.append("[").append(priority).append("]").append("[").append(tag).append("]").append(": ").append("\r\n")
									.append("User Message: ").append(msg).append("\r\n")
									.append(tr == null ? "" : "Throwable Message: " + tr.getMessage() + "\r\n" + "Throwable StackTrace: " + CFileThread.transformStackTrace(tr.getStackTrace())).append("\r\n");

							os.write(sb.toString().getBytes("utf-8"));
							os.flush();

						} catch (Exception e) {
						} finally {
							try {
								if (os != null)
									os.close();
							} catch (IOException e) {
							}
						}
					}
				
			} catch (Exception e) {
			}
			return null;
		}

	}
	
	
	/**
	 * Only this throwable's own frames are written, one per CRLF line; causes are not followed.
	 */
	private static StringBuilder transformStackTrace(StackTraceElement[] sts) {
		StringBuilder s = new StringBuilder();
		for (StackTraceElement key : sts) {
			s.append(key.toString() + "\r\n");
		}
		return s;
	}
	/**
	 * 将毫秒数按指定格式转换为时间字符串，并把其中的 '-'、空格和 ':' 替换为 '_'，用作文件名
	 */
	public static String millisToStringFilename(long millis, String formate) {
		// The regex turns every dash, space and colon into "_", so "yyyy-MM-dd HH:mm:ss" output
		// becomes usable as a file name.
		return millisToStringDate(millis, formate).replaceAll("[- :]", "_");
	}

	/**
	 * 将毫秒数转换为yyyy-MM-dd HH:mm:ss的时间字符串
	 */
	public static String millisToStringDate(long millis) {
		final String formate = "yyyy-MM-dd HH:mm:ss";
		return millisToStringDate(millis, formate);
	}

	public static String millisToStringDate(long millis, String formate) {
		// A fresh SimpleDateFormat per call matters because instances are not thread-safe and
		// several pool threads can call this at once.
		SimpleDateFormat sdf = new SimpleDateFormat(formate);
		return sdf.format(new Date(millis));
	}
	
}
