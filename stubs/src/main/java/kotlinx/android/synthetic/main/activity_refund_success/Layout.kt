// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_refund_success that the app reads from an activity showing it, found by id.
package kotlinx.android.synthetic.main.activity_refund_success

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.selvotec.android.R

val Activity.tv_apply: TextView get() = findViewById(R.id.tv_apply)
val Activity.tv_content: TextView get() = findViewById(R.id.tv_content)
val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tvTitle: TextView get() = findViewById(R.id.tvTitle)
val Activity.tvSubTitle: TextView get() = findViewById(R.id.tvSubTitle)
val Activity.btnContainer: LinearLayout get() = findViewById(R.id.btnContainer)
