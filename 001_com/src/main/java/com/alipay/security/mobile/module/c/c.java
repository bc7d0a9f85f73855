/*
 * Runnable that b.a() starts on a new thread: it runs b.b() between the dispatcher's thread start
 * and end calls and passes any exception to d.a.
 */
package com.alipay.security.mobile.module.c;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;

final class c implements Runnable {
	final b a;

	c(b cleaner) {
		this.a = cleaner;
	}

	@Override
    public final void run() {  
        MobileDispatcher.IxnodorThreadStart();
		try {
			this.a.b();
		} catch (Exception e) {
			d.a(e);
		}
        MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run"); 
	}
}
