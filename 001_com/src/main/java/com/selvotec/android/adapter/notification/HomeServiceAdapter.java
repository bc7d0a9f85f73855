/*
 * Lays out a notification box as a list. The first entry is a header with the page's record count,
 * the last is a load-more row, and the entries between are notices or an empty placeholder marked
 * by an empty key. Row kind is chosen only by position and that key.
 */
package com.selvotec.android.adapter.notification;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class HomeServiceAdapter extends ListAdapter {
	public HomeServiceAdapter(Activity activity, List<Object> list,
			PageEntity pageEntity) {
		super(activity, list, pageEntity);
	}

	public int getCount() {
		return getList().size();
	}

	/**
	 * With three entries (header, one middle entry and footer), the middle one isn't clickable
	 * when it is the placeholder. The header is never clickable.
	 */
	public boolean isEnabled(int position) {
		if (position == 1 && getList().size() == 3 && getEntity(position).containsKey("empty")) {
			return false;
		}
		if (position == 0) {
			return false;
		}
		return true;
	}

	protected View getConverView(int position, View convertView,
			ViewGroup viewGroup) {
		View newView;
		// Each call inflates a new view and ignores convertView, because rows use four layouts. In
		// a one-entry list, position 0 is also the last and is drawn as the header.
		if (position == 0) {
			// 第一行为标题栏
			newView = inflateView(R.layout.item_notification_title);
			PageEntity pageEntity = getPageEntity();
			// 记录数为0或无分页信息时不显示，否则显示记录数
			newView.findViewById(R.id.notification_count).setVisibility(
					pageEntity == null || pageEntity.getRecordCount() == 0 ? View.GONE : View.VISIBLE);
			if (pageEntity != null){
				((TextView)newView.findViewById(R.id.notification_count)).setText("" + pageEntity.getRecordCount());
			}
		} else if (position == getList().size() - 1) {
			// 最后一行为 加载更多
			newView = inflateView(R.layout.item_notification_more);
		} else {
			Map<String, Object> mHomeServiceMap = getEntity(position);
			if (mHomeServiceMap.containsKey("empty")) {
				newView = inflateView(R.layout.item_notification_empty);
			} else {
				newView = inflateView(R.layout.new_item_home_service);

				Object mObject = mHomeServiceMap.get("title");
				((TextView) newView.findViewById(R.id.tv_title))
						.setText(null == mObject ? "" : mObject.toString());
				mObject = mHomeServiceMap.get("isread");
				// A missing isread becomes "-1", so only an explicit "1" hides the red dot.
				String isread = null == mObject ? "-1" : mObject.toString();
				newView.findViewById(R.id.tv_red_point).setVisibility(
						(isread.equals("1") ? View.GONE : View.VISIBLE));

			}
		}
		return newView;
	}

}
