// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_hurry_up that the app reads from an activity showing it, found by id.
package kotlinx.android.synthetic.main.activity_hurry_up

import android.app.Activity
import android.widget.CheckBox
import android.widget.TextView
import com.selvotec.android.R
import com.selvotec.biz.netconsult.widget.EditTextPlus

val Activity.et_qita: EditTextPlus get() = findViewById(R.id.et_qita)
val Activity.cb_qita: CheckBox get() = findViewById(R.id.cb_qita)
val Activity.tv_commit: TextView get() = findViewById(R.id.tv_commit)
val Activity.cb_qingjia: CheckBox get() = findViewById(R.id.cb_qingjia)
val Activity.cb_dingchepiao: CheckBox get() = findViewById(R.id.cb_dingchepiao)
val Activity.cb_dingjipiao: CheckBox get() = findViewById(R.id.cb_dingjipiao)
