/*
 * Shows a hospital announcement as one list row: the first string of the given list goes into a
 * text view, or "无" when the list is null or empty. The constructor fills the inherited adapter
 * state. getSourceCount and notifyDataSetInvalidatedByFetch update the inherited isNull and
 * dataSize values, and release drops the list reference.
 */
package com.selvotec.android.platform.data.adapter.hospital;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

// 医院公告
public class HospitalAnnounceAdapter extends SelvotecBaseAdapter {

	private List<String> hospitalAnnounce;

	public HospitalAnnounceAdapter(Activity activity, ListView listview,
			List<String> hospitalAnnounce, PageEntity page, int Id,
			String theme, boolean fetched, boolean senseLogin) {

		this.senseLogin = senseLogin;
		this.ResLayout = Id;
		super.context = activity;
		this.hospitalAnnounce = hospitalAnnounce;
		super.listView = listview;
		super.fetched = fetched;
		super.theme = theme;
		super.page = page;

		EUtil.LogInit(this);
	}

	/**
	 * Only the first entry is displayed, left-aligned; later entries are ignored whatever the row
	 * index.
	 */
	@Override
	public View getResView(int iRepeatCount, View contentView,
			ViewGroup arg1) {

		((TextView) contentView.findViewById(R.id.hospital_introdata))
				.setGravity(Gravity.LEFT);
		((TextView) contentView.findViewById(R.id.hospital_introdata))
				.setText(hospitalAnnounce != null
						&& hospitalAnnounce.size() != 0 ? hospitalAnnounce
						.get(0) : "无");
		contentView.setId(-2);

		return contentView;
	}

	@Override
	public int getSourceCount() {
		// Clears isNull when the first entry is a non-empty string and leaves it unchanged
		// otherwise; the count stays at one row either way.
		if (hospitalAnnounce != null && hospitalAnnounce.size() > 0
				&& hospitalAnnounce.get(0) != null
				&& hospitalAnnounce.get(0).length() > 0)
			isNull = false;
		return 1;
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {

		isNull = hospitalAnnounce == null || hospitalAnnounce.size() == 0 ? true
				: false;
		// dataSize becomes 1 only when the list is non-null and fetched is true; otherwise the
		// previous value is kept.
		dataSize = hospitalAnnounce != null ? fetched ? 1 : dataSize : dataSize;
		super.fetched = fetched;

		notifyDataSetChanged();
	}

	public void release() {
		hospitalAnnounce = null;
		EUtil.LogDestroy(this);

	}

}
