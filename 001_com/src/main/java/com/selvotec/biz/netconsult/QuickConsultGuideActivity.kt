/*
 * Screen that loads guide text for a quick consult and fills the title bar, heading, button labels
 * and a list of HTML paragraphs from it, then lets the user agree or decline. Callers open it
 * through startActivity, which puts serviceDef and spaceId in the intent; onViewCreated reads them
 * back and sends them with the text request. Agreeing, unless ClickUtils reports a fast click,
 * asks the server whether it is work time and opens TopSpeedConsultTipActivity or
 * NetConsultOnRestTimeActivity. Declining finishes the screen. The title bar is kept from
 * onTitleBarCreated so the success callback can set its title.
 */
package com.selvotec.biz.netconsult

import android.app.Activity
import android.content.Intent
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.selvotec.android.R
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.utils.ToastUtil
import com.selvotec.biz.medicine.widget.ClickUtils
import com.selvotec.biz.yizhen.widget.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.WorkTimeEntity

/**
 * Intro：
 * 极速咨询引导页面，点击同意后发起请求判断是否工作时间，来选择下一个页面
 */
class QuickConsultGuideActivity : BaseActivity() {
    /**
     * Null until onTitleBarCreated runs; the success callback uses a safe call, so a missing bar
     * leaves the title unset.
     */
    private var mTitleBar: TitleBarLayout.TitleBar? = null

    /**
     * Both are read from the intent extras in parseIntent and sent unchanged as request
     * parameters; they stay null when absent.
     */
    private var mServiceDef: String? = null
    private var mSpaceId: String? = null
    override fun getLayoutId(): Int = R.layout.activity_quick_cnsult_guide_layout

    /**
     * parseIntent has to run first so that request sends the intent values rather than nulls.
     */
    override fun onViewCreated(view: View?) {
        parseIntent()
        request()
    }

    private fun parseIntent() {
        val bundle = intent.extras
        if (bundle != null) {
            mServiceDef = bundle.getString(INTENT_SERVICE_DEF)
            mSpaceId = bundle.getString(INTENT_SPACE_ID)
        }
    }

    override fun onTitleBarCreated(titlebar: TitleBarLayout.TitleBar?) {
        mTitleBar = titlebar
    }

    data class QuickInfoEntity(val content: Content) : ResponseEntity() {
        data class Content(var topTitle: String?, var title: String?,
                           var agreeBtnText: String?, var disagreeBtnText: String?,
                           var textArray: List<String>? = ArrayList())
    }

    fun request() {
        setStatus(2)
        RequestBuilder().api("intention_getSpeedConsultServiceText")
                .put("serviceDef", mServiceDef)
                .put("spaceId", mSpaceId).request(object : RequestCallbackV3<QuickInfoEntity>() {
            override fun getClazz(): Class<QuickInfoEntity> = QuickInfoEntity::class.java

            override fun onSuccess(request: APIRequest, entity: QuickInfoEntity) {
                setStatus(3)
                val content = entity.content
                mTitleBar?.setTitle(content.topTitle)
                findViewById<TextView>(R.id.tv_title).text = content.title
                findViewById<TextView>(R.id.tv_agree).text = content.agreeBtnText
                findViewById<TextView>(R.id.tv_not_agree).text = content.disagreeBtnText
                addInfoContent(entity)
                // Listeners are attached only after a successful load, so before that, or after a
                // failed request, the buttons do nothing.
                findViewById<TextView>(R.id.tv_agree).setOnClickListener {
                    if (!ClickUtils.isFastClick())
                        checkWorkTimeRequest()
                }

                findViewById<TextView>(R.id.tv_not_agree).setOnClickListener { finish() }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                setStatus(4)
            }
        })
    }

    /**
     * 检查工作时间
     */
    internal fun checkWorkTimeRequest() {
        // Both callbacks dismiss the dialog, allowing state loss so that dismissal still works
        // after the activity state is saved.
        LoadingDialog.getLoadingDialogInstance().show(supportFragmentManager, "加载中", false)
        val builder = RequestBuilder()
        builder.api("netcase_isWorkTime4SpeedNetCase")
        builder.request(object : RequestCallbackV3<WorkTimeEntity>() {
            override fun getClazz(): Class<WorkTimeEntity> = WorkTimeEntity::class.java

            override fun onSuccess(request: APIRequest, entity: WorkTimeEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                // Skips navigation when the screen is already finishing, for example when the user
                // declined while the check was running.
                if (!isFinishing) {
                    val isWorkTime = entity.isWorkTime
                    if (isWorkTime) {
                        TopSpeedConsultTipActivity.startActivity(this@QuickConsultGuideActivity)
                    } else {
                        NetConsultOnRestTimeActivity.startActivity(this@QuickConsultGuideActivity, "homeTopSpeed")
                    }
                }
            }

            // The screen stays open after the toast, so agree can be tapped again to retry.
            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss()
                ToastUtil.shortShow(message)
            }
        })
    }

    fun addInfoContent(entity: QuickInfoEntity) {
        // A null textArray adds nothing. Each string becomes one inflated row with its HTML
        // rendered, and rows are appended to ll_container in list order.
        val textArray = entity.content.textArray ?: return
        for (content in textArray) {
            val view = LayoutInflater.from(this).inflate(R.layout.item_quick_consult_guide, null)
            view.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml(content)
            findViewById<LinearLayout>(R.id.ll_container).addView(view)
        }
    }

    companion object {
        private const val INTENT_SERVICE_DEF = "serviceDef"
        /**
         * These extra keys are shared by startActivity and parseIntent, so they only have to match
         * each other.
         */
        private const val INTENT_SPACE_ID = "mSpaceId"

        @JvmStatic
        fun startActivity(act: Activity, serviceDef: String?, spaceId: String?) {
            val intent = Intent(act, QuickConsultGuideActivity::class.java)
            intent.putExtra(INTENT_SERVICE_DEF, serviceDef)
            intent.putExtra(INTENT_SPACE_ID, spaceId)
            act.startActivity(intent)
        }
    }
}
