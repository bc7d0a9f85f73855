// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// medicine_order_medicine_item that the app reads from a view inflated from it, found by id.
package kotlinx.android.synthetic.main.medicine_order_medicine_item.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.selvotec.android.R

val View.vPrescriptionType: TextView get() = findViewById(R.id.vPrescriptionType)
val View.vIcon: ImageView get() = findViewById(R.id.vIcon)
val View.vName: TextView get() = findViewById(R.id.vName)
val View.vContentCount: TextView get() = findViewById(R.id.vContentCount)
val View.vCount: TextView get() = findViewById(R.id.vCount)
val View.vCurrentPrice: TextView get() = findViewById(R.id.vCurrentPrice)
val View.vRealPrice: TextView get() = findViewById(R.id.vRealPrice)
