// Stand-in for the iFlytek speech SDK: its dictation dialog; with no speech cloud here it only
// keeps its parameters.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;

import com.iflytek.cloud.InitListener;

import java.util.HashMap;
import java.util.Map;

public class RecognizerDialog extends Dialog {
	private final Map<String, String> parameters = new HashMap<String, String>();

	public RecognizerDialog(Context context, InitListener initListener) {
		super(context);
	}

	public boolean setParameter(String key, String value) {
		parameters.put(key, value);
		return true;
	}
}
