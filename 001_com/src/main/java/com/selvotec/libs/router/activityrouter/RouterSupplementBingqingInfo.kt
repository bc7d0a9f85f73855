/*
 * Routes a URI to the patient info supplement screen for a result, forwarding the communicationId
 * query parameter (null if absent) and the caller's requestCode.
 */
package com.selvotec.libs.router.activityrouter

import android.app.Activity
import android.net.Uri

import com.selvotec.libs.router.BaseRouter
import com.selvotec.ptt.frontproduct.medicine.SupplementBingliPatientInfoActivity

class RouterSupplementBingqingInfo : BaseRouter() {
    override fun onStartActivity(activity: Activity, uri: Uri, requestCode: Int) {
        val communicationId = uri.getQueryParameter("communicationId")
        SupplementBingliPatientInfoActivity.startActivityForResult(activity, communicationId, requestCode)
    }

}
