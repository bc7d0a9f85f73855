/*
 * Renders a doctor's details as title/value rows, taking each row's key, title and raw value from
 * the base map adapter. Rows keyed "case", "phone" or "booking" hold a nested map and use a layout
 * with an extra button. Their value text and button text come from that map's "<key>Intro" and
 * "<key>Tip" entries. Other rows show the value's string form in a plain layout, and view tags
 * keep the two layouts apart during recycling.
 */
package com.selvotec.android.adapter.doctor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.MapAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class DoctorInfoAdapter extends MapAdapter {

	public DoctorInfoAdapter(Activity activity, Map<String, Object> entity,
			LinkedHashMap<String, String> title, boolean isFectching) {
		super(activity, entity, title, isFectching);
	}

	@Override
	protected View getConverView(int position, View convertView) {

		String key = getKeyByPosition(position);

		// 病例、电话、预约这几项带按钮
		if (key.equals("case") || key.equals("phone") || key.equals("booking")) {
			convertView = getConvertViewWithButton(position, convertView);
		} else {
			// A plain row reuses a recycled view only when it is tagged "map". Button rows carry
			// their key as the tag, so they fail this check and a fresh plain layout is inflated.
			if (convertView == null || convertView.getTag() == null
					|| !convertView.getTag().equals("map")) {
				convertView = inflateView(R.layout.item_default_map);
			}
			TextView tv_map_title = (TextView) convertView
					.findViewById(R.id.tv_map_title);
			tv_map_title.setText(getTitleByPosition(position));
			TextView tv_map_value = (TextView) convertView
					.findViewById(R.id.tv_map_value);
			tv_map_value.setText(getValueByPosition(position));
			convertView.setTag("map");
		}
		return convertView;
	}

	private View getConvertViewWithButton(int position, View convertView) {
		// Always inflates a new view and ignores the recycled one passed in.
		convertView = inflateView(R.layout.item_default_map_with_btn);

		TextView tv_map_title = (TextView) convertView
				.findViewById(R.id.tv_map_title);
		tv_map_title.setText(getTitleByPosition(position));

		TextView tv_map_value = (TextView) convertView
				.findViewById(R.id.tv_map_value);
		tv_map_value.setText(getValueByPosition(position));

		TextView tv_map_btn = (TextView) convertView
				.findViewById(R.id.tv_map_btn);
		tv_map_btn.setText(getBtnTextByPosition(position));
		// The button and the row both carry the row key, for example "phone", so the button's own
		// tag tells which row kind it belongs to.
		tv_map_btn.setTag(getKeyByPosition(position));

		convertView.setTag(getKeyByPosition(position));
		return convertView;
	}

	private String getBtnTextByPosition(int position) {
		String key = getKeyByPosition(position);
		Object entity = getMapValueByPosition(position);
		// Assumes the value is a map. For {"phoneTip": "Call"} under key "phone" the button reads
		// "Call", and a missing tip gives an empty button.
		if (key.equals("case")) {
			@SuppressWarnings("unchecked")
			Map<String, Object> temp = (Map<String, Object>) entity;
			return temp.get("caseTip") != null ? temp.get("caseTip").toString()
					: "";
		} else if (key.equals("phone")) {
			@SuppressWarnings("unchecked")
			Map<String, Object> temp = (Map<String, Object>) entity;
			return temp.get("phoneTip") != null ? temp.get("phoneTip")
					.toString() : "";
		} else {
			if (key.equals("booking")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> temp = (Map<String, Object>) entity;
				return temp.get("bookingTip") != null ? temp.get("bookingTip")
						.toString() : "";
			}
		}
		return "";
	}

	private String getValueByPosition(int position) {
		Object entity = getMapValueByPosition(position);
		String key = getKeyByPosition(position);
		// A map value under a key other than the three button keys shows empty, and a non-map
		// value shows its toString().
		if (entity instanceof Map) {
			if (key.equals("case")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> temp = (Map<String, Object>) entity;
				return temp.get("caseIntro") != null ? temp.get("caseIntro")
						.toString() : "";
			} else if (key.equals("phone")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> temp = (Map<String, Object>) entity;
				return temp.get("phoneIntro") != null ? temp.get("phoneIntro")
						.toString() : "";
			} else if (key.equals("booking")) {
				@SuppressWarnings("unchecked")
				Map<String, Object> temp = (Map<String, Object>) entity;
				return temp.get("bookingIntro") != null ? temp
						.get("bookingIntro").toString() : "";
			} else {
				return "";
			}
		}

		return entity.toString();
	}

}
