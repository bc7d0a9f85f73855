/*
 * Shows a recommendation page for an unfinished phone or text order, offers a refund, and then
 * leads the user into a three-step payment for a fast consultation. onViewCreated reads the space
 * and purchase order ids from the intent and calls request. request fills the tips and builds the
 * refund remark, and it also stores the product id. A refund click goes through RefundHelper. On
 * success, a dialog shows the remark and its button starts payQuickMobileStep1, then 2, then 3,
 * which opens CommonPayActivity. State passes between steps only through the m-fields, so each
 * step needs the one before it to have filled them.
 */
package com.selvotec.biz.telorder

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.a_patient.home.HomeActivity
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.base.utils.NetWorkUtils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.pay.CommonPayActivity
import com.selvotec.biz.telorder.entity.TelOrderCommPayNewEntity
import com.selvotec.biz.telorder.uitls.OrderChangedHelper
import com.selvotec.biz.telorder.uitls.RefundHelper
import com.selvotec.biz.vip.utils.DialogUtils
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.utils.Str
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity
import com.selvotec.ptt.me.netcase.entity.CheckCanPayTelOrderEntity

import kotlin.jvm.JvmStatic

/**
 * 电话图文弃单页-快速接诊

 */
class RecommendFastMobileActivity : BaseActivity() {

    /**
     * Holds the last dialog built in onPayQuickMobileStep2, so that its own button listeners can
     * cancel it.
     */
    private var alertDialog: Dialog? = null
    /**
     * getStringExtra replaces this empty default with null when the extra is absent; request sends
     * the value as spaceId.
     */
    private var mSpaceId: String? = ""
    /**
     * Given to RefundHelper and sent by payQuickMobileStep1 as purchaseOrderId.
     */
    private var mPurchaseOrderId: String? = ""
    /**
     * Filled by request from the server content and needed by payQuickMobileStep1, so the first
     * request must succeed before payment.
     */
    private var mProductId: String? = ""
    /**
     * Built by request from remarkOnRefund and shown in the refund dialog.
     */
    private var mRefundRemark: String? = ""
    /**
     * Set by payQuickMobileStep1. Steps 2 and 3 send it as purchaseOrderId, and onActivityResult
     * uses it to open the order detail.
     */
    private var mOrderId: String? = ""
    private var mIntentionId: String? = ""

    /**
     * The extras are read before request runs, because request sends mSpaceId.
     */
    override fun onViewCreated(view: View?) {
        mSpaceId = intent.getStringExtra(INTENT_SPACE_ID)
        mPurchaseOrderId = intent.getStringExtra(INTENT_PURCHASE_ORDER_ID)
        initViews()
        request()
    }

