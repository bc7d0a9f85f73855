/*
 * Shows a grid of square image thumbnails, one per map in items, with each map's "thumbnailUrl"
 * entry as the image source. getView tags each cell with its position and asks
 * AsyncCacheImageLoaderPool for a bitmap, binding whatever that call returns straight away.
 * Bitmaps delivered later arrive through imageCallback, which finds the cell still tagged with
 * that position and binds it. bindImageView gives every cell the fixed side length and uses a
 * shared default drawable when there is no bitmap. getCount stays zero until isFetched is true,
 * and release frees the loader when the owner is done.
 */
package com.selvotec.android.test;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.platform.AsyncCacheImageLoaderPool;
import com.selvotec.android.utils.Eutils;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;

import java.util.List;
import java.util.Map;

public class AttachmentAdapter extends BaseAdapter {

	// Side length of a cell in a four-column grid, minus outer padding and spacing
	public final static int IMAGEVIEW_WIDTH_HEIGHT = (Consts.widthPixels - (Eutils.dip2px(5) * 2 + (Eutils.dip2px(3) * 5))) / 4;

	/**
	 * Remembers the last bound position so getView skips reloading when the same position is
	 * requested twice in a row for a cell already showing it.
	 */
	private int lastPosition = -1;

	private GridView gridView;

	private AsyncCacheImageLoaderPool asyncImageLoader;

	private List<Map<String, Object>> items;

	private Activity mActivity;

	/**
	 * Gates getCount: while false the grid shows nothing, even if items already holds entries.
	 */
	private boolean isFetched;

	private Drawable drawable;

	/**
	 * items is kept by reference, so maps the owner appends later appear after a notify call; the
	 * loader receives the callback and the cell size.
	 */
	public AttachmentAdapter(Activity mActivity, GridView gridView, List<Map<String, Object>> items, boolean isFetched) {
		this.mActivity = mActivity;
		this.gridView = gridView;
		this.isFetched = isFetched;
		this.items = items;
		asyncImageLoader = new AsyncCacheImageLoaderPool(mActivity, imageCallback, gridView, IMAGEVIEW_WIDTH_HEIGHT);
	}

	@Override
	public int getCount() {
		// A null list also counts as empty.
		if (isFetched && items != null)
			return items.size();
		return 0;
	}

	@Override
	public Object getItem(int position) {
		// Does not check isFetched; a position outside the list throws.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	public void notifyDataSetInvalidatedByFetch(boolean isFetched) {
		// The flag is set before invalidating so the grid re-reads getCount with the new value.
		this.isFetched = isFetched;
		notifyDataSetInvalidated();
	}

	private AsyncCacheImageLoaderPool.ImageCallback imageCallback = new AsyncCacheImageLoaderPool.ImageCallback() {

		@Override
		public void imageLoaded(Bitmap result, Integer position) {
			if (gridView != null && position != null) {
				// The lookup matches the Integer tag set in getView; if the cell has since been
				// reused for another position, no view carries this tag and the late bitmap is
				// dropped.
				View myConvertView = gridView.findViewWithTag(position);
				if (myConvertView instanceof ImageView) {
					bindImageView((ImageView) myConvertView, result);
				}
			}
		}
	};

	private Drawable getDefaultDrawale() {
		// Decoded once and cached, then shared by every cell without a bitmap.
		if (drawable == null)
			drawable = new BitmapDrawable(NBSBitmapFactoryInstrumentation.decodeResource(mActivity.getResources(), R.drawable.background_attachment));
		return drawable;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_attachment, null);
		}
		// Read before the tag is overwritten, for the check below.
		Object previousTag = convertView.getTag();
		convertView.setId(position);
		// This Integer tag is what imageCallback searches for.
		convertView.setTag(position);

		Map<String, Object> item = items.get(position);
		// A null map or a missing key sends an empty URL to the loader.
		Object thumbnailUrl = item == null ? null : item.get("thumbnailUrl");

		// Example: position 3 requested twice in a row for a view already tagged 3 skips the load;
		// any other position or tag reloads.
		if (lastPosition != position || !Integer.valueOf(position).equals(previousTag)) {
			// The cast relies on the root of item_attachment being an ImageView.
			bindImageView((ImageView) convertView, asyncImageLoader.loadBitmapByThumbnailUrl(thumbnailUrl == null ? "" : thumbnailUrl.toString(), position));
		}

		lastPosition = position;

		return convertView;
	}

	private void bindImageView(ImageView iv, Bitmap bitmap) {
		if (iv != null) {
			// AbsListView.LayoutParams is the type the grid parent expects for its children.
			iv.setLayoutParams(new AbsListView.LayoutParams(IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT));
			iv.setBackgroundDrawable(bitmap == null ? getDefaultDrawale() : new BitmapDrawable(bitmap));
		}
	}

	public void release() {
		if (asyncImageLoader != null) {
			asyncImageLoader.release();
		}
	}
}
