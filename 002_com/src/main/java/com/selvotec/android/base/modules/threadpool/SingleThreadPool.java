/*
 * Executor fixed at one thread with an unbounded queue, so submitted tasks run one after another
 * in the order they were submitted.
 */
package com.selvotec.android.base.modules.threadpool;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SingleThreadPool extends ThreadPoolExecutor {

	public SingleThreadPool() {
		super(1, 1, 0l,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>());
	}
}
