/*
 * Binds to AsyncService as soon as it is constructed and keeps the local binder that the service
 * hands back. The binder field is filled asynchronously in onServiceConnected and cleared on
 * disconnect, so it stays null until the connection callback arrives.
 */
package com.selvotec.base.async;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.selvotec.base.app.IPolicy;

/**
 * 功能描述：异步服务辅助类
 */
public class AsyncHelper implements IPolicy
{
	private AsyncService.LocalBinder localBinder;

	public AsyncHelper(Context context)
	{
		bindAsyncService(context);
	}

	private void bindAsyncService(Context context)
	{
		ServiceConnection mConnection = new ServiceConnection()
		{
			@Override
			public void onServiceConnected(ComponentName className,
					IBinder service) {
				// service就是onBind()或者onStartCommand()回调中的那个binder
				localBinder = (AsyncService.LocalBinder) service;
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				// Cleared when the service goes away; it is set again if the system reconnects the
				// service.
				localBinder = null;
			}
		};

		Intent service = new Intent(context, AsyncService.class);
		// BIND_AUTO_CREATE starts the service if needed, and the call returns before the
		// connection exists.
		context.bindService(service, mConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	public void asyncInit()
	{

	}
}
