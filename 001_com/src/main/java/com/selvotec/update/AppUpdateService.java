package com.selvotec.update;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started where a page learns that the client is out of date: it opens the update page
 * (UpdateActivity checks the server and offers the download) and stops.
 */
public class AppUpdateService extends Service {

    public static void startService(Context context) {
        context.startService(new Intent(context, AppUpdateService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent page = new Intent(this, UpdateActivity.class);
        page.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(page);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