    private fun request() {
        // With no network, the request is skipped and only the status changes; onReload calls
        // request again later.
        if(!NetWorkUtils.isNetworkConnected()){
            setStatus(4)
        }else{
            setStatus(2)
            val requestBuilder = RequestBuilder()
            requestBuilder.api(MAIN_API)
            requestBuilder.put("spaceId",mSpaceId)
            requestBuilder
                .request(object :RequestCallbackV3<RecommendMobileDoctorEntity>(){
                    // The `let` block ends in an assignment and so yields Unit, which means
                    // setStatus(4) after `?:` runs only when content is null.
                    override fun onSuccess(request: APIRequest, entity: RecommendMobileDoctorEntity) {
                        setStatus(3)
                        entity.content?.let { content ->
                            findViewById<TextView>(R.id.title_tv).setText(content.title?:"")
                            // textArray may hold fewer than three items or be null. A missing
                            // item is shown as an empty string.
                            findViewById<TextView>(R.id.tip1_tv).setText(Html.fromHtml(content.textArray?.getOrNull(0) ?: ""))
                            findViewById<TextView>(R.id.tip2_tv).setText(Html.fromHtml(content.textArray?.getOrNull(1) ?: ""))
                            findViewById<TextView>(R.id.tip3_tv).setText(Html.fromHtml(content.textArray?.getOrNull(2) ?: ""))
                            findViewById<TextView>(R.id.refund_tv).setText(content.doRefund)
                            // A null remarkOnRefund is treated as an empty list. An empty list
                            // gives size -1, so no separator is ever added.
                            val size =(content.remarkOnRefund?.size ?: 0)-1
                            var index =0
                            content.remarkOnRefund?.forEach {
                                mRefundRemark+= it
                                // Worked example: for remarks a, b and c, size is 2. The index
                                // checks 0<2 and 1<2 add separators and 2<2 does not, which gives
                                // "a\n\nb\n\nc".
                                if (index++ < size){
                                    mRefundRemark+= "\n\n"
                                }
                            }
                            // The stored product id is sent later by payQuickMobileStep1.
                            mProductId = content.productId

                        }?:setStatus(4)
                    }
                    override fun getClazz(): Class<RecommendMobileDoctorEntity> {
                        return RecommendMobileDoctorEntity::class.java
                    }

                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        setStatus(4)
                        ToastUtil.longShow(message)
                    }

                })
        }
    }

    /**
     * The tips are cleared until request fills them, and the refund button is wired once here.
     */
    private fun initViews() {
        findViewById<TextView>(R.id.tip1_tv).setText("")
        findViewById<TextView>(R.id.tip2_tv).setText("")
        findViewById<TextView>(R.id.tip3_tv).setText("")
        findViewById<TextView>(R.id.refund_tv).setOnClickListener { doRefund() }
    }

    /**
     * A failure of type 0 returns RESULT_OK to the caller and closes this page; any other type
     * shows a notice dialog and stays. Only a successful refund leads on to the payment dialog.
     */
    private fun doRefund() {
        val refundHelper = RefundHelper(this, mPurchaseOrderId, "0")

        refundHelper.refund(object :RefundHelper.RefundLisner{
            override fun onRefundFailed(type: Int) {
                if(type==0){
                    setResult(RESULT_OK)
                    finish()
                }else {
                    OrderChangedHelper.showNoticeDialog(this@RecommendFastMobileActivity)
                }
            }

            override fun onRefundSuccess(type: Int) {
                showRefundDialog()
            }
        })
    }

    /**
     * 退款显示，
     */
    private fun showRefundDialog() {
        // The dialog cannot be cancelled or dismissed by touch, so its button, which starts
        // payment, is the only way out.
        val dialog = Dialog(this, R.style.FloatNormalDialogStyle)
        val inflate = View.inflate(this, R.layout.dailog_order_error, null)
        (inflate.findViewById<View>(R.id.content_tv) as TextView).text = mRefundRemark

        (inflate.findViewById<View>(R.id.tv_title) as TextView).visibility = View.VISIBLE
        val ok_tv = inflate.findViewById<TextView>(R.id.ok_tv)
        ok_tv.text = "去支付"
        ok_tv.setOnClickListener {
            dialog.dismiss()
            payQuickMobileStep1()
        }

        dialog.setContentView(inflate)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 支付步骤1，获取orderid
     */
    private fun payQuickMobileStep1() {
        // This loading dialog stays up through step 2. It is dismissed on either step's failure or
        // in onPayQuickMobileStep2.
        LoadingDialog.getInstance().show(this)
        val rb = RequestBuilder()
        rb.api(PAY_QUICK_MOBILE_API)
        rb.put("purchaseOrderId", mPurchaseOrderId)
        rb.put("productId", mProductId)
        rb.put("src", "android")
        rb.request(object : RequestCallbackV3<PayInfoEntity>() {
            override fun getClazz(): Class<PayInfoEntity> {
                return PayInfoEntity::class.java
            }

            override fun onSuccess(request: APIRequest, entity: PayInfoEntity) {
                // If content is null, both ids become null before step 2 runs.
                mOrderId = entity.content?.orderId
                mIntentionId = entity.content?.intentionId
                payQuickMobileStep2()

            }
            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getInstance().dismiss()
                ToastUtil.longShow(message)
            }

        })

    }
    /**
     * 支付步骤2，检查能不能支付
     */
    private fun payQuickMobileStep2() {
        // The order id from step 1 is sent here under the key purchaseOrderId.
        val requestBuilder = RequestBuilder()
        requestBuilder
                .api("netcase_CheckCanPayTelOrder")
                .put("purchaseOrderId", mOrderId)
        requestBuilder.request(object : RequestCallbackV3<CheckCanPayTelOrderEntity>() {
            override fun getClazz(): Class<CheckCanPayTelOrderEntity> {
                return CheckCanPayTelOrderEntity::class.java
            }
            override fun onSuccess(request: APIRequest, entity: CheckCanPayTelOrderEntity) {
                onPayQuickMobileStep2(entity)
            }
            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getInstance().dismiss()
                ToastUtil.longShow(message)
            }

        })
    }

    /**
     * 处理能否支付的校验结果
     */
    private fun onPayQuickMobileStep2(entity: CheckCanPayTelOrderEntity?) {
        // The loading dialog is dismissed first because every branch below either shows a dialog
        // or enters step 3, which shows its own loading.
        LoadingDialog.getInstance().dismiss()
        entity?.content?.let {
            // When isTelOpen is true and msg is empty, the flow goes straight to step 3. A
            // non-empty msg first asks for confirmation, and its right button continues. When
            // isTelOpen is false, only a one-button notice appears and no payment follows.
            if (it.isTelOpen()) {
                if (TextUtils.isEmpty(it.msg))
                    payQuickMobileStep3(it.productId)
                else {
                    // The dialog is stored in alertDialog before the listeners run, so they can
                    // reach it when tapped.
                    alertDialog = DialogUtils.get2BtnDialog(this, it.msg, null, "再想想", "去付款", object : DialogUtils.OnBtnClickListener {
                        override fun onRightClick() {
                            if (alertDialog?.isShowing!!) {
                                alertDialog?.cancel()
                            }
                            payQuickMobileStep3(it.productId)
                        }

                        override fun onLeftClick() {
                            if (alertDialog?.isShowing!!) {
                                alertDialog?.cancel()
                            }
                        }

                    })
                    alertDialog?.setCancelable(false)
                    alertDialog?.setCanceledOnTouchOutside(false)
                    alertDialog?.show()
                }
            } else {
                alertDialog = DialogUtils.get1BtnDialog(this, it.msg, "", "知道了", View.OnClickListener {
                    if (alertDialog?.isShowing!!) {
                        alertDialog?.cancel()
                    }
                })
                alertDialog?.show()
            }

        }
    }

    /**
     * 支付步骤3，获取支付参数
     */
    fun payQuickMobileStep3(productId: String?) {
        // A new loading dialog is shown because the one from step 1 was dismissed in
        // onPayQuickMobileStep2.
        LoadingDialog.getInstance().show(this)
        RequestBuilder()
                .api("telorder_getTelPurchaseOrderCashierParams")
                .put("productId", productId)
                .put("purchaseOrderId", mOrderId)
                .request(object : RequestCallbackV3<TelOrderCommPayNewEntity>() {
                    override fun getClazz(): Class<TelOrderCommPayNewEntity> {
                        return TelOrderCommPayNewEntity::class.java
                    }

                    override fun onSuccess(request: APIRequest, entity: TelOrderCommPayNewEntity) {
                        LoadingDialog.getInstance().dismiss()
                        onPayQuickMobileStep3(entity)
                    }

                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        LoadingDialog.getInstance().dismiss()
                        ToastUtil.longShow(message)
                    }

                })
    }


    /**
     * Copies the cashier parameters into the CommonPayActivity intent. The activity is started
     * only if both price and maxPayTime parse.
     */
    private fun onPayQuickMobileStep3(entity: TelOrderCommPayNewEntity) {
        val intent = Intent(this, CommonPayActivity::class.java)
        entity.content.apply {
            intent.putExtra("OrderNumber", totalOrderId)
            intent.putExtra("OrderName", orderName)
            intent.putExtra("ServiceType", orderType)
            // Inside its own initializer, the local price is not yet in scope, so the right-hand
            // price is the content field. For example, "abc" yields -1.0, shows a toast and stops.
            val price = Str.toDouble(price, -1.0)
            if (price == -1.0)
                ToastUtil.longShow("支付数据异常")
            else {
                intent.putExtra("TotalPayment", price)
                // -2L marks a maxPayTime that does not parse, with the same toast and early stop
                // as for price.
                val maxPayTime = Str.toLong(maxPayTime, -2L)
                if (maxPayTime == -2L)
                    ToastUtil.longShow("支付数据异常")
                else {
                    intent.putExtra("PayTime", maxPayTime)
                    intent.putExtra("ClassName", className)
                    intent.putExtra("Instruction", remind)
                    intent.putExtra("doctorPic", headerImage)
                    intent.putExtra("doctorName", doctorName)
                    intent.putExtra("helpPatientCount", helpers)
                    intent.putExtra("effectPreCent", effect)
                    intent.putExtra("attitudePreCent", attitude)
                    intent.putExtra("evaluateNum", numbers)

                    // The result comes back to onActivityResult under REQUEST_CODE_PAY.
                    startActivityForResult(intent, REQUEST_CODE_PAY)
                }
            }

        }
    }

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar?.setTitle("为您推荐")
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_recommend_mobile_doctor
    }

    /**
     * A reload repeats the same content request.
     */
    override fun onReload() {
        request()
    }

    companion object {
        private const val INTENT_SPACE_ID = "SPACE_ID"
        private const val INTENT_PURCHASE_ORDER_ID = "intent_purchase_order_id"
        private const val MAIN_API = "telorder_doChangeDoctor"
        private const val PAY_QUICK_MOBILE_API = "telorder_quickSubmit"
        @JvmStatic
        /**
         * activity 启动器
         */
        fun startActivity4Result(activity: Activity, spaceId: String?, purchaseOrderId: String?,requestCode: Int) {
            val intent = Intent(activity, RecommendFastMobileActivity::class.java)
            intent.putExtra(INTENT_SPACE_ID, spaceId)
            intent.putExtra(INTENT_PURCHASE_ORDER_ID, purchaseOrderId)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * onActivityResult matches this code to recognise the return from CommonPayActivity.
         */
        private const val REQUEST_CODE_PAY = 22
    }


    /**
     * For the pay request, resultCode is not checked, so any return starts home, the order list
     * and the order detail in that order, using mOrderId and mIntentionId from step 1.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_PAY) {
            val intent = Intent()
            intent.setClass(this, HomeActivity::class.java)
            intent.putExtra("target_activity", REQUEST_CODE_PAY);
            intent.putExtra("isOrderList", true)
            startActivity(intent)
            MyOrderIntegrateV2Activity.startActivity(this, "")
            TelOrderDetailActivityV3.startActivity(this,mOrderId,mIntentionId)
        }
    }


    /**
     * Response of MAIN_API; request parses it through getClazz.
     */
    class RecommendMobileDoctorEntity : ResponseEntity(){
        var content: ContentBean? = null
    }
    /**
     * title, textArray, doRefund, remarkOnRefund and productId are read by request; the doRefund
     * text becomes the label of the refund button.
     */
    class ContentBean{
        var title: String? = ""
        var goBack: String? = ""
        var doRefund: String? = ""
        var productId: String? = ""
        var remarkOnRefund: List<String>? = null
        var textArray: List<String>? = null
    }

    /**
     * Response of PAY_QUICK_MOBILE_API; only content.orderId and content.intentionId are read in
     * this class.
     */
    class PayInfoEntity : ResponseEntity() {
        var content: PayContentBean? = null

        class PayContentBean {
            var orderId: String? = null
            var orderType: String? = null
            var intentionId: String? = null
            var payUrls: PayUrls? = null
        }

        class PayUrls {
            var mpPayUrl: String? = null
            var touchPayUrl: String? = null
            var weixinPayUrl: String? = null
        }
    }

}
