package com.selvotec.biz.medicine

import android.view.View
import com.selvotec.biz.medicine.entity.OrderStatusEntity
import com.selvotec.libs.widgets.StateTextView

/**
 * Button of the "order status changed" dialog: the screen is stale, so the order is loaded again
 * and the buttons are rebuilt from the new status.
 */
class OrderChangedListener(
    private val activity: MedicineOrderDetailV2Activity,
    private val entity: OrderStatusEntity?,
    private val button: View,
    private val buttons: Array<StateTextView>,
    private val reasonNames: Array<String>,
    private val reasonTypes: Array<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.refresh(0)
    }
}
