/*
 * Shows the "intro" value of a string map as one list row, falling back to "暂无" when the map is
 * null, empty or has no non-empty "intro". isNullIntro decides the fallback, and getNullNotice
 * supplies its text.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.Map;

// 医院简介
public class HospitalIntroAdapter extends SelvotecBaseAdapter {

	private Map<String, String> doctorResume;

	public HospitalIntroAdapter(Activity activity, ListView listview,
			Map<String, String> doctorResume, PageEntity page, int Id,
			String theme, boolean fetched, boolean senseLogin) {

		this.senseLogin = senseLogin;
		this.ResLayout = Id;
		super.context = activity;
		this.doctorResume = doctorResume;
		super.listView = listview;
		super.fetched = fetched;
		super.theme = theme;
		super.page = page;

		EUtil.LogInit(this);
	}

	/**
	 * True when the map is null or empty, when the key "intro" is absent or mapped to null, or
	 * when its value has length zero.
	 */
	private boolean isNullIntro() {
		return doctorResume == null || doctorResume.size() == 0
				|| doctorResume.get("intro") == null
				|| doctorResume.get("intro").length() == 0;
	}

	@Override
	public String getNullNotice() {
		return "暂无";
	}

	@Override
	public View getResView(int iRepeatCount, View contentView,
			ViewGroup arg1) {

		((TextView) contentView.findViewById(R.id.hospital_introdata))
				.setText(isNullIntro() ? getNullNotice() : doctorResume
						.get("intro"));
		contentView.setId(-2);

		return contentView;
	}

	@Override
	public int getSourceCount() {

		// Always one row, filled with either the intro or the notice.
		return 1;
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		// Clears isNull only when an intro exists; isNull is never set to true here. dataSize
		// becomes 1 on a fetch with a non-null map.
		if (doctorResume != null && doctorResume.get("intro") != null
				&& doctorResume.get("intro").length() > 0)
			isNull = false;
		dataSize = doctorResume != null ? fetched ? 1 : dataSize : dataSize;
		super.fetched = fetched;

		notifyDataSetChanged();

	}

	@Override
	public void release() {
		doctorResume = null;
		EUtil.LogDestroy(this);

	}

}
