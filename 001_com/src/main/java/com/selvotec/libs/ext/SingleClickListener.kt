/*
 * Wraps a click action so the target view stops accepting clicks for delayMillis after each tap,
 * and reports each click and each re-enable to MobileDispatcher.
 */
package com.selvotec.libs.ext

import android.view.View
import com.ixnodor.agent.app.mobile.events.MobileDispatcher
import java.util.ArrayList

/**
 * 防止多次点击的点击监听器
 */
class SingleClickListener(private val target: View, private val action: () -> Unit,private val delayMillis: Long) : View.OnClickListener {
    override fun onClick(view: View) {
        val list: MutableList<Any> = ArrayList()
        list.add(view)
        MobileDispatcher.monitorListener(list, "com/selvotec/libs/ext/ViewExtKt\$setOnSingleClickListener\$1", "onClick",
            "onClick(Landroid/view/View;)V")
        // Disabling clicks before running the action means taps that arrive while it runs, or
        // within the delay, are not delivered.
        target.isClickable = false
        action()
        // The Runnable runs on the view's message queue after delayMillis; with 300 ms, a second
        // tap 100 ms later is ignored.
        target.postDelayed(Runnable {
            MobileDispatcher.IxnodorThreadStart()
            target.isClickable = true
            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run")
        }, delayMillis
        )
    }
}
