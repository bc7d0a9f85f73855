/*
 * Calendar grid with seven columns whose first row holds Sunday-first weekday titles and whose
 * later cells are days. showAllMonth lays out a whole month, padding with null cells so day 1
 * falls under its weekday, and keeps the year and month as strings. A click in that mode passes
 * the clicked row and the index within it to OnChangeSelectorListener, in the form that showRow
 * accepts. In single-row mode, clicking a day with status 1 or 4 makes it the selected day and
 * tells OnSelectorItemListener. Both show methods replace the adapter and resize the grid through
 * ViewUtil.
 */
package com.selvotec.prehospital.booking.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.prehospital.base.utils.ViewUtil;
import com.selvotec.prehospital.booking.doctor.CalendarDayInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 
 * 显示月份不同样式 title显示周几 item显示是那一天 提供方法将month和year传入显示
 */
public class PreCalendarView extends GridView implements AdapterView.OnItemClickListener {

	/**
	 * Column count and also the number of title cells, because the adapter treats the first
	 * NUMCOLUMNS positions as titles.
	 */
	static int NUMCOLUMNS = 7;

	public PreCalendarView(Context context) {
		super(context);
		init();
	}

	public PreCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PreCalendarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * dates holds the whole-month cells with nulls as padding, and onItemClick reads it by day
	 * index.
	 */
	private MyAdapter myAdapter;
	private String[] titles;
	private CalendarDayInfo[] dates;
	/**
	 * Row shown in single-row mode; onItemClick indexes it by the clicked day cell.
	 */
	private CalendarDayInfo[] dates_singleRow;

	private void init() {
		titles = new String[] { "日", "一", "二", "三", "四", "五", "六" };
		dates_singleRow = new CalendarDayInfo[7];
		setNumColumns(NUMCOLUMNS);
		setOnItemClickListener(this);
		setSelector(R.color.clear);
		setVerticalSpacing(0);
	}

	/**
	 * 显示所有数据或者所在行数据
	 */
	private String mYear;
	private String mMonth;

	/**
	 * on is the index within the row of the day selected at first, so it must be 0 to 6 for a
	 * seven-day row. The adapter gets the row both as its dates and as its single row, and
	 * setIsAll(false) makes it show the row.
	 */
	public void showRow(int on, CalendarDayInfo[] dates_singleRow) {
		myAdapter = new MyAdapter(this, titles, dates_singleRow);
		// 仅显示一行
		this.dates_singleRow = dates_singleRow;
		// 显示所在行元数据
		myAdapter.setSingleRow(dates_singleRow);
		// 默认位置
		myAdapter.setSelector(dates_singleRow[on]);
		// 不显示所有数据
		myAdapter.setIsAll(false);
		setAdapter(myAdapter);
		myAdapter.notifyDataSetChanged();
		// Runs after the new adapter is set, so ViewUtil sees the new cell count; a single row
		// gives 14 cells, titles plus seven days.
		ViewUtil.setGridViewHeightBasedOnChildren(this, 7);

	}

	public void showAllMonth(int year, int month, List<CalendarDayInfo> lists) {

		mYear = "" + year;
		// Kept as plain strings without padding, e.g. 3 rather than "03", and passed out with row
		// clicks.
		mMonth = "" + month;

		int week = getWeek(year, month, 1);
		int days = getDaysOfMonth(year, month);
		// Cell count is the lead-in blanks plus the days, rounded up to whole weeks. Example: a
		// month starting on Wednesday (week 3) with 31 days gives ceil(34 / 7) = 5 rows, 35 cells;
		// cells 0 to 2 and 34 stay null.
		dates = new CalendarDayInfo[(int) (Math.ceil(((float) week + days)
				/ PreCalendarView.NUMCOLUMNS) * PreCalendarView.NUMCOLUMNS)];
		int index = week;
		for (int j = 0; j < days; j++) {

			String strDate;
			int day = j + 1;
			// Days are zero-padded to two digits, so 1 becomes "01" and matches
			// CalendarDayInfo.day values in that form.
			if (day < 10) {
				strDate = "0".concat(String.valueOf(day));
			} else {
				strDate = String.valueOf(day);
			}
			CalendarDayInfo date = containsDay(strDate, lists);
			// Days missing from lists get status -1, which the adapter draws in the default,
			// unselectable style.
			if (date == null) {
				date = new CalendarDayInfo();
				date.day = strDate;
				date.status = -1;
			}
			dates[index++] = date;
		}

		// 支持显示全部月的符号
		myAdapter = new MyAdapter(this, titles, dates);
		setAdapter(myAdapter);
		myAdapter.notifyDataSetChanged();
		ViewUtil.setGridViewHeightBasedOnChildren(this, 7);
	}

