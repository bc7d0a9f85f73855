/*
 * Handles the ready-to-pay response by opening CommonPayActivity with the order number, name,
 * type, price and class name. It is started for a result with request code 101 from the activity
 * reached through outer.outer.outer. A failure only shows the server message.
 */
package com.selvotec.biz.medicine

import android.content.Intent

import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.entity.GetReadyPayInfoEntity
import com.selvotec.biz.pay.CommonPayActivity
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestCallbackV3

internal class UpdateUiPayCallback(private val outer: UpdateUiForEachIndexedListener) : RequestCallbackV3<GetReadyPayInfoEntity>() {
    override fun getClazz(): Class<GetReadyPayInfoEntity> {
        return GetReadyPayInfoEntity::class.java
    }

    override fun onSuccess(api: APIRequest, getReadPayInfoEntity: GetReadyPayInfoEntity) {
        val intent = Intent(outer.outer.outer, CommonPayActivity::class.java)
        // Every extra is read from content, so a response without it cannot be turned into a
        // payment screen.
        intent.putExtra("OrderNumber", getReadPayInfoEntity.content.orderId)
        intent.putExtra("OrderName", getReadPayInfoEntity.content.orderName)
        intent.putExtra("ServiceType", getReadPayInfoEntity.content.orderType)
        // no doctor name
        intent.putExtra("DrName", "")
        intent.putExtra("TotalPayment", getReadPayInfoEntity.content.price.toDouble())
        // 没有支付有效期
        intent.putExtra("PayTime", -1L)
        intent.putExtra("ClassName", getReadPayInfoEntity.content.className)
        // The payment result comes back to that activity's onActivityResult with request code 101.
        outer.outer.outer.startActivityForResult(intent, 101)
    }

    override fun onFailed(api: APIRequest, errorCode: Int, msg: String?) {
        ToastUtil.longShow(msg)
    }
}
