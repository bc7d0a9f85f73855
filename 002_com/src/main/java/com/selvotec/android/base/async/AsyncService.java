package com.selvotec.android.base.async;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Background service that AsyncHelper binds to; the binder hands the running service out.
 */
public class AsyncService extends Service {

    private final LocalBinder mBinder = new LocalBinder();

    public class LocalBinder extends Binder {
        public AsyncService getService() {
            return AsyncService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
