/*
 * Renders one patient's fields as a sectioned list in which the row position picks both the layout
 * and the formatting. Row 0 uses a spinner-style row showing the raw value. Rows 1 to 4 hold
 * birthday, sex, a plain value and the relationship code. Any other row shows the value as text.
 */
package com.selvotec.android.adapter.patient;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.SectionAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PhoneCallPatientListAdapter extends SectionAdapter
{
	/**
	 * Indexed by the relationship code stored in row 4, so code 2 shows 亲戚.
	 */
	private static final String[] types = { "本人", "家庭成员", "亲戚", "朋友", "其他" };// 与就诊人的关系

	public PhoneCallPatientListAdapter(Activity context, Map<String, Object> data, List<String> keys,
			LinkedHashMap<String, Object> keyMapping, boolean fetchKeysFromData)
	{
		super(context, data, keyMapping, fetchKeysFromData);
	}

	/**
	 * 取得指定位置要显示的文字
	 */
	private String getValue(int position)
	{
		Object value = getMapValueByPosition(position);

		// The birthday is stored in seconds and multiplied by 1000 for Date. For example,
		// "1000000000" becomes 1000000000000 ms, formatted as yyyy-MM-dd in the default time zone.
		// Null or 0 gives an empty string.
		if (position == 1)
		{
			// 处理生日；
			long date = Long.parseLong(value == null ? "0" : value.toString());
			if (date == 0)
				return "";
			else
				return new SimpleDateFormat("yyyy-MM-dd").format(new Date(date * 1000));
		}
		// A null value defaults to 1 and shows 男; any other number shows 女.
		if (position == 2)
		{
			// 处理性别
			int sex = Integer.parseInt(value == null ? "1" : value.toString());
			return sex == 1 ? "男" : "女";
		}
		if (position == 3)
		{
			return value == null ? "" : value.toString();
		}
		if (position == 4)
		{
			// 与就诊人的关系
			int relationship = Integer.parseInt(value == null ? "0" : value.toString());
			return types[relationship];
		}
		return value == null ? "" : value.toString();
	}

	@Override
	protected View getConverView(int position, View convertView)
	{
		// A fresh view is inflated on every call; the incoming convertView is not reused.
		if (position == 0)
		{
			convertView = inflateView(R.layout.item_spinner_with_arrow);
			((TextView) convertView.findViewById(R.id.tv_spinner_content)).setText(getMapValueByPosition(position).toString());
		}
		else
		{
			convertView = inflateView(R.layout.item_patient);
			((TextView) convertView.findViewById(R.id.tv_value)).setText(getValue(position));
		}
		return convertView;
	}
}
