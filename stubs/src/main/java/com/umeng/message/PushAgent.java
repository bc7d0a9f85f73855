// Stand-in for Umeng push: no push server can be reached here, so registration always fails
// through the callback and no device token is handed out.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
	private static PushAgent instance;
	private Class<? extends UmengMessageService> pushIntentServiceClass;

	private PushAgent() {
	}

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	public void register(IUmengRegisterCallback callback) {
		if (callback != null) {
			callback.onFailure("-1", "push service unavailable");
		}
	}

	public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
		this.pushIntentServiceClass = serviceClass;
	}
}
