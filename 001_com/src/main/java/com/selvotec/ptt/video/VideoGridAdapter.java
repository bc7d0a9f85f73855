/*
 * Turns a list of VideoInfo into grid cells that show a thumbnail, size and formatted duration. A
 * selection checkbox is visible only in edit mode. Cells reuse their view holder, and every bind
 * requests the thumbnail through the LoadThumbnailHelper singleton.
 */
package com.selvotec.ptt.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.video.utils.VideosHelper;

import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    private List<VideosHelper.VideoInfo> mVideoInfos;
    private Context mContext;
    /**
     * Read on each getView, so after setEdit the grid must be redrawn before checkboxes appear or
     * hide.
     */
    private boolean isEdit = false;
    /**
     * Applied to each new cell, since inflating with a null parent leaves the view without layout
     * params of its own.
     */
    private AbsListView.LayoutParams mLayoutParams;

    public VideoGridAdapter(List<VideosHelper.VideoInfo> videoInfos, Context context, AbsListView.LayoutParams params) {
        this.mVideoInfos = videoInfos;
        this.mContext = context;
        this.mLayoutParams = params;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * 删除是需要选中
     *
     * @param edit
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    public int getCount() {
        return mVideoInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mVideoInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_item_video, null);
            convertView.setLayoutParams(mLayoutParams);
            viewHolder = new ViewHolder();
            viewHolder.mCbSelect = (CheckBox) convertView.findViewById(R.id.iv_video_select_status);
            viewHolder.mIvThumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnail);
            viewHolder.mTvDuration = (TextView) convertView.findViewById(R.id.tv_video_duration);
            viewHolder.mTvMemorySize = (TextView) convertView.findViewById(R.id.tv_video_memory_size);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        final VideosHelper.VideoInfo videoInfo  = mVideoInfos.get(position);

        // This runs on every bind. The loader resets the recycled ImageView to the default image
        // and records this video's id, so a thumbnail still loading for the view's previous item
        // is not drawn over it.
        LoadThumbnailHelper.getInstance().load(mContext, viewHolder.mIvThumbnail, videoInfo.getVideoId());
        // The raw size value is shown as a plain number with no unit formatting.
        viewHolder.mTvMemorySize.setText(String.valueOf(videoInfo.getSize()));
        viewHolder.mTvDuration.setText(videoInfo.getFormatDuration());

        // Both edit branches set visibility and checked state every time, because a recycled cell
        // keeps whatever the previous item left.
        if (!isEdit) {
            viewHolder.mCbSelect.setVisibility(View.GONE);
        } else {
            if (videoInfo.isChecked()) {
                viewHolder.mCbSelect.setVisibility(View.VISIBLE);
                viewHolder.mCbSelect.setChecked(true);
            }else {
                viewHolder.mCbSelect.setVisibility(View.VISIBLE);
                viewHolder.mCbSelect.setChecked(false);
            }
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView mIvThumbnail;
        public TextView mTvDuration;
        public TextView mTvMemorySize;
        public CheckBox mCbSelect;
    }
}
