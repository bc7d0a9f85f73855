// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_remind_order_step2 that the app reads from an activity showing it, found by id.
package kotlinx.android.synthetic.main.activity_remind_order_step2

import android.app.Activity
import android.widget.TextView
import com.selvotec.android.R

val Activity.title_tv: TextView get() = findViewById(R.id.title_tv)
val Activity.hurryUp: TextView get() = findViewById(R.id.hurryUp)
val Activity.wait: TextView get() = findViewById(R.id.wait)
