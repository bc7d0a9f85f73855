/*
 * Supplies one cancel-reason row per entry in reasonNames. The row whose position equals the
 * shared selectedIndex gets the selected icon, and every other row gets the unselected icon.
 */
package com.selvotec.biz.medicine

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import com.selvotec.android.R

import kotlin.jvm.internal.Ref

internal class CancelDialogReasonAdapter(private val reasonNames: Array<String>, private val selectedIndex: Ref.IntRef) : BaseAdapter() {
    override fun getCount(): Int {
        return reasonNames.size
    }

    override fun getItem(position: Int): Any {
        return reasonNames[position]
    }

    override fun getItemId(position: Int): Long {
        // The position doubles as the item id.
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A fresh row is inflated on every call and convertView is ignored, so no recycled row
        // keeps an old icon.
        val view = View.inflate(parent?.getContext(), R.layout.biz_medicine_cancel_dialog_adapter, null)
        (view.findViewById(R.id.tv_reason_item) as TextView).setText(reasonNames[position])
        // selectedIndex is read at draw time, so a change followed by notifyDataSetChanged updates
        // the icons. A value of -1 matches no row.
        if (selectedIndex.element == position) {
            (view.findViewById(R.id.iv_choose_icon) as ImageView).setImageResource(R.drawable.biz_selected_icon)
        } else {
            (view.findViewById(R.id.iv_choose_icon) as ImageView).setImageResource(R.drawable.biz_unselected_icon)
        }
        return view
    }
}
