/*
 * Carries a decoded bitmap on success, or a bare failure signal.
 */
package com.selvotec.android.base.modules.img;

import android.graphics.Bitmap;

public interface ICallBack {
	void onSuccess(Bitmap response);

	void onError();
}
