// Stand-in for Umeng push: the activity that a tapped vendor-channel notification opens; an
// intent carrying a message body is handed to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		deliver(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		deliver(intent);
	}

	private void deliver(Intent intent) {
		if (intent != null && intent.hasExtra("body")) {
			onMessage(intent);
		}
	}

	public void onMessage(Intent intent) {
	}
}
