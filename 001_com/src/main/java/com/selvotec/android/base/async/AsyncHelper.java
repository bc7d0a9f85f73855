/*
 * Binds the given context to AsyncService with BIND_AUTO_CREATE as soon as it is constructed, and
 * keeps the service's LocalBinder once the connection comes up. asyncInit does nothing.
 */
package com.selvotec.android.base.async;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selvotec.base.app.IPolicy;

/**
 * 异步处理操作助手实例，负责处理异步相关操作
 */
public class AsyncHelper implements IPolicy {
	/**
	 * Null until onServiceConnected runs, which comes only after the asynchronous bindService
	 * call, and null again after a disconnect.
	 */
	private AsyncService.LocalBinder localBinder;

	public AsyncHelper(Context context) {
		bindAsyncService(context);
	}

	private void bindAsyncService(Context context) {
		// 服务连接监控
		ServiceConnection mConnection = new ServiceConnection() {
			// 连接服务
			@Override
			public void onServiceConnected(ComponentName className,
					IBinder binder) {
				// 获取服务对象
				localBinder = (AsyncService.LocalBinder) binder;

			}

			// 服务断开
			@Override
			public void onServiceDisconnected(ComponentName className) {
				localBinder = null;
			}
		};
		// 绑定到服务
		Intent localIntent = new Intent(context, AsyncService.class);
		context.bindService(localIntent, mConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void asyncInit() {
	}

}
