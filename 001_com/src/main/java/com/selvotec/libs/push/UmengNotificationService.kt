/*
 * Receives Umeng push messages, reads the JSON in the intent's "body" extra, takes the string at
 * body.custom and starts PNSService with it as the "message" extra. Intents without that extra are
 * ignored, and JSON that lacks those fields or does not parse is only logged.
 */
package com.selvotec.libs.push

import android.content.Context
import android.content.Intent
import org.json.JSONException
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector
import com.selvotec.android.pns.PNSService
import com.umeng.message.UmengMessageService

/**
 * 友盟消息服务类
 */
class UmengNotificationService : UmengMessageService() {

    override fun onMessage(context: Context?, intent: Intent?) {
        // A null intent leaves message null, and nothing is parsed.
        val message = intent?.getStringExtra("body") ?: return
        PushLogs.print("UmengNotificationService message = $message")
        try {
            val jsonObject = JSONObjectInjector.JSONObjectInjector(message, "com/selvotec/libs/push/UmengNotificationService", "onMessage")
            val body = jsonObject.getJSONObject("body")
            // body 的 custom 字段即 PNS 的 message
            val custom = body.getString("custom")
            PushLogs.print("UmengNotificationService custom = $custom")
            startPNSService(custom)
        } catch (e: JSONException) {
            PushLogs.print("UmengNotificationService parse failed: ${e.message}")
        }
    }

    private fun startPNSService(data: String) {
        // The explicit class sets the component, so the intent goes to PNSService whatever the
        // action string; unlike PushProxyActivity, no isShowNotification extra is added.
        val intent = Intent("com.selvotec.pns.service")
        intent.setClass(this, PNSService::class.java)
        intent.putExtra("message", data)
        startService(intent)
    }
}
