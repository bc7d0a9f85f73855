/*
 * Sends exceptions to the server through SelvotecAction.sendErrorLog as a map whose "log" entry
 * lists their stack frames one per line, and prints the trace when SelvotecApplication.debug is
 * set. The requestID constructor skips a repeat of the last id, the plain constructor always
 * sends, and the String constructor only prints a call-site trace.
 */
package com.selvotec.android.exception;

import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.SelvotecAction;

import java.util.HashMap;
import java.util.Map;

/**
 * 异常捕捉处理类,发送异常数据到服务器
 */

public class SelvotecException {
	/**
	 * Shared by all instances and starting at 0, so a first report with id 0 is skipped; ids 5, 5,
	 * 7 send for the first 5 and for 7.
	 */
	private static int lastRequestId;//用于防止多次提交同一异常到服务器

	private StringBuilder errorBuilder;
	private Map<String, Object> errorData;

	public SelvotecException(int requestID, Exception exception) {
		if (lastRequestId != requestID) {
			EUtil.LogError("sendErrorRquestId", "lastErrorId:" + lastRequestId + "  current:" + requestID);
			lastRequestId = requestID;
			sendExcetpion(exception);
		}
		if (SelvotecApplication.debug)
			exception.printStackTrace();
	}

	/**
	 * 直接提交异常对象
	 * 
	 * @param exception 异常类
	 */
	public SelvotecException(Exception exception) {
		sendExcetpion(exception);
		if (SelvotecApplication.debug)
			exception.printStackTrace();
	}

	/**
	 * 默认输出异常信息
	 * 
	 * @param clazz 打印异常的对象
	 */
	public SelvotecException(String clazz) {
		printfExceptionInfo(clazz);
	}

	/**
	 * 输出异常信息
	 * 
	 * @param clazz 打印异常的对象
	 */
	private void printfExceptionInfo(String clazz) {
		try {
			// Throwing and catching captures a trace of this call site, with clazz as its message.
			throw new Exception(clazz);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendExcetpion(Exception exception) {
		StackTraceElement[] stackTraceElements = exception.getStackTrace();
		for (StackTraceElement element : stackTraceElements) {
			if (errorBuilder == null) {
				errorBuilder = new StringBuilder();
			}
			errorBuilder.append(element + "\n");
		}
		//调用发送异常消息接口
		if (errorData == null) {
			errorData = new HashMap<String, Object>();
		}
		errorData.put("log", ((errorBuilder == null || errorBuilder.length() == 0) ? "" : errorBuilder.toString()));
		new SelvotecAction().sendErrorLog(errorData);
	}
}
