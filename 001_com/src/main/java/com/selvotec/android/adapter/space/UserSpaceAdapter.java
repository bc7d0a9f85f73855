/*
 * Shows the entries of a user-space menu, each a map with an "icon" resource id and a "title",
 * inside the ListAdapter base class. The page, section and bare row hooks return null views and
 * their item callbacks do nothing, so only plain rows bind anything.
 */
package com.selvotec.android.adapter.space;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserSpaceAdapter extends ListAdapter {

	public UserSpaceAdapter(Activity activity, List<Object> list, int mode,
			PageEntity page, boolean isStart) {
		super(activity, list, mode, page, isStart);
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		// Items that are not maps leave convertView as it was passed in.
		Object data = getItem(position);
		if (data != null && data instanceof Map<?, ?>) {
			// The cast needs a HashMap; any other Map type throws ClassCastException.
			@SuppressWarnings("unchecked")
			HashMap<String, Object> map = (HashMap<String, Object>) data;
			// "icon" must hold an Integer drawable resource id.
			convertView.findViewById(R.id.tv_space_logo).setBackgroundResource(
					(Integer) map.get("icon"));
			((TextView) convertView.findViewById(R.id.tv_space_title))
					.setText(map.get("title").toString());
			// The badge view is hidden on every bound row.
			convertView.findViewById(R.id.tv_bage).setVisibility(View.GONE);
		}
		return convertView;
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
	public void onSectionItem(AbaseAdapter.SectionItem item) {

	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem item) {

	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem item) {

	}

	private void refreshBageNumber(HashMap<String, Object> map, View item) {
	}
}
