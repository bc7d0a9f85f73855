/*
 * Shows one pharmacy order's detail page: it loads the order by id, fills the status, buttons,
 * address, costs, invoice, payment and medicine rows from the response, and reloads on pull-down.
 * refresh sends the request and hands a successful result to updateUi, which rebuilds every
 * section from that one entity. mOrderId is the state shared across these steps: it is set from
 * the launch intent, replaced by the id the server returns, and reused by the address save in
 * onActivityResult. The nested dialogs handle picking a cancel reason and confirming a phone call.
 */
package com.selvotec.biz.medicine

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.CheckedTextView
import com.selvotec.android.R
import com.selvotec.android.base.async.HelperFactory
import com.selvotec.android.base.components.pullview.PullToRefreshBase
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.utils.Eutils
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.account.WebViewActivity
import com.selvotec.biz.medicine.entity.OrderDetailInfoEntity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.ext.setOnSingleClickListener
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.utils.ColorString
import kotlinx.android.synthetic.main.activity_index_dialog_doc_assisant.view.*
import kotlinx.android.synthetic.main.activity_medicine_order_detail.*
import kotlinx.android.synthetic.main.activity_medicine_order_details_layout.*
import kotlinx.android.synthetic.main.biz_medicine_cancel_dialog.view.*
import kotlinx.android.synthetic.main.medicine_order_medicine_item.view.*

class MedicineOrderDetailV2Activity : BaseActivity() {


    // Order id sent with both the detail request and the address save; the detail response
    // overwrites it after each successful load.
    var mOrderId = ""

    // Outer layout holding the pull-to-refresh container sv_container; the detail sections are
    // inflated into it separately in onViewCreated.
    override fun getLayoutId(): Int {
        return R.layout.activity_medicine_order_details_layout
    }

    // Wires pull-down to a dialog-style reload and then starts the first load, which uses the page
    // status instead of a dialog.
    override fun onViewCreated(contentView: View?) {

        // Reads the extra that the companion startActivity puts under the same "orderId" key.
        mOrderId = intent.getStringExtra("orderId")

        // Inflated with no parent because it is attached to the refreshable view by hand on the
        // next step.
        val customerInfoView = LayoutInflater.from(this).inflate(R.layout.activity_medicine_order_detail,
                null, false)

        // Every section that updateUi fills lives inside this inflated view, so it must be
        // attached before any refresh result arrives.
        sv_container.getRefreshableView().addView(customerInfoView)
        sv_container.setCanPullDown(true)
        // Only pull-down does anything; pull-up is left empty, so the page has no paging.
        sv_container.setOnRefreshListener(object : PullToRefreshBase.OnRefreshListener {
            // loadingType 0 shows LoadingDialog instead of replacing the page with a status view,
            // so the content stays visible while it reloads.
            override fun onPullDownRefresh() {
                refresh(0)
            }

            override fun onPullUpRefresh() {
            }

        })
        // The first load passes 1, so a failure here leaves the page in its error status rather
        // than an empty filled layout.
        refresh(1)

    }

