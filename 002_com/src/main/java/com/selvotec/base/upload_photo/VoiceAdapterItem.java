/*
 * Displays one voice recording in a horizontal list. init looks up the views and must run before
 * bindData, which writes to them. bindData sets the duration text, lets the IVoiceAdapterItem host
 * decide whether the delete button shows, animates the icon while the entry plays, and picks a
 * ViewAnimator child.
 */
package com.selvotec.base.upload_photo;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.selvotec.base.R;
import com.selvotec.android.base.activity.AbsHorizontalAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.entity.VoiceEntity;
import com.selvotec.android.utils.StringUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class VoiceAdapterItem extends AbsHorizontalAdapterItem<VoiceEntity> {

    /**
     * This is child index 0 of va_view_animator. It is shown for entries with no remote URL and
     * for remote files the sound helper reports as already downloaded.
     */
    public static final int SHOW_VOICE = 0;

    /**
     * This is child index 1, shown while the sound helper reports that the remote file is not yet
     * downloaded.
     */
    public static final int SHOW_DIALOG = 1;

    ViewAnimator va_view_animator;

    View tv_item_time;

    View iv_item_photo;

    View iv_item_photo_delete;

    public static final String TAG = "VoiceAdapterItem";

    private IVoiceAdapterItem iVoiceAdapterItem;

    public VoiceAdapterItem(IVoiceAdapterItem iVoiceAdapterItem) {
        this.iVoiceAdapterItem = iVoiceAdapterItem;
    }

    @Override
    public int getItemLayout() {
        return R.layout.a_item_voice_adapter;
    }

    @Override
    public void init(View contentView) {
        tv_item_time = contentView.findViewById(R.id.tv_item_time);
        iv_item_photo = contentView.findViewById(R.id.iv_item_photo);
        iv_item_photo_delete = contentView.findViewById(R.id.iv_item_photo_delete);
        va_view_animator = (ViewAnimator) contentView.findViewById(R.id.va_view_animator);

        // The click reads the voiceEntity field at click time, so it reports the entity that
        // bindData set last. A click before any bind passes null.
        iv_item_photo_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                iVoiceAdapterItem.onDelete(voiceEntity);
            }
        });
    }

    AnimationDrawable animationDrawable;

    /**
     * Of these frames, only the last one is used, as the still icon for an entry that is not
     * playing.
     */
    private static final int[] img = {R.drawable.a_icon_voice_play_left_1, R.drawable.a_icon_voice_play_left_2,
            R.drawable.a_icon_voice_play_left_3};

    VoiceEntity voiceEntity;

    @Override
    public void bindData(VoiceEntity data, int position) {
        voiceEntity = data;

        // A null or empty time clears the text, so a recycled view keeps no value from a previous
        // item.
        if (StringUtils.isNotEmpty(data.time)) {
            ((TextView) tv_item_time).setText(data.time + "″");
        } else {
            ((TextView) tv_item_time).setText("");
        }

        if(iVoiceAdapterItem.getShowDeleteBtn()){
            iv_item_photo_delete.setVisibility(View.VISIBLE);
        }else{
            iv_item_photo_delete.setVisibility(View.GONE);
        }

        if (data.isPlay) {
            ((ImageView) iv_item_photo).setImageResource(R.drawable.a_animation2);
            // The animation resource's drawable is cast to AnimationDrawable and started. The
            // reference is kept in the animationDrawable field.
            animationDrawable = (AnimationDrawable) ((ImageView) iv_item_photo).getDrawable();
            animationDrawable.start();
        } else {
            ((ImageView) iv_item_photo).setImageResource(img[2]);
        }

        // Items without a remote URL show the voice child, as a freshly inflated item does.
        if (StringUtils.isNotEmpty(data.net_url)) {
            downloadVoice(data.net_url);
        } else {
            va_view_animator.setDisplayedChild(SHOW_VOICE);
        }
    }

    private void downloadVoice(String url) {

        if (StringUtils.isEmpty(url)) {
            return;
        }

        if (HelperFactory.getInstance().getSoundHelper().isCaseFile(url)) {
            //已经下载完成
            va_view_animator.setDisplayedChild(SHOW_VOICE);
        } else {
            //未下载完成
            va_view_animator.setDisplayedChild(SHOW_DIALOG);
        }
    }

    public interface IVoiceAdapterItem {
        void onDelete(VoiceEntity data);

        void stopVoice(ImageView view);

        /**
         * 是否显示删除按钮
         */
        boolean getShowDeleteBtn();
    }
}
