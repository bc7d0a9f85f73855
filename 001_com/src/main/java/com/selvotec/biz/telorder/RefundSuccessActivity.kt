/*
 * Shows the outcome screen after a refund. It reads the origin, order id and order type from the
 * launching intent, calls one of two backend APIs chosen by the origin, and fills the title, the
 * subtitle and a list of action rows from the response. Tapping a row goes through btnGo. For the
 * "speed" type, btnGo sends a second request to check working hours and then opens one of two
 * consult screens. Every other type shows an upgrade prompt.
 */
package com.selvotec.biz.telorder

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.Umeng.UmengUtil
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.widget.ClickUtils
import com.selvotec.biz.netconsult.NetConsultOnRestTimeActivity
import com.selvotec.biz.netconsult.TopSpeedConsultTipActivity
import com.selvotec.biz.telorder.entity.RefundSuccessEntity
import com.selvotec.biz.yizhen.widget.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.WorkTimeEntity
import kotlinx.android.synthetic.main.activity_refund_success.*

/**
 * 退款成功后界面
 */
class RefundSuccessActivity : BaseActivity() {
    // These fields are set from the intent extras in onViewCreated. mFrom chooses the API and
    // orderId is sent with it.
    var orderId: String? = ""
    var orderType: String? = ""
    var mFrom: String? = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_refund_success
    }

    // The extras must be read before fetchData, because the request depends on both mFrom and
    // orderId.
    override fun onViewCreated(view: View?) {
        mFrom = intent?.getStringExtra("from")
        orderId = intent?.getStringExtra("orderId")
        orderType = intent?.getStringExtra("orderType")
        fetchData()
    }

    fun fetchData() {
        // Without a network connection the screen goes to status 4 and no request is made. A
        // failed request ends in the same status.
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4)
            return
        }
        setStatus(2)
        val requestBuilder = RequestBuilder()
        // The two APIs take the same orderId under different keys: teamCaseOrderId for
        // "from_tuwen" and purchaseOrderId for "from_tel".
        if (mFrom == "from_tuwen") {
            requestBuilder.api("teamreception_getButtonInfo4RefundPage")
            requestBuilder.put("teamCaseOrderId", orderId)
        } else if (mFrom == "from_tel") {
            requestBuilder.api("telorder_getButtonInfo4RefundPage")
            requestBuilder.put("purchaseOrderId", orderId)
        }
        requestBuilder.request(object : RequestCallbackV3<RefundSuccessEntity>() {
            override fun onSuccess(apiRequest: APIRequest, response: RefundSuccessEntity) {
                // apply returns the non-null content, so the elvis branch with setStatus(4) runs
                // only when content itself is null.
                response.content?.apply {
                    tvTitle.text = refundResult
                    tvSubTitle.text = subTitle
                    // A null list and an empty list both hide the subtitle and the button
                    // container. The subtitle is shown only when there is at least one button, for
                    // example when there are 2 buttons.
                    if (buttonInfos != null) {
                        if (buttonInfos!!.size > 0) {
                            tvSubTitle.visibility = View.VISIBLE
                            btnContainer.visibility = View.VISIBLE
                            dealBtnInfos(buttonInfos)
                        } else {
                            tvSubTitle.visibility = View.GONE
                            btnContainer.visibility = View.GONE
                        }
                    } else {
                        tvSubTitle.visibility = View.GONE
                        btnContainer.visibility = View.GONE
                    }
                    setStatus(3)
                } ?: setStatus(4)
            }

            override fun onFailed(apiRequest: APIRequest, resultCode: Int, content: String?) {
                setStatus(4)
                ToastUtil.longShow(content)
            }

            override fun getClazz(): Class<RefundSuccessEntity> {
                return RefundSuccessEntity::class.java
            }
        })
    }

    // A retry runs the whole load again, including the network check.
    override fun onReload() {
        super.onReload()
        fetchData()
    }

    // Inflates one item_refund_success row for each entry and adds the rows to btnContainer in
    // list order. The list must not be null because of the !!, and the only caller checks this
    // first. A null entry leaves the row's three texts null.
    fun dealBtnInfos(buttonInfos: MutableList<RefundSuccessEntity.ButtonInfo>?) {
        val size = buttonInfos!!.size
        repeat(size) { i ->
            val item = View.inflate(this, R.layout.item_refund_success, null).apply {
                findViewById<TextView>(R.id.tv_title).text = buttonInfos[i]?.title
                findViewById<TextView>(R.id.tv_content).text = buttonInfos[i]?.subTitle
                findViewById<TextView>(R.id.tv_apply).text = buttonInfos[i]?.buttonText
                setOnClickListener {
                    // isFastClick is checked on each tap. A tap for which it returns true is
                    // ignored.
                    if (!ClickUtils.isFastClick()) {
                        btnGo(buttonInfos?.get(i)?.buttonType)
                    }
                }
            }
            btnContainer.addView(item)
        }

    }

    fun btnGo(buttonType: String?) {
        // Only "speed" is handled, and that branch returns early. Any other value, including null,
        // falls through to a toast that asks the user to upgrade the client.
        when (buttonType) {
            "speed" -> {
                UmengUtil.umengClick(this, "consultation_refund_Speedconsultation")
                checkWorkTimeRequest()
                return
            }
        }
        ToastUtil.shortShow("请升级客户端")
    }


    // The loading dialog shown here is dismissed in both onSuccess and onFailed, so every outcome
    // of the request closes it.
    private fun checkWorkTimeRequest() {
        LoadingDialog.getLoadingDialogInstance().show(supportFragmentManager, "加载中", false)
        val builder = RequestBuilder()
        builder.api("netcase_isWorkTime4SpeedNetCase")
        builder.request(object : RequestCallbackV3<WorkTimeEntity>() {
            override fun onSuccess(request: APIRequest, response: WorkTimeEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                // A new screen is started only if this activity is not finishing. The failure path
                // shows only a toast, so it needs no such check.
                if (!isFinishing) {
                    // When isWorkTime is true the tip screen opens. When it is false the rest-time
                    // screen opens with the "homeTopSpeed" origin.
                    if (response.isWorkTime) {
                        TopSpeedConsultTipActivity.startActivity(this@RefundSuccessActivity)
                    } else {
                        NetConsultOnRestTimeActivity.startActivity(this@RefundSuccessActivity, "homeTopSpeed")
                    }
                }
            }

            override fun onFailed(request: APIRequest, resultCode: Int, content: String?) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                ToastUtil.shortShow(content)
            }

            override fun getClazz(): Class<WorkTimeEntity> {
                return WorkTimeEntity::class.java
            }
        })
    }

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar?.setTitle("退款结果")
    }

    companion object {
        @JvmStatic
        fun startActivity(activity: Activity, from: String?, orderId: String?, orderType: String?) {
            Intent(activity, RefundSuccessActivity::class.java).apply {
                putExtra("from", from)
                putExtra("orderId", orderId)
                putExtra("orderType", orderType)
                activity.startActivity(this)
            }
        }
    }
}
