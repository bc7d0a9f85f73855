// Stand-in for the iFlytek speech SDK: told the progress and outcome of one recognition.
package com.iflytek.cloud;

import android.os.Bundle;

public interface RecognizerListener {
	void onVolumeChanged(int volume);

	void onBeginOfSpeech();

	void onEndOfSpeech();

	void onResult(RecognizerResult results, boolean isLast);

	void onError(SpeechError error);

	void onEvent(int eventType, int arg1, int arg2, Bundle obj);
}
