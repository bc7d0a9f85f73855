/*
 * Handles a tap on the contact-pharmacy button by requesting the related pharmacy, then either
 * showing a notice or opening the call dialog. The button is disabled until delayMillis passes,
 * and the shared loading dialog covers the request.
 */
package com.selvotec.biz.medicine

import android.view.View

import com.selvotec.android.base.components.dialog.GeneralDialog
import com.selvotec.biz.medicine.entity.RelatePharmacyEntity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

class RelatePharmacyClickListener(
    private val button: View,
    private val delayMillis: Long,
    private val activity: MedicineOrderDetailV2Activity
) : View.OnClickListener {
    override fun onClick(v: View?) {
        button.isClickable = false
        LoadingDialog.getInstance().show(activity)
        val builder = RequestBuilder()
        builder.api("MedicineSale_relatePharmacy")
        // The request carries no order id, unlike the status checks in the other listeners.
        builder.request(object : RequestCallbackV3<RelatePharmacyEntity>() {
                override fun onSuccess(request: APIRequest, entity: RelatePharmacyEntity) {
                    LoadingDialog.getInstance().dismiss()
                    // A pharmacyPhone of "0" shows nonworkingText in a dismiss-only dialog. Any
                    // other value, null included, goes to CallDialog.
                    if (entity?.content?.pharmacyPhone == "0") {
                        val dialog = GeneralDialog(activity).builder()
                        dialog.setMsg(entity?.content?.nonworkingText)
                        dialog.setCancelableOnTouchOutside(false)
                        dialog.setNegativeButton("知道了", View.OnClickListener { })
                        dialog.show()
                    } else {
                        val dialog = MedicineOrderDetailV2Activity.CallDialog.newInstance(
                            (entity?.content?.pharmacyPhone ?: ""))
                        activity.supportFragmentManager.beginTransaction()
                            .add(dialog, "call_assistant").commitAllowingStateLoss()
                    }
                }

                // A failure only hides the loading dialog, so the user sees no message.
                override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                    LoadingDialog.getInstance().dismiss()
                }

                override fun getClazz(): Class<RelatePharmacyEntity> {
                    return RelatePharmacyEntity::class.java
                }

            })
        // Re-enabling is timed from the click, not from the response.
        button.postDelayed({
            button.isClickable = true
        }, delayMillis)
    }
}
