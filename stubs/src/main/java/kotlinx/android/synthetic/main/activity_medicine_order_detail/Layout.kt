// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_medicine_order_detail that the app reads from an activity showing it, found by id.
package kotlinx.android.synthetic.main.activity_medicine_order_detail

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.selvotec.android.R
import com.selvotec.libs.widgets.StateTextView

val Activity.vOrderStatus: TextView get() = findViewById(R.id.vOrderStatus)
val Activity.vOrderStatusText: TextView get() = findViewById(R.id.vOrderStatusText)
val Activity.vOrderStatusDateTime: TextView get() = findViewById(R.id.vOrderStatusDateTime)
val Activity.vOrderType: TextView get() = findViewById(R.id.vOrderType)
val Activity.vOrderTracking: TextView get() = findViewById(R.id.vOrderTracking)
val Activity.vNameAndTelphone: TextView get() = findViewById(R.id.vNameAndTelphone)
val Activity.vAddress: TextView get() = findViewById(R.id.vAddress)
val Activity.vTotalMoney: TextView get() = findViewById(R.id.vTotalMoney)
val Activity.vLogisticsCostTitlePre: TextView get() = findViewById(R.id.vLogisticsCostTitlePre)
val Activity.vLogisticsCostTitleSub: TextView get() = findViewById(R.id.vLogisticsCostTitleSub)
val Activity.vLogisticsCost: TextView get() = findViewById(R.id.vLogisticsCost)
val Activity.vHurryCost: TextView get() = findViewById(R.id.vHurryCost)
val Activity.vPharmacyName: TextView get() = findViewById(R.id.vPharmacyName)
val Activity.vRelatePharmacy: TextView get() = findViewById(R.id.vRelatePharmacy)
val Activity.vInvoiceTitle: TextView get() = findViewById(R.id.vInvoiceTitle)
val Activity.vInvoiceNum: TextView get() = findViewById(R.id.vInvoiceNum)
val Activity.vFinanceTotalPrice: TextView get() = findViewById(R.id.vFinanceTotalPrice)
val Activity.vFinanceHaoDou: TextView get() = findViewById(R.id.vFinanceHaoDou)
val Activity.vFinanceYouHuiQuan: TextView get() = findViewById(R.id.vFinanceYouHuiQuan)
val Activity.vFinanceBalanceAmount: TextView get() = findViewById(R.id.vFinanceBalanceAmount)
val Activity.vThirdPartyAmount: TextView get() = findViewById(R.id.vThirdPartyAmount)
val Activity.vFinanceOrderId: TextView get() = findViewById(R.id.vFinanceOrderId)
val Activity.vFinanceCreateTime: TextView get() = findViewById(R.id.vFinanceCreateTime)
val Activity.vFinancePayTime: TextView get() = findViewById(R.id.vFinancePayTime)
val Activity.vFinanceStatus: TextView get() = findViewById(R.id.vFinanceStatus)
val Activity.vHurryCostLayout: LinearLayout get() = findViewById(R.id.vHurryCostLayout)
val Activity.vInvoiceLayout: LinearLayout get() = findViewById(R.id.vInvoiceLayout)
val Activity.vHaoDou: LinearLayout get() = findViewById(R.id.vHaoDou)
val Activity.vYouHuiQuan: LinearLayout get() = findViewById(R.id.vYouHuiQuan)
val Activity.vBalanceAmount: LinearLayout get() = findViewById(R.id.vBalanceAmount)
val Activity.vThirdPartyAmountLayout: LinearLayout get() = findViewById(R.id.vThirdPartyAmountLayout)
val Activity.vMedicineList: LinearLayout get() = findViewById(R.id.vMedicineList)
val Activity.vOrderInfoButton1: StateTextView get() = findViewById(R.id.vOrderInfoButton1)
val Activity.vOrderInfoButton2: StateTextView get() = findViewById(R.id.vOrderInfoButton2)
val Activity.vOrderInfoButton3: StateTextView get() = findViewById(R.id.vOrderInfoButton3)
val Activity.vOrderInfoButton4: StateTextView get() = findViewById(R.id.vOrderInfoButton4)
