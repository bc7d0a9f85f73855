/*
 * Routes a URI to the medicine order details screen, reading the order id from the
 * lightClinicOrderId query parameter; requestCode is not used, so no result comes back to the
 * caller.
 */
package com.selvotec.libs.router.activityrouter

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.selvotec.android.a_patient.home.HomeActivity
import com.selvotec.libs.router.BaseRouter
import com.selvotec.ptt.frontproduct.medicine.MedicineOrderDetailsActivity
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity

class RouterMedicineOrderDetails : BaseRouter() {
    override fun onStartActivity(activity: Activity, uri: Uri, requestCode: Int) {
        // Builds the back stack: home, the order list, then the order details on top
        val intent = Intent()
        intent.setClass(activity, HomeActivity::class.java)
        intent.putExtra("target_activity", 22)
        intent.putExtra("isOrderList", true)
        activity.startActivity(intent)
        // Started after the home intent so that it stacks above home; the empty string argument is
        // passed on as is.
        MyOrderIntegrateV2Activity.startActivity(activity, "")
        // getQueryParameter returns null when the parameter is absent, and that null is passed on
        // unchanged.
        val lightClinicOrderId = uri.getQueryParameter("lightClinicOrderId")
        MedicineOrderDetailsActivity.startActivity(activity, lightClinicOrderId)
    }
}
