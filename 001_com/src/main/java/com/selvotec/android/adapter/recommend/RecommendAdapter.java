/*
 * Binds recommendation rows, each a map with name, intro and logoUrl values, into a row's two text
 * views and an icon, and loads the icon asynchronously. getConverView fills the row, tags the icon
 * with url$position and asks the loader for a drawable. When a drawable arrives later,
 * imageCallback finds the icon by that tag in the list and passes it through bindImageView, which
 * falls back to a placeholder for null.
 */
package com.selvotec.android.adapter.recommend;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.platform.AsyncImageLoader;

import java.util.List;
import java.util.Map;

public class RecommendAdapter extends ListAdapter {
	private Map<String, Object> recommend;
	private AsyncImageLoader asyncImageLoader;
	/**
	 * Runs after an asynchronous load and updates only a view that still carries the reported tag,
	 * so a row recycled for another position is left alone.
	 */
	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
		@Override
		public void imageLoaded(Drawable imageDrawable, Object tag) {
			if (listView != null && tag != null) {
				View view = listView.findViewWithTag(tag);
				if (view instanceof ImageView) {
					bindImageView((ImageView) view, imageDrawable);
				}
			}
		}
	};
	private ListView listView;

	public RecommendAdapter(Activity context, List<Object> datasList,
			int layout, PageEntity pageEntity, boolean isArray) {
		super(context, datasList, layout, pageEntity, isArray);
	}

	/**
	 * Only this constructor sets the list and creates the image loader, and getConverView and
	 * imageCallback both rely on them.
	 */
	public RecommendAdapter(Activity context, ListView listView,
			List<Object> datasList, int layout, PageEntity pageEntity,
			boolean isArray) {
		this(context, datasList, layout, pageEntity, isArray);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	protected View getPageConvertView(int position) {
		return null;

	}

	@Override
	protected View getSectionConvertView(int position) {
		return null;
	}

	@Override
	protected View getBareConvertView(int position) {
		return null;
	}

	@Override
	protected View getConverView(int position, View convertView, ViewGroup parent) {
		// Each value is read with toString, so name, intro and logoUrl must be present in the map.
		recommend = (Map<String, Object>) getItem(position);
		((TextView) convertView.findViewById(R.id.message_item_content_tv))
				.setText(recommend.get("name").toString());// 网站名
		((TextView) convertView.findViewById(R.id.message_item_time_tv))
				.setText(recommend.get("intro").toString());// 网站简介
		convertView.setId(position);

		String imageurl = recommend.get("logoUrl").toString();// 网站图标
		ImageView ivph = (ImageView) convertView
				.findViewById(R.id.iv_recommened_icon);
		// The position suffix keeps tags distinct when two rows share one logo URL.
		ivph.setTag(imageurl + "$" + position);
		bindImageView(ivph, asyncImageLoader.loadDrawableByUrl(
				imageurl == null ? "" : imageurl.toString(), position,
				imageCallback));

		return convertView;
	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bareItem) {

	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem pageItem) {

	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem sectionItem) {
	}

	private void bindImageView(ImageView iv, Drawable drawable) {
		if (iv != null) {
			iv.setBackgroundDrawable(drawable == null ? getDrawable(R.drawable.background_attachment)
					: drawable);
		}
	}
}
