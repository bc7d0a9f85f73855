/*
 * Renders mixed search results: each map item's targetType picks one of four row layouts, and any
 * non-map item becomes a section header. getConverView first gets a row of the right layout,
 * reusing the recycled view only when its tag records the same type. bindView then dispatches to
 * the binder for that type. Doctor rows load a photo through the loader: the drawable returned at
 * once is shown, and imageCallback later rebinds the view that still carries the url$position tag.
 */
package com.selvotec.android.adapter.search;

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

public class SearchAdapter extends ListAdapter {

	private AsyncImageLoader asyncImageLoader;
	/**
	 * Called when a photo finishes loading. findViewWithTag matches by equals, so only the row
	 * still tagged for that URL and position is updated.
	 */
	private AsyncImageLoader.ImageCallback imageCallback = new AsyncImageLoader.ImageCallback() {
		@Override
		public void imageLoaded(Drawable imageDrawable, Object tag) {
			if (mListView != null && tag != null) {
				View view = mListView.findViewWithTag(tag);
				if (view instanceof ImageView) {
					bindImageView((ImageView) view, imageDrawable);
				}
			}
		}
	};
	private ListView mListView;

	public SearchAdapter(Activity context, List<Object> datasList,
			PageEntity pageEntity) {
		super(context, datasList, pageEntity);
	}

	/**
	 * getConverView reaches asyncImageLoader and imageCallback reaches mListView, and only this
	 * constructor sets them.
	 */
	public SearchAdapter(Activity context, ListView listView,
			List<Object> datasList, PageEntity pageEntity) {
		this(context, datasList, pageEntity);
		mListView = listView;
		asyncImageLoader = new AsyncImageLoader();
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		convertView = getConvertViewByPosition(position, convertView);
		bindView(position, convertView);
		return convertView;
	}

	/**
	 * A recycled view with no tag is reused as is. One tagged with a different type is dropped and
	 * a new layout is inflated, so a doctor row is never bound into a disease layout.
	 */
	private View getConvertViewByPosition(int position, View convertView) {

		String searchType = getSearchTypeByPosition(position);
		if (convertView == null) {
			convertView = getViewBySearchType(searchType);

		}
		if (convertView.getTag() != null
				&& !convertView.getTag().equals(searchType)) {
			convertView = getViewBySearchType(searchType);
		}

		return convertView;
	}

