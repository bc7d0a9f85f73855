// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_index_dialog_doc_assisant that the app reads from a view inflated from it, found by id.
package kotlinx.android.synthetic.main.activity_index_dialog_doc_assisant.view

import android.view.View
import android.widget.TextView
import com.selvotec.android.R

val View.tv_call_cancel: TextView get() = findViewById(R.id.tv_call_cancel)
val View.tv_call_confirm: TextView get() = findViewById(R.id.tv_call_confirm)
val View.tv_call_showtip: TextView get() = findViewById(R.id.tv_call_showtip)
