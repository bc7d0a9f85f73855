/*
 * Toggles the chosen cancel reason on each row tap. The choice is held in an IntRef shared with
 * CancelDialogReasonAdapter, where -1 means none. The list is then redrawn and the commit button
 * is styled to match.
 */
package com.selvotec.biz.medicine

import android.view.View
import android.widget.AdapterView
import android.widget.TextView

import kotlin.jvm.internal.Ref

internal class CancelDialogOnItemClickListener(
    private val selectedIndex: Ref.IntRef,
    private val adapter: CancelDialogReasonAdapter,
    private val commitButton: TextView
) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Tapping the row that is already chosen clears the choice. For example, with 2 chosen,
        // tapping 2 gives -1 and tapping 3 gives 3.
        if (selectedIndex.element == position) {
            selectedIndex.element = -1
        } else {
            selectedIndex.element = position
        }
        // Needed so the adapter redraws each row's icon from the new index.
        adapter.notifyDataSetChanged()
        if (selectedIndex.element == -1) {
            commitButton.setTextColor(0xFF646464L.toInt())
            commitButton.setBackgroundColor(0xFFF0F0F0L.toInt())
        } else {
            commitButton.setTextColor(0xFFFFFFFFL.toInt())
            commitButton.setBackgroundColor(0xFF46A0F0L.toInt())
        }
    }
}
