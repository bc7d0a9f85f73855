/*
 * List adapter for person rows, each showing the map's "name" text and a "headimage" picture.
 * getConverView inflates or reuses a row, tags its image view with the URL plus position, and asks
 * AsyncImageLoader for a drawable. It binds whatever that call returns at once, with a default
 * icon when the result is null. Drawables delivered later come through imageCallback, which binds
 * them to the image view in mListView carrying the matching tag. The page, section and bare hooks
 * do nothing, and their view getters return null.
 */
package com.selvotec.android.test;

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

public class TestPersonListAdapter extends ListAdapter {

	/**
	 * Stays null when the shorter constructor is used, and imageCallback then binds nothing.
	 */
	private ListView mListView;

	public TestPersonListAdapter(Activity mActivity, List<Object> items, int itemRsId, PageEntity pageList, boolean isFetched) {
		super(mActivity, items, itemRsId, pageList, isFetched);
	}

	public TestPersonListAdapter(Activity activity, ListView mListView, List<Object> items, int itemRsId, PageEntity pageList, boolean isFetched) {
		this(activity, items, itemRsId, pageList, isFetched);
		this.mListView = mListView;
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem item) {
	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem item) {
	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem section) {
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
		// Each item must be a map with a non-null "name"; the person field is overwritten on every
		// call.
		person = (Map<String, Object>) getItem(position);
		if (convertView == null) {
			convertView = inflateView(R.layout.a_item_test_person);
		}
		((TextView) convertView.findViewById(R.id.tv_person_test)).setText(person.get("name").toString());
		Object url = person.get("headimage");
		if (url != null)
			convertView.findViewById(R.id.iv_test_person).setTag(url == null ? "" : url + "$" + position);
		else
			convertView.findViewById(R.id.iv_test_person).setTag("");
		// The callback object is passed on each call so results can be matched back to a tagged
		// view.
		bindImageView((ImageView) convertView.findViewById(R.id.iv_test_person), asyncImageLoader.loadDrawableByUrl(url == null ? "" : url.toString(), position, imageCallback));
		convertView.setId(position);
		return convertView;
	}

	private Map<String, Object> person;

	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {

		@Override
		public void imageLoaded(Drawable imageDrawable, Object obj) {
			if (mListView != null && obj != null) {
				// obj is used as the tag to search for; if no view in the list carries it, nothing
				// is bound.
				View myConvertView = mListView.findViewWithTag(obj);
				if (myConvertView instanceof ImageView) {
					bindImageView((ImageView) myConvertView, imageDrawable);
				}
			}
		}
	};

	private void bindImageView(ImageView iv, Drawable drawable) {
		if (iv != null) {
			// A null drawable falls back to icon_doctor_picture.
			iv.setBackgroundDrawable(drawable == null ? getDrawable(R.drawable.icon_doctor_picture) : drawable);
		}
	}

	/**
	 * One loader per adapter, created by this field initializer when the adapter is constructed.
	 */
	private AsyncImageLoader asyncImageLoader = new AsyncImageLoader();
}
