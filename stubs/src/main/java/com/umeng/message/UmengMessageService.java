// Stand-in for Umeng push: the service that a push message is delivered to; each intent it is
// started with is handed to onMessage.
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

public abstract class UmengMessageService extends IntentService {
	public UmengMessageService() {
		super("UmengMessageService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		onMessage(this, intent);
	}

	public abstract void onMessage(Context context, Intent intent);
}
