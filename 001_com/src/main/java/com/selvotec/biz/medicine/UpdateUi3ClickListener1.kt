/*
 * Singleton click listener: each click puts the clicked view in a one-item list, reports it to
 * MobileDispatcher with fixed descriptor strings, then passes the view to invoke.
 */
package com.selvotec.biz.medicine

import android.view.View
import com.ixnodor.agent.app.mobile.events.MobileDispatcher

internal object UpdateUi3ClickListener1 : View.OnClickListener{
    override fun onClick(it: View)  {
        val list = ArrayList<Any>()
        list.add(it)
        MobileDispatcher.monitorListener(list,"com/selvotec/biz/medicine/MedicineOrderDetailV2Activity\$updateUi\$3\$1\$onSuccess\$1","onClick","onClick(Landroid/view/View;)V")
        invoke(it)
    }

    operator fun invoke(it: View) {
                    }

}
