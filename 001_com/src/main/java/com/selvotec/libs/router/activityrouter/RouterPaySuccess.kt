/*
 * Routes a URI to the payment success screen, passing the lightClinicOrderId query parameter, or
 * null if it is missing; requestCode is ignored.
 */
package com.selvotec.libs.router.activityrouter

import android.app.Activity
import android.net.Uri

import com.selvotec.libs.router.BaseRouter
import com.selvotec.ptt.frontproduct.medicine.PaySuccessActivity

class RouterPaySuccess : BaseRouter() {
    override fun onStartActivity(activity: Activity, uri: Uri, requestCode: Int) {
        val lightClinicOrderId = uri.getQueryParameter("lightClinicOrderId")
        PaySuccessActivity.startActivity(activity, lightClinicOrderId)
    }

}
