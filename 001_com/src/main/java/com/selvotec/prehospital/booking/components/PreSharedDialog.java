/*
 * Shows a share sheet at the bottom of the screen with four targets; a tap records an analytics
 * event and shares one web link to the matching platform. Callers get an instance from getDialog,
 * then call showDialog and dismissDialog. The constructor builds the BaseDialog, makes this object
 * the click listener for the four rows, and prepares one WebShareBuilder that every tap reuses.
 * Whether a doctor id was given decides both the heading text and which key of each pair of event
 * keys is reported.
 */
package com.selvotec.prehospital.booking.components;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class PreSharedDialog implements View.OnClickListener{
    /**
     * Analytics event keys, two per share target. onClick sends the SHAREENT key when mDoctorId is
     * null or empty, and the SHAREDOC key otherwise.
     */
    public static final String SHAREENTTOPENGYOUQUAN="shareenttopengyouquan";
    public static final String SHAREDOCTOPENGYOUQUAN="sharedoctopengyouquan";
    public static final String SHAREENTTOWEIXIN="shareenttoweixin";
    public static final String SHAREDOCTOWEIXIN="sharedoctoweixin";
    public static final String SHAREENTTOKONGJIAN="shareenttokongjian";
    public static final String SHAREDOCTOKONGJIAN="sharedoctokongjian";
    public static final String SHAREENTTOQQ="shareenttoqq";
    public static final String SHAREDOCTOQQ="sharedoctoqq";
    private BaseDialog mBaseDialog;
    /**
     * Built once in the constructor with the thumbnail, link, title and text. Each tap only sets
     * its target platform before sharing.
     */
    private WebShareBuilder mWebShareBuilder;
    private String mDoctorId;
    /**
     * This is the only way to create the dialog. doctorId may be null or empty, which switches the
     * heading and the event keys.
     */
    public static PreSharedDialog getDialog(Activity context, String doctorId, String title, String content, String url, String doctorimgurl) {
        return new PreSharedDialog(context,doctorId,title,content,url,doctorimgurl);
    }

    private PreSharedDialog(Activity context, String doctorId, String title, String content, String url, String doctorimgurl) {
        mBaseDialog = new BaseDialog(context, R.style.dialog_down);
        View mPopupView = View.inflate(context, R.layout.pre_app_recommend_share, null);
        TextView title_tv = (TextView) mPopupView.findViewById(R.id.tv_dialog_title);
        mBaseDialog.setContentView(mPopupView);
        initPopupView(mPopupView);
        mDoctorId=doctorId;
        // TextUtils.isEmpty treats null and an empty string alike, so both give the longer
        // two-line heading. Any non-empty id gives the one-line heading.
        if (TextUtils.isEmpty(mDoctorId)) {
            title_tv.setText("无病困扰一身轻，助人寻医手余香\n分享示例医疗至：");
        }else{
            title_tv.setText("无病困扰一身轻，助人寻医手余香");
        }
        mWebShareBuilder= new WebShareBuilder(context)
                .setThumb(doctorimgurl)
                .setUrl(url)
                .setTitle(title)
                .setText(content);
        // Places the sheet on the bottom edge of the screen.
        mBaseDialog.getWindow().setGravity(Gravity.BOTTOM);
    }

    /**
     * Sends all four share rows to onClick, which tells them apart by view id. The ids must exist
     * in the inflated layout, or findViewById returns null here.
     */
    private void initPopupView(View mPopupView) {
        View ll_share_to_wechat = mPopupView.findViewById(R.id.ll_share_to_wechat);
        View ll_share_to_friends_circle = mPopupView
                .findViewById(R.id.ll_share_to_friends_circle);
        View ll_share_to_qq_friends = mPopupView.findViewById(R.id.ll_share_to_qq_friends);
        View ll_share_to_qzone = mPopupView.findViewById(R.id.ll_share_to_qzone);

        ll_share_to_wechat.setOnClickListener(this);
        ll_share_to_friends_circle.setOnClickListener(this);
        ll_share_to_qq_friends.setOnClickListener(this);
        ll_share_to_qzone.setOnClickListener(this);
    }

    public void showDialog() {
        if (mBaseDialog != null) {
            mBaseDialog.showAllFill();
        }
    }

    /**隐藏对话框
     * */
    public void dismissDialog() {
        // Dismisses only when the dialog is showing, so calling this twice, or before showDialog,
        // does nothing.
        if (mBaseDialog != null) {
            if (mBaseDialog.isShowing())
                mBaseDialog.dismiss();
        }
    }

    public boolean isShowing() {
        if(mBaseDialog!=null){
           return mBaseDialog.isShowing();
        }else{
            return false;
        }
    }

    /**监听子项的点击事件*/
    @Override
    public void onClick(View v) {
        // Passes the clicked view, this class path and the method signature to MobileDispatcher
        // before any sharing logic runs.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/components/PreSharedDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        String umengkey;
        switch (v.getId()) {
            case R.id.ll_share_to_wechat:
                // The event is recorded before the network check. A tap while offline still counts
                // as a click, but it only shows the no-internet toast and shares nothing.
                if (TextUtils.isEmpty(mDoctorId)) {
                    umengkey=SHAREENTTOWEIXIN;
                }else{
                    umengkey=SHAREDOCTOWEIXIN;
                }
                UmengUtil.umengClick(v.getContext(),umengkey);
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    break;
                }
                // Shares through SHARE_MEDIA.WEIXIN. The three cases below repeat this pattern
                // with their own platform constant and event key. A click on any other id matches
                // no case and does nothing.
                mWebShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN).doShare();
                break;
            case R.id.ll_share_to_friends_circle:
                if (TextUtils.isEmpty(mDoctorId)) {
                    umengkey=SHAREENTTOPENGYOUQUAN;
                }else{
                    umengkey=SHAREDOCTOPENGYOUQUAN;
                }
                UmengUtil.umengClick(v.getContext(),umengkey);
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    break;
                }
                mWebShareBuilder.setShareMedias(SHARE_MEDIA.WEIXIN_CIRCLE).doShare();
                break;
            case R.id.ll_share_to_qq_friends:
                if (TextUtils.isEmpty(mDoctorId)) {
                    umengkey=SHAREENTTOQQ;
                }else{
                    umengkey=SHAREDOCTOQQ;
                }
                UmengUtil.umengClick(v.getContext(),umengkey);
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    break;
                }
                mWebShareBuilder.setShareMedias(SHARE_MEDIA.QQ).doShare();
                break;
            case R.id.ll_share_to_qzone:
                if (TextUtils.isEmpty(mDoctorId)) {
                    umengkey= SHAREENTTOKONGJIAN;
                }else{
                    umengkey=SHAREDOCTOKONGJIAN;
                }
                UmengUtil.umengClick(v.getContext(),umengkey);
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    break;
                }
                mWebShareBuilder.setShareMedias(SHARE_MEDIA.QZONE).doShare();
                break;
        }
    }


}
