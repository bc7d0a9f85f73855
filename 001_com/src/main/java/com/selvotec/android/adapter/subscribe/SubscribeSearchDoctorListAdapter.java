/*
 * Shows doctor search results, each with name, hospital, grade, vote count, specialty, a subscribe
 * or cancel button and a logo. The logo is requested from AsyncImageLoader. When it arrives, the
 * callback finds the row's ImageView in the ListView by the tag set during binding and sets the
 * image. A missing URL or a null drawable shows a default doctor icon, and the button text and
 * background depend on whether the map has a "mydoctorid".
 */
package com.selvotec.android.adapter.subscribe;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.platform.AsyncImageLoader;

import java.util.List;
import java.util.Map;

public class SubscribeSearchDoctorListAdapter extends ListAdapter {

	/**
	 * One loader per adapter, shared by all rows.
	 */
	private AsyncImageLoader asyncImageLoader;
	private Drawable mDrawabe;
	/**
	 * Used only by the image callback to find the ImageView by its tag after the load completes.
	 */
	private ListView listView;

	public SubscribeSearchDoctorListAdapter(Activity activity,
			ListView listView, List<Object> list, PageEntity page) {
		super(activity, list, page);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		Map<String, Object> map = getEntity(position);
		if (convertView == null) {
			convertView = inflateView(R.layout.item_subscribe_searchdoctor);
		}
		// The position on the button lets a tap handler find which row was pressed.
		convertView.findViewById(R.id.tv_subscribe).setTag(position);
		// True means the user has not subscribed to this doctor, so the button offers to
		// subscribe.
		boolean isSubscribe = isSubscribe(map);
		((TextView) convertView.findViewById(R.id.tv_subscribe))
				.setText(isSubscribe ? "√ 订阅" : "X 取消");
		convertView
				.findViewById(R.id.tv_subscribe)
				.setBackgroundDrawable(
						isSubscribe ? getTakeDrawable() : getCancelDrawable());
		((TextView) convertView.findViewById(R.id.tv_subscribe_doctor_name))
				.setText(map.get("name").toString());
		((TextView) convertView.findViewById(R.id.tv_hospital)).setText(map
				.get("hospitalName").toString()
				+ map.get("hospitalFacultyName"));
		((TextView) convertView.findViewById(R.id.tv_fullgrade)).setText(map
				.get("fullGrade").toString());
		((TextView) convertView.findViewById(R.id.tv_vote))
				.setText("用户投票：" + map.get("goodVoteCount") + "票");
		((TextView) convertView.findViewById(R.id.tv_specialize)).setText(map
				.get("specialize").toString());
		ImageView mImageView = (ImageView) convertView
				.findViewById(R.id.iv_doctor_logo);
		Object url = map.get("logoUrl");
		if (url != null && url.toString().length() > 0) {
			// The tag is the URL plus "$" plus the position, such as "u$3", so two rows with the
			// same logo URL get different tags.
			mImageView.setTag(url.toString() + "$" + position);
			Drawable cachedImage = asyncImageLoader.loadDrawableByUrl(
					url.toString(), position, imageCallback);
			// Whatever the loader returns is shown at once; a null shows the default icon.
			bindImageView(mImageView, cachedImage);
		} else {
			bindImageView(mImageView, null);
		}
		return convertView;
	}

	private boolean isSubscribe(Map<String, Object> map) {
		Object id = map.get("mydoctorid");
		String mydoctorid = id == null ? null : id.toString();
		// A missing or empty "mydoctorid" means not subscribed.
		return mydoctorid == null || mydoctorid.length() == 0;
	}

	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
		public void imageLoaded(Drawable imageDrawable, Object extendData) {
			// If no view in the list has that tag, for example because the row was recycled with a
			// new tag, iv is null and bindImageView does nothing.
			ImageView iv = (ImageView) listView.findViewWithTag(extendData);
			bindImageView(iv, imageDrawable);
		}
	};

	private Drawable getDefaultDrawable() {
		// Loaded once and reused for every row without a logo.
		if (mDrawabe == null) {
			mDrawabe = getActivity().getResources().getDrawable(
					R.drawable.icon_doctor);
		}
		return mDrawabe;
	}

	private void bindImageView(ImageView mImageView, Drawable drawable) {
		// A null ImageView is ignored; a null drawable falls back to the default icon.
		if (mImageView != null)
			mImageView.setImageDrawable(drawable == null ? getDefaultDrawable()
					: drawable);
	}

	private Drawable getTakeDrawable() {
		// A fresh lookup on every call, with no caching, unlike the default icon.
		return getDrawable(R.drawable.selector_orange_button);
	}

	private Drawable getCancelDrawable() {
		return getDrawable(R.drawable.selector_blue_new_button);
	}
}
