/*
 * Starts a named HandlerThread and binds a Handler to its looper, then makes UncaughtException the
 * default handler for uncaught exceptions; each call starts another thread.
 */
package com.selvotec.android.exception;

import android.os.Handler;
import android.os.HandlerThread;

import com.selvotec.android.framework.utils.UncaughtException;

public class ErrorException {
	// 创建一个handler,该handler运行在另一个线程里面
	private HandlerThread handlerThread;

	public void uncaughtException() {
		handlerThread = new HandlerThread("selvotecMainThread");
		handlerThread.start();
		// 获取一个handler对象
		new Handler(handlerThread.getLooper());
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtException());//捕获全局未处理异常
	}
}