    // loadingType picks the pair of indicators used: 1 uses setStatus at the start and at the end,
    // and any other value shows and later dismisses LoadingDialog. Both callbacks test the same
    // value, so the indicator that is started is the one that is ended.
    fun refresh(loadingType: Int) {

        //1：首次加载，使用页面加载状态；其他：显示加载框
        if (loadingType == 1) {
            setStatus(2)
        } else {
            LoadingDialog.getInstance().show(this)
        }

        // Each call builds a new request, so a pull-down during an earlier load sends a second,
        // separate request.
        val builder = RequestBuilder()

        builder.api("MedicineSale_pharmacyOrderDetail")
        builder.put("orderId", mOrderId)

        // RequestCallbackV3 gets the response type from getClazz below, and onSuccess receives an
        // OrderDetailInfoEntity of that type.
        builder.request(object : RequestCallbackV3<OrderDetailInfoEntity>() {

            override fun onSuccess(request: APIRequest, entity: OrderDetailInfoEntity) {
                // This ends the pull-down spinner on success. The failure path ends it as well.
                sv_container.onRefreshComplete()
                // Ends the same indicator that was started at the top of refresh, using the same
                // loadingType test.
                if (loadingType == 1) {
                    setStatus(3)
                } else {
                    LoadingDialog.getInstance().dismiss()
                }
                // Takes the id from the response so the address save in onActivityResult sends the
                // id the server reports, not only the one from the intent.
                mOrderId = entity.content.orderInfoVO.orderId
                updateUi(entity)
            }

            // On failure the previously shown data, if any, is left as it was; only the indicators
            // are ended.
            override fun onFailed(request: APIRequest, errorCode: Int, msg: String?) {
                sv_container.onRefreshComplete()
                if (loadingType == 1) {
                    setStatus(4)
                } else {
                    LoadingDialog.getInstance().dismiss()
                }
            }

            // Tells the callback which class to parse the response into; it must match the generic
            // type above.
            override fun getClazz(): Class<OrderDetailInfoEntity> {
                return OrderDetailInfoEntity::class.java
            }

        })
    }