	/***
	 * 
	 * @param year
	 * @param month
	 * @param day
	 * @return 返回星期几
	 */
	public int getWeek(int year, int month, int day) {

		// 获得MM月dd日,x年的日期
		// calendar中的频率(DAY_OF_WEEK)默认从周日开始，即周日为1，周一为2，周二~周六是3-7。减1后周日为0。
		Calendar cal = Calendar.getInstance();
		// Calendar months are zero-based, so month here runs 1 to 12.
		cal.set(year, month - 1, day);
		// 获得dayofweek
		int week_index = cal.get(Calendar.DAY_OF_WEEK) - 1;

		return week_index;
	}

	/**
	 * @return 获得本月有多少天
	 */
	public int getDaysOfMonth(int year, int month) {
		Calendar cal = Calendar.getInstance();
		// 先置为1号，避免当前日期超出目标月天数时滚到下个月
		cal.set(Calendar.DATE, 1);
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month - 1);
		// getActualMaximum gives the real length for that year, so February is 28 or 29.
		int days_of_month = cal.getActualMaximum(Calendar.DATE);
		return days_of_month;
	}

	/**
	 * 返回给定dates中day对应的数据，不存在则返回null
	 * 
	 * @param day
	 * @param dates
	 * @return
	 */
	private CalendarDayInfo containsDay(String day, List<CalendarDayInfo> dates) {
		CalendarDayInfo date = null;
		for (CalendarDayInfo d : dates) {
			// Strings are compared, so the day values in dates must use the same two-digit form;
			// the first match wins.
			if (day.equals(d.day)) {
				date = d;
				break;
			}
		}
		return date;
	}

	private OnChangeSelectorListener mOnChangeSelectorListener;
	private OnSelectorItemListener mOnSelectorItemListener;

	int viewHight;

	/**
	 * Builds every cell from scratch on each getView call; title cells come from titles and day
	 * cells from showList.
	 */
	static class MyAdapter extends BaseAdapter {

		private PreCalendarView mCalendarView;
		private CalendarDayInfo onSelector;
		private CalendarDayInfo[] showList;

		LinearLayout.LayoutParams layoutParams;

		/**
		 * dates and showList start as the same array; setIsAll later points showList at either
		 * dates or the single row.
		 */
		MyAdapter(PreCalendarView calendarView, String[] titles,
				CalendarDayInfo[] dates) {
			mCalendarView = calendarView;
			this.dates = dates;
			this.titles = titles;
			showList = dates;
			layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					mCalendarView.viewHight);
		}

		/***
		 * 获取被点击的item
		 * 
		 * @return
		 */
		public CalendarDayInfo getSelector() {
			return onSelector;
		}

		/***
		 * 传入选择的数
		 */
		public void setSelector(CalendarDayInfo info) {
			onSelector = info;
		}

		private CalendarDayInfo[] dates_singleRow;

		/**
		 * 设置一排的数据
		 * 
		 * @param dates_singleRow
		 */
		public void setSingleRow(CalendarDayInfo[] dates_singleRow) {
			this.dates_singleRow = dates_singleRow;
		}

		/**
		 * 是否显示所有数据
		 * 
		 * @param is
		 */
		public void setIsAll(boolean is) {

			if (is) {
				showList = null;
				showList = dates;
			} else {
				showList = null;
				showList = dates_singleRow;
			}
			notifyDataSetChanged();

		}

		private CalendarDayInfo[] dates;
		private String[] titles;

		@Override
		public int getCount() {
			// Seven title cells plus one per day cell, nulls included, so the whole-month grid
			// always ends on a full row.
			return titles.length + showList.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			// Positions below NUMCOLUMNS are titles; later positions are shifted back by
			// NUMCOLUMNS to index showList, so grid position 10 shows showList[3].
			if (position < PreCalendarView.NUMCOLUMNS) {
				view = getWeekView(position);
			} else {
				position = position - PreCalendarView.NUMCOLUMNS;
				view = getDateView(position);
			}

			return view;
		}

		public View getWeekView(int position) {
			View view = null;
			view = View.inflate(mCalendarView.getContext(),
					R.layout.pre_view_calendar_title, null);
			String title = titles[position];
			TextView view_title = (TextView) view
					.findViewById(R.id.pre_view_calendar_title);
			view_title.setText(title);

			return view;
		}

		public View getDateView(int position) {
			View view = null;
			view = View.inflate(mCalendarView.getContext(),
					R.layout.pre_view_calendar_item, null);

			CalendarDayInfo date = showList[position];

			TextView view_title = (TextView) view
					.findViewById(R.id.pre_view_calendar_item);
			View pre_view_calendar_spot = view
					.findViewById(R.id.pre_view_calendar_spot);
			pre_view_calendar_spot.setVisibility(View.INVISIBLE);
			LinearLayout pre_view_calendar_item_layout = (LinearLayout) view
					.findViewById(R.id.pre_view_calendar_item_layout);

			TextView view_title2 = (TextView) view
					.findViewById(R.id.pre_view_calendar_item2);
			// Null entries are the padding cells; INVISIBLE hides the layout but keeps its grid
			// slot.
			if (date == null) {
				// 不显示
				pre_view_calendar_item_layout.setVisibility(View.INVISIBLE);
			} else {
				// Status picks the look: 0 full, 1 selectable, 2 greyed with no label, 4
				// selectable with the other label, and anything else, such as -1, unselectable.
				// Only 1 and 4 can show the selection spot, and that check compares by reference,
				// so only the very object given to setSelector gets it.
				switch (date.status) {
					case 0 :
						// 满的颜色
						view_title.setTextColor(0xffffffff & 0xffff5454);
						view_title2.setTextColor(0xffffffff & 0xffff5454);
						pre_view_calendar_item_layout
								.setBackgroundResource(R.drawable.pre_booking_doctor_detail_man);
						view_title2.setVisibility(View.VISIBLE);
						view_title2.setText("满");
						break;
					case 1 :
						// 可选择
						view_title.setTextColor(0xffffffff & 0xff4caeff);
						view_title2.setTextColor(0xffffffff & 0xff4caeff);
						pre_view_calendar_item_layout
								.setBackgroundResource(R.drawable.pre_booking_doctor_detail);
						view_title2.setVisibility(View.VISIBLE);
						view_title2.setText("约");
						// 选择的是该天
						if (date == onSelector)
							pre_view_calendar_spot.setVisibility(View.VISIBLE);
						break;

					case 2 :
						view_title.setTextColor(0xffffffff & 0xff828282);
						pre_view_calendar_item_layout
								.setBackgroundResource(R.color.clear);
						view_title2.setVisibility(View.GONE);
						break;
					case 4 :
						// 可选择
						view_title.setTextColor(0xffffffff & 0xff4caeff);
						view_title2.setTextColor(0xffffffff & 0xff4caeff);
						pre_view_calendar_item_layout
								.setBackgroundResource(R.drawable.pre_booking_doctor_detail);
						view_title2.setVisibility(View.VISIBLE);
						view_title2.setText("挂");
						// 选择的是该天
						if (date == onSelector)
							pre_view_calendar_spot.setVisibility(View.VISIBLE);
						break;
					default :
						// 不可选择
						view_title.setTextColor(0xffffffff & 0xff000000);
						pre_view_calendar_item_layout
								.setBackgroundResource(R.color.clear);
						view_title2.setVisibility(View.GONE);
						break;
				}
				view_title.setText(date.day);
			}
			return view;
		}

	}

	/**
	 * 添加监听器 当点击当前item时 给出目前所在行的数据列表
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		List<Object> list = new ArrayList<>();
		list.add(parent);
		list.add(view);
		list.add(Integer.valueOf(position));
		list.add(Long.valueOf(id));
		MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/components/PreCalendarView",
				"onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
		// Subtracting the title row turns position into an index into dates or dates_singleRow;
		// taps on titles give a negative value and are ignored.
		position = position - PreCalendarView.NUMCOLUMNS;
		if (position >= 0) {
			// The count tells the modes apart: a seven-day row gives exactly 14 cells, while a
			// whole month, at least four weeks, gives 35 or more.
			if (myAdapter.getCount() > PreCalendarView.NUMCOLUMNS
					+ titles.length) {
				/***
				 * 当显示所有数据 单机某一项 返回所在行日期及选择第几个
				 */

				if (dates[position] != null) {
					// 显示时第几行
					int onShow = position / PreCalendarView.NUMCOLUMNS;
					// Example: index 17 is in row 17 / 7 = 2, which starts at index 14, so the new
					// row copies dates[14] to dates[20] and showIndex becomes 3.
					int indexBegin = onShow * PreCalendarView.NUMCOLUMNS;
					dates_singleRow = new CalendarDayInfo[PreCalendarView.NUMCOLUMNS];

					int showIndex = 0;
					for (int j = 0; j < PreCalendarView.NUMCOLUMNS; j++) {
						dates_singleRow[j] = dates[indexBegin];
						if (indexBegin == position)
							showIndex = j;
						indexBegin++;
					}
					if (mOnChangeSelectorListener != null) {
						// 传出选中位置、所在行日期及年月
						mOnChangeSelectorListener.onClickItem(showIndex,
								dates_singleRow, mYear, mMonth);
					}
				}
			} else {
				/***
				 * 显示单行数据
				 */
				if (dates_singleRow[position] != null
						&& dates_singleRow[position].status == 1) {
					// 可以选择的时间
					if (mOnSelectorItemListener != null)
						mOnSelectorItemListener.onSelectorItem(position,
								dates_singleRow[position]);

					// After the listener, the day is stored as selected and the grid redrawn so
					// the spot moves to it; status 4 below is handled the same way.
					myAdapter.setSelector(dates_singleRow[position]);
					myAdapter.notifyDataSetChanged();
				}
				if (dates_singleRow[position] != null
						&& dates_singleRow[position].status == 4) {
					// 可以选择的时间 挂号
					if (mOnSelectorItemListener != null)
						mOnSelectorItemListener.onSelectorItem(position,
								dates_singleRow[position]);

					myAdapter.setSelector(dates_singleRow[position]);
					myAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	public CalendarDayInfo getSelectorItem() {
		// Needs showRow or showAllMonth first, since the adapter is created there; in whole-month
		// mode setSelector is never called, so this returns null.
		return myAdapter.getSelector();
	}

	public interface OnChangeSelectorListener {
		void onClickItem(int position, CalendarDayInfo[] dates_singleRow,
				String years, String months);
	}

	public void setChangeRowListener(OnChangeSelectorListener l) {
		mOnChangeSelectorListener = l;
	}

	public interface OnSelectorItemListener {
		void onSelectorItem(int position, CalendarDayInfo selector);
	}

	public void setOnSelectorItemListener(OnSelectorItemListener l) {
		mOnSelectorItemListener = l;
	}
}
