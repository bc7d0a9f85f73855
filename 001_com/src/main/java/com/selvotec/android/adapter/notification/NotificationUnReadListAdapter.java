/*
 * Binds unread notification rows into the row layout used by the full notification list. It sets
 * only title, content and time, so colours and the red dot stay as the layout defines them.
 */
package com.selvotec.android.adapter.notification;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class NotificationUnReadListAdapter extends ListAdapter {
	public NotificationUnReadListAdapter(Activity activity, List<Object> list,
			PageEntity pageEntity) {
		super(activity, list, pageEntity);
	}

	protected View getConverView(int position, View convertView,
			ViewGroup viewGroup) {
		Map<String, Object> mAllMessageMap = getEntity(position);
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.new_item_notification, null);
		}
		if (null != mAllMessageMap) {
			((TextView) convertView.findViewById(R.id.notification_title))
					.setText(mAllMessageMap.get("title").toString());
			((TextView) convertView.findViewById(R.id.notification_content))
					.setText(mAllMessageMap.get("content").toString());

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// ctime is read as seconds and multiplied by 1000, because Date takes milliseconds; a
			// non-numeric value makes Long.valueOf throw.
			long time_tem = Long.valueOf(mAllMessageMap.get("ctime").toString());
			String time = sdf.format(new Date(time_tem * 1000));
			((TextView) convertView.findViewById(R.id.notification_time))
					.setText(time);
		}
		return convertView;
	}

}