    /**
     * 刷新订单详情状态
     */
    private fun updateUi(entity: OrderDetailInfoEntity) {

        //----------------------- 状态信息 --------------------------------------------------
        vOrderStatus.setText(entity.content.orderStatusVO.title)
        // The status title, text and time come straight from orderStatusVO with no empty checks,
        // so empty strings show as blank rows.
        vOrderStatusText.setText(entity.content.orderStatusVO.text)
        vOrderStatusDateTime.setText(entity.content.orderStatusVO.dateTimeString)
        // Joins the type title and the type with a full-width colon, for example title "配送方式" and
        // type "快递" give "配送方式：快递".
        vOrderType.setText(entity.content.orderTypeTitle + "：" + entity.content.orderType)

        // These four values are read once and passed into the click listeners below, so each
        // listener keeps the values from this refresh.
        val orderStatus = entity.content.orderStatus
        val recipeDetailUrl = entity.content.orderInfoVO.recipeDetailUrl
        val recipeDetailId = entity.content.orderInfoVO.recipeDetailId
        val basicOrderId = entity.content.orderInfoVO.basicOrderId


        //物流跟踪
        if (entity.content.orderTracking == "1") {
            // Tracking is shown only when orderTracking is exactly the string "1"; any other
            // value, including empty, hides it.
            vOrderTracking.visibility = View.VISIBLE
            vOrderTracking.setOnClickListener(SingleClickListener(vOrderTracking, 300L, this, entity, orderStatus))

        } else{
            vOrderTracking.visibility = View.GONE
        }


        //-----------------------------  按钮信息 --------------------------------------------------------------
        val reasonNames = entity.content.reasonVOList.map { it.reasonName }.toTypedArray()
        // reasonNames and reasonTypes are mapped from the same list in the same order, so index i
        // in one matches index i in the other; CancelDialog relies on this when it looks up
        // reasonTypes[selected].
        val reasonTypes = entity.content.reasonVOList.map { it.reasonType }.toTypedArray()

        // Listed from button 4 down to button 1, so the first server button goes on
        // vOrderInfoButton4, the second on vOrderInfoButton3, and so on.
        val buttons = arrayOf(
                vOrderInfoButton4,
                vOrderInfoButton3,
                vOrderInfoButton2,
                vOrderInfoButton1)
        // All four are hidden first so that a refresh with fewer buttons does not leave old ones
        // showing. For example, going from 3 buttons to 1 leaves only vOrderInfoButton4 visible.
        buttons.forEach {
            it.visibility = View.GONE
        }

        // The list may hold at most four entries, since buttons has four slots and index 4 would
        // be past its end.
        entity.content.orderStatusVO.buttonInfoVOList.forEachIndexed { index, bean ->
            buttons[index].visibility = View.VISIBLE
            buttons[index].setText(bean.title)
            // solid "0" and any other value pass the same colors to setStateStyle in two different
            // argument orders, giving two button styles.
            if (bean.solid == "0") {
                buttons[index].setStateStyle(0xFFFFFFFF.toInt(), 0xFF46A0F0.toInt(), 2, 4, 0xFF46A0F0.toInt())
            } else {
                buttons[index].setStateStyle(0xFF46A0F0.toInt(), 2, 0xFF46A0F0.toInt(), 4, 0xFFFFFFFF.toInt())
            }

            // Each button gets a new listener carrying its own bean plus the whole buttons array
            // and the order data, so a click acts on this refresh's values.
            buttons[index].setOnClickListener(OrderButtonClickListener(buttons[index], 300L, bean, this, buttons,
                    orderStatus, reasonNames, reasonTypes, basicOrderId, recipeDetailUrl, recipeDetailId))
        }


        //-----------------------------  地址信息 --------------------------------------------------------------

        vNameAndTelphone.setText(entity.content.orderInfoVO.customerName + " " + entity.content.orderInfoVO.customerPhone)
        // The address text is whatever toString returns for addressInfo.
        vAddress.setText(entity.content.orderInfoVO.addressInfo.toString())

        //-----------------------------  费用信息 --------------------------------------------------------------

        vTotalMoney.setText("￥" + entity.content.orderInfoVO.money)

        // The delivery cost row has a prefix title, a suffix title and the amount; unlike the rush
        // fee it is always shown, even when it is zero.
        vLogisticsCostTitlePre.setText(entity.content.orderInfoVO.logisticsCostTitlePre)
        vLogisticsCostTitleSub.setText(entity.content.orderInfoVO.logisticsCostTitleSub)
        vLogisticsCost.setText("￥" + entity.content.orderInfoVO.logisticsCost)

        //金额无法解析时按0处理
        var hurryCost = 0.0
        // An unparsable hurryCost counts as 0 and hides the row. For example "abc" gives 0.0 and
        // the row is hidden, while "5.00" gives 5.0 and the row shows "￥5.00".
        try {
            hurryCost = entity.content.orderInfoVO.hurryCost.toDouble()
        }catch (e:NumberFormatException) {

        }
        if (hurryCost == 0.0) {
            vHurryCostLayout.visibility = View.GONE
        } else {
            vHurryCostLayout.visibility = View.VISIBLE
            // Shows the raw string from the server, not the parsed double, so the server's
            // formatting is kept.
            vHurryCost.setText("￥" + entity.content.orderInfoVO.hurryCost)
        }

        //-----------------------------  药房名称 --------------------------------------------------------------

        vPharmacyName.setText(entity.content.orderInfoVO.pharmacyName)
        // A new listener is set on every refresh and replaces the earlier one.
        vRelatePharmacy.setOnClickListener(RelatePharmacyClickListener(vRelatePharmacy, 300L, this))

        //-----------------------------  发票信息 --------------------------------------------------------------

        if (entity.content.orderInfoVO.userInvoice.taxNum.isEmpty() && entity.content.orderInfoVO.userInvoice.title.isEmpty()) {
            // The whole invoice block is hidden only when both the tax number and the title are
            // empty; after that, each line is shown or hidden on its own.
            vInvoiceLayout.visibility = View.GONE
        } else {
            vInvoiceLayout.visibility = View.VISIBLE
        }

        // For example title "X" with an empty taxNum keeps the block visible, shows "发票抬头：X" and
        // hides the tax number line.
        if (entity.content.orderInfoVO.userInvoice.title.isEmpty()) {
            vInvoiceTitle.visibility = View.GONE
        } else {
            vInvoiceTitle.visibility = View.VISIBLE
            vInvoiceTitle.setText("发票抬头：" + entity.content.orderInfoVO.userInvoice.title)
        }

        if (entity.content.orderInfoVO.userInvoice.taxNum.isEmpty()) {
            vInvoiceNum.visibility = View.GONE
        } else {
            vInvoiceNum.visibility = View.VISIBLE
            vInvoiceNum.setText("税号：" + entity.content.orderInfoVO.userInvoice.taxNum)
        }


        //------------------------------  交易信息 -------------------------------------------------------------

        vFinanceTotalPrice.setText("￥" + entity.content.finance.totalPrice)

        // The four deduction rows below follow the same rule as the rush fee: a value that fails
        // to parse or parses to 0 hides its row, and any other value is shown with a "-￥" prefix.
        var haodouToMoney = 0.0
        try {
            haodouToMoney = entity.content.finance.transInfos.haodouToMoney.toDouble()
        } catch (e: NumberFormatException) {

        }
        if (haodouToMoney == 0.0) {
            vHaoDou.visibility = View.GONE
        } else {
            vHaoDou.visibility = View.VISIBLE
            // The leading minus marks the amount as taken off the total; the number itself is the
            // server string as given.
            vFinanceHaoDou.setText("-￥" + entity.content.finance.transInfos.haodouToMoney)
        }

        var youhuiquanToMoney = 0.0
        try {
            youhuiquanToMoney = entity.content.finance.transInfos.youhuiquanToMoney.toDouble()
        } catch (e: NumberFormatException) {

        }
        if (youhuiquanToMoney == 0.0) {
            vYouHuiQuan.visibility = View.GONE
        } else {
            vYouHuiQuan.visibility = View.VISIBLE
            vFinanceYouHuiQuan.setText("-￥" + entity.content.finance.transInfos.youhuiquanToMoney)
        }

        var balanceAmount = 0.0
        try {
            balanceAmount = entity.content.finance.transInfos.balanceAmount.toDouble()
        } catch (e: NumberFormatException) {

        }
        if (balanceAmount == 0.0) {
            vBalanceAmount.visibility = View.GONE
        } else {
            vBalanceAmount.visibility = View.VISIBLE
            vFinanceBalanceAmount.setText("-￥" + entity.content.finance.transInfos.balanceAmount)
        }

        var thirdPartyAmount = 0.0
        try {
            thirdPartyAmount = entity.content.finance.transInfos.thirdPartyAmount.toDouble()
        }catch (e:NumberFormatException) {

        }
        if (thirdPartyAmount == 0.0) {
            vThirdPartyAmountLayout.visibility = View.GONE
        } else{
            vThirdPartyAmountLayout.visibility = View.VISIBLE
            vThirdPartyAmount.setText("-￥" + entity.content.finance.transInfos.thirdPartyAmount)
        }


        // The order code, submit time and pay time lines are each hidden when their string is
        // empty and are otherwise shown with a fixed label in front.
        if (entity.content.finance.basicOrderId.isEmpty()) {
            vFinanceOrderId.visibility = View.GONE
        } else {
            vFinanceOrderId.visibility = View.VISIBLE
            vFinanceOrderId.setText("订单编码：" + entity.content.finance.basicOrderId)
        }

        if (entity.content.finance.ctime.isEmpty()) {
            vFinanceCreateTime.visibility = View.GONE
        } else {
            vFinanceCreateTime.visibility = View.VISIBLE
            vFinanceCreateTime.setText("提交时间：" + entity.content.finance.ctime)
        }

        if (entity.content.finance.transInfos.payTime.isEmpty()) {
            vFinancePayTime.visibility = View.GONE
        } else {
            vFinancePayTime.visibility = View.VISIBLE
            vFinancePayTime.setText("支付时间：" + entity.content.finance.transInfos.payTime)
        }


        // The finance status is always set, with no empty check.
        vFinanceStatus.setText(entity.content.finance.status)

        //-------------------------------- 药品信息 ----------------------------------------------------------------
        vMedicineList.removeAllViews()
        // The rows are cleared on the line above before this loop, so a refresh replaces the
        // medicine rows instead of adding to them.
        entity.content.medicineInfoVOList.forEach { medicine ->

            val medicineLayout = LayoutInflater.from(this).inflate(R.layout.medicine_order_medicine_item,
                    vMedicineList, false)

            // Any prescriptionType other than "0" or "1", including empty, hides the tag instead
            // of showing a wrong label.
            if (medicine.prescriptionType == "0") {
                //类型：0-处方药；1-OTC
                medicineLayout.vPrescriptionType.visibility = View.VISIBLE
                medicineLayout.vPrescriptionType.setText("处方")
                medicineLayout.vPrescriptionType.setBackgroundResource(R.drawable.biz_medicine_recipe_bg)
            } else if (medicine.prescriptionType == "1") {
                medicineLayout.vPrescriptionType.visibility = View.VISIBLE
                medicineLayout.vPrescriptionType.setText("OTC")
                medicineLayout.vPrescriptionType.setBackgroundResource(R.drawable.biz_medicine_otc_bg)
            } else {
                medicineLayout.vPrescriptionType.visibility = View.GONE
            }


            //加载药品图标
            HelperFactory.getInstance().imaghelper.load(medicine.icon,
                    medicineLayout.vIcon,
                    R.drawable.pha_medicine_default_photo)

            // Each row is inflated against vMedicineList for its layout params but is only
            // attached by the addView at the end of the loop.
            medicineLayout.vName.setText(medicine.medicineName)
            medicineLayout.vContentCount.setText(medicine.medicineContentCount)
            medicineLayout.vCurrentPrice.setText("￥" + medicine.truePrice)
            // The original price is passed through ColorString.appendDelete, while the true price
            // above is plain text.
            medicineLayout.vRealPrice.setText(ColorString()
                    .appendDelete("￥" + medicine.originalPrice)
                    .asString())
            medicineLayout.vCount.setText("x" + medicine.boxCount)
            // The listener is given both the row view and this medicine's entry, so tapping a row
            // acts on that medicine.
            medicineLayout.setOnClickListener(UpdateUiClickListener(medicineLayout, 300L, medicine, this))
            vMedicineList.addView(medicineLayout)
        }
    }

