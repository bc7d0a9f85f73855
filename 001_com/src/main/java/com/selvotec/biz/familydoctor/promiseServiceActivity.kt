/*
 * Shows the family doctor promise service text, which is loaded from a server API. onCreate sets
 * the layout, tints the status bar on KitKat and later, registers a Request/Response pair with the
 * API helper, and wires the title back button to finish(). On success, Response adds one summary
 * row per serviceInfo string and sets the middle tip. Errors are shown as a toast. Response is an
 * inner class so that it can call the activity's findViewById.
 */
package com.selvotec.biz.familydoctor

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.api.AbsAPIRequest
import com.selvotec.android.base.api.AbsAPIResponse
import com.selvotec.android.base.api.ResponseData
import com.selvotec.android.base.async.HelperFactory
import com.selvotec.android.utils.ToastUtil
import com.readystatesoftware.systembartint.SystemBarTintManager

/**
 * 家庭医生履约服务
 */
class promiseServiceActivity : Activity() {

    /**
     * Assigned only on KitKat and later, so it stays null on older versions.
     */
    var tintManager: SystemBarTintManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_family_doctor_promise_service)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The translucent status bar lets the tint manager draw its colour behind it.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            tintManager = SystemBarTintManager(this)
            tintManager!!.setStatusBarTintColor(Color.parseColor("#4ba0f0"))
            tintManager!!.setStatusBarTintEnabled(true)
        }
        // Pairs a parameterless request with Response, which handles the result or the error.
        HelperFactory.getInstance().apiHelper.putAPI(Request(), Response())
        val left = findViewById(R.id.btn_title_bar_left) as TextView
        left.setOnClickListener { finish() }
    }

    companion object {
        /**
         * Lets callers open this screen without building the intent themselves.
         */
        fun startActivity(activity: Activity) {
            val intent = Intent(activity, promiseServiceActivity::class.java);
            activity.startActivity(intent)
        }
    }

    private class Request : AbsAPIRequest() {
        override fun getApi(): String {
            return API
        }

        override fun getParams(): Map<String, String>? {
            return null
        }

        companion object {
            /**
             * Server API name that getApi returns.
             */
            private var API = "familydoctor_getPromiseServiceTextInfo"
        }
    }

    private inner class Response : AbsAPIResponse<IntroductionData>() {
        override fun onSuccess(data: IntroductionData) {
            // Both content and serviceInfo are asserted non-null, so a null in either throws here.
            // Each string adds one row, in order; three entries give three rows.
            for (summary in data.content!!.serviceInfo!!) {
                ItemSummaryModel(findViewById(R.id.ll_summary_container) as LinearLayout, summary)
            }
            // When middleTip is null or empty, the tip view keeps its text from the layout.
            if (!TextUtils.isEmpty(data.content!!.middleTip)) {
                (findViewById(R.id.tv_middle_tip) as TextView).text = data.content!!.middleTip
            }
        }

        override fun onError(errorCode: Int, msg: String) {
            ToastUtil.longShow(msg)
        }

        override fun getClazz(): Class<IntroductionData> {
            return IntroductionData::class.java
        }

    }

    private class ItemSummaryModel(root: ViewGroup, data: String) {
        /**
         * Inflated with attachToRoot false, so init can set the text before adding the view
         * itself.
         */
        private val mView: TextView = LayoutInflater.from(root.context).inflate(R.layout.item_family_doctor_home_introduction_summary, root, false) as TextView

        init {
            // Each entry is parsed as HTML, so markup in the server text renders as styling.
            mView.text = Html.fromHtml(data)
            root.addView(mView)
        }
    }

    //返回值
    private class IntroductionData : ResponseData() {
        /**
         * Response reads serviceInfo and middleTip from this.
         */
        internal var content: ContentEntity? = null
    }

    //返回值
    private class ContentEntity {
        internal var serviceInfo: List<String>? = null
        internal var middleTip: String? = null
    }
}
