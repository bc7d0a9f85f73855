/*
 * Fills a grid with thumbnail cells from a list of Map records: getConverView reuses or inflates a
 * new_item_gridview cell, tags its ImageView with the record's "thumbnailUrl" and shows a shared
 * default drawable in it. Each cell returned is also logged with its position in listMap, which
 * keeps only the latest 20. bindImageView puts a bitmap into an ImageView and clears its tag, but
 * only when both are non-null.
 */
package com.selvotec.android.adapter.intention;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.android.comm.imagedown.AsyncImageLoader;
import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GridViewAdapter extends ListAdapter {
	private GridView mGridView;
	/**
	 * Each entry is a one-pair map from a position to the view drawn for it; several entries can
	 * hold the same position.
	 */
	private List<Map<Object, View>> listMap;
	private Drawable mDrawabe;
	private AsyncImageLoader mAsyncImageLoader;
	
	public AsyncImageLoader getAsyncImageLoader() {
		return mAsyncImageLoader;
	}

	public GridViewAdapter(GridView listView, Activity context,
			List<Object> list, PageEntity page) {
		super(context, list, page);
		mGridView = listView;
		listMap = new ArrayList<Map<Object, View>>();
	}

	// keeps at most the 20 most recent position/view pairs
	private void add(int position, View convertView) {
		// Dropping index 0 removes the oldest pair, so the 21st add leaves entries 2 to 21.
		if (listMap.size() >= 20) {
			listMap.remove(0);
		}
		Map<Object, View> map = new HashMap<Object, View>();
		map.put(position, convertView);
		listMap.add(map);
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.new_item_gridview, null);

		}
		// Each record must be a Map with a non-null "thumbnailUrl", since its toString becomes the
		// tag.
		convertView.findViewById(R.id.iv).setTag(
				((Map) getList().get(position)).get("thumbnailUrl").toString());
		((ImageView) convertView.findViewById(R.id.iv))
				.setImageDrawable(getDefaultDrawable());
		add(position, convertView);
		return convertView;
	}

	private Drawable getDefaultDrawable() {
		// Loaded once and then shared by every cell.
		if (mDrawabe == null) {
			mDrawabe = getActivity().getResources().getDrawable(
					R.drawable.background_attachment);
		}
		return mDrawabe;
	}

	private void bindImageView(ImageView mImageView, Bitmap bitmap) {
		if (null != mImageView && null != bitmap) {
			mImageView.setImageBitmap(bitmap);
			mImageView.setTag(null);
		}
	}
}
