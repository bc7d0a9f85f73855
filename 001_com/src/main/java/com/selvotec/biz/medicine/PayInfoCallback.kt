package com.selvotec.biz.medicine

import android.content.Intent
import android.view.View
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.entity.GetReadyPayInfoEntity
import com.selvotec.biz.pay.CommonPayActivity
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.libs.widgets.StateTextView

/**
 * Reply of medicineSale_getReadyPayInfo for the "pay" button: opens the common pay screen, whose
 * result comes back to the order page under REQ_CODE_PAY.
 */
class PayInfoCallback(
    private val activity: MedicineOrderDetailV2Activity,
    private val button: View,
    private val buttons: Array<StateTextView>,
    private val reasonNames: Array<String>,
    private val reasonTypes: Array<String>
) : RequestCallbackV3<GetReadyPayInfoEntity>() {
    override fun getClazz(): Class<GetReadyPayInfoEntity> {
        return GetReadyPayInfoEntity::class.java
    }

    override fun onSuccess(request: APIRequest, entity: GetReadyPayInfoEntity) {
        val intent = Intent(activity, CommonPayActivity::class.java)
        intent.putExtra("OrderNumber", entity.content.orderId)
        intent.putExtra("OrderName", entity.content.orderName)
        intent.putExtra("ServiceType", entity.content.orderType)
        intent.putExtra("DrName", "")
        intent.putExtra("TotalPayment", entity.content.price.toDouble())
        intent.putExtra("PayTime", -1L)
        intent.putExtra("ClassName", entity.content.className)
        activity.startActivityForResult(intent, MedicineOrderDetailV2Activity.REQ_CODE_PAY)
    }

    override fun onFailed(request: APIRequest, errorCode: Int, msg: String?) {
        ToastUtil.longShow(msg)
    }
}
