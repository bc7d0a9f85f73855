/*
 * Cancels the order directly, without the reason dialog, by sending reasonType "-1". It reaches
 * the activity through outer.outer.outer, which hosts the loading dialog and supplies mOrderId and
 * refresh. On success the order is reloaded. On failure the loading dialog closes and the server
 * message is shown in a long toast.
 */
package com.selvotec.biz.medicine

import android.support.v4.app.FragmentActivity
import android.view.View

import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.entity.OfflineSuccessEntity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

internal class UpdateUiCancelListener(
    private val outer: UpdateUiForEachIndexedListener
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Both entry points share one path, so the listener can also be called as a function.
        invoke(view)
    }

    operator fun invoke(view: View?) {
        // The cast expects the activity to be a FragmentActivity.
        LoadingDialog.getInstance().show(outer.outer.outer as FragmentActivity?)
        RequestBuilder().apply {
            api("MedicineSale_CancelOrder")
            put("orderId", outer.outer.outer.mOrderId)
            put("reasonType", "-1")
            request(object : RequestCallbackV3<OfflineSuccessEntity>() {
                override fun onSuccess(request: APIRequest, offlineSuccessEntity: OfflineSuccessEntity) {
                    LoadingDialog.getInstance().dismiss()
                    // refresh(0) reloads the order screen so it shows the cancelled state.
                    outer.outer.outer.refresh(0)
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
}
