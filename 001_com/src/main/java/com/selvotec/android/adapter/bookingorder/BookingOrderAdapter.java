/*
 * Shows a single booking order as a sectioned key/value list. The SectionAdapter base maps each
 * position to a title, key and value from the entity map, and getConverView chooses a row layout
 * from the title's type. Section markers get a header row, and ShapeDownBowItem titles get a
 * bottom-rounded key/value row. Plain titles get a key/value row, with extra handling for the
 * "status" and "title" keys. Views tagged ITEM_TAG are reused; any other view is replaced by a
 * fresh inflation.
 */
package com.selvotec.android.adapter.bookingorder;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.SectionAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

public class BookingOrderAdapter extends SectionAdapter
{
	public BookingOrderAdapter(Activity activity, Map<String, Object> entity,
			LinkedHashMap<String, Object> titles, boolean isFetching)
	{
		super(activity, entity, titles,  isFetching);
	}

	/**
	 * Status labels indexed by the numeric status code. Index 0 is blank and is also the fallback
	 * for out-of-range codes: code 11 gives "就诊完成", while 12 gives "".
	 */
	public static final String[] status = { "", "用户取消", "管理员拒绝", "管理员取消",
			"医生拒绝", "医生取消", "过期", "等待审核", "预约成功,等待就诊中", "申领预约凭证成功", "爽约",
			"就诊完成" };
	/**
	 * Marks item_map rows so that a recycled section or note view is never reused as a key/value
	 * row.
	 */
	private static final String ITEM_TAG = "tag_item";

	@Override
	protected View getConverView(int position, View convertView)
	{
		Object object = getTitleByPosition(position);

		if (object instanceof AbaseAdapter.SectionItem)// 分割线
		{
			// Section rows are inflated fresh each time and never tagged.
			convertView = inflateView(R.layout.item_section_upbow);
			TextView tvSection = (TextView) convertView
					.findViewById(R.id.tv_secion_title);
			tvSection.setText(((AbaseAdapter.SectionItem) object).getTitle());
		}
		else
		{
			if (object instanceof ShapeDownBowItem)
			{
				if (convertView == null || convertView.getTag() == null
						|| (!convertView.getTag().equals(ITEM_TAG)))
					convertView = inflateView(R.layout.item_map);
				convertView.setTag(ITEM_TAG);

				((TextView) convertView.findViewById(R.id.tv_map_title))
						.setText(((ShapeDownBowItem) object).getTitle());
				((TextView) convertView.findViewById(R.id.tv_map_value))
						.setText(getMapValueByPosition(position).toString());
				((TextView) convertView.findViewById(R.id.tv_map_value))
						.setTextColor(Color.BLACK);
				convertView
						.setBackgroundResource(R.drawable.background_section_downbow_white);

			}
			else
			{
				if (convertView == null || convertView.getTag() == null
						|| (!convertView.getTag().equals(ITEM_TAG)))
					convertView = inflateView(R.layout.item_map);
				convertView.setTag(ITEM_TAG);

				((TextView) convertView.findViewById(R.id.tv_map_title))
						.setText(getTitleByPosition(position).toString());
				((TextView) convertView.findViewById(R.id.tv_map_value))
						.setText(getMapValueByPosition(position).toString());
				((TextView) convertView.findViewById(R.id.tv_map_value))
						.setTextColor(Color.BLACK);

				// A status value that is not numeric makes parseInt throw NumberFormatException,
				// which is not caught in this method.
				if (getKeyByPosition(position).equals("status"))
				{
					int stat = Integer.parseInt(getMapValueByPosition(position)
							.toString());
					// Out-of-range codes such as 15 or -1 are clamped to 0, which shows the blank
					// label.
					if( stat < 0 || stat >= status.length )
						stat = 0;
					
					// Order of precedence: an isPending of "1" overrides everything and shows
					// "contact administrator". Next, status 11 with isCallBack "1" shows "awaiting
					// follow-up" in green. Every other case shows the status label in red.
					if (getMapValueByKey("isPending").equals("1"))
					{
						((TextView) convertView.findViewById(R.id.tv_map_value))
								.setText("联系管理员");
						((TextView) convertView.findViewById(R.id.tv_map_value))
								.setTextColor(Color.RED);
					}
					else if (stat == 11
							&& getMapValueByKey("isCallBack").equals("1"))
					{
						((TextView) convertView
								.findViewById(R.id.tv_map_value))
								.setText("等待回访");
						((TextView) convertView
								.findViewById(R.id.tv_map_value))
								.setTextColor(Color.GREEN);
					}
					else
					{
						((TextView) convertView.findViewById(R.id.tv_map_value))
								.setText(status[stat]);
						((TextView) convertView.findViewById(R.id.tv_map_value))
								.setTextColor(Color.RED);
						
					}
				}
				else if (getKeyByPosition(position) != null
						&& getKeyByPosition(position).equals("title"))
				{
					// The "title" row drops the reused view for a fresh note layout, fills it from
					// the doctorAssistant fields and returns early, so no white background is set.
					// The new view carries no tag and is not taken for a key/value row later.
					convertView = inflateView(R.layout.new_layout_note);
					((TextView) convertView.findViewById(R.id.doctorAssistant))
							.setText(getMapValueByKey("doctorAssistant")
									.toString());
					((TextView) convertView
							.findViewById(R.id.doctorAssistant_tel))
							.setText(getMapValueByKey("doctorAssistantTel")
									.toString());
					return convertView;
				}
				// Plain rows get a flat white background, unlike the rounded drawable used for
				// ShapeDownBowItem rows.
				convertView
						.setBackgroundResource(R.color.white);
			}
		}
		return convertView;
	}

}
