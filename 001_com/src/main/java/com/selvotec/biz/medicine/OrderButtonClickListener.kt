/*
 * Handles a tap on one order-detail action button by fetching the order's latest status and
 * comparing it with the status captured when the listener was built. On a mismatch, a blocking
 * notice hands off to OrderChangedListener. On a match, the button's btnType picks the action:
 * cancel or refund reasons, address selection, a payment-info request, feedback, refund or
 * prescription screens, or a confirm-receipt request. The order id is read from the activity at
 * each click, and the button is disabled for delayMillis on every tap.
 */
package com.selvotec.biz.medicine

import android.view.View

import com.selvotec.android.base.components.dialog.GeneralDialog
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity
import com.selvotec.biz.medicine.entity.OrderDetailInfoEntity
import com.selvotec.biz.medicine.entity.OrderStatusEntity
import com.selvotec.feedback.activity.FeedbackFlowActivity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.widgets.StateTextView
import com.selvotec.onlineprescribe.activity.PrescribeWebViewActivity

// 订单操作按钮点击：先确认订单状态未变，再按按钮类型处理
class OrderButtonClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val bean: OrderDetailInfoEntity.ButtonInfoVOListBean,
    private val activity: MedicineOrderDetailV2Activity,
    private val buttons: Array<StateTextView>,
    private val orderStatus: String,
    private val reasonNames: Array<String>,
    private val reasonTypes: Array<String>,
    private val basicOrderId: String,
    private val recipeDetailUrl: String,
    private val recipeDetailId: String
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        button.isClickable = false
        LoadingDialog.getInstance().show(activity)
        val builder = RequestBuilder()
        builder.api("MedicineSale_getOrderLatestStatus")
        builder.put("orderId", activity.mOrderId)
        builder.request(object : RequestCallbackV3<OrderStatusEntity>() {
                override fun onSuccess(request: APIRequest, entity: OrderStatusEntity) {
                    LoadingDialog.getInstance().dismiss()
                    // orderStatus is the value captured at construction. If the response has no
                    // content or status, the comparison fails and the changed-status dialog
                    // appears, so a button action runs only when the server reports the same
                    // status.
                    if (orderStatus != entity?.content?.orderStatus) {
                        val dialog = GeneralDialog(activity).builder()
                        dialog.setTitle("订单状态改变，请刷新后重试")
                        dialog.setCancelableOnTouchOutside(false)
                        // Only a negative button is set and outside touches are ignored, so this
                        // dialog closes only through OrderChangedListener, which gets the fresh
                        // status entity.
                        dialog.setNegativeButton("确定",
                            OrderChangedListener(activity, entity, button, buttons, reasonNames, reasonTypes))
                        dialog.show()
                    } else {
                        // A btnType not listed below matches no branch, so such a tap only shows
                        // and hides the loading dialog.
                        when (bean.btnType) {
                            "cancel" -> {
                                // Here the latest status equals orderStatus. An unpaid order gets
                                // a simple confirmation, while any other status opens the reason
                                // picker. Example: status "NEEDPAY" with btnType "cancel" shows
                                // the dialog wired to CancelConfirmListener.
                                if (entity.content?.orderStatus == "NEEDPAY") {
                                    val dialog = GeneralDialog(activity).builder()
                                    dialog.setMsg("确定取消吗")
                                    dialog.setPositiveButton("确定",
                                        CancelConfirmListener(activity, reasonNames, reasonTypes))
                                    dialog.setNegativeButton("取消", View.OnClickListener { })
                                    dialog.show()
                                } else {
                                    val dialog = MedicineOrderDetailV2Activity.CancelDialog.newInstance(
                                        reasonNames,
                                        reasonTypes,
                                        activity.mOrderId
                                    )
                                    // commitAllowingStateLoss lets the dialog be added even if the
                                    // response arrives after the activity saved its state, where
                                    // commit would throw. A dialog added that way may be lost when
                                    // the activity is recreated.
                                    activity.supportFragmentManager.beginTransaction()
                                        .add(dialog, "cancel_dialog").commitAllowingStateLoss()
                                }
                            }
                            "address" -> {
                                AddressListActivity.startAddressListActivityForResult(activity, "", 102);
                            }
                            "refund" -> {
                                // Refund reuses the cancel reason dialog and the same
                                // "cancel_dialog" tag. It differs from cancel only by skipping the
                                // "NEEDPAY" check.
                                val dialog = MedicineOrderDetailV2Activity.CancelDialog.newInstance(
                                    reasonNames,
                                    reasonTypes,
                                    activity.mOrderId
                                )

                                activity.supportFragmentManager.beginTransaction().add(dialog, "cancel_dialog")
                                    .commitAllowingStateLoss()
                            }
                            "pay" -> {
                                // Payment needs a second request, sent after the loading dialog is
                                // already hidden. PayInfoCallback gets the button and the whole
                                // button array.
                                val builder = RequestBuilder()
                                builder.api("medicineSale_getReadyPayInfo")
                                builder.put("orderId", activity.mOrderId)
                                builder.request(PayInfoCallback(activity, button, buttons, reasonNames, reasonTypes))
                            }
                            "help" ->
                                FeedbackFlowActivity.startActivity(activity, basicOrderId)
                            "money" ->
                                MedicineRefundActivity.startActivity(activity, activity.mOrderId)
                            "prescription" ->
                                PrescribeWebViewActivity.startActivity(activity, recipeDetailUrl, recipeDetailId)
                            "receipt" -> {
                                val dialog = GeneralDialog(activity).builder()
                                dialog.setTitle("请务必确认收到药品后再确认收货")
                                dialog.setCancelableOnTouchOutside(false)
                                dialog.setNegativeButton("再想想", View.OnClickListener { })
                                // The receipt request is sent only from the positive button, so
                                // backing out with the negative button leaves the order untouched.
                                // No loading dialog is shown for this request.
                                dialog.setPositiveButton("确定", View.OnClickListener {
                                    val builder = RequestBuilder()
                                    builder.api("MedicineSale_sureAcceptMedicineNew")
                                    builder.put("orderId", activity.mOrderId)
                                    builder.request(object : RequestCallbackV3<OfflineSuccessEntity>() {
                                            override fun onSuccess(request: APIRequest, entity: OfflineSuccessEntity) {
                                                activity.refresh(0)
                                            }

                                            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                                                // The message is shown as given, with no default
                                                // text for a null or empty one, unlike the
                                                // status-check failure.
                                                ToastUtil.longShow(message)
                                            }

                                            override fun getClazz(): Class<OfflineSuccessEntity> {
                                                return OfflineSuccessEntity::class.java
                                            }

                                        })
                                })
                                dialog.show()
                            }
                        }
                    }
                }

                // A failed status check hides the loading dialog and shows the error; the button
                // action does not run.
                override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                    LoadingDialog.getInstance().dismiss()
                    ToastUtil.longShow(if (message.isNullOrEmpty()) "请求失败，请稍后重试" else message)
                }

                override fun getClazz(): Class<OrderStatusEntity> {
                    return OrderStatusEntity::class.java
                }

            })

        // Re-enabling is timed from the click and does not wait for the response, so a slow reply
        // can arrive after the button already works again.
        button.postDelayed({
            button.isClickable = true
        }, delayMillis)
    }
}
