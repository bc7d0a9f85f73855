/*
 * Handler that keeps only a weak reference to its target, so a pending message does not keep the
 * target from being collected. The final handleMessage drops messages once the target is gone and
 * passes the rest to the subclass's two-argument handleMessage.
 */
package com.selvotec.android.base.app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 管理一个弱引用
 */
public abstract class BaseHandler<T> extends Handler {

	private static final String TAG = BaseHandler.class.getSimpleName();

	private WeakReference<T> mReference;

	public BaseHandler(T object) {

		mReference = new WeakReference<T>(object);
	}

	public BaseHandler(T object, Looper looper) {

		super(looper);
		mReference = new WeakReference<T>(object);
	}

	@Override
	public final void handleMessage(Message msg) {

		T reference = mReference.get();
		if (reference != null && msg != null) {
			handleMessage(reference, msg);
		}
	}

	/**
	 * 实际处理handler消息
	 */
	protected abstract void handleMessage(T reference, Message msg);

	public static Message getMessage() {

		// Message.obtain reuses a pooled Message where possible instead of allocating a new one.
		Message message = Message.obtain();
		return message;
	}
}
