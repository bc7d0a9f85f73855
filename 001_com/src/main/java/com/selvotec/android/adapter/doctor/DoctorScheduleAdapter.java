/*
 * Renders a doctor's weekly timetable followed by notice rows. Positions 0 to 7 are a header row
 * plus Monday to Sunday, each with morning, afternoon and evening cells. Cells come from the
 * "scheduleInfos" map of the full schedule map, keyed by weekday number and then by period number,
 * and each period holds "type", "fee" and "site". Positions from 8 onward show one title/value
 * notice per entry of the title map.
 */
package com.selvotec.android.adapter.doctor;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.MapAdapter;
import com.selvotec.android.utils.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

public class DoctorScheduleAdapter extends MapAdapter {

	/**
	 * Indexed by row position. Index 0 is blank for the header row, and indexes 1 to 7 name Monday
	 * to Sunday.
	 */
	private static final String[] WEEKS = { "", "周一", "周二", "周三", "周四", "周五",
			"周六", "周日" };

	/**
	 * Period numbers are used as string keys inside a day map and also bound the range getDayM
	 * accepts.
	 */
	private static final int DAY_AM = 1;

	private static final int DAY_PM = 2;

	private static final int DAY_NM = 3;

	/**
	 * Holds the "scheduleInfos" map and is kept for all later rows once set.
	 */
	private Map<String, Object> days;

	public DoctorScheduleAdapter(Activity activity,
			Map<String, Object> totalSchedule,
			LinkedHashMap<String, String> halfYearSchedule, boolean isFectching) {
		super(activity, totalSchedule, halfYearSchedule, isFectching);
	}

	@Override
	public int getCount() {
		// Nothing shows while fetching. Otherwise eight fixed timetable rows come before the
		// notice rows, so three titles give 11 rows.
		return isFecthing() ? 0 : super.getCount() + 8;
	}

	@Override
	protected View getConverView(int position, View convertView) {
		// Position 8 is the first notice row and maps to title index 0.
		if (position < 8) {
			convertView = getDoctorScheduleConvertView(position, convertView);
		} else {
			convertView = getDoctorTipConvertView(position, convertView);
		}
		return convertView;
	}

	/**
	 * 医生排班
	 * 
	 * @param position
	 * @return
	 */
	private View getDoctorScheduleConvertView(int position, View convertView) {
		// Reuses a recycled view only if it was tagged as a timetable row, since notice rows use
		// another layout.
		if (convertView == null || convertView.getTag() == null
				|| !convertView.getTag().equals("Schedule")) {
			convertView = inflateView(R.layout.item_doctor_schedule);
		}
		convertView.setTag("Schedule");

		TextView tv_doctor_schedule_week = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_week);
		tv_doctor_schedule_week.setText(WEEKS[position]);

		// The day map is cached after it is first found. If scheduleInfos is missing or not a map,
		// days stays null and rows 1 to 7 show blank cells.
		distillDays();

		// Null for the header row or when the weekday has no map, which leaves every cell of that
		// row blank.
		Map<String, Object> day = getDay(position);

