/*
 * Binds hospital base details to list rows, one row per string entry, where each entry holds two
 * values separated by a colon. On each fetch notification the inherited isNull and dataSize values
 * are recomputed from the list, and release drops the list.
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

import java.util.List;

//医院详情 基本信息
public class HospitalBaseInfoAdapter extends SelvotecBaseAdapter {

	private List<String> listData;

	public HospitalBaseInfoAdapter(Activity activity, ListView listview,
			List<String> listData, PageEntity page, int Id, String theme,
			boolean fetched, boolean senseLogin) {

		this.senseLogin = senseLogin;
		this.ResLayout = Id;
		super.context = activity;
		this.listData = listData;
		super.listView = listview;
		super.fetched = fetched;
		super.theme = theme;
		super.page = page;

		EUtil.LogInit(this);
	}

	@Override
	public View getResView(int iRepeatCount, View contentView,
			ViewGroup arg1) {

		TextView tv_hospital_grade = (TextView) contentView
				.findViewById(R.id.hospital_grade);
		TextView tv_hospital_address = (TextView) contentView
				.findViewById(R.id.hospital_address);

		// Each entry must contain a colon, because element 1 of the split is read: for "A : B" the
		// first view gets "A" and the second gets "B". Any text after a second colon is dropped.
		tv_hospital_grade.setText(listData.get(iRepeatCount).split(":")[0]
				.trim());
		tv_hospital_address.setText(listData.get(iRepeatCount).split(":")[1]
				.trim());
		contentView.setId(-2);

		return contentView;
	}

	@Override
	public int getSourceCount() {

		// A null or empty list still reports one row.
		return listData == null || listData.size() == 0 ? 1 : listData.size();
	}

	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {

		isNull = listData == null || listData.size() == 0 ? true : false;
		// After a fetch, dataSize becomes the list size; when fetched is false or the list is
		// null, it keeps its old value.
		dataSize = listData != null ? fetched ? listData.size() : dataSize
				: dataSize;
		super.fetched = fetched;

		notifyDataSetChanged();

	}

	@Override
	public void release() {
		listData = null;

		EUtil.LogDestroy(this);

	}

}
