/*
 * Singleton click listener: each click wraps the view in a one-item list, reports it to
 * MobileDispatcher under fixed descriptor strings, then hands the view to invoke.
 */
package com.selvotec.biz.medicine

import android.view.View
import com.ixnodor.agent.app.mobile.events.MobileDispatcher

internal object UpdateUiClickListener3 : View.OnClickListener{
    override  fun onClick(it: View)  {
        val list = ArrayList<Any>()
        list.add(it)
        MobileDispatcher.monitorListener(list,"com/selvotec/biz/medicine/MedicineOrderDetailV2Activity\$updateUi\$2\$1\$1\$onSuccess\$3","onClick","onClick(Landroid/view/View;)V")
        invoke(it)
    }

    operator fun invoke(it: View) {
                }
}
