/*
 * Binds the ten view fields of a VideoItemView to views looked up by resource id, and clears them
 * again. inject must run before the item reads any of these fields, and reset undoes every
 * assignment it makes.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class VideoItemView$$ViewInjector
{
    /**
     * Each lookup goes through the finder's findRequiredView, which fails with the quoted field
     * name when the id is absent, so the layout must contain all ten views. Each result is cast to
     * the field's widget type, and a view of another type throws ClassCastException at that cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.VideoItemView target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mTvFlowTime'");
        target.mTvFlowTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'");
        target.mIvError = (ImageView) view;
        view = finder.findRequiredView(source, 2131299550, "field 'mLlLoading'");
        target.mLlLoading = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
        target.mTvProgress = (TextView) view;
        view = finder.findRequiredView(source, R.id.ptt_video_thumbnail_pic, "field 'mIvThumbnail'");
        target.mIvThumbnail = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ptt_video_size, "field 'mTvVideoSize'");
        target.mTvVideoSize = (TextView) view;
        view = finder.findRequiredView(source, R.id.ptt_video_length, "field 'mTvVideoLength'");
        target.mTvVideoLength = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_video_owner, "field 'mLlOwner'");
        target.mLlOwner = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_video_other, "field 'mLlOther'");
        target.mLlOther = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_adim_content, "field 'mTvAdmiContent'");
        target.mTvAdmiContent = (TextView) view;
    }
    /**
     * Sets to null exactly the fields that inject assigns, in the same order, so the target holds
     * no views until inject runs again.
     */
    public static void reset(com.selvotec.ptt.flow.item.VideoItemView target)
    {
        target.mTvFlowTime = null;
        target.mIvError = null;
        target.mLlLoading = null;
        target.mTvProgress = null;
        target.mIvThumbnail = null;
        target.mTvVideoSize = null;
        target.mTvVideoLength = null;
        target.mLlOwner = null;
        target.mLlOther = null;
        target.mTvAdmiContent = null;
    }
}
