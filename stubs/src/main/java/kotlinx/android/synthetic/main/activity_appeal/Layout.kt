// Stand-in for the Kotlin Android Extensions (kotlinx.android.synthetic, a Gradle-only
// compiler plugin that no registry serves for Maven): the views of layout
// activity_appeal that the app reads from an activity showing it, found by id.
package kotlinx.android.synthetic.main.activity_appeal

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.selvotec.android.R

val Activity.et: EditText get() = findViewById(R.id.et)
val Activity.tv_commit: TextView get() = findViewById(R.id.tv_commit)
val Activity.tv_words_length: TextView get() = findViewById(R.id.tv_words_length)
