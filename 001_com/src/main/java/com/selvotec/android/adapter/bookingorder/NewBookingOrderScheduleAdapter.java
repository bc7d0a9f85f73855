/*
 * Builds a booking form for choosing a clinic schedule. The first getMapSize() positions are the
 * SectionAdapter's key/value rows, and the positions after them list the schedules as checkable
 * rows. getCount adds the schedule rows to the base count, and getConverView turns a position into
 * either a map row or a schedule index. The chosen schedule is held in checkedPosition, which
 * callers set and read. Rows compare against it only when bound, so a change shows once the rows
 * are bound again.
 */
package com.selvotec.android.adapter.bookingorder;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.SectionAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NewBookingOrderScheduleAdapter extends SectionAdapter
{
	public NewBookingOrderScheduleAdapter(Activity activity, Map<String, Object> entity,
			LinkedHashMap<String, Object> titles, boolean isFetching)
	{
		super(activity, entity, titles,  isFetching);
	}
	
	
	public NewBookingOrderScheduleAdapter(Activity activity, Map<String, Object> entity,
			LinkedHashMap<String, Object> titles,  List<Map<String, Object>> schedules, boolean isFetching)
	{
		this(activity, entity, titles, isFetching);
		// Only this constructor sets schedules; with the other constructor it stays null and no
		// schedule rows are counted.
		this.schedules = schedules;
	}
	
	private List<Map<String, Object>> schedules;
	/**
	 * -1 means nothing is checked. Values are schedule indices, not adapter positions.
	 */
	private int checkedPosition = -1;
	private static final String ITEM_TAG_MAP = "tag_item_map";
	private static final String ITEM_TAG_VALUE = "tag_item_value";
	
	@Override
	public int getCount()
	{
		// While fetching, the count is 0. Otherwise an empty schedule list still takes one
		// placeholder row: with 5 map rows, 0 schedules give 6 and 3 schedules give 8.
		return (isFetching() ? 0 :( (schedules == null ? 0 : (schedules.size() == 0 ? 1 : schedules.size() )) 
				+ super.getCount()));
	}
	
	@Override
	protected View getConverView(int position, View convertView)
	{
		int mapSize = getMapSize();
		// With 5 map rows, position 6 becomes schedule index 1.
		return position < mapSize ? getMapConvertView(position, convertView) : getListItemView(position - mapSize, convertView);
	}
	
	/**
	 * Chooses a rounded drawable from the title's shape class, and falls back to a rectangle for
	 * plain or null titles.
	 */
	private int getBackgroundRes(Object item) 
	{
		if(item != null)
		{
			if(item instanceof ShapeDownBowItem)
			{
				return R.drawable.selector_item_downbow_white_blue;
			}
			else if(item instanceof ShapeUpBowItem)
			{
				return R.drawable.selector_item_upbow_white_blue;
			}
		}
		return R.drawable.selector_item_rectangle_white_blue;
	}

	private View getMapConvertView(int position, View convertView)
	{
		Object object = getTitleByPosition(position);
		
		if( object instanceof AbaseAdapter.SectionItem )//分割线
		{
			// Section rows are inflated fresh and left untagged, so they are never reused as
			// key/value rows.
			convertView = inflateView(R.layout.item_section_clear);
			TextView tvSection = (TextView) convertView.findViewById(R.id.tv_secion_title);
			tvSection.setText(((AbaseAdapter.SectionItem) object).getTitle());
		}
		else 
		{
			// The finished-order count row uses its own arrow layout, inflated each time, and
			// shows "booked N times".
			if(getKeyByPosition(position).equals("finishOrderCount"))
			{
				convertView = inflateView(R.layout.item_value_with_arrow_right);
				((TextView)convertView.findViewById(R.id.tv_value)).setText("已成功预约" + getMapValueByPosition(position).toString() + "人次");
			}
			else
			{
				if(convertView == null || convertView.getTag() == null || (!convertView.getTag().equals(ITEM_TAG_MAP)))
					convertView = inflateView(R.layout.item_map);
				convertView.setTag(ITEM_TAG_MAP);
				((TextView) convertView.findViewById(R.id.tv_map_title)).setText(object.toString());
				((TextView) convertView.findViewById(R.id.tv_map_value)).setText(getMapValueByPosition(position).toString());
				((TextView) convertView.findViewById(R.id.tv_map_value)).setTextColor(Color.BLACK);
				convertView.setBackgroundResource(getBackgroundRes(object));
				
				// When the following key is a section marker, this row is the last of its group
				// and gets a rounded bottom. A null key keeps the shape-based background.
				String key = getKeyByPosition(position + 1);
				if( key != null && ( ( key.equals("SECTION_KEY1") || key.equals("SECTION_KEY2") ) ) )
				{
					convertView.setBackgroundResource(R.drawable.selector_item_downbow_white_blue);
				}
			}
		}
		return convertView;
	}
	
	private View getListItemView(int position, View convertView)
	{
		if(convertView == null || convertView.getTag() == null || (!convertView.getTag().equals(ITEM_TAG_VALUE)))
			convertView = inflateView(R.layout.item_choice);
		
		// With no schedules, index 0 is the placeholder row: centred "no clinic times" text with
		// no check mark.
		if(schedules.size() == 0)
		{
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setText(  "暂无门诊时间"  );
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setCheckMarkDrawable(null);
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setTextColor(Color.BLACK);
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setGravity(Gravity.CENTER);
		}
		else
		{
			Map<String, Object> item = schedules.get(position);
			// A scheduleStatus of "0" marks a bookable slot. Any other value disables the row and
			// shows scheduleMsg in grey instead of the bookable label.
			boolean flag = item.get("scheduleStatus").equals("0");
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setText( item.get("scheduleInfo").toString() + "\n" );
			SpannableString span = new SpannableString (flag ? "可预约" : item.get("scheduleMsg").toString());
			ForegroundColorSpan span2 = new ForegroundColorSpan(flag ? Color.BLACK : Color.GRAY);
			span.setSpan(span2, 0, span.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).append( span );
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setTextColor(getContext().getResources().getColor(flag ? R.color.blue_deep : R.color.gray));
			convertView.findViewById(R.id.checkedtv_value).setEnabled(flag);
			// Stores the schedule index, not the adapter position, as the text view's tag.
			convertView.findViewById(R.id.checkedtv_value).setTag(position);
			((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setChecked(position == checkedPosition);
			// Disabled slots lose their check mark, so they cannot look selected.
			if(!flag)
			{
				((CheckedTextView)convertView.findViewById(R.id.checkedtv_value)).setCheckMarkDrawable(null);
			}
		}
		convertView.setBackgroundResource(getListItemViewBackgroundRes(position));
		return convertView;
	}
	
	public void setCheckedPosition(int position)
	{
		this.checkedPosition = position;
	}
	
	/**
	 * Returns the index set through setCheckedPosition, or -1 if none was set.
	 */
	public int getCheckedPostion()
	{
		return this.checkedPosition;
	}
	
	/**
	 * The first schedule gets a rounded top and the last a rounded bottom. A single schedule
	 * matches position 0 first, so it gets only the top rounding. The placeholder uses the
	 * rectangle.
	 */
	private int getListItemViewBackgroundRes(int position) 
	{
		if(schedules.size() > 0)
		{
			if(position == 0)
				return R.drawable.selector_item_upbow_white_blue;
			else if(position == schedules.size() -1)
				return R.drawable.selector_item_downbow_white_blue;
		}
		return R.drawable.selector_item_rectangle_white_blue;
	}

}
