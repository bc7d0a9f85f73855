// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_reply_info_layout that the app reads from a fragment showing it, found by id.
package kotlinx.android.synthetic.main.activity_reply_info_layout

import android.support.v4.app.Fragment
import android.widget.LinearLayout
import android.widget.TextView
import com.selvotec.android.R

val Fragment.tv_content: TextView get() = view!!.findViewById(R.id.tv_content)
val Fragment.tv_agree: TextView get() = view!!.findViewById(R.id.tv_agree)
val Fragment.tv_not_agree: TextView get() = view!!.findViewById(R.id.tv_not_agree)
val Fragment.tv_title: TextView get() = view!!.findViewById(R.id.tv_title)
val Fragment.tv_wait_time: TextView get() = view!!.findViewById(R.id.tv_wait_time)
val Fragment.ll_container: LinearLayout get() = view!!.findViewById(R.id.ll_container)
