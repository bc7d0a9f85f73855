/*
 * A recycler-list row that draws one refund reason: a select icon, title, optional subtitle and
 * divider, plus a text box with an "n/200" counter that shows only for a selected reason whose
 * isShowTextBox is "1". onViewCreated must run before onDataBind, because binding works only
 * through the stored itemView and does nothing while it is null. Each bind takes off the previous
 * watcher, fills the box from the entity, then adds a new watcher. That watcher passes the trimmed
 * text and the row position to the registered onTextChangeListener. When the text goes past 200
 * characters, it shows a toast and deletes the character before the cursor.
 */
package com.selvotec.biz.telorder.adapter

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.telorder.RefundReasonActivity
import com.selvotec.biz.telorder.entity.RefuseResonListEntity

class RefundResonItem(val mActivity: RefundReasonActivity) : ListViewItem() {

    /**
     * Root view stored by onViewCreated; every findViewById in onDataBind goes through it.
     */
    var itemView: View? = null
    var mTextListener: onTextChangeListener? = null
    /**
     * Watcher added by the last bind, kept so the next bind can detach it before setText;
     * otherwise setText would fire the old watcher with the new row's text.
     */
    private var mTextWatcher: TextWatcher? = null

    override fun onViewCreated(view: View?) {
        itemView = view
    }

    override fun getLayoutId(): Int {
        return R.layout.item_refuse_reason
    }

    override fun onDataBind(data: Any?, position: Int) {
        // Any other data type, including null, makes this cast throw.
        val reseonInfo = data as RefuseResonListEntity.ResonInfo
        itemView?.apply {
            mTextWatcher?.let { findViewById<EditText>(R.id.etReason).removeTextChangedListener(it) }
            // The position is stored on the view so the watcher callbacks can check the view still
            // belongs to this row.
            findViewById<EditText>(R.id.etReason).tag = position
            findViewById<EditText>(R.id.etReason).setText(reseonInfo.editTextStr)
            findViewById<EditText>(R.id.etReason).hint = reseonInfo.hint
            //设置焦点
            if (reseonInfo.isSelect && findViewById<EditText>(R.id.etReason).tag == position) {
                findViewById<EditText>(R.id.etReason).requestFocus()
                //让光标始终在最后面
                reseonInfo.editTextStr?.takeIf { it.isNotEmpty() }?.let {
                    if (it.isNotEmpty()) {
                        findViewById<EditText>(R.id.etReason).setSelection(it.length)
                    }
                }
            } else {
                findViewById<EditText>(R.id.etReason).clearFocus()
            }
            //是否有分割线
            if (position == 0) {
                findViewById<View>(R.id.line).visibility = View.GONE
            } else {
                findViewById<View>(R.id.line).visibility = View.VISIBLE
            }
            //文本数量提示语
            reseonInfo.editTextStr.isNullOrEmpty().let {
                if (it) {
                    findViewById<TextView>(R.id.tvTips).text = "0/200"
                } else findViewById<TextView>(R.id.tvTips).text = "${reseonInfo.editTextStr!!.length}/200"
            }

            var selectionStart: Int = 0
            var selectionEnd: Int = 0
            val textChange: TextWatcher = object : TextWatcher {

                // Snapshot taken in beforeTextChanged; its length decides the 200-character check.
                private var temp: CharSequence = ""

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                    if (findViewById<EditText>(R.id.etReason).tag == position) {
                        temp = s
                    }
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    val etReason = findViewById<EditText>(R.id.etReason)
                    // Callbacks are ignored once the view is tagged with another position.
                    if (etReason.tag == position) {
                        selectionStart = etReason.selectionStart
                        selectionEnd = etReason.selectionEnd
                        if (temp.length > 200) {
                            ToastUtil.shortShow("不能输入更多")
                            // E.g. typing a 201st character leaves the cursor at 201, so
                            // delete(200, 201) removes it; the text is then set back and the
                            // cursor moved to the end.
                            s.delete(selectionStart - 1, selectionEnd)
                            findViewById<EditText>(R.id.etReason).text = s
                            etReason.setSelection(s.length)
                            // Both branches report the trimmed text with the row position.
                            mTextListener?.onTextChanged(position, etReason.text.toString().trim())
                        } else {
                            mTextListener?.onTextChanged(position, etReason.text.toString().trim())
                        }
                        // The counter reads the bound entity's editTextStr, not the EditText, so
                        // it matches the typed text only once that field has been updated.
                        findViewById<TextView>(R.id.tvTips).text = "${reseonInfo.editTextStr!!.length}/200"
                    }
                }
            }
            // The watcher from the previous bind is removed at the start of the bind, so a reused
            // view holds only one; the tag check limits the effect to the matching position.
            findViewById<EditText>(R.id.etReason).addTextChangedListener(textChange)
            mTextWatcher = textChange

            // The text box shows only when the reason is selected and isShowTextBox is exactly
            // "1"; any other value, or an unselected reason, hides it.
            if (reseonInfo.isSelect) {
                findViewById<ImageView>(R.id.ivSelect).setImageResource(R.drawable.reason_select)
                if ("1" == reseonInfo.isShowTextBox) {
                    findViewById<LinearLayout>(R.id.llInput).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.llInput).visibility = View.GONE
                }
            } else {
                findViewById<ImageView>(R.id.ivSelect).setImageResource(R.drawable.reason_unselect)
                findViewById<LinearLayout>(R.id.llInput).visibility = View.GONE
            }
            findViewById<TextView>(R.id.tvTitle).text = reseonInfo.displayName
            // The subtitle is hidden when null or empty and shown with its text otherwise.
            reseonInfo.subTitle.isNullOrEmpty().let {
                if (it) {
                    findViewById<TextView>(R.id.tvSubTitle).visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tvSubTitle).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvSubTitle).text = reseonInfo.subTitle
                }
            }
        }
    }

    /**
     * Receives the row position and the trimmed text after each edit.
     */
    interface onTextChangeListener {
        fun onTextChanged(position: Int, text: String)
    }

    /**
     * Stores one listener; a later call replaces the earlier one.
     */
    fun setOnTextChangeListener(listener: onTextChangeListener) {
        mTextListener = listener
    }
}
