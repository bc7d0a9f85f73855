/*
 * Lists doctor announcements, each with a "title" and optional "content". The content line is
 * hidden when blank, and on recycled rows its text is reset to "" when missing.
 */
package com.selvotec.android.adapter.subscribe;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class SubscribeDoctorAnnounceListAdapter extends ListAdapter {

	public SubscribeDoctorAnnounceListAdapter(Activity activity,
			List<Object> list, PageEntity page) {
		super(activity, list, page);
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflateView(R.layout.item_subscribe_announce);
		}
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) getList()
				.get(position);
		((TextView) convertView.findViewById(R.id.tv_schedule_title))
				.setText(map.get("title").toString());
		// Content that is only whitespace is hidden, but its text is still set.
		Object content = map.get("content");
		convertView.findViewById(R.id.tv_schedule_content).setVisibility(
				content != null && content.toString().trim().length() != 0 ? View.VISIBLE
						: View.GONE);
		((TextView) convertView.findViewById(R.id.tv_schedule_content))
				.setText(content == null ? "" : content.toString());
		return convertView;
	}
}
