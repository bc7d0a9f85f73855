/*
 * Feeds a grid whose first two cells are fixed tiles and whose remaining cells show mVideoInfos,
 * so n videos give n + 2 cells and cell p shows entry p - 2. Cell 0 opens the capture screen and
 * cell 1 the history list, and both are inflated fresh on every call. Video cells are recycled
 * through a ViewHolder and take their thumbnail from the memory cache, then the disk cache, then a
 * default image. A selection checkbox shows only in edit mode.
 */
package com.selvotec.ptt.video;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.video.LoadThumbnailHelper;
import com.selvotec.ptt.video.utils.VideosHelper.VideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * gridview展示视频类型的展示适配器
 * 
 */
public class VideoTypeGridAdapter extends BaseAdapter {
	private Activity mContext;
	private List<VideoInfo> mVideoInfos;

	private final static int TYPE_CAMERA = 0;
	private final static int TYPE_HISTORY_VIDEO = 1;
	private final static int TYPE_LOCAL_VIDEO = 2;

	/**
	 * setEdit only stores the flag; cells change the next time getView runs for them.
	 */
	private boolean isEdit = false;

	private AbsListView.LayoutParams mLayoutParams;

	public VideoTypeGridAdapter(List<VideoInfo> videoInfos, Activity context, AbsListView.LayoutParams layoutParams) {
		mVideoInfos = videoInfos;
		mContext = context;
		mLayoutParams = layoutParams;
	}

	public boolean isEdit() {
		return isEdit;
	}

	public void setEdit(boolean edit) {
		isEdit = edit;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, leaving just the two tiles.
		return mVideoInfos == null ? 2 : mVideoInfos.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for both tiles, and for every position when the list is empty; otherwise
		// position 2 maps to index 0.
		if (mVideoInfos == null || mVideoInfos.size() == 0) {
			return null;
		} else {
			if (position == 0 || position == 1) {
				return null;
			} else {
				return mVideoInfos.get(position - 2);
			}
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) {
			return TYPE_CAMERA;
		} else if (position == 1) {
			return TYPE_HISTORY_VIDEO;
		} else {
			return TYPE_LOCAL_VIDEO;
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		View view = null;
		switch (type) {
		case TYPE_CAMERA:
			view = getCameraView();
			break;
		case TYPE_HISTORY_VIDEO:
			view = getHistoryView();
			break;
		case TYPE_LOCAL_VIDEO:
			// Only video cells receive convertView: the grid recycles by view type, so a recycled
			// view here came from a video cell and carries a ViewHolder.
			view = getLocalPhotoView(position, convertView);
			break;
		default:
			view = getLocalPhotoView(position, convertView);
			break;
		}
		return view;
	}

	private View getCameraView() {
		// Inflated with a null parent on every call, so this tile never reuses convertView.
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_type_camera, null);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoTypeGridAdapter$1", "onClick",
						"onClick(Landroid/view/View;)V");
				VideoCaptureActivity.startActivity(mContext);
			}
		});

		convertView.setTag(null);

		return convertView;
	}

	private View getHistoryView() {
		View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_type_history, null);

		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/ptt/video/VideoTypeGridAdapter$2", "onClick",
						"onClick(Landroid/view/View;)V");
				VideoHistoryListActivity.startActivity(mContext, 12);
			}
		});

		convertView.setTag(null);

		return convertView;
	}

	private View getLocalPhotoView(int position, View convertView) {
		ViewHolder holder = null;
		UtilLog.e("VideoTypeGridAdapter", "getLocalPhotoView  position = " + position);
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_video_type, null);
			// Only video cells get mLayoutParams, applied once when the cell is first inflated.
			convertView.setLayoutParams(mLayoutParams);

			holder = new ViewHolder();
			holder.mCbSelect = (CheckBox) convertView.findViewById(R.id.iv_video_select_status);
			holder.mIvThumbnail = (ImageView) convertView.findViewById(R.id.iv_video_thumbnail);
			holder.mTvDuration = (TextView) convertView.findViewById(R.id.tv_video_duration);
			holder.mTvMemorySize = (TextView) convertView.findViewById(R.id.tv_video_memory_size);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		VideoInfo videoInfo = mVideoInfos.get(position - 2);
		// The id string used for this tag is the same key as both cache lookups below.
		holder.mIvThumbnail.setTag(videoInfo.getVideoId() + "");
		Bitmap memoryBitmap = LoadThumbnailHelper.getInstance().getBitmapFromMemoryCache(videoInfo.getVideoId() + "");
		// The default image in the last branch also replaces any thumbnail left over from the
		// recycled cell.
		if (memoryBitmap != null) {
			holder.mIvThumbnail.setImageBitmap(memoryBitmap);
		} else {
			// 从磁盘中获取
			Bitmap diskBitmap = LoadThumbnailHelper.getInstance().getBitmapFromDiskCache(
					videoInfo.getVideoId() + "");
			if (diskBitmap != null) {
				holder.mIvThumbnail.setImageBitmap(diskBitmap);
			} else {
				holder.mIvThumbnail.setImageResource(R.drawable.ptt_item_video_img_default);
			}
		}

		holder.mTvMemorySize.setText(videoInfo.getSize());
		holder.mTvDuration.setText(videoInfo.getFormatDuration());

		// Visibility and checked state are set in every branch, so a recycled cell never keeps the
		// previous video's selection.
		if (!isEdit) {
			holder.mCbSelect.setVisibility(View.GONE);
		} else {
			if (videoInfo.isChecked()) {
				holder.mCbSelect.setVisibility(View.VISIBLE);
				holder.mCbSelect.setChecked(true);
			} else {
				holder.mCbSelect.setVisibility(View.VISIBLE);
				holder.mCbSelect.setChecked(false);
			}
		}

		return convertView;
	}

	private class ViewHolder {
		public CheckBox mCbSelect;
		public ImageView mIvThumbnail;
		public TextView mTvDuration;
		public TextView mTvMemorySize;
	}
}
