/*
 * Checked exception that prints a line to standard output when constructed and, when its trace is
 * printed, logs each frame through EUtil.LogError before the standard trace.
 */
package com.selvotec.android.exception;

import com.selvotec.android.framework.utils.EUtil;

public class SelvotecFrameworkException extends Exception {
	private static final long serialVersionUID = 1L;

	public SelvotecFrameworkException() {
		System.out.println("throws FrameworkException...................");
	}

	@Override
	public void printStackTrace() {
		StackTraceElement[] stackTraceElement = getStackTrace();
		for (StackTraceElement element : stackTraceElement) {
			EUtil.LogError("statk", element.toString());
		}
		super.printStackTrace();
	}
}