		// 上午
		Map<String, Object> dayM = getDayM(day, DAY_AM);
		TextView tv_doctor_schedule_forenoon_price = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_forenoon_price);
		// The header row leaves the price cells blank and puts the period names in the site cells.
		tv_doctor_schedule_forenoon_price.setText(position == 0 ? "" : StringUtils.stripHtml(getPrice(dayM)));
		TextView tv_doctor_schedule_forenoon_addfress = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_forenoon_addfress);
		tv_doctor_schedule_forenoon_addfress.setText(position == 0 ? "上午" : StringUtils.stripHtml(getSite(dayM)));

		// 下午
		dayM = getDayM(day, DAY_PM);
		TextView tv_doctor_schedule_afternoon_price = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_afternoon_price);
		tv_doctor_schedule_afternoon_price.setText(position == 0 ? "" : StringUtils.stripHtml(getPrice(dayM)));
		TextView tv_doctor_schedule_afternoon_address = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_afternoon_address);
		tv_doctor_schedule_afternoon_address.setText(position == 0 ? "下午" : StringUtils.stripHtml(getSite(dayM)));

		// 晚上
		dayM = getDayM(day, DAY_NM);
		TextView tv_doctor_schedule_night_price = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_night_price);
		tv_doctor_schedule_night_price.setText(position == 0 ? "" : StringUtils.stripHtml(getPrice(dayM)));
		TextView tv_doctor_schedule_night_address = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_night_address);
		tv_doctor_schedule_night_address.setText(position == 0 ? "晚上" : StringUtils.stripHtml(getSite(dayM)));

		return convertView;
	}

	/**
	 * 取出排班信息 scheduleInfos
	 */
	@SuppressWarnings("unchecked")
	private void distillDays() {
		if (days == null) {
			Object entity = getMapValueByKey("scheduleInfos");
			if (entity != null && entity instanceof Map) {
				days = (Map<String, Object>) entity;
			}
		}
	}

	private String getPrice(Map<String, Object> dayM) {
		if (dayM == null || dayM.size() == 0) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		Object type = dayM.get("type");
		// The fee shows only with a non-empty type and when it is not the string "0.00". Type "X"
		// with fee "20.00" gives "X(20.00元)", and with fee "0.00" gives just "X".
		if(type != null && type.toString().length() > 0){
			sb.append(type);
			Object fee = dayM.get("fee");
			if(fee != null && !fee.equals("0.00")){
				sb.append("(" + fee + "元)");
			}
		}
		return sb.toString();
	}
	
	private String getSite(Map<String, Object> dayM) {
		if (dayM == null || dayM.size() == 0) {
			return "";
		} else {
			Object site = dayM.get("site");
			if (site == null || site.toString().length() == 0) {
				return "";
			} else {
				return site.toString();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private Map<String, Object> getDay(int position) {
		if (position == 0 || days == null) {
			return null;
		}
		// Weekdays are looked up by their position as a string, so Wednesday at position 3 reads
		// days.get("3").
		Object day = days.get(position + "");
		if (day != null && day instanceof Map) {
			return (Map<String, Object>) day;
		} else {
			return null;
		}
	}

	/**
	 * 获取日中的时段 1上午 2下午 3晚上
	 */
	@SuppressWarnings("unchecked")
	private Map<String, Object> getDayM(Map<String, Object> day, int m) {
		// A period outside 1 to 3 gives null, the same as a missing day or period.
		if (m > DAY_NM || m < DAY_AM) {
			return null;
		}
		if (day == null || day.size() == 0) {
			return null;
		} else {
			Object dayM = day.get(m + "");
			if (dayM != null && dayM instanceof Map) {
				return (Map<String, Object>) dayM;
			} else {
				return null;
			}
		}
	}

	/**
	 * 医生坐诊信息提示描述
	 * 
	 * @param position
	 * @param convertView
	 * @return
	 */
	private View getDoctorTipConvertView(int position, View convertView) {
		if (convertView == null || convertView.getTag() == null
				|| !convertView.getTag().equals("Tip")) {
			convertView = inflateView(R.layout.item_doctor_schedule_notice);
		}

		convertView.setTag("Tip");

		// Takes the title key at the notice index. Its value is read from the full schedule map,
		// must be non-null, and is passed through replaceTwo and then replaceOne.
		String key = getKeyByPosition(position - 8);

		TextView tv_doctor_schedule_notice_name = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_notice_name);
		tv_doctor_schedule_notice_name.setText(getTitleByPosition(position - 8));
		TextView tv_doctor_schedule_notice_value = (TextView) convertView
				.findViewById(R.id.tv_doctor_schedule_notice_value);
		String value = StringUtils.replaceOne(StringUtils.replaceTwo(getMapValueByKey(key)
					.toString()));
		tv_doctor_schedule_notice_value.setText(value);
		return convertView;
	}
}
