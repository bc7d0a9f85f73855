package com.selvotec.biz.medicine

import android.view.View
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

/**
 * Confirms cancelling an unpaid order, which needs no reason ("-1"), then reloads the order.
 */
class CancelConfirmListener(
    private val activity: MedicineOrderDetailV2Activity,
    private val reasonNames: Array<String>,
    private val reasonTypes: Array<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        LoadingDialog.getInstance().show(activity)
        val builder = RequestBuilder()
        builder.api("MedicineSale_CancelOrder")
        builder.put("orderId", activity.mOrderId)
        builder.put("reasonType", "-1")
        builder.request(object : RequestCallbackV3<OfflineSuccessEntity>() {
            override fun onSuccess(request: APIRequest, entity: OfflineSuccessEntity) {
                LoadingDialog.getInstance().dismiss()
                activity.refresh(0)
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getInstance().dismiss()
                ToastUtil.longShow(message)
            }

            override fun getClazz(): Class<OfflineSuccessEntity> {
                return OfflineSuccessEntity::class.java
            }
        })
    }
}
