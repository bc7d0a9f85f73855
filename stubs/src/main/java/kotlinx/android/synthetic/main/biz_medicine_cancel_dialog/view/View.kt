// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// biz_medicine_cancel_dialog that the app reads from a view inflated from it, found by id.
package kotlinx.android.synthetic.main.biz_medicine_cancel_dialog.view

import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.selvotec.android.R

val View.iv_close_btn: ImageView get() = findViewById(R.id.iv_close_btn)
val View.lv_reason: ListView get() = findViewById(R.id.lv_reason)
val View.tv_commit_btn: TextView get() = findViewById(R.id.tv_commit_btn)
