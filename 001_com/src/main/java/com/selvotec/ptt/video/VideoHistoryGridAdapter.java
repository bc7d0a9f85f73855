/*
 * Binds each history video record in a shared list to a grid cell showing its thumbnail and
 * duration, recycling inflated cells through a holder stored in the view tag. Every cell gets the
 * same layout params passed in at construction, so all cells share one size, and the selection
 * checkbox is always hidden.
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
import com.selvotec.android.base.async.HelperFactory;

import java.util.List;

public class VideoHistoryGridAdapter extends BaseAdapter {

	/**
	 * Held by reference, so changes the owner makes to this list show after notifyDataSetChanged
	 * without building a new adapter.
	 */
	private List<VideoHistoryListActivity.HistoryVideoEntity.VideoEntity> mVideoInfos;
	private Context mContext;
	private AbsListView.LayoutParams mLayoutParams;

	public VideoHistoryGridAdapter(Context context, AbsListView.LayoutParams params,
			List<VideoHistoryListActivity.HistoryVideoEntity.VideoEntity> videoInfos) {
		mVideoInfos = videoInfos;
		mContext = context;
		mLayoutParams = params;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_activity_video_history, null);
			// Applies the caller's fixed cell size, since the layout is inflated without a parent
			// and so has no grid layout params of its own.
			convertView.setLayoutParams(mLayoutParams);
			holder = new ViewHolder();
			holder.mCbSelect = (CheckBox) convertView
					.findViewById(R.id.iv_video_select_status);
			holder.mIvThumbnail = (ImageView) convertView
					.findViewById(R.id.iv_video_thumbnail);
			holder.mTvDuration = (TextView) convertView
					.findViewById(R.id.tv_video_duration);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		VideoHistoryListActivity.HistoryVideoEntity.VideoEntity videoInfo = mVideoInfos.get(position);
		HelperFactory.getInstance().getImaghelper()
				.load(videoInfo.picUrl, holder.mIvThumbnail,
						R.drawable.ptt_item_video_img_default);
		holder.mTvDuration.setText(String.valueOf(videoInfo.times));

		// Hidden on every bind, so recycled cells never show a selection box.
		holder.mCbSelect.setVisibility(View.GONE);
		return convertView;
	}

	private class ViewHolder {
		public CheckBox mCbSelect;
		public ImageView mIvThumbnail;
		public TextView mTvDuration;
	}
}
