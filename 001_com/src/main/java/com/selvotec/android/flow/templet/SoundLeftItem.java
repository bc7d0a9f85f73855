/*
 * Renders one list row for a voice message: a timestamp, a sender avatar and name, a bubble whose
 * width follows the clip length, and a play icon that animates while the clip plays. onDataBind
 * asks the shared AudioPlayerHelper whether the entity's soundUrl is playing, to pick the icon
 * state. It then binds a callback under that URL so later start and end events switch the
 * animation on and off. Tapping the bubble stops a playing clip directly, but a stopped clip goes
 * through a confirmation dialog before it plays.
 */
package com.selvotec.android.flow.templet;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.audioplayer.AudioPlayerHelper;
import com.selvotec.ptt.flow.dialog.SoundTipDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Every listener first reports its view and a class and method descriptor to
 * MobileDispatcher.monitorListener before doing its own work.
 */
public class SoundLeftItem extends BaseItem {

    @InjectView(2131304075)
    TextView tvTime;
    @InjectView(R.id.iv_head)
    ImageView ivHead;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_sound_time)
    TextView tvSoundTime;
    @InjectView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @InjectView(R.id.rl_container)
    RelativeLayout rlContainer;

    /**
     * The animation attached as ivPlayIcon's background by the last startDrawableAnimation call.
     * It is null until the first start.
     */
    private AnimationDrawable animationDrawable;
    /**
     * Callback most recently built by onDataBind and bound to AudioPlayerHelper for the entity's
     * soundUrl.
     */
    private AudioPlayerHelper.CallBack callBack;

    @Override
    protected int getLayoutId() {
        return R.layout.newflow_item_sound_left;
    }

    @Override
    protected void onViewCreated(View convertView) {
        ButterKnife.inject(this, convertView);
    }

    @Override
    protected void onDataBind(Object object, int position) {
        final TempletEntity templetEntity = (TempletEntity) object;
        // A reused row may hold another entity's icon state, so the icon is set from whether the
        // player is currently playing this URL.
        if (!TextUtils.isEmpty(templetEntity.soundUrl) && AudioPlayerHelper.getInstance().isPlaying(templetEntity.soundUrl)) {
            startDrawableAnimation();
        } else {
            stopDrawableAnimation();
        }
        if (TextUtils.isEmpty(templetEntity.formatTime)) {
            tvTime.setVisibility(View.GONE);
        } else {
            tvTime.setVisibility(View.VISIBLE);
            tvTime.setText(templetEntity.formatTime);
        }
        TempletEntity.UserInfo userInfo = templetEntity.userInfo;
        // Cleared first so that only a user with a scheme ends up with a clickable avatar.
        ivHead.setOnClickListener(null);
        if (userInfo != null) {
            final TempletSchemeEntity scheme = userInfo.scheme;
            // A scheme type of "doctor" chooses the doctor fallback. Any other type, or a missing
            // scheme, uses the patient drawable.
            if (!TextUtils.isEmpty(userInfo.headImage)) {
                if (scheme != null) {
                    if ("doctor".equals(scheme.type)) {
                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage, ivHead, R.drawable.icon_default_doctor_head);
                    } else {
                        HelperFactory.getInstance().getImaghelper().load(userInfo.headImage, ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                    }
                } else {
                    HelperFactory.getInstance().getImaghelper().load(userInfo.headImage, ivHead, R.drawable.ptt_patient_head_default_no_sperate);
                }
            } else {
                ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
            }
            if (TextUtils.isEmpty(userInfo.name)) {
                tvName.setVisibility(View.GONE);
            } else {
                tvName.setVisibility(View.VISIBLE);
                tvName.setText(userInfo.name);
            }
            if (scheme != null) {
                ivHead.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundLeftItem$1", "onClick", "onClick(Landroid/view/View;)V");
                        router.dispatchClick(scheme.type, scheme.params);
                    }
                });
            }
        } else {
            // Without userInfo the row shows the patient drawable and no name.
            ivHead.setImageResource(R.drawable.ptt_patient_head_default_no_sperate);
            tvName.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(templetEntity.second)) {
            tvSoundTime.setVisibility(View.GONE);
        } else {
            tvSoundTime.setVisibility(View.VISIBLE);
            // Shown with two apostrophes after the number, so "12" displays as 12''.
            tvSoundTime.setText(templetEntity.second + "''");
            // Bubble width grows with the clip length in minutes
            int second = Str.toInt(templetEntity.second);
            // Worked example: second "30" gives k = 0.5 and a width of 110dp times 0.5 plus 120dp
            // = 175dp, converted to pixels. A 60-second clip gives 230dp. The width has no upper
            // bound for longer clips.
            float k = second / 60f;
            RelativeLayout.LayoutParams rlLayoutParams = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            rlLayoutParams.width = (int) (DensityUtils.dp2px(activity, 110) * k) + DensityUtils.dp2px(activity, 120);
            rlContainer.setLayoutParams(rlLayoutParams);
        }
        if (!TextUtils.isEmpty(templetEntity.soundUrl)) {
            // Only onStart and onEnd act. onPrepare and onPlaying are left empty.
            callBack = new AudioPlayerHelper.CallBack() {
                @Override
                public void onPrepare(String tag) {
                }

                @Override
                public void onStart(String tag, int seekPosition) {
                    startDrawableAnimation();
                }

                @Override
                public void onEnd(String tag, int endState) {
                    // End states 5 and 6 show a download error and 7 a playback error. Every end
                    // state stops the animation and resets the icon.
                    switch (endState) {
                        case 5:
                        case 6:
                            ToastUtil.longShow("下载失败");
                            stopDrawableAnimation();
                            break;
                        case 7:
                            ToastUtil.longShow("播放失败");
                            stopDrawableAnimation();
                            break;
                        default:
                            stopDrawableAnimation();
                            break;
                    }
                }

                @Override
                public void onPlaying(String tag, int currentProgress, int duration) {
                }
            };
            // Registers the callback under this URL so that player events for it reach this row.
            AudioPlayerHelper.getInstance().bind(templetEntity.soundUrl, callBack);
        }
        // With no soundUrl the tap only shows a toast. If the URL is playing, playOrStop is called
        // at once; otherwise playback waits on the dialog's positive button.
        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundLeftItem$3", "onClick", "onClick(Landroid/view/View;)V");
                if (!TextUtils.isEmpty(templetEntity.soundUrl)) {
                    if (AudioPlayerHelper.getInstance().isPlaying(templetEntity.soundUrl)) {
                        AudioPlayerHelper.getInstance().playOrStop(activity, templetEntity.soundUrl, null);
                    } else {
                        showSoundTipDialog(templetEntity);
                    }
                } else {
                    ToastUtil.longShow("播放地址为空");
                }
            }
        });
    }

    /**
     * The static image is cleared so the animated background shows. The cast assumes
     * newflow_voice_left_list is an animation-list drawable.
     */
    private void startDrawableAnimation() {
        ivPlayIcon.setImageResource(0);
        ivPlayIcon.setBackgroundResource(R.drawable.newflow_voice_left_list);
        animationDrawable = (AnimationDrawable) ivPlayIcon.getBackground();
        animationDrawable.start();
    }

    private void stopDrawableAnimation() {
        // The null check covers a stop before any start, as onDataBind does for a row whose clip
        // is not playing.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        // Removing the background and restoring the static image returns the icon to its state
        // before startDrawableAnimation.
        ivPlayIcon.setBackgroundResource(0);
        ivPlayIcon.setImageResource(R.drawable.consultation_voice_left);
    }

    private void showSoundTipDialog(final TempletEntity templetEntity) {
        // The dialog cannot be dismissed by touching outside it. The positive button starts
        // playback through playOrStop, and the negative button does nothing beyond the monitor
        // call.
        SoundTipDialog generalDialog = new SoundTipDialog(activity).builder()
                .setCancelableOnTouchOutside(false)
                .setPositiveButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundLeftItem$5", "onClick", "onClick(Landroid/view/View;)V");
                        AudioPlayerHelper.getInstance().playOrStop(activity, templetEntity.soundUrl, null);
                    }
                })
                .setNegativeButton(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundLeftItem$4", "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }
}
