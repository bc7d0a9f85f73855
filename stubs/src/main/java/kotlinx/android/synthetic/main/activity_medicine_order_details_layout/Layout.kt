// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_medicine_order_details_layout that the app reads from an activity showing it, found by id.
package kotlinx.android.synthetic.main.activity_medicine_order_details_layout

import android.app.Activity
import com.selvotec.android.R
import com.selvotec.android.base.components.pullview.PullToRefreshNestedScrollView

val Activity.sv_container: PullToRefreshNestedScrollView get() = findViewById(R.id.sv_container)
