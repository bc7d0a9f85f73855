/*
 * Shows a list of feedback options fetched from the server and sends each tapped option to a
 * follow-up screen. start packs six strings into an Intent for a result launch, and onViewCreated
 * reads them back and registers with EventBus. It then sets status 2 and calls loadData, whose
 * success callback builds the rows through updateUI. A "CommentVote" row first goes through
 * checkDoctor, a server check on the provider, before the comment page can open. Two EventBus
 * events close the screen, and only one of them reports RESULT_OK.
 */
package com.selvotec.ptt.flow.activity

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.selvotec.android.R
import com.selvotec.android.base.async.HelperFactory
import com.selvotec.android.base.frameworks.BaseActivity
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout
import com.selvotec.android.utils.ToastUtil
import com.selvotec.gift.SelectTeamDoctorActivity
import com.selvotec.libs.dialog.LoadingDialog
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity
import com.selvotec.ptt.flow.entity.CheckEntity
import com.selvotec.ptt.flow.entity.PriseComplaintListEntity
import com.selvotec.ptt.flow.entity.PriseItemEntity
import com.selvotec.ptt.flow.event.CloseSuggestionTypeEvent
import com.selvotec.ptt.flow.event.ShowPresentDialogEvent

import de.greenrobot.event.EventBus

