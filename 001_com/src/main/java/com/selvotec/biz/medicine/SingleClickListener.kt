/*
 * Handles a tap on the order-tracking button. It first checks that the order status on the server
 * still matches the one captured when the listener was built, and only then routes to the order
 * tracking URL. A changed status shows a notice whose only button refreshes the activity. The
 * button is disabled for delayMillis, and the shared loading dialog covers the request.
 */
package com.selvotec.biz.medicine

import android.view.View
import android.widget.Toast

import com.selvotec.android.base.components.dialog.GeneralDialog
import com.selvotec.biz.medicine.entity.OrderDetailInfoEntity
import com.selvotec.biz.medicine.entity.OrderStatusEntity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.router.Router
import com.selvotec.libs.router.RouterFilter

class SingleClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val activity: MedicineOrderDetailV2Activity,
    private val entity: OrderDetailInfoEntity,
    private val orderStatus: String
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        button.isClickable = false
        // The URL is read before the request because inside onSuccess the name entity refers to
        // the status response, which shadows this class's entity.
        val orderTrackingUrl = entity.content.orderTrackingUrl
        LoadingDialog.getInstance().show(activity)
        val builder = RequestBuilder()
        builder.api("MedicineSale_getOrderLatestStatus")
        builder.put("orderId", activity.mOrderId)
        builder.request(object : RequestCallbackV3<OrderStatusEntity>() {
                override fun onSuccess(request: APIRequest, entity: OrderStatusEntity) {
                    LoadingDialog.getInstance().dismiss()
                    if (orderStatus != entity?.content?.orderStatus) {
                        val dialog = GeneralDialog(activity).builder()
                        dialog.setTitle("订单状态改变，请刷新后重试")
                        dialog.setCancelableOnTouchOutside(false)
                        dialog.setNegativeButton("确定", View.OnClickListener {
                            activity.refresh(0)
                        })
                        dialog.show()
                    } else {
                        val filter = RouterFilter()
                        // Only http and https actions are added to the filter passed to Router.go.
                        filter.addAction("https", "*", "*")
                        filter.addAction("http", "*", "*")
                        Router.go(activity, filter, orderTrackingUrl, -1)
                    }
                }

                override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                    LoadingDialog.getInstance().dismiss()
                    // Unlike OrderButtonClickListener, failures use a short Toast. Null or empty
                    // messages fall back to a default text.
                    Toast.makeText(activity, if (message.isNullOrEmpty()) "请求失败，请稍后重试" else message, Toast.LENGTH_SHORT).show()
                }

                override fun getClazz(): Class<OrderStatusEntity> {
                    return OrderStatusEntity::class.java
                }

            })
        button.postDelayed({
            button.isClickable = true
        }, delayMillis)
    }
}
