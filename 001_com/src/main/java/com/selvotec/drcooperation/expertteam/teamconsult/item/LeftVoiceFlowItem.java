/*
 * Renders a left-side voice post in the consultation flow list and plays it on tap. bindData sizes
 * the bubble by clip length and shows the animated or the idle voice icon according to the post's
 * isPlay flag, which survives view reuse. Static lastPost and lastImageView, shared by every row
 * of this class, track the left-side clip that is playing. A tap resets the previous clip, marks
 * and animates its own row, then starts AudioPlayUtil with this row as the completion listener.
 * StopEvent and StopLeftEvent arrive over EventBus and reset that state from outside.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.AudioPlayUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.FileUtils;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Posts;
import com.selvotec.drcooperation.expertteam.teamconsult.entity.Sound;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopEvent;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopLeftEvent;
import com.selvotec.drcooperation.expertteam.teamconsult.utils.StopRightEvent;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class LeftVoiceFlowItem extends AbsAdapterItem<Posts> implements AudioPlayUtil.PlayCompletListener {

    private Activity context;

    @InjectView(R.id.tv_post_time)
    TextView postTime;

    @InjectView(R.id.id_icon_img)
    ImageView headerImg;

    @InjectView(R.id.name)
    TextView name;

    @InjectView(R.id.tv_voice_time)
    TextView voiceTime;

    @InjectView(R.id.post_content)
    RelativeLayout voiceLayout;

    @InjectView(R.id.icon_voice)
    ImageView iconVoice;
    /**
     * Shared by all instances: the post and icon of the row last set playing, or null when none
     * is. Both are written on a tap and when bindData sees isPlay, and both Stop handlers clear
     * them.
     */
    private static Posts lastPost;
    private static ImageView lastImageView;

    /**
     * The animation this row last started; OnCompletionListener stops it.
     */
    private AnimationDrawable animationDrawable;
    private Posts post;

    public LeftVoiceFlowItem(Activity mContext) {
        this.context = mContext;
    }

    @Override
    public int getItemLayout() {
        return R.layout.consultation_item_left_voice;
    }

    @Override
    public void init(View contentView) {
        // Every initialized row registers on the EventBus so that Stop events reach it; it leaves
        // on the StopEvent that its closing screen posts.
        EventBus.getDefault().register(this);
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(final Posts posts) {
        post = posts;
        if (TextUtils.isEmpty(posts.dateTime)) {
            postTime.setVisibility(View.GONE);
        } else {
            postTime.setVisibility(View.VISIBLE);
            postTime.setText(posts.dateTime);
        }
        if (!TextUtils.isEmpty(posts.headImage)) {
            HelperFactory.getInstance().getImaghelper().load(posts.headImage, headerImg, R.drawable.common_doctor_head);
        } else {
            headerImg.setImageResource(R.drawable.common_doctor_head);
        }
        // A row rebound to a post still marked as playing restarts the animation and takes over
        // lastImageView, since the old icon view may now show another post.
        if (posts.isPlay) {
            startDrawableAnimation();
            lastPost = posts;
            lastImageView = iconVoice;
        } else {
            // Clearing the background removes any animation a recycled view still carries, before
            // the idle icon is set.
            iconVoice.setBackgroundResource(0);
            iconVoice.setImageResource(R.drawable.follow_up_voice_play_3);
        }
        name.setText(posts.name);
        final Sound sound = posts.sound;
        FileUtils.loadingPlay(sound.url);
        voiceTime.setText(sound.duration);
        // The duration string without its last two characters must parse as whole seconds, or
        // parseInt throws.
        int realVoiceTime = Integer.parseInt(sound.duration.substring(0, sound.duration.length() - 2));
        int minLength = DensityUtils.dp2px(context, 100);
        int maxLength = DensityUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 180);
        // The width grows linearly from minLength at 0 s to maxLength at 60 s. For example, with
        // minLength 300 px and maxLength 540 px, each second adds 240/60 = 4 px, so a 30 s clip
        // gives 300 + 120 = 420 px.
        int voiceLayoutLength = (int) (minLength + ((maxLength - minLength) / 60f) * (realVoiceTime));
        ViewGroup.LayoutParams layoutParams = voiceLayout.getLayoutParams();
        layoutParams.width = voiceLayoutLength;
        voiceLayout.setLayoutParams(layoutParams);
        voiceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/item/LeftVoiceFlowItem$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // This class has no StopRightEvent handler, so posting the event affects only
                // other subscribers.
                EventBus.getDefault().post(new StopRightEvent());
                // Resets whichever row was playing, which may be this same row, before this row
                // becomes the current one.
                if (lastPost != null) {
                    lastImageView.setBackgroundResource(0);
                    lastImageView.setImageResource(R.drawable.follow_up_voice_play_3);
                    lastPost.isPlay = false;
                }
                lastPost = posts;
                lastImageView = iconVoice;
                posts.isPlay = true;
                startDrawableAnimation();
                AudioPlayUtil apu = AudioPlayUtil.getInstance();
                FlowDetailEntity.FlowContentEntity.ContentEntity detailInfoEntity = new FlowDetailEntity.FlowContentEntity.ContentEntity();
                // The ContentEntity is a new instance with no link to this post. When the clip
                // finishes, the call comes back to this row's OnCompletionListener.
                apu.playSound(context, sound.url, LeftVoiceFlowItem.this, iconVoice, detailInfoEntity);
            }
        });
        headerImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/drcooperation/expertteam/teamconsult/item/LeftVoiceFlowItem$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                if (!TextUtils.isEmpty(posts.doctorId)) {
                    DoctorHomeActivity.startActivity(context, posts.doctorId, posts.name);
                }
            }
        });

    }

    /**
     * Clears isPlay and the idle icon through the shared lastPost and lastImageView but leaves
     * both references set. It also stops this row's animation if one was started.
     */
    @Override
    public void OnCompletionListener(ImageView image, FlowDetailEntity.FlowContentEntity.ContentEntity detailInfo) {
        lastPost.isPlay = false;
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
        lastImageView.setBackgroundResource(0);
        lastImageView.setImageResource(R.drawable.follow_up_voice_play_3);
    }

    private void startDrawableAnimation() {
        // The foreground image is cleared so the animated background shows. The cast requires
        // consultation_voice_left_list to be an animation drawable.
        iconVoice.setImageResource(0);
        iconVoice.setBackgroundResource(R.drawable.consultation_voice_left_list);
        animationDrawable = (AnimationDrawable) iconVoice.getBackground();
        animationDrawable.start();
    }

    /**
     * StopEvent halts the player and clears the playing state; once the screen is closing, the row
     * also leaves the EventBus.
     */
    public void onEvent(StopEvent stopEvent) {
        AudioPlayUtil.getInstance().stopPlay();
        // Unregisters only while the activity is finishing; otherwise the row stays subscribed for
        // later events.
        if (context.isFinishing()) {
            EventBus.getDefault().unregister(this);
        }
        if (lastPost != null) {
            lastImageView.setBackgroundResource(0);
            lastImageView.setImageResource(R.drawable.follow_up_voice_play_3);
            lastPost.isPlay = false;
            lastPost = null;
            lastImageView = null;
        }
    }

    /**
     * Resets the same shared state as StopEvent, but does not stop the player or unregister.
     */
    public void onEvent(StopLeftEvent stopLeftEvent) {
        if (lastPost != null) {
            lastImageView.setBackgroundResource(0);
            lastImageView.setImageResource(R.drawable.follow_up_voice_play_3);
            lastPost.isPlay = false;
            lastPost = null;
            lastImageView = null;
        }
    }
}
