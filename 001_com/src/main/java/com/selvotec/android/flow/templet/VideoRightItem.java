/*
 * Renders a video message on the right side of a flow, including its progress and failure state.
 * onDataBind fills the time, name and head much as the left item does, then picks a cover source.
 * When isLocal is set it uses the entity's cover URL or a thumbnail of the local file; otherwise
 * it uses the network cover, with playback on tap. The entity's state then chooses which progress
 * or failure views are visible, and taps on the failure views open the resend dialog. A touch
 * listener records the finger's raw position in shared fields, so a long press in state 3 can open
 * a delete-only popup at that point.
 */
package com.selvotec.android.flow.templet;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.video.TXVideoActivity;
import com.selvotec.ptt.video.VideoActivity;
import com.selvotec.ptt.video.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频右侧Item
 */

public class VideoRightItem extends BaseItem {

    /**
     * Filled by VideoRightItem$$ViewInjector when onViewCreated calls ButterKnife.inject.
     */
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.iv_video)
    ImageView ivVideo;
    @InjectView(R.id.view_progress)
    View viewProgress;
    @InjectView(R.id.tv_progress)
    TextView tvProgress;
    @InjectView(R.id.ll_fail)
    LinearLayout llFail;
    @InjectView(R.id.iv_retry)
    ImageView ivRetry;
    @InjectView(R.id.tv_retry)
    TextView tvRetry;

    /**
     * The touch listener writes these on every touch of ivVideo, and longClickOnlyDel reads them
     * to place the popup. A press's touch events arrive before its long-click, so the fields hold
     * that press's position.
     */
    private float mTouchRawX;//手指点击X
    private float mTouchRawY;//手指点击Y

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_video_right;
    }

    @Override
    protected void onViewCreated(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    protected void onDataBind(Object object, int position) {
        // Callers must pass a TempletEntity, or this cast throws.
        final TempletEntity entity = (TempletEntity) object;
        // Time and name are hidden when empty, so reused items show no old text.
        if (TextUtils.isEmpty(entity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(entity.formatTime);
        }

        final TempletEntity.UserInfo userInfo = entity.userInfo;
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;

            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        // Unlike the left item, non-doctor heads here fall back to
                        // group_flow_patient_icon.
                        HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.group_flow_patient_icon);
                }
            } else {
                // With no headImage, the scheme type "doctor" picks the doctor icon, and a null
                // scheme or any other type picks group_flow_patient_icon.
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.group_flow_patient_icon);
            }

            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }

            // When userInfo is present, the listener is either set or cleared, so a reused item
            // keeps no head action from a previous entity.
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> args = new ArrayList<>();
                        args.add(view);
                        MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            } else {
                ivHead.setOnClickListener(null);
            }
        }

        if (entity.isLocal) { // 本地地址
            // A local entity requires a non-empty attachPathList, and only its first path is used
            // as the video file.
            String localFileUrl = entity.attachPathList.get(0).path;
            // A cover URL takes precedence over the local file; a thumbnail is looked up from the
            // video path only when there is no cover URL.
            if (!TextUtils.isEmpty(entity.coverUrl)) {
                HelperFactory.getInstance().getImaghelper().load(httpsToHttp(entity.coverUrl), ivVideo, R.drawable.icon_load_fail);
            } else if (!TextUtils.isEmpty(localFileUrl)) {
                // The thumbnail path returned by FileUtils.getThumbnail is checked for content
                // before it is used.
                String videoThumbnailPath = FileUtils.getThumbnail(localFileUrl);
                File videoThumbnailFile = new File(videoThumbnailPath);
                // File.length() returns 0 for both a missing file and an empty one, so in either
                // case null is loaded into ivVideo instead of the thumbnail.
                if (videoThumbnailFile == null || videoThumbnailFile.length() == 0) {
                    HelperFactory.getInstance().getImaghelper().load(ivVideo, null);
                } else {
                    HelperFactory.getInstance().getImaghelper().load(ivVideo, videoThumbnailFile);
                }
            } else {
                HelperFactory.getInstance().getImaghelper().load(ivVideo, null);
            }
            // This is set on every bind, so a reused item drops any network playback listener; for
            // a local video, a tap only reaches MobileDispatcher.monitorListener.
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$2", "onClick", "onClick(Landroid/view/View;)V");
                }
            });
        } else { // 网络地址
            if (!TextUtils.isEmpty(entity.videoImageUrl)) {
                // A network cover loads with the white shape as its placeholder, and an empty URL
                // loads null instead.
                HelperFactory.getInstance().getImaghelper().load(httpsToHttp(entity.videoImageUrl), ivVideo, R.drawable.shape_white);
            } else {
                HelperFactory.getInstance().getImaghelper().load(ivVideo, null);
            }
            ivVideo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$3", "onClick", "onClick(Landroid/view/View;)V");
                    // Unlike the left item, the Tencent path here also refuses an empty videoUrl
                    // and shows a toast.
                    if ("2".equals(entity.videoType)) { // 腾讯视频
                        if (!TextUtils.isEmpty(entity.videoUrl)) {
                            TXVideoActivity.startActivity(activity, entity.videoUrl, entity.videoImageUrl);
                        } else {
                            ToastUtil.longShow("播放地址为空");
                        }
                    } else {
                        if (!TextUtils.isEmpty(entity.videoUrl)) {
                            // Non-Tencent playback goes to VideoActivity, with the converted URLs,
                            // the attachment id and the size packed into an AttachmentEntity.
                            FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity attachmentEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity.AttachmentEntity();
                            attachmentEntity.setUrl(httpsToHttp(entity.videoUrl));
                            attachmentEntity.setTurl(httpsToHttp(entity.videoImageUrl));
                            attachmentEntity.setAttachmentId(entity.attachmentId);
                            attachmentEntity.setSize(entity.size);
                            VideoActivity.startVideoActivity(attachmentEntity, activity);
                        } else {
                            ToastUtil.longShow("播放地址为空");
                        }
                    }
                }
            });
        }

        // States 0 and 2 hide every progress and failure view, state 1 shows the progress views,
        // and state 3 shows the failure block; any other value leaves visibility as the previous
        // binding set it.
        switch (entity.state) {
            case 0:
            case 2:
                viewProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.GONE);
                ivRetry.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 1:
                viewProgress.setVisibility(View.VISIBLE);
                tvProgress.setVisibility(View.VISIBLE);
                llFail.setVisibility(View.GONE);
                // percent is concatenated as it is, so a percent of 45 shows "45%".
                tvProgress.setText(entity.percent + "%");
                ivRetry.setVisibility(View.GONE);
                tvRetry.setVisibility(View.GONE);
                break;
            case 3:
                viewProgress.setVisibility(View.GONE);
                tvProgress.setVisibility(View.GONE);
                llFail.setVisibility(View.VISIBLE);
                ivRetry.setVisibility(View.VISIBLE);
                tvRetry.setVisibility(View.VISIBLE);
                break;
        }
        // These retry listeners are attached in every state, but llFail and ivRetry are visible
        // only in state 3, so they can only be tapped then.
        llFail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$4", "onClick", "onClick(Landroid/view/View;)V");
                // The failure row passes the same captured entity to showReSendDialog as ivRetry
                // does.
                showReSendDialog(entity);
            }
        });
        ivRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$5", "onClick", "onClick(Landroid/view/View;)V");
                showReSendDialog(entity);
            }
        });

        // In state 3, returning true consumes the long press once the delete popup opens; other
        // states return false and leave the event unconsumed.
        ivVideo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$6", "onLongClick", "onLongClick(Landroid/view/View;)Z");
                switch (entity.state) {
                    case 3:
                        longClickOnlyDel(entity, v);
                        return true;
                    default:
                        break;
                }
                return false;
            }
        });
        // Returning false lets the click and long-click listeners still receive the gesture after
        // the coordinates are recorded.
        ivVideo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                args.add(event);
                MobileDispatcher.monitorListener(args, "com/selvotec/android/flow/templet/VideoRightItem$7", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                mTouchRawX = event.getRawX();
                mTouchRawY = event.getRawY();
                return false;
            }
        });

    }

    /**
     * 只显示删除的长按控件
     */
    private void longClickOnlyDel(final TempletEntity templetEntity, View v) {
        final CopyPopWindow mCopyPop;
        mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false, false);
        // Delete first dismisses the popup, then asks the host activity to delete this entity.
        mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
            @Override
            public void onDelClicked() {
                mCopyPop.dismiss();
                activity.deleteMsg(templetEntity);
            }
        });
        // The popup is anchored to the pressed view at the position the touch listener recorded,
        // so it appears where the finger pressed.
        mCopyPop.showPopWindow(v, mTouchRawX, mTouchRawY);
    }
}
