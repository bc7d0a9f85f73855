/*
 * Shows a screen asking the user to authorize sharing their registration details with a partner
 * before an order is placed. The four identifiers come in through the launch intent. The ware id
 * is used to fetch the partner's logo, HTML title and hint list, which fill the layout. Agreeing
 * passes the same four values on to CommitOrderActivity and closes this screen, and declining only
 * closes it. setStatus gets 2 before loading, 3 when content arrives and 4 on any failure, and
 * onReload repeats the same request.
 */
package com.selvotec.biz.privatehospital

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.async.HelperFactory
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.widget.ClickUtils
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.squareup.picasso.Callback

class CommitAuthorizationActivity : BaseActivity() {

    /**
     * These start as empty strings but can become null in onViewCreated, because getStringExtra
     * returns null when an extra is absent.
     */
    var mDoctorId: String? = ""
    var mDoctorName: String? = ""
    var mPartnerSource: String? = ""
    var mWareId: String? = ""

    companion object {

        /**
         * The extra keys written here must match the keys read back in onViewCreated, or the
         * fields end up null.
         */
        fun startActivity(activity: Activity, doctorId: String, doctorName: String, partnerSource: String, wareId: String) {
            val intent = Intent(activity, CommitAuthorizationActivity::class.java)
            intent.putExtra("doctorId", doctorId)
            intent.putExtra("doctorName", doctorName)
            intent.putExtra("partnerSource", partnerSource)
            intent.putExtra("wareId", wareId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.commit_authorization_activity
    }

    override fun onViewCreated(view: View?) {
        setStatus(2)
        // The fields are filled before requestData runs, since the request reads mWareId.
        mDoctorId = intent.getStringExtra("doctorId")
        mDoctorName = intent.getStringExtra("doctorName")
        mPartnerSource = intent.getStringExtra("partnerSource")
        mWareId = intent.getStringExtra("wareId")
        findViewById<TextView>(R.id.tv_yes).setOnClickListener {
            // Rapid repeat taps are ignored so only one order screen is launched.
            if (ClickUtils.isFastClick()) return@setOnClickListener
            CommitOrderActivity.startActivity(this@CommitAuthorizationActivity, mDoctorId, mDoctorName, mPartnerSource, mWareId)
            // Finishing here means pressing back on the order screen does not return to this
            // consent screen.
            finish()
        }
        findViewById<TextView>(R.id.tv_no).setOnClickListener {
            finish()
        }
        // The request starts only after both click listeners are set, so the buttons work even
        // while the partner info is still loading.
        requestData()
    }

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        titlebar?.setTitle("挂号信息授权")
    }

    /**
     * A reload sends the same request with the ware id already stored, so no intent data is read
     * again.
     */
    override fun onReload() {
        requestData()
    }

    fun requestData() {
        RequestBuilder().api("cooperation_getPartnerAuthorizeInfo")
                .put("wareId", mWareId)
                .request(object : RequestCallbackV3<PartnerAuthorizeInfo>() {
                    override fun onSuccess(request: APIRequest, entity: PartnerAuthorizeInfo) {
                        // A successful response with no content is treated like a failure: status
                        // 4 and a generic toast.
                        if (entity.content == null) {
                            setStatus(4)
                            ToastUtil.longShow("数据出错啦~")
                        } else {
                            setStatus(3)
                            entity.content?.apply {
                                // An empty or null logo URL hides the image. Otherwise the image's
                                // visibility is left to the load callback, visible on success and
                                // gone on error.
                                if (this.partnerLogo.isNullOrEmpty())
                                    findViewById<ImageView>(R.id.iv_logo).visibility = View.GONE
                                else {
                                    HelperFactory.getInstance().imaghelper.load(entity.content.partnerLogo, findViewById<ImageView>(R.id.iv_logo),
                                            object : Callback {
                                                override fun onSuccess() {
                                                    findViewById<ImageView>(R.id.iv_logo).visibility = View.VISIBLE
                                                }

                                                override fun onError() {
                                                    findViewById<ImageView>(R.id.iv_logo).visibility = View.GONE
                                                }
                                            })
                                }
                                // partnerTitle is rendered as HTML, so markup in it shows as
                                // styled text.
                                findViewById<TextView>(R.id.tv_desc).text = Html.fromHtml(entity.content.partnerTitle)
                                if (!partnerHints.isNullOrEmpty()) {
                                    // Old rows are cleared before adding new ones so a reload does
                                    // not duplicate the hints. With an empty list, existing rows
                                    // are left as they are.
                                    findViewById<LinearLayout>(R.id.ll_hints).removeAllViews()
                                    entity.content.partnerHints.forEach {
                                        findViewById<LinearLayout>(R.id.ll_hints).addView(createItem(it))
                                    }
                                }
                            }
                        }
                    }

                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        setStatus(4)
                        // The server's message is shown as is and may be null.
                        ToastUtil.longShow(message)
                    }

                    // This tells the callback which class to parse the response body into.
                    override fun getClazz(): Class<PartnerAuthorizeInfo> {
                        return PartnerAuthorizeInfo::class.java
                    }
                })
    }

    fun createItem(text: String): View {
        // Each hint gets its own row inflated with no parent and is added to ll_hints by the
        // caller.
        val view = View.inflate(this, R.layout.item_commit_authorization, null)
        view.findViewById<TextView>(R.id.tv_hint).text = text
        return view
    }

    /**
     * Response shape: content holds the logo URL, the HTML title and the hint strings read by
     * requestData.
     */
    data class PartnerAuthorizeInfo(val content: Content) : ResponseEntity() {
        data class Content(var partnerLogo: String?, var partnerTitle: String?, var partnerHints: ArrayList<String>)
    }
}
