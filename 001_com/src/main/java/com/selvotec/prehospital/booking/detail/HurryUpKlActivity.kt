/*
 * Screen where the user picks reasons for a free-booking order and submits them to the server. The
 * companion startActivity passes the order id as an intent extra, and onViewCreated reads it and
 * wires up the checkboxes and the commit button. commit joins the labels of the checked boxes with
 * commas, adds the free text when its box is checked, and sends the result with the id through
 * RequestBuilder. A successful reply with a notice shows a blocking dialog that closes the screen;
 * failures show a toast.
 */
package com.selvotec.prehospital.booking.detail

import android.app.Activity
import android.content.Intent
import android.view.View
import com.selvotec.android.R
import com.selvotec.android.base.components.dialog.GeneralDialog
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.widget.ClickUtils
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import kotlinx.android.synthetic.main.activity_hurry_up.*

class HurryUpKlActivity : BaseActivity() {
    // Read once from the launching intent; it stays null if the extra is missing and is sent as
    // is.
    private var mFreeBookingOrderId: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_hurry_up
    }

    override fun onViewCreated(view: View?) {
        mFreeBookingOrderId = intent.getStringExtra("freeBookingOrderId")

        et_qita.setMinAlertLength(0)
        et_qita.maxAlertLength = 100
        et_qita.hint = "请输入原因…"
        // The text field is visible only while this box is checked, matching when commit appends
        // its text.
        cb_qita.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                et_qita.visibility = View.VISIBLE
            } else {
                et_qita.visibility = View.GONE
            }
        }

        tv_commit.setOnClickListener {
            commit()
        }

    }

    override fun onTitleBarCreated(titleBar: TitleBarLayout.TitleBar?) {
        titleBar?.let {
            it.setTitle("催处理")
        }
    }

    internal fun commit() {
        if (ClickUtils.isFastClick()) {
            return
        }

        // Reasons are joined with commas, adding a comma only when text already precedes, so
        // checking the first and fourth boxes gives "label1,label4" followed by the typed text.
        var str = StringBuffer()
        if (cb_qingjia.isChecked) {
            str.append(cb_qingjia.text)
        }
        if (cb_dingchepiao.isChecked) {
            if (str.isNotEmpty()) {
                str.append(",")
            }
            str.append(cb_dingchepiao.text)
        }
        if (cb_dingjipiao.isChecked) {
            if (str.isNotEmpty()) {
                str.append(",")
            }
            str.append(cb_dingjipiao.text)
        }
        if (cb_qita.isChecked) {
            if (str.isNotEmpty()) {
                str.append(",")
            }
            str.append(cb_qita.text)
            // The typed text follows the label directly, with no separator.
            str.append(et_qita.text)
        }
        // An empty buffer means no box is checked, so the request is skipped.
        if (str.isEmpty()) {
            ToastUtil.longShow("请选择原因")
            return
        }

        var builder = RequestBuilder()
        builder.api("booking_submitHurryUp4FreeBooking")
        builder.put("freeBookingOrderId", mFreeBookingOrderId)
        builder.put("reason", str.toString())
        builder.request(object : RequestCallbackV3<BookingPopNoticeEntity>() {

            override fun onSuccess(request: APIRequest, entity: BookingPopNoticeEntity) {
                var noticeDesc = entity.content?.noticeDesc
                // The dialog appears only when a notice description is present; otherwise a toast
                // shows and the screen stays open.
                if (null != noticeDesc) {
                    GeneralDialog(this@HurryUpKlActivity).builder().apply {
                        // With touch-outside and back cancelling both off, the button is the only
                        // way to close the dialog, and it also finishes the activity.
                        setCancelableOnTouchOutside(false)
                        setCancelable(false)
                        setTitle(entity.content?.noticeTitle)
                        setMsg(entity.content?.noticeDesc)
                        setNegativeButton("我知道了") {
                            this.dissmiss()
                            finish()
                        }
                    }.show()

                } else {
                    ToastUtil.longShow("请求出错请重试~")
                }

            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                ToastUtil.longShow(message)
            }

            // Tells the callback which class to parse the response into.
            override fun getClazz(): Class<BookingPopNoticeEntity> {
                return BookingPopNoticeEntity::class.java
            }

        })

    }

    companion object {

        /**
         * Stores the id under the same key that onViewCreated reads.
         */
        fun startActivity(activity: Activity, freeBookingOrderId: String) {
            var intent = Intent(activity, HurryUpKlActivity::class.java)
            intent.putExtra("freeBookingOrderId", freeBookingOrderId)
            activity.startActivity(intent)
        }
    }
}
