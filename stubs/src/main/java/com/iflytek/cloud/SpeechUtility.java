// Stand-in for the iFlytek speech SDK: the app's link to the speech cloud, which can't be reached
// from here; it only keeps the parameters it was made with.
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
	private static SpeechUtility utility;
	private final String params;

	private SpeechUtility(String params) {
		this.params = params;
	}

	public static synchronized SpeechUtility createUtility(Context context, String params) {
		utility = new SpeechUtility(params);
		return utility;
	}
}
