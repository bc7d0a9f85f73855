/*
 * Fills a list row for an audio message: time, avatar and name, a duration whose container width
 * scales with it, send state, and a play icon that animates while the audio plays. onDataBind uses
 * the views that ButterKnife injects in onViewCreated, so that must run first. Taps go to the
 * shared AudioPlayerHelper, which reports back through a callback bound to the sound URL. That
 * callback and onDataBind both drive the icon through startDrawableAnimation and
 * stopDrawableAnimation, which share animationDrawable. In state 3 the fail icon offers resend and
 * a long press offers delete.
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
import com.selvotec.android.flow.dialog.CopyPopWindow;
import com.selvotec.android.flow.entity.TempletEntity;
import com.selvotec.android.flow.entity.TempletSchemeEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.audioplayer.AudioPlayerHelper;

import java.util.ArrayList;
import java.util.List;

public class SoundRightItem extends BaseItem {

	@InjectView(R.id.tv_time)
	TextView tvTime;
	@InjectView(R.id.iv_head)
	ImageView ivHead;
	@InjectView(R.id.tv_name)
	TextView tvName;
	@InjectView(R.id.tv_sound_time)
	TextView tvSoundTime;
	@InjectView(R.id.iv_play_icon)
	ImageView ivPlayIcon;
	@InjectView(R.id.view_progress)
	View viewProgress;
	@InjectView(R.id.iv_fail)
	ImageView ivFail;
	@InjectView(R.id.rl_container)
	RelativeLayout rlContainer;

	/**
	 * Replaced on each bind that has a sound URL; this is what AudioPlayerHelper calls back for
	 * that URL.
	 */
	private AudioPlayerHelper.CallBack callBack;
	/**
	 * The animation last started on the play icon, kept so that stopDrawableAnimation can stop it.
	 */
	private AnimationDrawable animationDrawable;

	@Override
	protected int getLayoutId() {
		return R.layout.newflow_item_sound_right;
	}

	@Override
	protected void onViewCreated(View itemView) {
		ButterKnife.inject(this, itemView);
	}

	@Override
	protected void onDataBind(Object itemData, int position) {
		final TempletEntity templetEntity = (TempletEntity) itemData;
		// A recycled row can be rebound while its audio is playing, so the icon state comes from
		// the player instead of being assumed idle.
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
		// When userInfo is null, the avatar, name and head listener keep whatever an earlier bind
		// set.
		final TempletEntity.UserInfo userInfo = templetEntity.userInfo;
		if (userInfo != null) {
			final TempletSchemeEntity scheme = userInfo.scheme;
			if (!TextUtils.isEmpty(userInfo.headImage)) {
				if (scheme != null) {
					if ("doctor".equals(scheme.type)) {
						HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead,
								R.drawable.icon_default_doctor_head);
					} else {
						HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
					}
				} else {
					HelperFactory.getInstance().getImaghelper().load(httpsToHttp(userInfo.headImage), ivHead, R.drawable.ptt_patient_head_default_no_sperate);
				}

			} else {
				// With no image URL the placeholder is set directly; the doctor one is used only
				// when the scheme type is "doctor".
				ivHead.setImageResource(scheme != null && "doctor".equals(scheme.type) ? R.drawable.icon_default_doctor_head : R.drawable.ptt_patient_head_default_no_sperate);
			}
			if (TextUtils.isEmpty(userInfo.name)) {
				tvName.setVisibility(View.GONE);
			} else {
				tvName.setVisibility(View.VISIBLE);
				tvName.setText(userInfo.name);
			}
			// The head click listener is only set when a scheme exists; without one, any listener
			// from an earlier bind is cleared from the recycled view.
			if (scheme != null) {
				ivHead.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						List<Object> list = new ArrayList<>();
						list.add(v);
						MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundRightItem$1",
								"onClick", "onClick(Landroid/view/View;)V");
						router.dispatchClick(scheme.type, scheme.params);
					}
				});
			} else {
				ivHead.setOnClickListener(null);
			}

		}
		if (TextUtils.isEmpty(templetEntity.second)) {
			tvSoundTime.setVisibility(View.GONE);
		} else {
			tvSoundTime.setVisibility(View.VISIBLE);
			tvSoundTime.setText(templetEntity.second + "''");
			// 按语音时长(以60秒为满)在120dp基础上加宽,最多加110dp
			int second = Str.toInt(templetEntity.second);// 秒
			// Worked example: second "30" gives 30 / 60 = 0.5. If dp2px returns 220 for 110dp and
			// 240 for 120dp, the width is (int)(220 * 0.5) + 240 = 350 px. The float cast keeps
			// the fraction; plain int division would give 0 for any value under 60.
			float percentage = (float) second / 60;
			final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
			layoutParams.width = (int) (DensityUtils.dp2px(activity, 110) * percentage)
					+ DensityUtils.dp2px(activity, 120);
			rlContainer.setLayoutParams(layoutParams);

		}

		// States 0 and 2 hide both markers, 1 shows the progress view and 3 shows the fail icon.
		// Any other value leaves both as the previous bind left them.
		switch (templetEntity.state) {
		case 0:
		case 2:
			viewProgress.setVisibility(View.GONE);
			ivFail.setVisibility(View.GONE);
			break;
		case 1:
			viewProgress.setVisibility(View.VISIBLE);
			ivFail.setVisibility(View.GONE);
			break;
		case 3:
			viewProgress.setVisibility(View.GONE);
			ivFail.setVisibility(View.VISIBLE);
			break;
		}

		ivFail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundRightItem$2", "onClick",
						"onClick(Landroid/view/View;)V");
				showReSendDialog(templetEntity);
			}
		});
		// Only state 3 consumes the long press, with a delete popup; otherwise it returns false
		// and the press falls through.
		rlContainer.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundRightItem$3", "onLongClick",
						"onLongClick(Landroid/view/View;)Z");
				if (templetEntity.state == 3) {
					longClickOnlyDel(templetEntity, v);
					return true;
				}
				return false;
			}
		});
		// Without a URL no callback is bound, so nothing will animate this row's icon.
		if (!TextUtils.isEmpty(templetEntity.soundUrl)) {
			callBack = new AudioPlayerHelper.CallBack() {

				@Override
				public void onPrepare(String url) {

				}

				@Override
				public void onStart(String url, int flag) {

					startDrawableAnimation();
				}

				@Override
				public void onEnd(String url, int flag) {
					// Flags 5, 6 and 7 also show a toast; every flag restores the static icon.
					switch (flag) {
					case 7:
						ToastUtil.longShow("播放失败");
						stopDrawableAnimation();
						break;
					case 5:
					case 6:
						ToastUtil.longShow("下载失败");
						stopDrawableAnimation();
						break;
					default:
						stopDrawableAnimation();
						break;
					}
				}

				@Override
				public void onPlaying(String url, int current, int duration) {

				}
			};

			// Registers the callback under the URL, so the player's start and end events reach
			// this row's icon.
			AudioPlayerHelper.getInstance().bind(templetEntity.soundUrl, callBack);
		}

		rlContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/android/flow/templet/SoundRightItem$5", "onClick",
						"onClick(Landroid/view/View;)V");
				// Local items ignore taps. Remote ones toggle playback of their URL, or show a
				// toast when the URL is empty.
				if (!templetEntity.isLocal) {
					if (!TextUtils.isEmpty(templetEntity.soundUrl)) {
						AudioPlayerHelper.getInstance().playOrStop(activity, templetEntity.soundUrl, null);
					} else {
						ToastUtil.longShow("播放地址为空");
					}
				}

			}
		});
	}

	/**
	 * Builds a popup on the top activity with only the delete action wired. Delete closes the
	 * popup before asking the activity to remove the message.
	 */
	private void longClickOnlyDel(final TempletEntity contentEntity, final View v) {
		final CopyPopWindow mCopyPop = new CopyPopWindow(HelperFactory.getInstance().getTopActivity(), true, false,
				false);
		mCopyPop.setIDelClickListener(new CopyPopWindow.IDelClickListener() {
			@Override
			public void onDelClicked() {
				mCopyPop.dismiss();
				activity.deleteMsg(contentEntity);
			}
		});
		mCopyPop.showPopWindow(v);
	}

	private void startDrawableAnimation() {
		// Clears the foreground image so the animated background behind it can be seen.
		ivPlayIcon.setImageResource(0);
		ivPlayIcon.setBackgroundResource(R.drawable.consultation_voice_right_list);
		// This cast holds only while that drawable resource is an animation list.
		animationDrawable = (AnimationDrawable) ivPlayIcon.getBackground();
		animationDrawable.start();
	}

	private void stopDrawableAnimation() {
		// Null until the first start; after that, the last started animation is stopped again on
		// every call.
		if (null != animationDrawable) {
			animationDrawable.stop();
		}
		// Swaps the animated background back to the static foreground icon.
		ivPlayIcon.setBackgroundResource(0);
		ivPlayIcon.setImageResource(R.drawable.consultation_voice_right);
	}

}
