/*
 * Shows a thank-you message that names the doctor passed to the host PayResultActivity. When
 * shareDoctorCallBack receives share data, it opens a share board for it. The share listener sends
 * a Umeng event for each platform where sharing succeeds.
 */
package com.selvotec.biz.pay;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.reservation.entity.ShareDoctorEntity;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class PayResultFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_warm_hear_success_tip)
    TextView warmHearSuccessTip;
    /**
     * Host activity. init reads the doctor name for the thank-you text from it.
     */
    PayResultActivity payResultActivity;
    PayResultFragment payResultFragment;
    ShareDoctorEntity shareDoctorEntity;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_pay_result;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // The host must be a PayResultActivity; the cast fails otherwise.
        payResultActivity = (PayResultActivity)getActivity();
        StringBuffer tipBuffer = new StringBuffer();
        tipBuffer.append("感谢您对");
        // A null name is appended as the text "null", giving "感谢您对null的支持".
        String doctorName = payResultActivity.getDoctorName();
        tipBuffer.append(doctorName);
        tipBuffer.append("的支持");
        warmHearSuccessTip.setText(tipBuffer.toString());
        // Self-reference. It is assigned here and not read anywhere in this class.
        payResultFragment = this;
        payResultActivity = (PayResultActivity) getActivity();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void shareDoctorCallBack(ShareDoctorEntity shareDoctorEntity) {
        // Content, share and url must all be non-null. If any is null, the user gets a toast and
        // no share board opens.
        if(shareDoctorEntity.content == null || shareDoctorEntity.content.share == null
                || shareDoctorEntity.content.share.url == null){
            ToastUtil.longShow("分享出现异常");
            return;
        }
        // Only the first valid entity is kept in the field. Later calls do not replace it, but the
        // share board below always uses the argument.
        if (this.shareDoctorEntity == null) {
            this.shareDoctorEntity = shareDoctorEntity;
        }
        // Opens the share board with the default platforms, using the title, text and url from the
        // argument and reporting back to mUMShareListener.
        new WebShareBuilder(getActivity())
                .setDefaultSharemedias()
                .setTitle(shareDoctorEntity.content.share.title)
                .setText(shareDoctorEntity.content.share.content)
                .setUrl(shareDoctorEntity.content.share.url)
                .setCallback(mUMShareListener)
                .openShareBoard();
    }

    UMShareListener mUMShareListener = new UMShareListener() {

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Only successful shares to Weixin, Weixin circle, QQ and QZone send an event. Other
            // platforms, and the start, error and cancel callbacks, send nothing.
            if (SHARE_MEDIA.WEIXIN == share_media) {
                MobclickAgent.onEvent(getActivity(), "UMengEventPaySuccessShareWechat");
            } else if (SHARE_MEDIA.WEIXIN_CIRCLE == share_media) {
                MobclickAgent.onEvent(getActivity(), "UMengEventPaySuccessShareWechatFriend");
            } else if (SHARE_MEDIA.QQ == share_media) {
                MobclickAgent.onEvent(getActivity(), "UMengEventPaySuccessShareQQ");
            }else if(SHARE_MEDIA.QZONE == share_media ){
                MobclickAgent.onEvent(getActivity(), "UMengEventPaySuccessShareQQZone");
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {

        }
    };


}
