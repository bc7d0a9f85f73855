/*
 * Reacts to push SDK broadcasts according to the integer "action" extra. For action 10001, the
 * payload is counted for analytics when it mentions "Article", and, if pushes are enabled in the
 * "config" preferences, it is passed as text to PNSService. For 10002, the client id is stored in
 * those preferences, and 10006 only logs its task fields. mContext is reset at the start of every
 * onReceive so the preference helpers use the current context.
 */
package com.selvotec.android.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.pns.PNSService;
import com.selvotec.android.utils.UtilLog;

public class GTBroadcastReceiver extends BroadcastReceiver {

    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mContext = context;
        Bundle bundle = intent.getExtras();
        UtilLog.d("GTBroadcastReceiver-------->", "onReceive() action=" + bundle.getInt("action"));
        // A missing "action" key reads as 0, which falls to the default branch and does nothing.
        switch (bundle.getInt("action")) {

            // The payload is decoded once just for counting; a missing payload is counted as
            // empty text.
            case 10001:
                // 获取透传数据
                String messagePush = bundle.getByteArray("payload") != null ? new String(bundle.getByteArray("payload")) : "";
                if (messagePush.contains("Article")) {
                    UmengUtil.umengClick(context, "articlemessage_receivecount");
                }
                if (isPush()) {
                    byte[] payload = bundle.getByteArray("payload");
                    UtilLog.e("GTBroadcastReceiver----------" + bundle.toString());
                    if (payload != null) {
                        String data = new String(payload);
                        Log.e("GTBroadcastReceiver", "Got Payload:" + data);
                        // setClass makes the intent explicit for PNSService, and the payload is
                        // decoded with the platform default charset.
                        Intent i = new Intent("com.selvotec.pns.service");
                        i.setClass(context, PNSService.class);
                        UtilLog.e("消息是----------" + data);
                        i.putExtra("message", data);
                        context.startService(i);
                    }
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // A null client id leaves any previously stored "cid" unchanged.
                if (cid != null) {
                    write2Share(cid);
                }
                UtilLog.d("GTBroadcastReceiver", "cid=" + cid + "---userid:");
                break;
            case 10006:
                String appid = bundle.getString("appid");
                String taskid = bundle.getString("taskid");
                String actionid = bundle.getString("actionid");
                String result = bundle.getString("result");
                long timestamp = bundle.getLong("timestamp");
                UtilLog.d("GexinSdkDemo", "appid:" + appid);
                UtilLog.d("GexinSdkDemo", "taskid:" + taskid);
                UtilLog.d("GexinSdkDemo", "actionid:" + actionid);
                UtilLog.d("GexinSdkDemo", "result:" + result);
                UtilLog.d("GexinSdkDemo", "timestamp:" + timestamp);
                break;
            default:
                break;
        }

    }

    /**
     * Pushes count as enabled until "isPush" has been stored as false.
     */
    private boolean isPush() {
        SharedPreferences preferences = mContext.getSharedPreferences("config", Context.MODE_PRIVATE);
        return preferences.getBoolean("isPush", true);
    }

    /**
     * commit writes synchronously, and each new client id overwrites the previous one.
     */
    private void write2Share(String cid) {
        SharedPreferences.Editor editor = mContext.getSharedPreferences("config", Context.MODE_PRIVATE).edit();
        editor.putString("cid", cid);
        editor.commit();
    }


}
