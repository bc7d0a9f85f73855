package com.selvotec.libs.push

import android.content.Intent
import com.ixnodor.agent.app.mobile.g2.JSONObjectInjector
import com.selvotec.android.pns.PNSService
import com.umeng.message.UmengNotifyClickActivity

/**
 * 三方 push 回调入口类，通过该类，转发给 PNS 处理
 */
class PushProxyActivity : UmengNotifyClickActivity() {

    override fun onMessage(intent: Intent) {
        // The base class handles its own notification-click processing first.
        super.onMessage(intent)
        val message = intent.getStringExtra("body")
        PushLogs.print("PushProxyActivity message = $message")
        val custom = try {
            val jsonObject = JSONObjectInjector.JSONObjectInjector(message, "com/selvotec/libs/push/PushProxyActivity", "onMessage")
            // getJSONObject and getString throw when the field is missing. In that case the service is
            // not started and the activity finishes.
            val body = jsonObject.getJSONObject("body")
            // body 的 custom 字段即 PNS 的 message
            body.getString("custom")
        } catch (e: Exception) {
            PushLogs.print("PushProxyActivity parse error = $e")
            finish()
            return
        }
        PushLogs.print("PushProxyActivity custom = $custom")
        startPNSService(custom)
    }

    private fun startPNSService(data: String) {
        val intent = Intent("com.selvotec.pns.service")
        intent.setClass(this, PNSService::class.java)
        intent.putExtra("message", data)
        // This path comes from a tapped notification and asks PNS to show a notification.
        intent.putExtra("isShowNotification", true)
        startService(intent)
        // The proxy only forwards the message, so it closes right away.
        finish()
    }
}