	/**
	 * 根据position获取searchtype
	 * 
	 * @param position
	 * @return
	 */
	private String getSearchTypeByPosition(int position) {
		// Map items must carry targetType, since it is read with toString. Anything else, such as
		// a header string, is treated as a section.
		String searchType;
		Object search = getItem(position);
		if (search instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) search;
			searchType = map.get("targetType").toString();
		} else {
			searchType = "section";
		}
		return searchType;
	}

	/**
	 * 根据searchtype获取view
	 * 
	 * @param searchType
	 * @return
	 */
	private View getViewBySearchType(String searchType) {
		// An unknown type yields null and no tag, and bindView then binds nothing.
		View convertView = null;
		if (searchType.equals("disease")) {// 疾病 item
			convertView = inflateView(R.layout.item_search_disease);
		} else if (searchType.equals("doctor")) {// 医生 item
			convertView = inflateView(R.layout.item_doctor);
		} else if (searchType.equals("hospitalfaculty")) {// 科室item
			convertView = inflateView(R.layout.item_hospital_faculty_sub);
		} else if (searchType.equals("hospital")) {// 医院item
			convertView = inflateView(R.layout.item_hospital_sub_content);
		} else if (searchType.equals("section")) {// section
			convertView = inflateView(R.layout.item_section);
		}

		if (convertView != null) {
			// The tag records the layout's type, and getConvertViewByPosition compares against it
			// on reuse.
			convertView.setTag(searchType);
		}
		return convertView;
	}

	/**
	 * The type is computed again here from the same item, so it matches the layout chosen in
	 * getConvertViewByPosition.
	 */
	private void bindView(int position, View convertView) {
		if (convertView != null) {
			String searchType = getSearchTypeByPosition(position);
			if ("disease".equals(searchType)) {
				bindDiseaseView(getItem(position), convertView);
			} else if ("doctor".equals(searchType)) {
				bindDoctorView(getItem(position), position, convertView);
			} else if ("hospitalfaculty".equals(searchType)) {
				bindFacultyView(getItem(position), convertView);
			} else if ("hospital".equals(searchType)) {
				bindHospitalView(getItem(position), convertView);
			} else if ("section".equals(searchType)) {
				bindSection(getItem(position), convertView);
			}
		}
	}

	@SuppressWarnings("unchecked")
	private void bindDoctorView(Object itemData, int position, View convertView) {
		if (itemData instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) itemData;
			// Each feature label is hidden only when its flag equals the string "0". A numeric 0
			// would not match and would leave the label visible.
			convertView.findViewById(R.id.tv_case).setVisibility(
					map.get("isCaseOpened").equals("0") ? View.GONE
							: View.VISIBLE);
			convertView.findViewById(R.id.tv_call).setVisibility(
					map.get("isPhoneOpened").equals("0") ? View.GONE
							: View.VISIBLE);
			convertView.findViewById(R.id.tv_booking).setVisibility(
					map.get("isBookingOpened").equals("0") ? View.GONE
							: View.VISIBLE);
			String name = map.get("name").toString();
			((TextView) convertView.findViewById(R.id.tv_doctor_name))
					.setText(name);

			((TextView) convertView.findViewById(R.id.tv_doctor_grade))
					.setText(map.get("fullGrade").toString());

			((TextView) convertView.findViewById(R.id.tv_faculty)).setText(map
					.get("hospitalName") + " "
					+ map.get("hospitalFacultyName"));

			// A missing or empty specialty shows a fixed placeholder text after the label.
			String str = map.get("specialize") == null ? null : map.get("specialize").toString();
			((TextView) convertView.findViewById(R.id.tv_specialize))
					.setText("擅长:"
							+ (str == null || str.length() == 0 ? "暂无此项信息"
									: str));
			// b becomes true once any of the four statistics (votes, two-week posts, effect,
			// attitude) differs from "0". For example, votes "0" and posts "3" make it true, and
			// the later checks are then skipped.
			boolean b = true;
			Object votecount = map.get("goodVoteCount");
			if (votecount.equals("0")) {
				b = false;
			}
			((TextView) convertView.findViewById(R.id.tv_vote)).setText(votecount
					.toString());
			convertView.findViewById(R.id.layout_vote).setVisibility(
					votecount.equals("0") ? View.GONE : View.VISIBLE);

			Object m_14DaysPostCount = map.get("casePostCount2Week");
			if (!b) {
				b = !m_14DaysPostCount.equals("0");
			}
			((TextView) convertView.findViewById(R.id.tv_count))
					.setText(m_14DaysPostCount.toString());
			convertView.findViewById(R.id.layout_count).setVisibility(
					m_14DaysPostCount.equals("0") ? View.GONE : View.VISIBLE);

			Object effectIndex = map.get("effectIndex");
			if (!b) {
				b = !effectIndex.equals("0");
			}
			((TextView) convertView.findViewById(R.id.tv_effect))
					.setText(effectIndex.toString() + "%");
			convertView.findViewById(R.id.layout_effect).setVisibility(
					effectIndex.equals("0") ? View.GONE : View.VISIBLE);
			Object attitudeindex = map.get("attitudeIndex");
			if (!b) {
				b = !attitudeindex.equals("0");
			}
			((TextView) convertView.findViewById(R.id.tv_attitude))
					.setText(attitudeindex.toString() + "%");
			convertView.findViewById(R.id.layout_attitude).setVisibility(
					attitudeindex.equals("0") ? View.GONE : View.VISIBLE);
			// When all four values are "0", INVISIBLE rather than GONE keeps the space the trends
			// area takes in the row.
			convertView.findViewById(R.id.layout_trends).setVisibility(
					b ? View.VISIBLE : View.INVISIBLE);
			Object photo = map.get("logoUrl");
			// With no logoUrl the tag is cleared, so no later callback can match this image view.
			if (photo != null) {
				convertView.findViewById(R.id.iv_doctor).setTag(
						new StringBuilder().append(
								photo == null ? "" : photo.toString())
								.append("$").append(position).toString());
			} else {
				convertView.findViewById(R.id.iv_doctor).setTag(null);
			}
			// An empty URL is passed when there is no photo. Whatever drawable comes back right
			// away is shown, with the doctor placeholder for null.
			bindImageView((ImageView) convertView.findViewById(R.id.iv_doctor),
					asyncImageLoader.loadDrawableByUrl(
							photo == null ? "" : photo.toString(), position,
							imageCallback));
		}
	}

	/**
	 * Sets the background, not the image source, and falls back to the doctor placeholder while no
	 * drawable is available.
	 */
	private void bindImageView(ImageView iv, Drawable drawable) {
		if (iv != null) {
			iv.setBackgroundDrawable(drawable == null ? getDrawable(R.drawable.icon_doctor_picture)
					: drawable);
		}
	}

	@SuppressWarnings("unchecked")
	private void bindHospitalView(Object itemData, View convertView) {
		// Missing values show as empty text. The relative line gains its label only when
		// featuredFaculties is present.
		if (itemData instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) itemData;
			Object hospital = map.get("name");
			((TextView) convertView.findViewById(R.id.tv_hospital_name))
					.setText(hospital == null ? "" : hospital.toString());
			Object hospitalRelative = map.get("featuredFaculties");
			((TextView) convertView.findViewById(R.id.tv_hospital_relative))
					.setText(hospitalRelative == null ? ""
							: "特色:" + hospitalRelative.toString());
		}
	}

	@SuppressWarnings("unchecked")
	private void bindDiseaseView(Object itemData, View convertView) {
		// Counts get their unit suffix only when present, so a missing count leaves just the
		// label.
		if (itemData instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) itemData;
			Object disease = map.get("name");
			((TextView) convertView.findViewById(R.id.tv_disease_name))
					.setText(disease == null ? "" : disease.toString());
			Object diseaseHospitalCount = map.get("hospitalCount");
			((TextView) convertView.findViewById(R.id.tv_disease_hospitalcount))
					.setText("推荐医院:"
							+ (diseaseHospitalCount == null ? "" : diseaseHospitalCount
									.toString() + " 家"));

			Object diseaseDoctorcount = map.get("doctorCount");
			((TextView) convertView.findViewById(R.id.tv_disease_doctorcount))
					.setText("推荐大夫:"
							+ (diseaseDoctorcount == null ? "" : diseaseDoctorcount
									.toString() + " 位"));
		}
	}

	@SuppressWarnings("unchecked")
	private void bindFacultyView(Object itemData, View convertView) {
		if (itemData instanceof Map) {
			Map<String, Object> map = (Map<String, Object>) itemData;
			Object faculty = map.get("name");
			((TextView) convertView.findViewById(R.id.tv_faculty_name))
					.setText(faculty == null ? "" : faculty.toString());
			// voteDiseases is shown as its toString after the label, or nothing when absent.
			Object facultyDiseaseCount = map.get("voteDiseases");
			((TextView) convertView.findViewById(R.id.tv_doctor_count))
					.setText("用户疾病投票:"
							+ (facultyDiseaseCount == null ? "" : facultyDiseaseCount
									.toString()));
		}
	}

	/**
	 * The section layout's root view must be a TextView, and the header text is the item's
	 * toString.
	 */
	private void bindSection(Object itemData, View convertView) {
		((TextView) convertView).setText(itemData.toString());
	}
}