    // titleBar can be null, so the title is set only when it is present.
    override fun onTitleBarCreated(titleBar: TitleBarLayout.TitleBar?) {
        titleBar?.setTitle("订单详情")
    }


    // Bottom sheet where the user picks a cancel reason and submits the cancel request for one
    // order.
    class CancelDialog : DialogFragment() {

        companion object {

            /**
             * The arguments travel in a Bundle, so they are still there when the fragment is
             * rebuilt; the two arrays must be the same length and in the same order.
             */
            fun newInstance(reasonName: Array<String>, reasonType: Array<String>, orderId: String): CancelDialog {

                val cancelDialog = CancelDialog()
                val bundle = Bundle()
                bundle.putStringArray("reason_name", reasonName)
                bundle.putStringArray("reason_type", reasonType)
                bundle.putString("order_id", orderId)
                cancelDialog.arguments = bundle
                return cancelDialog

            }
        }

        /**
         * Window settings are applied in onStart, after the dialog created in onCreateDialog
         * exists: it sits at the bottom, full width and as tall as its content.
         */
        override fun onStart() {
            super.onStart()
            if (dialog != null) {
                dialog.window.setGravity(Gravity.BOTTOM)
                val params = dialog.window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialog.window.attributes = params
            }
        }

        /**
         * Everything the dialog needs is read from the arguments; selected is local state that the
         * adapter, the item click and the commit click all share.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val orderId = arguments.getString("order_id")
            val reasonNames = arguments.getStringArray("reason_name")
            val reasonTypes = arguments.getStringArray("reason_type")
            // -1 means nothing is picked yet. Commit stays disabled until a row is tapped, as
            // reasonTypes[selected] would throw while selected is -1.
            var selected = -1
            // Commit starts disabled and is enabled only by a row click, the one place that sets
            // selected to 0 or more.
            val view = LayoutInflater.from(activity).inflate(R.layout.biz_medicine_cancel_dialog,
                    null)
            val vCloseButton = view.iv_close_btn
            val vReasonListView = view.lv_reason
            val vCommitButton = view.tv_commit_btn
            vCommitButton.setEnabled(false)

            // Closing only dismisses the dialog; no request is sent.
            vCloseButton.setOnSingleClickListener {
                this@CancelDialog.dismissAllowingStateLoss()
            }

            //取消原因列表，选中项打勾
            val reasonAdapter = object : BaseAdapter() {
                // The row count comes from reasonNames only; reasonTypes is read only when commit
                // is pressed.
                override fun getCount(): Int {
                    return reasonNames.size
                }

                override fun getItem(position: Int): Any {
                    return reasonNames[position]
                }

                override fun getItemId(position: Int): Long {
                    return position.toLong()
                }

                // Reuses convertView when the list offers one, so the same views are recycled as
                // the list scrolls.
                override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
                    val itemView = convertView ?: LayoutInflater.from(parent.context)
                            .inflate(android.R.layout.simple_list_item_single_choice, parent, false)
                    // The cast holds because simple_list_item_single_choice has a CheckedTextView
                    // as its root.
                    val vReason = itemView as CheckedTextView
                    vReason.text = reasonNames[position]
                    // The check mark comes from selected rather than from the list's own choice
                    // mode, so notifyDataSetChanged is what moves it.
                    vReason.isChecked = position == selected
                    return itemView
                }
            }
            vReasonListView.setAdapter(reasonAdapter)
            // The click position is the index into both reason arrays.
            vReasonListView.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                selected = position
                // Redraws all rows so the old row loses its check mark and the new one gains it.
                reasonAdapter.notifyDataSetChanged()
                // Any picked position enables commit.
                if (selected == 6) {
                    vCommitButton.setEnabled(true)
                } else {
                    if (selected >= 0) {
                        vCommitButton.setEnabled(true)
                    } else
                        vCommitButton.setEnabled(false)
                }
            })
            vCommitButton.setOnSingleClickListener {

                // The success toast appears only once the request succeeds.
                //提交订单取消
                HttpManager.cancelPharmacyOrder(reasonTypes[selected], orderId!!, object : HttpManager.OnResultListener {

                    // On success the host activity is finished first and then the dialog is
                    // dismissed, so the user leaves the detail page.
                    override fun onSuccess(resultMsg: String) {
                        // activity is the host of this fragment, here the order detail page.
                        activity.finish()
                        this@CancelDialog.dismissAllowingStateLoss()
                        ToastUtil.longShow("申请取消成功，请稍等片刻")
                    }

                    // On failure the activity stays open and the dialog is closed, so the user has
                    // to open it again to retry.
                    override fun onFail() {
                        ToastUtil.longShow("取消失败，请稍后再试")
                        this@CancelDialog.dismissAllowingStateLoss()
                    }

                })
            }
            // The custom style gives the dialog its look; onStart then sets its placement and
            // size.
            val dialog = Dialog(activity, R.style.ActionUpDownDialogStyleNoPadding)
            dialog.setContentView(view)
            return dialog
        }
    }


    // Confirmation dialog that shows a phone number and, on confirm, passes it to
    // Eutils.callPhone.
    class CallDialog : DialogFragment() {

        companion object {

            /**
             * The number is kept in the arguments Bundle under "phone_number" and read back in
             * onCreateDialog.
             */
            fun newInstance(phoneNumber: String): CallDialog {

                val callDialog = CallDialog()
                val bundle = Bundle()
                bundle.putString("phone_number", phoneNumber)
                callDialog.arguments = bundle
                return callDialog
            }
        }

