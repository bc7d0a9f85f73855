/*
 * Renders a video message on the left side of a flow: getLayoutId supplies the item layout,
 * onViewCreated injects its views through ButterKnife, and onDataBind fills them from a
 * TempletEntity each time the item is bound. Binding shows the time and sender name only when they
 * are non-empty, and it loads the sender's head and the video cover with placeholders chosen by
 * the sender's scheme type. It also wires taps on the head and on the cover. Items are rebound, so
 * each head and cover listener is cleared or replaced on every bind and captures the current
 * entity.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.video.TXVideoActivity;
import com.selvotec.ptt.video.VideoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频左侧Item
 */

public class VideoLeftItem extends BaseItem {

    /**
     * These fields are filled by VideoLeftItem$$ViewInjector when onViewCreated calls
     * ButterKnife.inject, and they stay null until then.
     */
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_video)
    ImageView ivVideo;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_video_left;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object object, int position) {

        // Callers must pass a TempletEntity; any other object makes this cast throw
        // ClassCastException.
        final TempletEntity entity = (TempletEntity) object;
        if (TextUtils.isEmpty(entity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(entity.formatTime);
        }

        // Clearing the listener first means the head carries no action from a previous binding
        // when userInfo is absent.
        ivHead.setOnClickListener(null);
        final TempletEntity.UserInfo userInfo = entity.userInfo;
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;

            // With no head image URL, ivHead shows the placeholder that matches the scheme type.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }
            } else {
                // For example, scheme.type "doctor" with an empty headImage shows
                // icon_default_doctor_head, while a null scheme or any other type shows the
                // patient placeholder.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }

            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }

            // The head click listener is attached only when a scheme exists. A reused view whose
            // new entity has no scheme is left without a listener.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> args = new ArrayList<>();
                        args.add(view);
                        MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoLeftItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        // The scheme's type and params are handed unchanged to the inherited
                        // router.
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            }
        } else {
            // Without userInfo, the head falls back to the patient placeholder and the name is
            // hidden, so a reused view keeps no stale sender.
            ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
            tvName.setVisibility(View.GONE);
        }

        // With no cover URL, ivVideo shows the white placeholder.
        if (!TextUtils.isEmpty(entity.videoImageUrl)) {
            HelperFactory.getInstance().getImaghelper().load(httpsToHttp(entity.videoImageUrl), ivVideo, R.drawable.shape_white);
        } else {
            ivVideo.setImageResource(R.drawable.shape_white);
        }

        // A new listener is set on every bind and replaces the previous one, so a tap plays this
        // entity's video.
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoLeftItem$2", "onClick", "onClick(Landroid/view/View;)V");
                // The Tencent path passes the raw videoUrl and videoImageUrl, without httpsToHttp.
                if ("2".equals(entity.videoType)) { // 腾讯视频
                    TXVideoActivity.startActivity(activity, entity.videoUrl, entity.videoImageUrl);
                } else {
                    if (!TextUtils.isEmpty(entity.videoUrl)) {
                        // Other video types go to VideoActivity through an AttachmentEntity that
                        // carries the converted URLs, the attachment id and the size.
                        FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity();
                        attachmentEntity.setUrl(httpsToHttp(entity.videoUrl));
                        attachmentEntity.setTurl(httpsToHttp(entity.videoImageUrl));
                        attachmentEntity.setAttachmentId(entity.attachmentId);
                        attachmentEntity.setSize(entity.size);
                        VideoActivity.startVideoActivity(attachmentEntity, activity);
                    } else {
                        // An empty playback URL shows a toast instead of opening a player.
                        ToastUtil.longShow("播放地址为空");
                    }
                }
            }
        });
    }
}
