/*
 * Submits the order cancellation when the cancel dialog's commit control is tapped. The shared
 * selectedIndex picks the reason code from reasonTypes by position. With -1, nothing is sent and
 * the dialog stays open. A loading dialog covers the request. On success the activity reloads the
 * order and the dialog closes; on failure a toast shows the server message or a fallback text.
 */
package com.selvotec.biz.medicine

import android.view.View
import android.widget.Toast

import com.selvotec.biz.medicine.entity.OfflineSuccessEntity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

import kotlin.jvm.internal.Ref

internal class CancelDialogSingleClickListener2(
    private val target: View,
    private val delayMillis: Long,
    private val owner: MedicineOrderDetailV2Activity.CancelDialog,
    private val selectedIndex: Ref.IntRef,
    private val orderId: String,
    private val reasonTypes: Array<String>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        target.isClickable = false
        // -1 means no reason is chosen. For example, index 1 sends reasonTypes[1] as reasonType,
        // so reasonTypes must line up with the reason list's order.
        if (selectedIndex.element != -1) {
            LoadingDialog.getInstance().show(owner.activity)
            RequestBuilder().apply {
                api("MedicineSale_CancelOrder")
                put("orderId", orderId)
                put("reasonType", reasonTypes[selectedIndex.element])
                request(object : RequestCallbackV3<OfflineSuccessEntity>() {
                    override fun onSuccess(request: APIRequest, entity: OfflineSuccessEntity) {
                        LoadingDialog.getInstance().dismiss()
                        (owner.activity as MedicineOrderDetailV2Activity).refresh(0)
                        owner.dismissAllowingStateLoss()
                    }

                    // On failure the dialog closes and the user is told the order was not cancelled.
                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        LoadingDialog.getInstance().dismiss()
                        owner.activity?.let {
                            Toast.makeText(it, message ?: "Cancel failed", Toast.LENGTH_SHORT).show()
                        }
                        owner.dismissAllowingStateLoss()
                    }

                    override fun getClazz(): Class<OfflineSuccessEntity> {
                        return OfflineSuccessEntity::class.java
                    }
                })
            }
        }
        // This runs at once in both branches and does not wait for the request, so the target
        // becomes clickable again after delayMillis even while the request is pending.
        target.postDelayed({ target.isClickable = true }, delayMillis)
    }
}
