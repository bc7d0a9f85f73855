/*
 * Renders one voice clip in a horizontal list row. The host passes an IVoiceAdapterItem at
 * construction, and init binds the views. Each bindData writes the duration label and toggles the
 * delete view. It also swaps the icon between a running animation and a still image per isPlay,
 * and picks which child of the view animator is shown. A delete tap hands the last bound entity to
 * the host's onDelete.
 */
package com.selvotec.android.base.recording.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.VoiceEntity;

import org.apache.commons.lang.StringUtils;

public class VoiceAdapterItem extends AbsHorizontalAdapterItem<VoiceEntity> {

    /**
     * Child indexes for va_view_animator: SHOW_VOICE selects its first child and SHOW_DIALOG its
     * second.
     */
    public static final int SHOW_VOICE = 0;
    public static final int SHOW_DIALOG = 1;

    public static final String TAG = "VoiceAdapterItem";
    @InjectView(R.id.tv_item_time)
    View tv_item_time;
    @InjectView(R.id.iv_item_photo)
    View iv_item_photo;
    @InjectView(R.id.iv_item_photo_delete)
    View iv_item_photo_delete;

    @InjectView(R.id.va_view_animator)
    ViewAnimator va_view_animator;

    /**
     * Holds the animation started by the latest bind that had isPlay set. Each such bind replaces
     * it with the drawable just placed on the icon.
     */
    private AnimationDrawable animationDrawable;
    private IVoiceAdapterItem iVoiceAdapterItem;

    public VoiceAdapterItem(IVoiceAdapterItem mIVoiceAdapterItem) {
        iVoiceAdapterItem = mIVoiceAdapterItem;
    }

    /**
     * 阶段一：在{表单布局文件}中的布局文件
     */
    @Override
    public int getItemLayout() {
        return R.layout.a_item_voice_adapter;
    }

    /**
     * 阶段二：初始化控件，和其绑定关系，比如点击事件，按钮之类的
     * {系统回调onCreateViewHolder},随后{系统执行,绑定已经定义好的数据}
     */
    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @OnClick(R.id.iv_item_photo_delete)
    public void onDelete() {
        iVoiceAdapterItem.onDelete(voiceEntity);
    }

    private VoiceEntity voiceEntity;

    /**
     * 阶段三：绑定对应的数据，包括View控件的刷新
     * {系统回调onBindViewHolder}
     *
     * @param mVoiceEntity
     */
    @Override
    public void bindData(VoiceEntity mVoiceEntity, int position) {
        voiceEntity = mVoiceEntity;
        // Appends a double-prime mark, so time "12" shows as 12″. An empty or null time clears the
        // label instead of leaving an earlier entity's text.
        if (StringUtils.isNotEmpty(mVoiceEntity.time)) {
            ((TextView) tv_item_time).setText(mVoiceEntity.time + "″");
        } else {
            ((TextView) tv_item_time).setText("");
        }
        if (iVoiceAdapterItem.getShowDeleteBtn()) {
            iv_item_photo_delete.setVisibility(View.VISIBLE);
        } else {
            iv_item_photo_delete.setVisibility(View.GONE);
        }
        if (voiceEntity.isPlay) {
            ((ImageView) iv_item_photo).setImageResource(R.drawable.a_animation2);
            // The drawable is read back from the view after setImageResource, so a_animation2 must
            // be an animation-list drawable for this cast to succeed.
            animationDrawable = (AnimationDrawable) ((ImageView) iv_item_photo).getDrawable();
            animationDrawable.start();
        } else {
            ((ImageView) iv_item_photo).setImageResource(R.drawable.a_icon_voice_play_left_3);
        }
        // Without net_url the row shows the voice child, as a freshly inflated row does.
        if (StringUtils.isNotEmpty(mVoiceEntity.net_url)) {
            downloadVoice(mVoiceEntity.net_url);
        } else {
            va_view_animator.setDisplayedChild(SHOW_VOICE);
        }
    }

    /**
     * Picks the animator child from the sound helper's isCaseFile answer for the address: true
     * shows SHOW_VOICE, false shows SHOW_DIALOG. bindData only calls it with a non-empty address.
     */
    private void downloadVoice(String voiceObj) {
        if (!StringUtils.isEmpty(voiceObj)) {
            // 本地已有该语音文件时显示语音视图，否则显示另一视图
            if (HelperFactory.getInstance().getSoundHelper().isCaseFile(voiceObj)) {
                va_view_animator.setDisplayedChild(SHOW_VOICE);
            } else {
                va_view_animator.setDisplayedChild(SHOW_DIALOG);
            }
        }
    }

    public interface IVoiceAdapterItem{
        boolean getShowDeleteBtn();
        void onDelete(VoiceEntity mVoiceEntity);
        void stopVoice(ImageView imageView);
    }
}