        /**
         * Sets only width and height; unlike CancelDialog, the gravity is left as the style sets
         * it.
         */
        override fun onStart() {
            super.onStart()
            if (dialog != null) {
                val params = dialog.window.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialog.window.attributes = params
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val phoneNumber = arguments.getString("phone_number")

            // The text starts with the label "客服电话", then a line break, then the number.
            val dialog = Dialog(activity, R.style.health_confirm_dialog)
            val view = LayoutInflater.from(activity).inflate(R.layout.activity_index_dialog_doc_assisant, null)
            val vShowTip = view.tv_call_showtip
            vShowTip.setText("客服电话\n" + phoneNumber)

            val vConfirmButton = view.tv_call_confirm
            // The dialog is dismissed after the call is handed off, whatever callPhone does.
            vConfirmButton.setOnSingleClickListener {
                Eutils.callPhone(activity, phoneNumber)
                this@CallDialog.dismissAllowingStateLoss()
            }

            val vCancelButton = view.tv_call_cancel
            vCancelButton.setOnSingleClickListener {
                this@CallDialog.dismissAllowingStateLoss()
            }

            dialog.setContentView(view)
            return dialog
        }
    }

    // Response type for the address save; only content.message is used, as the toast text.
    class AddressEntity : ResponseEntity() {
        var content: Content? = null

