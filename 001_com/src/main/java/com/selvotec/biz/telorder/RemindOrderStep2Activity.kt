/*
 * Shows the order reminder ("催单") screen for a purchase order. It loads text from
 * telorder_doReminder by space id, shows the HTML main text, and labels the two buttons from the
 * response. hurryUp opens RecommendFastMobileActivity for a result. wait finishes at once with
 * RESULT_OK. When the child screen returns RESULT_OK, this screen also finishes with RESULT_OK, so
 * the caller sees the same result from both paths.
 */
package com.selvotec.biz.telorder

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import kotlinx.android.synthetic.main.activity_remind_order_step2.*

class RemindOrderStep2Activity : BaseActivity() {

    companion object {
        private const val API = "telorder_doReminder"

        private const val INTENT_SPACE_ID = "space_id"
        private const val INTENT_PURCHASE_ORDER_ID = "purchaseOrderId"

        /**
         * This request code is used to start the child activity, and onActivityResult compares
         * against it.
         */
        private const val REQUEST_CODE_CHANGE_DOCTOR = 12

        @JvmStatic
        fun startActivity4Result(activity: Activity, spaceId: String?, purchaseOrderId: String?, requestCode: Int) {
            val i = Intent(activity, RemindOrderStep2Activity::class.java)
            i.putExtra(INTENT_PURCHASE_ORDER_ID, purchaseOrderId)
            i.putExtra(INTENT_SPACE_ID, spaceId)
            activity.startActivityForResult(i, requestCode)
        }
    }

    private var mPurchaseOrderId: String? = null
    private var mSpaceId: String? = null
    private var dialogNoticeStr: List<String>? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_remind_order_step2
    }

    override fun onViewCreated(view: View?) {
        mPurchaseOrderId = intent.getStringExtra(INTENT_PURCHASE_ORDER_ID)
        mSpaceId = intent.getStringExtra(INTENT_SPACE_ID)
        // The listeners are attached before the data arrives, so the buttons can be tapped while
        // their labels are still empty.
        initListeners()
        requestData()
    }

    private fun requestData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4)
            return
        }
        setStatus(2)
        val requestBuilder = RequestBuilder()
        requestBuilder.api(API)
        requestBuilder.put("spaceId", mSpaceId)
        requestBuilder.request(object : RequestCallbackV3<ReminderInfoEntity>() {
            override fun onSuccess(apiRequest: APIRequest, response: ReminderInfoEntity) {
                // Status 3 is set before the content is checked. When content is null,
                // setStatus(4) follows, so the screen ends at status 4.
                setStatus(3)
                response.content?.apply {
                    showData(this)
                } ?: setStatus(4)
            }

            override fun onFailed(apiRequest: APIRequest, resultCode: Int, content: String?) {
                setStatus(4)
                ToastUtil.longShow(content)
            }

            override fun getClazz(): Class<ReminderInfoEntity> {
                return ReminderInfoEntity::class.java
            }
        })
    }

    private fun showData(content: ReminderInfoEntity.ContentBean) {
        // mainContent is parsed as HTML, so markup in the server text is rendered and not shown as
        // raw tags.
        title_tv.text = Html.fromHtml(content.mainContent)
        // The checks object supplies both labels: checkNo labels hurryUp and checkYes labels wait.
        // A missing checks object leaves both labels null.
        hurryUp.text = content.checks?.checkNo
        wait.text = content.checks?.checkYes
        dialogNoticeStr = content.contentOnNo
    }

    private fun initListeners() {
        hurryUp.setOnClickListener {
            RecommendFastMobileActivity.startActivity4Result(this, mSpaceId, mPurchaseOrderId, REQUEST_CODE_CHANGE_DOCTOR)
        }
        wait.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar?.setTitle("催单")
    }

    override fun onReload() {
        requestData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK from the change-doctor request is passed on. A cancelled child screen
        // leaves this screen open.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_CHANGE_DOCTOR) {
            setResult(RESULT_OK)
            finish()
        }
    }
}
