/*
 * Binds follow-up task rows in a list. For each position it takes a map entry from the ListAdapter
 * base, inflates new_item_follow_up_tasks when no view is recycled, and fills the title, status
 * label, red dot and time from the map's title, status and ctime values. Status drives all
 * styling: "0" gives a blue title, the red dot and the 未完成 label; "1" gives a black title and
 * hides the label; "2" gives a gray title and the 已过期 label.
 */
package com.selvotec.android.adapter.visit;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class FollowUpTasksListAdapter extends ListAdapter {
	public FollowUpTasksListAdapter(Activity activity, List<Object> list,
			PageEntity pageEntity) {
		super(activity, list, pageEntity);

	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {

		Map<String, Object> map = getEntity(position);

		// Only a null convertView is inflated, so a recycled row keeps whatever the previous
		// position set. This is why both helpers below set visibility in each of their branches.
		if (convertView == null) {
			convertView = getActivity().getLayoutInflater().inflate(
					R.layout.new_item_follow_up_tasks, null);
		}

		// The map must hold title, status and ctime, because toString or equals on a missing key
		// throws NullPointerException.
		if (map != null) {
			// 标题
			TextView titleColor = (TextView) convertView
					.findViewById(R.id.notification_title);
			setTitleColors(titleColor, map);

			// 状态
			TextView flagstate = (TextView) convertView
					.findViewById(R.id.tv_flag_state);
			setFlagStates(flagstate, map);

			((TextView)convertView.findViewById(R.id.notification_title)).setTextColor(getActivity().getResources().getColor(map.get("status").equals("0")?R.color.blue_dark:map.get("status").equals("2")?R.color.darkgray:R.color.case_title_black));
			// Together with the color call above, status "0" means a blue title and a visible red
			// dot. Any other status hides the dot with INVISIBLE, so the dot keeps its space in
			// the row.
			convertView.findViewById(R.id.notification_red_point).setVisibility(map.get("status").equals("0")?View.VISIBLE:View.INVISIBLE);

			// 提醒时间
			TextView content = (TextView) convertView
					.findViewById(R.id.notification_time);
			String s = map.get("ctime").toString();
			content.setText(s);
		}

		return convertView;
	}

	/***
	 * 设置标题文字和颜色
	 * 
	 * @param titleColor
	 * @param map
	 */
	public void setTitleColors(TextView titleColor, Map<String, Object> map) {
		String s = map.get("title").toString();
		titleColor.setText(s);

		// A status other than "0", "1" or "2" sets the text but leaves the view's previous text
		// color in place.
		if (map.get("status").toString().equals("0")) {
			titleColor.setTextColor(getActivity().getResources().getColor(
					R.color.blue_dark));

		} else if (map.get("status").toString().equals("1")) {
			titleColor.setTextColor(getActivity().getResources().getColor(
					R.color.case_title_black));	
		} else if (map.get("status").toString().equals("2")) { // 状态为2时标题变灰色,同时不可点击
			titleColor.setTextColor(getActivity().getResources().getColor(
					R.color.darkgray));
			titleColor.setClickable(false);
		}
	}

	/***
	 * 设置状态
	 * 
	 * @param flagstate
	 * @param map
	 */
	public void setFlagStates(TextView flagstate, Map<String, Object> map) {

		// Status "1" hides the label with INVISIBLE rather than GONE, so the row layout keeps the
		// label's space. An unknown status leaves the label as the recycled view had it.
		if (map.get("status").toString().equals("0")) {

			flagstate.setVisibility(View.VISIBLE);
			flagstate.setText("未完成");

		} else if (map.get("status").toString().equals("1")) {
			flagstate.setVisibility(View.INVISIBLE);

		} else if (map.get("status").toString().equals("2")) {
			flagstate.setVisibility(View.VISIBLE);
			flagstate.setText("已过期");

		}
	}

}
