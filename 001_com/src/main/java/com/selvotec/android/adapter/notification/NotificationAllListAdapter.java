/*
 * Binds one notification row per map with its title, content, read state and time. A read entry,
 * whose isread is the string "1", gets muted title and content colours and no red dot. Any other
 * value shows the unread colours and the dot. The time is built from ctime in seconds.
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

public class NotificationAllListAdapter extends ListAdapter {
	public NotificationAllListAdapter(Activity activity, List<Object> list,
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
		// A null entry returns the view without setting any of its fields.
		if (null != mAllMessageMap) {
			((TextView) convertView.findViewById(R.id.notification_title))
					.setText(mAllMessageMap.get("title").toString());
			((TextView) convertView.findViewById(R.id.notification_content))
					.setText(mAllMessageMap.get("content").toString());
			((TextView) convertView.findViewById(R.id.notification_content))
					.setTextColor(getActivity().getResources().getColor(
							mAllMessageMap.get("isread").equals("1") ? R.color.dividerColor
									: R.color.black));
			((TextView) convertView.findViewById(R.id.notification_title))
					.setTextColor(getActivity().getResources().getColor(
							mAllMessageMap.get("isread").equals("1") ? R.color.case_title_black
									: R.color.blue_dark));
			convertView.findViewById(R.id.notification_red_point).setVisibility(
					mAllMessageMap.get("isread").equals("1") ? View.GONE : View.VISIBLE);
			// ctime为unix时间戳（秒），格式化为 yyyy-MM-dd HH:mm
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			// ctime must be whole seconds since the epoch, because Long.valueOf throws
			// NumberFormatException on anything else. The value is multiplied by 1000 for
			// milliseconds, so 60 becomes 1970-01-01 00:01 UTC, shown in the device's time zone.
			long time_tem = Long.valueOf(mAllMessageMap.get("ctime").toString());
			String time = sdf.format(new Date(time_tem * 1000));
			((TextView) convertView.findViewById(R.id.notification_time))
					.setText(time);
		}
		return convertView;
	}

}
