/*
 * Feeds a GridView with square thumbnails, one per map in attachmentList, reading the
 * "thumbnailUrl" entry of each. getView shows a shared default drawable first, then asks
 * AsyncImageLoader for the image. A drawable returned at once is bound right away, and one
 * delivered later through imageCallback is bound to whichever grid view still carries the matching
 * tag.
 */
package com.selvotec.android.adapter.intention;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.selvotec.android.R;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.platform.AsyncImageLoader;
import com.selvotec.android.utils.Eutils;

import java.util.List;
import java.util.Map;

public class AttachmentListAdapter extends BaseAdapter {
	private Activity activity;
	private List<Map<String, Object>> attachmentList;
	private AsyncImageLoader asyncImageLoader;
	private Drawable mDrawabe;
	private GridView mGridView;
	/**
	 * Four cells across the screen after outer and gap padding; e.g. with widthPixels 1080,
	 * dip2px(5) = 15 and dip2px(3) = 9, (1080 - 30 - 45) / 4 = 251 px.
	 */
	public static final int IMAGEVIEW_WIDTH_HEIGHT = (Consts.widthPixels - 2
			* Eutils.dip2px(5) - 5 * Eutils.dip2px(3)) / 4;

	public AttachmentListAdapter(Activity activity,
			List<Map<String, Object>> attachmentList, GridView gridView) {
		this.activity = activity;
		this.mGridView = gridView;
		this.attachmentList = attachmentList;
		this.asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid instead of an exception.
		return null == attachmentList ? 0 : attachmentList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(
					R.layout.new_item_gridview, null);
		}

		// Each map must hold a non-null "thumbnailUrl", or toString throws.
		String thumbnailUrl = attachmentList.get(position).get("thumbnailUrl")
				.toString();

		// Setting the tag of URL plus "$" plus position on every bind lets a reused cell lose its
		// old tag, so a late callback for the old position no longer finds it.
		convertView.findViewById(R.id.iv).setTag(thumbnailUrl + "$" + position);

		((ImageView) convertView.findViewById(R.id.iv))
				.setImageDrawable(getDefaultDrawable());

		// A null result from the loader is ignored by bindImageView, so the default drawable stays
		// in place.
		bindImageView(
				(ImageView) convertView.findViewById(R.id.iv),
				asyncImageLoader.loadDrawableByUrl(thumbnailUrl, position,
						imageCallback));
		return convertView;
	}

	private Drawable getDefaultDrawable() {
		if (null == mDrawabe) {
			mDrawabe = activity.getResources().getDrawable(
					R.drawable.background_attachment);
		}
		return mDrawabe;
	}

	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
		@Override
		public void imageLoaded(Drawable imageDrawable, Object tag) {
			// findViewWithTag returns null when no cell carries the tag any more, and
			// bindImageView then does nothing.
			ImageView iv = (ImageView) mGridView.findViewWithTag(tag);
			bindImageView(iv, imageDrawable);
		}
	};

	/**
	 * Only a view and drawable that are both non-null are bound; the view is then resized to the
	 * square side IMAGEVIEW_WIDTH_HEIGHT.
	 */
	private void bindImageView(ImageView mImageView, Drawable drawable) {
		if (mImageView != null && drawable != null) {
			mImageView
					.setLayoutParams(new RelativeLayout.LayoutParams(
							IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT));
			mImageView.setImageDrawable(drawable);
		}
	}
}
