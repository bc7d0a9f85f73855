/*
 * Loads and shows a reply-satisfaction notice inside NewNetConsultSubmitActivity, which must host
 * it because every request and button casts the activity to that type. requestReplyInfo sends the
 * host's service def, spaceId and doctorTeamHotId to "intention_getReplySatisfactionText". It then
 * fills the title bar, title, first text line, button labels and a list of description rows. The
 * host status is set to 2 before each request and to 3 or 4 when it finishes. Agreeing moves the
 * host on to PatientFragment, and disagreeing opens QuickConsultGuideActivity.
 */
package com.selvotec.biz.netconsult

import android.content.Context
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.utils.ToastUtil
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3

import kotlinx.android.synthetic.main.activity_reply_info_layout.*

class ReplyInfoFragment : NNCBaseFragment() {
    // Borrowed from the host in onViewCreated, so it stays null until then; onSuccess calls it
    // with ?. to allow that.
    private var mTitleBar: TitleBarLayout.TitleBar? = null
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.activity_reply_info_layout, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must be taken before requestReplyInfo runs so the response title has a bar to go to.
        mTitleBar = mActivity.mTitleBar
        tv_agree.setOnClickListener {
            nextStep()
        }
        tv_not_agree.setOnClickListener {
            // Uses the same service def and spaceId that were sent with the request.
            QuickConsultGuideActivity.startActivity(activity, (activity as NewNetConsultSubmitActivity).getServiceDefBySource(),(activity as NewNetConsultSubmitActivity).spaceId)
        }
        mActivity.setStatus(2)
        requestReplyInfo()
    }

    // Repeats the request sequence from onViewCreated without binding the click listeners again.
    override fun reload() {
        mActivity.setStatus(2)
        requestReplyInfo()
    }

    private fun requestReplyInfo() {
        RequestBuilder()
                .api("intention_getReplySatisfactionText")
                .put("serviceDef", (activity as NewNetConsultSubmitActivity).getServiceDefBySource())
                .put("spaceId", (activity as NewNetConsultSubmitActivity).spaceId)
                .put("doctorTeamHotId", (activity as NewNetConsultSubmitActivity).doctorTeamHotId)
                .request(object : RequestCallbackV3<InfoEntity>() {
                    override fun onSuccess(request: APIRequest, entity: InfoEntity) {
                        // A response without content counts as a failure (status 4) and leaves all
                        // views unchanged.
                        if (entity.content != null) {
                            val data = entity.content
                            mTitleBar?.setTitle(data.topTitle)
                            tv_title.text = data.title
                            // Only the first string is shown, rendered as HTML; if the list is
                            // empty, tv_wait_time keeps its previous text.
                            if (data.textArray != null && data.textArray.isNotEmpty()) {
                                tv_wait_time.text = Html.fromHtml(data.textArray[0])

                            }
                            tv_not_agree.text = data.disagreeBtnText
                            tv_agree.text = data.agreeBtnText
                            addInfoContent(entity)
                            mActivity.setStatus(3)
                        } else {

                            mActivity.setStatus(4)
                        }
                    }

                    override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                        mActivity.setStatus(4)
                        ToastUtil.longShow(message)
                    }

                    override fun getClazz(): Class<InfoEntity> {
                        return InfoEntity::class.java
                    }
                })
    }

    // Clears ll_container first so a reload does not duplicate rows, then adds one inflated item
    // row per string, e.g. three strings give three rows. With a null or empty list the container
    // is hidden but its old rows are not removed.
    fun addInfoContent(entity: InfoEntity) {

        if(entity.content.descList != null&&entity.content.descList.isNotEmpty()){
            ll_container.removeAllViews()
            ll_container.visibility = View.VISIBLE
            entity.content.descList?.forEach {
                var view = LayoutInflater.from(activity as Context).inflate(R.layout.item_reply_info_layout, null)
                var content = view.findViewById<TextView>(R.id.tv_content)
                content.text = Html.fromHtml(it)
                ll_container.addView(view)
            }

        }else{
            ll_container.visibility = View.GONE
        }

    }

    override fun nextStep() {
        // The host picks the next step from PatientFragment's simple class name.
        mActivity.nextStep(PatientFragment::class.java.simpleName)
    }

    data class InfoEntity(val content: Content) : ResponseEntity() {
        /**
         * The list defaults only apply when the constructor omits those arguments, and the null
         * checks above still guard both lists.
         */
        data class Content(
                val topTitle: String?,
                val title: String?,
                val agreeBtnText: String?,
                val disagreeBtnText: String?,
                val textArray: List<String> = ArrayList(),
                val descList: List<String> = ArrayList()
        )
    }
}