class PraiseOrComplaintActivity : BaseActivity() {
    companion object {
        /**
         * requestCode goes to startActivityForResult, so the caller's onActivityResult gets
         * RESULT_OK under this code when ShowPresentDialogEvent arrives.
         */
        fun start(activity: Activity, spaceId: String, sourceType: String, sourceId: String, providerType: String, providerId: String, patientId: String, requestCode: Int) {
            val intent = Intent(activity, PraiseOrComplaintActivity::class.java)
            intent.putExtra("spaceId", spaceId)
            intent.putExtra("sourceType", sourceType)
            intent.putExtra("sourceId", sourceId)
            intent.putExtra("providerType", providerType)
            intent.putExtra("providerId", providerId)
            intent.putExtra("patientId", patientId)
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Set only by onTitleBarCreated; the safe call in onSuccess skips the title update while this
     * is still null.
     */
    var mTitleBar: TitleBarLayout.TitleBar? = null
    /**
     * These empty defaults are replaced in onViewCreated from extras read with the same keys that
     * start writes.
     */
    var mSpaceId = ""
    var mSourceType = ""
    var mSourceId = ""
    var mProviderType = ""
    var mProviderId = ""
    //患者ID
    var mPatientId = ""

    override fun getLayoutId(): Int {
        return R.layout.activity_praise_complaint
    }

    override fun onViewCreated(view: View?) {
        // Paired with unregister in onDestroy, so both onEvent handlers receive events for the
        // whole life of the screen.
        EventBus.getDefault().register(this)
        mSpaceId = intent.getStringExtra("spaceId")
        mSourceType = intent.getStringExtra("sourceType")
        mSourceId = intent.getStringExtra("sourceId")
        mProviderType = intent.getStringExtra("providerType")
        mProviderId = intent.getStringExtra("providerId")
        mPatientId = intent.getStringExtra("patientId")
        // Status moves from 2 before the request to 3 on success or 4 on failure.
        setStatus(2)
        loadData()
    }

    /**
     * Re-issues the same template request, for example after a failure left status 4.
     */
    override fun onReload() {
        super.onReload()
        loadData()
    }

    override fun onTitleBarCreated(titleBar: TitleBarLayout.TitleBar?) {
        mTitleBar = titleBar
    }

    private fun loadData() {
        val builder = RequestBuilder()
        builder.api("advice_getAdviceTemplateNew")
        builder.put("sourceType", mSourceType)
        // pageLevel is always "1" for this screen.
        builder.put("pageLevel", "1")
        builder.put("sourceId", mSourceId)
        builder.put("providerType", mProviderType)
        builder.put("providerId", mProviderId)
        builder.put("patientId", mPatientId)
        builder.request(object : RequestCallbackV3<PriseComplaintListEntity>() {
            override fun getClazz(): Class<PriseComplaintListEntity> {
                return PriseComplaintListEntity::class.java
            }

            override fun onSuccess(request: APIRequest, entity: PriseComplaintListEntity) {
                // Status becomes 3 even when content is null; the rows are then left unchanged,
                // which means empty on first load.
                setStatus(3)
                if (entity.content != null) {
                    // An empty server title keeps whatever title the title bar already shows.
                    if (entity.content.title.isNotEmpty()) {
                        mTitleBar?.setTitle(entity.content.title)
                    }
                    updateUI(entity.content.items)
                }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                setStatus(4)
            }

        })
    }

    private fun updateUI(items: ArrayList<PriseItemEntity>) {
        // Clearing first makes a reload replace the rows instead of appending a second copy.
        findViewById<LinearLayout>(R.id.ll_container).removeAllViews()
        for (item in items) {
            // Items whose scheme type matches neither branch are skipped. "TeamPresent" uses a
            // layout with icon and text only, while the other two types also fill a content line.
            when (item.scheme.type) {
                "TeamPresent" -> {
                    // Inflating with the parent but attachToRoot false applies the container's
                    // layout params; the view is added explicitly afterwards.
                    val convertView = LayoutInflater.from(this).inflate(R.layout.item_prise_type, findViewById<LinearLayout>(R.id.ll_container), false)
                    val iconIv = convertView.findViewById<ImageView>(R.id.iv_icon)
                    val itemTitle = convertView.findViewById<TextView>(R.id.tv_text)
                    HelperFactory.getInstance().imaghelper.load(item.iconUrl, iconIv)
                    itemTitle.text = item.title
                    convertView.setOnClickListener {
                        // Turning clickability off for 300 ms blocks a quick double tap from
                        // opening the next screen twice, and the posted Runnable turns it back on.
                        it.isClickable = false
                        SelectTeamDoctorActivity.startActivity(this@PraiseOrComplaintActivity, mProviderId, mSourceId, mPatientId)
                        it.postDelayed(Runnable {
                            it.isClickable = true
                            return@Runnable
                        }, 300)
                    }
                    findViewById<LinearLayout>(R.id.ll_container).addView(convertView)
                }
                "Advice", "CommentVote" -> {
                    val itemView = LayoutInflater.from(this).inflate(R.layout.item_prise_complaint, findViewById<LinearLayout>(R.id.ll_container), false)
                    val iconIv = itemView.findViewById<ImageView>(R.id.iv_icon)
                    val itemTitle = itemView.findViewById<TextView>(R.id.tv_title)
                    val itemContent = itemView.findViewById<TextView>(R.id.tv_content)
                    HelperFactory.getInstance().imaghelper.load(item.iconUrl, iconIv)
                    itemTitle.text = item.title
                    itemContent.text = item.content
                    itemView.setOnClickListener {
                        it.isClickable = false

                        // "Advice" opens the commit page at once with -1 as the last argument.
                        // "CommentVote" needs the network check in checkDoctor first, so its
                        // navigation happens later in a callback.
                        if (item.scheme.type == "Advice") {
                            PriseComplaintCommitActivity.startActivity(this@PraiseOrComplaintActivity, mSpaceId, mSourceType, item.evaluateType, item.evaluateItemType, mSourceId, mProviderType, mProviderId, mPatientId, -1)
                        } else {
                            checkDoctor(item.title)
                        }
                        it.postDelayed(Runnable {
                            it.isClickable = true
                            return@Runnable
                        }, 300)
                    }
                    findViewById<LinearLayout>(R.id.ll_container).addView(itemView)
                }
            }
        }
    }

    fun checkDoctor(title: String) {
        // The dialog is dismissed in both onSuccess and onFailed so it cannot stay on screen. A
        // failure shows no message.
        LoadingDialog.getInstance().show(this)
        val builder = RequestBuilder()
        builder.api("comment_isInPunishTime")
        builder.put("doctorteamHotId", mProviderId)
        builder.request(object : RequestCallbackV3<CheckEntity>() {
            override fun onSuccess(request: APIRequest, entity: CheckEntity) {
                LoadingDialog.getInstance().dismiss()
                if (entity.content != null) {
                    // Only the exact string "0" counts as outside the punish period; any other
                    // value shows the server's tips text as a long toast.
                    if (entity.content.isInPunishTime == "0") {
                        //不在处罚期内，跳转到评价提交页
                        CommentAddActivity.startActivityForPrise(this@PraiseOrComplaintActivity, title, entity.content.doctorId, mPatientId, mProviderId)
                    } else {
                        ToastUtil.longShow(entity.content.tips)
                    }
                }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, message: String?) {
                LoadingDialog.getInstance().dismiss()
            }

            override fun getClazz(): Class<CheckEntity> {
                return CheckEntity::class.java
            }

        })
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    fun onEvent(event: ShowPresentDialogEvent) {
        // RESULT_OK is set before finishing so the caller can tell this close apart from
        // CloseSuggestionTypeEvent, which finishes with the default result.
        setResult(RESULT_OK)
        finish()
    }

    fun onEvent(event: CloseSuggestionTypeEvent) {
        finish()
    }
}
