/*
 * A debug screen that lists API hosts the user can pick, lets the user add more, and chooses http
 * or https with a toggle. Hosts are kept in the debug preferences as one comma-joined string and
 * copied into mHostList, which the base list activity shows through DebugItem rows. Tapping a row
 * sets the host and scheme on HostManager, saves the scheme, restarts the app from the splash
 * screen and closes this activity.
 */
package com.selvotec.android.base.debug

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.ToggleButton
import com.ixnodor.agent.app.mobile.events.MobileDispatcher
import com.selvotec.android.R
import com.selvotec.android.activity.SplashActivity
import com.selvotec.android.base.frameworks.BaseListActivity
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.libs.http.HostManager
import com.selvotec.libs.sharedpreferences.SharedEditor
import com.selvotec.libs.utils.Str
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugActivity : BaseListActivity() {

    /**
     * The same list instance is returned by getData, so the code edits it in place and then calls
     * notifyDataSetChanged to refresh the rows.
     */
    private val mHostList = mutableListOf<Any>()

    override fun getLayoutId() = R.layout.debug_activity_layout

    override fun onRecyclerViewCreated(recyclerView: View?) {
        // Build timestamp in milliseconds
        val time = 1575367544136L
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE)
        val buildTime = format.format(Date(time))
        val nowTime = format.format(Date(System.currentTimeMillis()))
        findViewById<TextView>(R.id.tv_debug_info).text = "编译时间：$buildTime \n当前时间：$nowTime"

        val scheme = SharedEditor.debug.get("scheme", "https")
        val tbScheme = findViewById<ToggleButton>(R.id.tb_scheme)
        // The stored scheme defaults to "https", so the toggle starts checked on first run.
        tbScheme.isChecked = Str.isEquals(scheme, "https")
        findViewById<Button>(R.id.btn_add).setOnClickListener { v ->
            MobileDispatcher.monitorListener(
                arrayListOf<Any?>(v),
                "com/selvotec/android/base/debug/DebugActivity\$onRecyclerViewCreated\$1", "onClick",
                "onClick(Landroid/view/View;)V"
            )
            val host = findViewById<EditText>(R.id.et_host).text.toString()
            mHostList.add(host)
            notifyDataSetChanged()
            var hosts = SharedEditor.debug.get("hosts", "mobile-api.example")
            hosts = "$hosts,$host"
            SharedEditor.debug.put("hosts", hosts)
        }

        val hosts = SharedEditor.debug.get("hosts", "mobile-api.example")
        // When nothing has been saved yet, the default string gives a single entry.
        mHostList.addAll(hosts.split(","))
        notifyDataSetChanged()
    }

    private fun getScheme(): String {
        val tbScheme = findViewById<ToggleButton>(R.id.tb_scheme)
        return if (tbScheme.isChecked) "https" else "http"
    }

    override fun onTitleBarCreated(titleBar: TitleBarLayout.TitleBar?) {
        titleBar?.setTitle("Debug页面")
    }

    override fun getData(): MutableList<Any> {
        return mHostList
    }

    override fun getAdapterItem(viewType: Int): ListViewItem {
        return DebugItem()
    }

    class DebugItem : ListViewItem() {

        private var tvHost: TextView? = null

        override fun getLayoutId(): Int {
            return R.layout.debug_list_item_layout
        }

        override fun onViewCreated(itemView: View?) {
            tvHost = itemView?.findViewById(R.id.tv_host)
        }

        override fun onDataBind(item: Any?, position: Int) {
            // A non-String item leaves the row's previous text in place.
            if (item is String) {
                tvHost?.text = item
            }
        }
    }

    override fun onItemClickListener(position: Int, item: Any?) {
        if (item is String) {
            HostManager.setHost(item)
        }

        // The scheme is read from the toggle when the row is tapped, not when the screen loaded.
        val scheme = getScheme()
        HostManager.setScheme(scheme)
        SharedEditor.debug.put("scheme", scheme)
        // The app restarts so that it picks up the new host and scheme.
        SplashActivity.startApp(this)
        finish()
    }
}
