/*
 * Binds one community entry to a reused list row and lets the user follow it, unfollow it, and
 * switch its notices on or off. onViewCreated looks up the row's views once. onDataBind fills them
 * from a CommunityInfoEntity and keeps that entity in infoEntity, which the click handlers, the
 * popup and both request callbacks read and update later. Following starts from tv_follow, while
 * unfollowing and notice toggling start from a popup opened by iv_follow_menu. Each action
 * disables the button that started it until the request callback re-enables it, and each success
 * writes the new followStatus or noticeStatus back to the entity so the next bind shows it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.community.adapter

import android.app.Activity
import android.graphics.drawable.BitmapDrawable
import android.support.v4.app.Fragment
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.android.comm.view.SupportPopupWindow
import com.selvotec.android.R
import com.selvotec.android.base.async.HelperFactory
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem
import com.selvotec.android.base.http.ResponseEntity
import com.selvotec.android.entity.User
import com.selvotec.android.user.login.LoginActivity
import com.selvotec.android.utils.ToastUtil
import com.selvotec.libs.http.APIRequest
import com.selvotec.libs.http.RequestBuilder
import com.selvotec.libs.http.RequestCallbackV3
import com.selvotec.ptt.frontproduct.yellowpager.community.CommunityMyFollowFragment
import com.selvotec.ptt.frontproduct.yellowpager.community.entity.CommunityInfoEntity

class CommunityInfoItem : ListViewItem {
    private var activity: Activity? = null
    private var fragment: Fragment? = null
    private var iv_doctor_head: ImageView? = null
    private var tv_doctor_name: TextView? = null
    private var tv_doctor_grade: TextView? = null
    private var tv_follow: TextView? = null
    private var iv_follow_menu: ImageView? = null
    private var tv_doctor_hospital: TextView? = null
    private var tv_community_name: TextView? = null
    private var tv_community_content: TextView? = null
    private var tv_topic_num: TextView? = null
    private var tv_follow_num: TextView? = null
    private var tv_news: TextView? = null
    private var rl_recommend_tip: View? = null

    /**
     * Entity of the latest bind; listeners and callbacks read it when they fire, so they act on
     * whatever data the row holds at that moment.
     */
    private var infoEntity: CommunityInfoEntity? = null

    /**
     * Label in the most recently built popup; a successful notice request rewrites its text.
     */
    private var tv_notice: TextView? = null
    private var popWindow: SupportPopupWindow? = null
    /**
     * These strings are sent as the action parameter; the callbacks compare only against
     * FOLLOW_COMMUNITY and ACCEPT_COMMUNITY, so any other action is handled as an unfollow or a
     * reject.
     */
    private val FOLLOW_COMMUNITY = "follow"//关注社区
    private val UNFOLLOW_COMMUNITY = "unfollow"//取消关注社区
    private val ACCEPT_COMMUNITY = "accept"//接受社区推送的通知
    private val REJECT_COMMUNITY = "reject"//拒绝社区推送的通知
    /**
     * Request code passed to LoginActivity.start when a user who is not logged in taps follow.
     */
    private val REQUEST_TO_LOGIN = 102

    constructor(activity: Activity) : super() {
        this.activity = activity
    }

    /**
     * The fragment is used only after a successful follow, to refresh a CommunityMyFollowFragment.
     */
    constructor(activity: Activity, fragment: Fragment) : this(activity) {
        this.fragment = fragment
    }

    override fun getLayoutId(): Int {
        return R.layout.community_item
    }

    override fun onViewCreated(convertView: View?) {
        // With a null convertView every view stays null, and the safe calls in later binds then
        // skip those views.
        iv_doctor_head = convertView?.findViewById(R.id.iv_doctor_head) as ImageView?
        tv_doctor_name = convertView?.findViewById(R.id.tv_doctor_name) as TextView?
        tv_doctor_grade = convertView?.findViewById(R.id.tv_doctor_grade) as TextView?
        tv_follow = convertView?.findViewById(R.id.tv_follow) as TextView?
        iv_follow_menu = convertView?.findViewById(R.id.iv_follow_menu) as ImageView?
        tv_doctor_hospital = convertView?.findViewById(R.id.tv_doctor_hospital) as TextView?
        tv_community_name = convertView?.findViewById(R.id.tv_community_name) as TextView?
        tv_community_content = convertView?.findViewById(R.id.tv_community_content) as TextView?
        tv_topic_num = convertView?.findViewById(R.id.tv_topic_num) as TextView?
        tv_follow_num = convertView?.findViewById(R.id.tv_follow_num) as TextView?
        tv_news = convertView?.findViewById(R.id.tv_news) as TextView?
        rl_recommend_tip = convertView?.findViewById(R.id.rl_recommend_tip) as View?
    }

    override fun onDataBind(entity: Any?, position: Int) {
        // entity must be a non-null CommunityInfoEntity, or this cast throws.
        infoEntity = entity as CommunityInfoEntity
        infoEntity?.apply {
            HelperFactory.getInstance().imaghelper.load(doctorPicUrl, iv_doctor_head, R.drawable.icon_default_doctor_head)

            tv_doctor_name?.setText(doctorName)
            tv_doctor_grade?.setText(doctorGrade)
            tv_doctor_hospital?.setText(hospitalName + " " + facultyName)

            tv_community_name?.setText(name)
            tv_community_content?.setText(introduce)
            tv_topic_num?.setText(countTopic)
            tv_follow_num?.setText(countFollower)
            // A null, empty or "0" unread count hides the badge; for example "3" shows it with 3
            // in the text.
            if (TextUtils.isEmpty(countUnreadTopic) || ("0" == countUnreadTopic)) {
                tv_news?.visibility = View.GONE
            } else {
                tv_news?.visibility = View.VISIBLE
                tv_news?.setText("有" + countUnreadTopic + "个新主题")
            }

            //1关注；0未关注
            if (TextUtils.isEmpty(followStatus) || ("1" != followStatus)) {
                iv_follow_menu?.visibility = View.GONE
                tv_follow?.visibility = View.VISIBLE
            } else {
                iv_follow_menu?.visibility = View.VISIBLE
                tv_follow?.visibility = View.GONE
            }

            if (isEndView) {
                rl_recommend_tip?.visibility = View.VISIBLE
            } else {
                rl_recommend_tip?.visibility = View.GONE
            }
        }

        // Listeners are set again on every bind because the row is reused with other data.
        tv_follow?.setOnClickListener {
            if (!User.newInstance().isLogined) { //没有登录直接跳转到登录界面
                LoginActivity.start(activity, REQUEST_TO_LOGIN, null, null)
            } else {
                // Stays unclickable until followCommunity's callback runs, so repeated taps send
                // no duplicate follow request.
                tv_follow?.isClickable = false
                followCommunity(infoEntity?.communityId, FOLLOW_COMMUNITY)
            }
        }
        iv_follow_menu?.setOnClickListener {
            showPopWindow(it)
        }
    }

    private fun showPopWindow(btnView: View) {
        // Each tap builds a new popup view and window, and popWindow and tv_notice are overwritten
        // to point at them.
        val popView = View.inflate(activity, R.layout.community_pop_window_follow, null)
        tv_notice = popView.findViewById(R.id.tv_notice) as TextView?
        val tv_unfollow = popView.findViewById(R.id.tv_unfollow) as TextView

        // A noticeStatus of "1" means notices are on, so the popup offers to turn them off.
        if (!TextUtils.isEmpty(infoEntity?.noticeStatus) && (infoEntity?.noticeStatus == "1")) {
            tv_notice?.setText("不接受社区通知")
        } else {
            tv_notice?.setText("接受社区通知")
        }
        tv_notice?.setOnClickListener {
            iv_follow_menu?.isClickable = false
            // The popup closes before the request is sent, and the menu stays unclickable until
            // noticeCommunity's callback runs.
            popWindow?.dismiss()
            if (!TextUtils.isEmpty(infoEntity?.noticeStatus) && (infoEntity?.noticeStatus == "1")) {
                noticeCommunity(infoEntity?.communityId, REJECT_COMMUNITY)
            } else {
                noticeCommunity(infoEntity?.communityId, ACCEPT_COMMUNITY)
            }
        }
        tv_unfollow.setOnClickListener {
            iv_follow_menu?.isClickable = false
            popWindow?.dismiss()
            followCommunity(infoEntity?.communityId, UNFOLLOW_COMMUNITY)
        }

        popWindow = SupportPopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        popWindow?.setOutsideTouchable(true)
        popWindow?.setFocusable(true)
        popWindow?.setBackgroundDrawable(BitmapDrawable())
        popWindow?.showAsDropDown(btnView, -285, -10)//点击父菜单下面
    }

    /**
     * 关注、取消关注社区
     */
    private fun followCommunity(communityId: String?, action: String?) {
        // The request goes to patientforum_setFollowStatus; followStatus and the buttons change
        // only in onSuccess.
        var builder = RequestBuilder()
        builder.api("patientforum_setFollowStatus")
        builder.put("communityId", communityId)
        builder.put("action", action)
        builder.request(object : RequestCallbackV3<ResponseEntity>() {
            override fun onSuccess(request: APIRequest, entity: ResponseEntity) {
                // Both buttons are re-enabled whatever the action, since a follow disables one and
                // an unfollow disables the other.
                tv_follow?.isClickable = true
                iv_follow_menu?.isClickable = true
                if (FOLLOW_COMMUNITY == action) {
                    ToastUtil.longShow("关注成功")
                    infoEntity?.followStatus = "1"
                    tv_follow?.visibility = View.GONE
                    iv_follow_menu?.visibility = View.VISIBLE
                    // A null isMyFollow counts as true, so the refresh runs only when the flag is
                    // false and the host fragment is a CommunityMyFollowFragment.
                    if (!(infoEntity?.isMyFollow?:true) && fragment != null && (fragment is CommunityMyFollowFragment)) {
                        (fragment as CommunityMyFollowFragment).followToRefresh()
                    }
                } else {
                    ToastUtil.longShow("取消关注成功")
                    infoEntity?.followStatus = "0"
                    tv_follow?.visibility = View.VISIBLE
                    iv_follow_menu?.visibility = View.GONE
                }
            }

            // A failure leaves the entity unchanged; it only re-enables the buttons and shows the
            // server message.
            override fun onFailed(request: APIRequest, errorCode: Int, errorMessage: String?) {
                tv_follow?.isClickable = true
                iv_follow_menu?.isClickable = true
                ToastUtil.longShow(errorMessage)
            }

            override fun getClazz(): Class<ResponseEntity> {
                return ResponseEntity::class.java
            }

        })
    }

    /**
     * 拒绝、接受 社区推送
     */
    private fun noticeCommunity(communityId: String?, action: String?) {
        // This follows the same pattern as followCommunity against patientforum_setNoticeStatus,
        // but re-enables only iv_follow_menu.
        var builder = RequestBuilder()
        builder.api("patientforum_setNoticeStatus")
        builder.put("communityId", communityId)
        builder.put("action", action)
        builder.request(object : RequestCallbackV3<ResponseEntity>() {
            override fun onSuccess(request: APIRequest, entity: ResponseEntity) {
                iv_follow_menu?.isClickable = true
                if (ACCEPT_COMMUNITY == action) {
                    // The next popup reads noticeStatus to choose its label.
                    infoEntity?.noticeStatus = "1"
                    ToastUtil.longShow("已开启社区消息通知")
                    tv_notice?.setText("不接受社区通知")
                } else {
                    infoEntity?.noticeStatus = "0"
                    ToastUtil.longShow("已关闭社区消息通知")
                    tv_notice?.setText("接受社区通知")
                }
            }

            override fun onFailed(request: APIRequest, errorCode: Int, errorMessage: String?) {
                iv_follow_menu?.isClickable = true
                ToastUtil.longShow(errorMessage)
            }

            override fun getClazz(): Class<ResponseEntity> {
                return ResponseEntity::class.java
            }

        })
    }
}
