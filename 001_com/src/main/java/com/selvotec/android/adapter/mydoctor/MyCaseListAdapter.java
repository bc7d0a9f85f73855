/*
 * Binds one row per doctor case from its map, showing the case title, reply status, doctor
 * details, remaining reply count and a photo. The photo starts as a cached default icon. When the
 * row has a headImgUrl, the image view is tagged "url$position" and the url goes to
 * AsyncImageLoader. The loader's direct result, or its later callback, is bound through
 * bindImageView. The callback finds its target by tag in the ListView given to the constructor, so
 * it updates only a view that still carries the matching tag.
 */
package com.selvotec.android.adapter.mydoctor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;
import com.selvotec.android.platform.AsyncImageLoader;

import java.util.List;
import java.util.Map;

/**
 * @Des:我的医生列表
 */
public class MyCaseListAdapter extends ListAdapter {

	/**
	 * A single default icon Drawable, loaded on first use and then shared by every row.
	 */
	private Drawable mDrawabe;
	private AsyncImageLoader asyncImageLoader;
	private ListView listView;

	public MyCaseListAdapter(Activity ft, List<Object> list, ListView listView, PageEntity pe) {
		super(ft, list, pe);
		this.listView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	protected View getConverView(final int position, View convertView, ViewGroup viewGroup) {
		Map<String, Object> serviceList = getEntity(position);
		View view = convertView;

		if (view == null) {
			view = getActivity().getLayoutInflater().inflate(R.layout.new_item_mydoctor_list, null);
		}
		TextView case_title = (TextView) view.findViewById(R.id.case_title);

		TextView case_status = (TextView) view.findViewById(R.id.case_status);
		TextView doctor_name = (TextView) view.findViewById(R.id.doctor_name);
		TextView doctor_title = (TextView) view.findViewById(R.id.doctor_title);
		TextView doctor_hospital = (TextView) view.findViewById(R.id.doctor_hospital);
		TextView doctor_time = (TextView) view.findViewById(R.id.doctor_time);
		TextView doctor_count = (TextView) view.findViewById(R.id.doctor_count);
		LinearLayout count_layout = (LinearLayout) view.findViewById(R.id.count_layout);
		ImageView doctor_im = (ImageView) view.findViewById(R.id.doctor_image);
		// The default is set before any load starts, so a recycled row doesn't show the previous
		// row's photo while the new one is fetched.
		doctor_im.setImageDrawable(getDefaultDrawable());
		String iu = null == serviceList.get("headImgUrl") ? "" : serviceList.get("headImgUrl").toString();
		if (iu.length() > 0) {
			doctor_im.setTag(iu + "$" + position);
			// Whatever the loader returns at once is bound now; a null return shows the default
			// icon.
			bindImageView(doctor_im, asyncImageLoader.loadDrawableByUrl(iu, position, imageCallback));
		} else {
			bindImageView(doctor_im, null);
		}

		// These fields are read with toString, so each key must hold a value. An isDoctorLastReply
		// equal to the string "0" gives "待回复" in green; any other value, for example "1", gives
		// "已回复" in orange.
		case_title.setText(serviceList.get("title").toString());
		if (serviceList.get("isDoctorLastReply").equals("0")) {
			case_status.setText("待回复");
			case_status.setTextColor(this.getActivity().getResources().getColor(R.color.case_status_green));
		} else {
			case_status.setText("已回复");
			case_status.setTextColor(this.getActivity().getResources().getColor(R.color.orange_f));
		}

		doctor_name.setText(serviceList.get("doctorName").toString());

		doctor_title.setText(serviceList.get("grade").toString() + "    " + serviceList.get("educateGrade"));
		doctor_hospital.setText(serviceList.get("hospitalName").toString() + "    "
				+ serviceList.get("hospitalFacultyName").toString());
		doctor_time.setText(serviceList.get("lastOnlineTime").toString());

		doctor_count.setText(serviceList.get("allowReplyCnt").toString() + "次");
		doctor_name.setTag(position);
		// A row without a photo url takes its position as tag; a row with one keeps the
		// "url$position" tag set above, which imageLoaded looks up.
		if (iu.length() == 0) {
			doctor_im.setTag(position);
		}

		// The count row is hidden only when allowReplyCnt is the string "0"; "3" shows the row
		// with the text "3次".
		count_layout.setVisibility(serviceList.get("allowReplyCnt").equals("0") ? View.GONE : View.VISIBLE);
		return view;
	}

	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
		public void imageLoaded(Drawable imageDrawable, Object imageUrl) {
			// findViewWithTag returns null when no view in the list has this tag, and
			// bindImageView then does nothing.
			ImageView iv = (ImageView) listView.findViewWithTag(imageUrl);
			bindImageView(iv, imageDrawable);
		}
	};

	private Drawable getDefaultDrawable() {
		if (mDrawabe == null) {
			mDrawabe = getActivity().getResources().getDrawable(
					R.drawable.icon_doctor);
		}
		return mDrawabe;
	}

	private void bindImageView(ImageView mImageView, Drawable drawable) {
		if (null != mImageView) {
			mImageView.setImageDrawable(drawable == null ? getDefaultDrawable()
					: drawable);
		}
	}

}
