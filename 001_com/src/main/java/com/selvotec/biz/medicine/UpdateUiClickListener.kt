/*
 * Opens the medicine's detail page through Router when a medicine item is tapped. The filter gets
 * http and https actions with wildcard arguments. The view stays unclickable for delayMillis to
 * block repeat taps.
 */
package com.selvotec.biz.medicine

import android.view.View

import com.selvotec.biz.medicine.entity.OrderDetailInfoEntity
import com.selvotec.libs.router.Router
import com.selvotec.libs.router.RouterFilter

internal class UpdateUiClickListener(
    private val target: View,
    private val delayMillis: Long,
    private val item: OrderDetailInfoEntity.MedicineInfoVOListBean,
    private val owner: MedicineOrderDetailV2Activity
) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        Router.go(owner, RouterFilter().apply {
            addAction("https", "*", "*")
            addAction("http", "*", "*")
        }, item.medicineDetailUrl, -1)
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
