// Stand-in for the iFlytek speech SDK: dictation needs the iFlytek speech cloud, which can't be
// reached from here, so each recognition ends, on the main thread, in onError with 20001 (no
// network) and nothing is recognised.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
	public static final int NO_NETWORK = 20001;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Map<String, String> parameters = new HashMap<String, String>();
	private RecognizerListener listener;
	private boolean listening;

	private SpeechRecognizer() {
	}

	public static SpeechRecognizer createRecognizer(Context context, InitListener initListener) {
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		parameters.put(key, value);
		return true;
	}

	public int startListening(final RecognizerListener listener) {
		this.listener = listener;
		listening = true;
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (listening && SpeechRecognizer.this.listener == listener) {
					listening = false;
					listener.onError(new SpeechError(NO_NETWORK, "speech service unreachable"));
				}
			}
		});
		return 0;
	}

	public boolean isListening() {
		return listening;
	}

	public void stopListening() {
		cancel();
	}

	public void cancel() {
		listening = false;
		listener = null;
	}
}
