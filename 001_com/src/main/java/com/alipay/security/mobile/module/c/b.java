/*
 * Picks one dated log from a directory, sends a JSON report built from it, and deletes older logs.
 * a() starts a thread whose Runnable c calls b(). b() sorts the file names, passes the directory
 * and the chosen name to a.b.a, and wraps the returned string with a(String). It hands the result
 * to the sender in b_3, whose boolean answer decides how many files are deleted.
 */
package com.alipay.security.mobile.module.c;

import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class b {
    private File a = null;
    private com.alipay.security.mobile.module.http.v2.a b_3 = null;
	public b(String path, com.alipay.security.mobile.module.http.v2.a sender) {
		this.a = new File(path);
		this.b_3 = sender;
	}

	/**
	 * Returns an empty string if either put throws.
	 */
	private static String a(String error) {
		JSONObject json = JSONObjectInjector.JSONObjectInjector("com/alipay/security/mobile/module/c/b", "a");
		String result = "";
		try {
			json.put("type", "id");
			json.put("error", error);
		} catch (Exception e) {
			return result;
		}
		result = json.toString();
		return result;
	}

	/**
	 * Synchronized so two threads started by a() never prune the directory at once.
	 */
	final synchronized void b() throws JSONException {
		int i = 0;
		if ((this.a != null) && (this.a.exists()) && (this.a.isDirectory())
				&& (this.a.list().length != 0)) {
			List<String> names = new ArrayList<String>();
			String[] files = this.a.list();
			for (String file : files) {
				names.add(file);
			}
			// The newest log is taken to be the last name in sorted order, which holds for
			// yyyyMMdd.log names.
			Collections.sort(names);
			String latest = names.get(names.size() - 1);
			int count = names.size();
			Date now = Calendar.getInstance().getTime();
			// today's log is still being written, so the one before it is reported instead
			if (latest.equals(new SimpleDateFormat("yyyyMMdd").format(now) + ".log")) {
				if (names.size() < 2) {
					return;
				}
				latest = names.get(names.size() - 2);
				count--;
			}
			String payload = a(com.alipay.security.mobile.module.a.b.a(this.a.getAbsolutePath(), latest));
			// keep the reported log when sending failed
			if (!this.b_3.a(payload)) {
				count--;
			}
			// Deletes indices 0 to count-1. With five names and today's log last, count is 4, so
			// indices 0 to 3 go, the reported file included; after a failed send count is 3.
			for (int n = i; n < count; n++) {
				String old = names.get(n);
				new File(this.a, old).delete();
			}

		}
	}

	public final void a() {
		new Thread(new c(this)).start();
	}
}
