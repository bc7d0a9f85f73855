/*
 * Shows one voice message in a flow list: the doctor's avatar and post time, a play bar whose
 * width grows with the clip's length, and an optional admin comment with clickable links. initData
 * picks either the player or a private placeholder from the isOwner and isPrivate flags.
 * setListener wires the avatar to the doctor's home page and the play bar to a confirm dialog that
 * starts playback. The bean's isActive flag holds the playback state: it is set on confirm and
 * cleared on stop, completion or detach. initData reads it to restart the animation when a view is
 * rebound.
 */
package com.selvotec.ptt.flow.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.android.comm.utils.AudioPlayUtil;
import com.selvotec.base.utils.UtilsContext;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.FileUtils;
import com.selvotec.android.utils.Eutils;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.flow.dialog.SoundTipDialog;
import com.selvotec.ptt.flow.entity.FlowDetailEntity.FlowContentEntity.ContentEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.RefreshSoundItemEvent;
import com.selvotec.ptt.flow.utils.FlowDetailHelper;
import com.selvotec.ptt.flow.view.CustomLinkMovementMethod;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SoundItemView extends BaseItemView implements AudioPlayUtil.PlayCompletListener {
	@InjectView(R.id.item_flow_time_tv)
	TextView          mItemFlowTimeTv;
	@InjectView(R.id.iv_icon)
	CircleImageView   mIvIcon;
	@InjectView(R.id.iv_voice_play)
	ImageView         mIvVoicePlay;
	@InjectView(R.id.tv_voice_width)
	TextView          mTvVoiceWidth;
	@InjectView(R.id.id_voice_layout)
	LinearLayout      mIdVoiceLayout;
	@InjectView(R.id.tv_voice_time)
	TextView          mTvVoiceTime;
	@InjectView(R.id.id_voice_private_layout)
	LinearLayout      mIdVoicePrivateLayout;
	@InjectView(R.id.tv_notification_content)
	TextView          mTvNotificationContent;

	/**
	 * Only startAnimationDrawable sets this, so it stays null until the first animation and
	 * afterwards holds the latest one for the completion callback to stop.
	 */
	private AnimationDrawable mAnimationDrawable;

	/**
	 * Kept from the latest bind so onDetachedFromWindow can tell whether this view's clip is
	 * playing.
	 */
	private ContentEntity mContentBean;

	/**
	 * This is the getIsPrivate value that marks a clip as private. Any other value, including
	 * null, counts as public, because equals is called on this constant.
	 */
	private String PRIVATE = "1";

	public SoundItemView(Context context) {
		super(context);
	}

	@Override
	protected void initData(ContentEntity contentBean, final ItemCommonEntity entity) {
		mContentBean = contentBean;

		String doctorImgUrl = entity.getDoctorInfo().getLogoUrl();
		HelperFactory.getInstance().getImaghelper().load(doctorImgUrl, mIvIcon, R.drawable.icon_default_doctor_head);

		mItemFlowTimeTv.setText(contentBean.getPostTime());

		// Only a non-owner viewing a private clip gets the placeholder. An owner always gets the
		// player, and so does anyone viewing a public clip. The same test gates the play tap in
		// setListener.
		if (!entity.getIsOwner().equals("1") && PRIVATE.equals(contentBean.getIsPrivate())) {
			dealOtherUI();
		} else {
			dealOwnerUI(contentBean);
		}
		initCommentView(contentBean, entity);
	}

	private void dealOwnerUI(ContentEntity contentBean) {
		// The bean must carry a sound list with at least one entry.
		ContentEntity.AttachmentEntity soundEntity = getSoundEntity(contentBean);
		String soundtime = soundEntity.getSoundtime();
		mTvVoiceTime.setText(soundtime + "\"");
		String url = soundEntity.getUrl();
		FileUtils.loadingPlay(url, this);
		initSoundBackground(contentBean, soundtime);

		// Owner and placeholder binds both set all three visibilities, so a reused view switching
		// between states never shows both layouts.
		mIdVoicePrivateLayout.setVisibility(View.GONE);
		mIdVoiceLayout.setVisibility(View.VISIBLE);
		mTvVoiceTime.setVisibility(View.VISIBLE);
	}

	private void dealOtherUI() {
		mIdVoicePrivateLayout.setVisibility(View.VISIBLE);
		mIdVoiceLayout.setVisibility(View.GONE);
		mTvVoiceTime.setVisibility(View.GONE);
	}

	private void initCommentView(ContentEntity contentBean, ItemCommonEntity entity) {
		String adminComment = contentBean.getAdminComment();
		// A null, empty or whitespace-only comment hides the view. Otherwise the comment is
		// converted by turnString and rendered as clickable text.
		if (StringUtils.isBlank(adminComment)) {
			mTvNotificationContent.setVisibility(View.GONE);
		} else {
			mTvNotificationContent.setVisibility(View.VISIBLE);
			// A movement method is needed so that link spans in the text respond to taps; a plain
			// TextView does not dispatch them.
			mTvNotificationContent.setMovementMethod(CustomLinkMovementMethod.getInstance());
			mTvNotificationContent.setText(FlowDetailHelper.getClickableHtml(getContext(), entity, FlowDetailHelper.turnString(adminComment), contentBean));
		}
	}

	/**
	 * Only the first sound attachment is ever used. A null attachments object or an empty sound
	 * list makes this call throw.
	 */
	private ContentEntity.AttachmentEntity getSoundEntity(ContentEntity contentBean) {
		ContentEntity.AttachmentsEntity attachments = contentBean.getAttachments();
		List<ContentEntity.AttachmentEntity> sound = attachments.getSound();
		ContentEntity.AttachmentEntity attachmentEntity = sound.get(0);
		return attachmentEntity;
	}

	private void initSoundBackground(ContentEntity contentBean, String soundtime) {
		setLayoutWidthByTime(soundtime);
		// An active bean means playback is running, so a rebound view restarts the animation
		// instead of showing the static icon.
		if (contentBean.isActive()) {
			startAnimationDrawable();
		} else {
			mIvVoicePlay.setImageResource(R.drawable.flow_icon_voice_play_3);
		}
	}

	private void setLayoutWidthByTime(String soundTime) {
		int second = 1;
		try {
			second = Integer.valueOf(soundTime);
		} catch (NumberFormatException e) {
			// 解析失败时使用默认的1秒
		}
		// The bar width is the screen width less 50dp, split into 60 units and multiplied by the
		// seconds, capped at 35 units. For example, on a 1080 px screen where dip2px(50) returns
		// 150, a unit is 930 / 60 = 15 px after integer division. A 10-second clip then gets 150
		// px, and any clip of 35 s or more gets 525 px.
		DisplayMetrics display = UtilsContext.getCurrentDisplayMetrics(HelperFactory.getInstance().getTopActivity());
		int maxwidth = display.widthPixels;
		LinearLayout.LayoutParams lp;
		if (second >= 35) {
			lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(50)) / 60 * 35, LinearLayout.LayoutParams.WRAP_CONTENT);
		} else {
			lp = new LinearLayout.LayoutParams((maxwidth - Eutils.dip2px(50)) / 60 * second, LinearLayout.LayoutParams.WRAP_CONTENT);
		}
		mTvVoiceWidth.setLayoutParams(lp);
	}

	private void startAnimationDrawable() {
		mIvVoicePlay.setImageResource(R.drawable.flow_sound_anim);
		// The cast requires flow_sound_anim to be an AnimationDrawable.
		mAnimationDrawable = (AnimationDrawable) mIvVoicePlay.getDrawable();
		mAnimationDrawable.start();
	}

	@Override
	protected void setListener(final ContentEntity contentBean, final ItemCommonEntity entity) {
		mIvIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/SoundItemView$1", "onClick", "onClick(Landroid/view/View;)V");
				if (entity.getIsOwner().equals("1")) {
					UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_mypostdoctor");
				} else {
					UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "flowdetails_otherpostdoctor");
				}
				DoctorHomeActivity.startActivity(HelperFactory.getInstance().getTopActivity(), entity.getDoctorInfo().getDoctorId(), entity.getDoctorInfo().getDoctorName());
			}
		});
		// 点击播放或停止播放
		mIdVoiceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/SoundItemView$2", "onClick", "onClick(Landroid/view/View;)V");
				// This repeats initData's ownership and privacy test, so a tap on a private clip
				// by a non-owner does nothing.
				if (entity.getIsOwner().equals("1") || !PRIVATE.equals(contentBean.getIsPrivate())) {
					if (entity.getIsOwner().equals("1")) {
						UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "gzt_hztyy");
					} else {
						UmengUtil.umengClick(HelperFactory.getInstance().getTopActivity(), "gzt_dsfhztyy");
					}
					// A tap on a playing clip stops it at once. A tap on an idle clip only opens
					// the confirm dialog, and playback starts from there.
					if (contentBean.isActive()) {
						mIvVoicePlay.clearAnimation();
						// Setting the static image replaces the animated drawable, so the icon
						// stops animating.
						mIvVoicePlay.setImageResource(R.drawable.flow_icon_voice_play_3);
						AudioPlayUtil.getInstance().stopPlay();
						contentBean.setIsActive(false);
					} else {
						showSoundTipDialog(contentBean);
					}
				}
			}
		});
	}

	@Override
	protected int getViewLayoutId() {
		return R.layout.ptt_item_flow_doctor_sound;
	}

	/**
	 * 从窗口移除时停止播放
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Playback is stopped only when this view's last bound bean is active, so detaching an
		// idle item does not call stopPlay.
		if (mContentBean != null && mContentBean.isActive()) {
			AudioPlayUtil.getInstance().stopPlay();
			mContentBean.setIsActive(false);
		}
	}

	/**
	 * 播放完成的回调
	 */
	@Override
	public void OnCompletionListener(ImageView ImageView, ContentEntity contentBean) {
		// The bean and the icon are reset even if this view never started an animation.
		if (mAnimationDrawable != null) {
			mAnimationDrawable.stop();
			ImageView.clearAnimation();
		}
		contentBean.setIsActive(false);
		ImageView.setImageResource(R.drawable.flow_icon_voice_play_3);
	}

	/**
	 * 弹出提示框，确认后播放声音并用eventbus通知刷新
	 *
	 * @param contentBean
	 */
	private void showSoundTipDialog(final ContentEntity contentBean) {
		SoundTipDialog builder = new SoundTipDialog(mContext).builder();
		// Taps outside do not dismiss the dialog. The negative button's handler only reports the
		// click to MobileDispatcher.
		SoundTipDialog generalDialog = builder
				.setCancelableOnTouchOutside(false)
				.setPositiveButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/SoundItemView$4", "onClick", "onClick(Landroid/view/View;)V");
						ContentEntity.AttachmentEntity soundEntity = getSoundEntity(contentBean);
						String url = soundEntity.getUrl();
						// On confirm, the steps run in this order: start the icon animation; start
						// playback with this view as the completion listener, plus the icon and
						// bean to reset; mark the bean active; then post the event. Posting last
						// means subscribers already see the bean as active.
						startAnimationDrawable();
						AudioPlayUtil apu = AudioPlayUtil.getInstance();
						apu.playSound(HelperFactory.getInstance().getTopActivity(), url, SoundItemView.this, mIvVoicePlay, contentBean);
						contentBean.setIsActive(true);
						EventBus.getDefault().post(new RefreshSoundItemEvent(contentBean));
					}
				})
				.setNegativeButton(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/item/SoundItemView$3", "onClick", "onClick(Landroid/view/View;)V");
					}
				});
		generalDialog.show();
	}
}