        class Content {
            var code = ""
            var message = ""
        }
    }

    // Handles results from the pay screen and the address picker. The request codes come from the
    // screens this page starts; the companion startActivity here uses -1 by default, and Android
    // returns no result for a negative code.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // orderId is read before the result code is checked and may be null when no data came
            // back.
            REQ_CODE_PAY -> {
                val orderId = data?.getStringExtra("STRING_RESULT")
                // Only result code 1 opens the success page; any other code does nothing.
                if (resultCode == 1) {//支付成功
                    OrderPaySuccessActivity.startActivity(this, orderId)
                }
            }

            REQ_CODE_ADDRESS -> {
                // Only result code 20 with a non-empty address id triggers the save; anything else
                // returns with no request.
                if (resultCode == 20) {

                    val addressId = data?.getStringExtra(AddressListFragment.FOR_RESULT_ADDRESS_ID)
                    if (addressId.isNullOrEmpty()) {
                        return
                    }

                    // Saves the picked address to the order that mOrderId currently holds, which
                    // is the id from the latest successful load.
                    val builder = RequestBuilder()
                    LoadingDialog.getInstance().show(this)
                    builder.api("MedicineSale_saveAddressInfoToMainOrder")
                    builder.put("addressId", addressId)
                    builder.put("orderId", mOrderId)

                    // The dialog shown above is dismissed in both callbacks, so it never stays up
                    // after the request ends.
                    builder.request(object : RequestCallbackV3<AddressEntity>() {
                        override fun onSuccess(request: APIRequest, resultInfo: AddressEntity) {
                            LoadingDialog.getInstance().dismiss()
                            // content may be null, in which case null is passed to the toast.
                            ToastUtil.longShow(resultInfo.content?.message)
                            // Reloads with loadingType 0 so the new address appears and the page
                            // stays visible under a loading dialog.
                            refresh(0)
                        }

                        override fun onFailed(request: APIRequest, errorCode: Int, msg: String?) {
                            LoadingDialog.getInstance().dismiss()
                        }

                        override fun getClazz(): Class<AddressEntity> {
                            return AddressEntity::class.java
                        }


                    })
                }
            }
        }
    }

    // The request codes are shared with onActivityResult above, so each launched screen's result
    // is matched by the same constant.
    companion object {

        const val REQ_CODE_PAY = 101
        const val REQ_CODE_ADDRESS = 102

        /**
         * The order id goes in under "orderId", the key onViewCreated reads.
         */
        fun startActivity(activity: Activity, orderId: String, requestCode: Int = -1) {
            val intent = Intent(activity,
                    MedicineOrderDetailV2Activity::class.java)
            intent.putExtra("orderId", orderId)
            // Always uses startActivityForResult; with the default -1, Android starts the page
            // without returning a result.
            activity.startActivityForResult(intent, requestCode)
        }

    }
}
