/*
 * Builds doctor rows from per-position maps: service badges, name, grade, hospital and faculty,
 * specialty, four statistic blocks and a portrait. Flags and statistics are compared with the
 * string "0" to hide their views, so the map is expected to hold these keys as strings. The
 * portrait is first asked from AsyncImageLoader; a drawable it returns is bound at once, and a
 * later load comes back through imageCallback, which finds the row's ImageView in mListView by its
 * tag.
 */
package com.selvotec.android.adapter.doctor;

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

public class DoctorListAdapter extends ListAdapter {

	/**
	 * Created only by the four-argument constructor; getConverView calls it on every row, so rows
	 * need that constructor.
	 */
	private AsyncImageLoader asyncImageLoader;
	private ListView mListView;

	public DoctorListAdapter(Activity activity, List<Object> list,
			PageEntity page) {
		super(activity, list, page);
	}

	/**
	 * mListView is needed so that imageCallback can find the ImageView for a finished load.
	 */
	public DoctorListAdapter(Activity activity, ListView listView,
			List<Object> list, PageEntity page) {
		this(activity, list, page);
		this.mListView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null)
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.item_doctor, null);

		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) getItem(position);
		// Each badge is hidden when its flag is "0" and shown for any other value; the flag must
		// be present, as equals is called on it.
		convertView.findViewById(R.id.tv_case).setVisibility(
				map.get("isCaseOpened").equals("0") ? View.GONE : View.VISIBLE);
		convertView.findViewById(R.id.tv_call).setVisibility(
				map.get("isPhoneOpened").equals("0") ? View.GONE
						: View.VISIBLE);
		convertView.findViewById(R.id.tv_booking).setVisibility(
				map.get("isBookingOpened").equals("0") ? View.GONE
						: View.VISIBLE);

		((TextView) convertView.findViewById(R.id.tv_doctor_name))
				.setText(map.get("name").toString());
		((TextView) convertView.findViewById(R.id.tv_doctor_grade))
				.setText(map.get("fullGrade").toString());

		// 大夫医院科室
		StringBuilder sb = new StringBuilder();
		// Hospital and faculty names are joined by one space, added only when a hospital name came
		// first, e.g. "H F" or just "F".
		Object obj = map.get("hospitalName");
		if (obj != null) {
			sb.append(obj);
		}
		if (sb.length() > 0)
			sb.append(" ");
		obj = map.get("hospitalFacultyName");
		if (obj != null) {
			sb.append(obj);
		}
		((TextView) convertView.findViewById(R.id.tv_faculty)).setText(sb
				.toString());

		// 大夫擅长
		String str = map.get("specialize") == null ? null : map.get("specialize").toString();

		((TextView) convertView.findViewById(R.id.tv_specialize))
				.setText("擅长:"
						+ (str == null || str.length() == 0 ? "暂无此项信息" : str));

		// 任一统计项不为0时显示统计区域
		boolean isShowTrends = true;

		// isShowTrends becomes false only when goodVoteCount is "0", and each later check can set
		// it back to true, so it ends true if any of the four values is not "0".
		obj = map.get("goodVoteCount");
		if (obj.equals("0"))
			isShowTrends = false;
		((TextView) convertView.findViewById(R.id.tv_vote)).setText(obj
				.toString());
		convertView.findViewById(R.id.layout_vote).setVisibility(
				obj.equals("0") ? View.GONE : View.VISIBLE);

		obj = map.get("casePostCount2Week");
		if (!isShowTrends)
			isShowTrends = obj.equals("0") ? false : true;
		((TextView) convertView.findViewById(R.id.tv_count)).setText(obj
				.toString());
		convertView.findViewById(R.id.layout_count).setVisibility(
				obj.equals("0") ? View.GONE : View.VISIBLE);

		obj = map.get("effectIndex");
		if (!isShowTrends)
			isShowTrends = obj.equals("0") ? false : true;
		((TextView) convertView.findViewById(R.id.tv_effect)).setText(obj
				.toString() + "%");
		convertView.findViewById(R.id.layout_effect).setVisibility(
				obj.equals("0") ? View.GONE : View.VISIBLE);

		obj = map.get("attitudeIndex");
		if (!isShowTrends)
			isShowTrends = obj.equals("0") ? false : true;
		((TextView) convertView.findViewById(R.id.tv_attitude)).setText(obj
				.toString() + "%");
		convertView.findViewById(R.id.layout_attitude).setVisibility(
				obj.equals("0") ? View.GONE : View.VISIBLE);

		// INVISIBLE keeps the block's space in the layout, so row height stays the same when every
		// statistic is "0".
		convertView
				.findViewById(R.id.layout_trends)
				.setVisibility(
						isShowTrends ? View.VISIBLE
								: View.INVISIBLE);

		// The tag is url + "$" + position, e.g. "a.png$3", so a recycled view takes a new tag and
		// no longer matches an earlier row's tag.
		obj = map.get("logoUrl");
		if (obj != null) {
			convertView.findViewById(R.id.iv_doctor).setTag(
					(obj == null ? "" : obj) + "$" + position);
		} else {
			convertView.findViewById(R.id.iv_doctor).setTag(null);
		}

		// A null result means no drawable is ready yet, so the placeholder is shown until the
		// callback fires.
		Drawable cachedImage = asyncImageLoader.loadDrawableByUrl(obj == null ? ""
				: obj.toString(), position, imageCallback);

		bindImageView((ImageView) convertView.findViewById(R.id.iv_doctor),
				cachedImage);

		return convertView;
	}

	/**
	 * Sets the background, not the image source, falling back to icon_doctor_picture when no
	 * drawable is given.
	 */
	private void bindImageView(ImageView iv, Drawable cachedImage) {
		if (iv != null) {
			iv.setBackgroundDrawable(cachedImage == null ? getDrawable(R.drawable.icon_doctor_picture)
					: cachedImage);
		}
	}

	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {

		@Override
		public void imageLoaded(Drawable imageDrawable, Object obj) {
			// Only a view whose tag equals obj is updated; a row scrolled off or recycled is no
			// longer found and the drawable is dropped.
			if (mListView != null && obj != null) {
				View v = mListView.findViewWithTag(obj);
				if (v instanceof ImageView) {
					bindImageView((ImageView) v, imageDrawable);
				}
			}
		}
	};

}
