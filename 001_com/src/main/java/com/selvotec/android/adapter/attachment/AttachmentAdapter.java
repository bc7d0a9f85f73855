/*
 * Fills a grid with square thumbnail cells, one per attachment map, and loads each map's
 * "thumbnailUrl" into the cell's ImageView. The grid reports no items until it is marked fetched,
 * either by the constructor or by notifyDataSetInvalidatedByFetch, which also invalidates the
 * grid.
 */
package com.selvotec.android.adapter.attachment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.selvotec.android.R;
import com.selvotec.android.base.modules.img.ImageHelper;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.utils.Eutils;

import java.util.List;
import java.util.Map;

public class AttachmentAdapter extends BaseAdapter {
	/**
	 * Cell side in pixels: Consts.widthPixels minus two 5dp margins and five 3dp gaps, split over
	 * four columns. If dip2px(5) returns 15 and dip2px(3) returns 9, a width of 1080 gives (1080 -
	 * 30 - 45) / 4 = 251.
	 */
	public static final int IMAGEVIEW_WIDTH_HEIGHT = (Consts.widthPixels - Eutils.dip2px(5) * 2 - Eutils.dip2px(3) * 5) / 4;
	private List<Map<String, Object>> items;

	private boolean isFetched;
	private Activity mActivity;
	private GridView gridView;

	private Bitmap bitmap;
	private List<String> selectedIds;
	private Drawable drawable;

	public AttachmentAdapter(Activity activity, GridView gridView, List<Map<String, Object>> items, boolean isFetched,
			List<String> selectedIds) {
		this(activity, gridView, items, isFetched);
		this.selectedIds = selectedIds;
	}

	public AttachmentAdapter(Activity activity, GridView gridView, List<Map<String, Object>> items, boolean isFetched) {
		this.mActivity = activity;
		this.gridView = gridView;
		this.isFetched = isFetched;
		this.items = items;
	}

	@Override
	public int getCount() {
		// Zero until fetched, and zero for a null list.
		return !isFetched || items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	public void notifyDataSetInvalidatedByFetch(boolean isFetched) {
		this.isFetched = isFetched;
		notifyDataSetInvalidated();
	}

	private String getThumbnailUrl(int postition) {
		Object obj = getItem(postition);
		// Both a non-map item and a missing key yield an empty URL.
		String thumbnailUrl = "";
		if (obj != null && obj instanceof Map) {
			@SuppressWarnings("unchecked")
			Map<String, Object> map = (Map<String, Object>) obj;
			obj = map.get("thumbnailUrl");
			thumbnailUrl = obj == null ? "" : obj.toString();
		}
		return thumbnailUrl;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = mActivity.getLayoutInflater().inflate(R.layout.item_attachment, null);
		}
		String thumbnailUrl = getThumbnailUrl(position);
		// The tag records the row position.
		convertView.setTag(position);
		// Width and height both use the computed side, so every cell is square.
		convertView.setLayoutParams(new AbsListView.LayoutParams(IMAGEVIEW_WIDTH_HEIGHT, IMAGEVIEW_WIDTH_HEIGHT));
		// The inflated item_attachment root is cast directly, so that layout's root must be an
		// ImageView.
		ImageHelper.getInstance(mActivity).load(thumbnailUrl, (ImageView) convertView,
				R.drawable.background_attachment);

		return convertView;
	}
}
