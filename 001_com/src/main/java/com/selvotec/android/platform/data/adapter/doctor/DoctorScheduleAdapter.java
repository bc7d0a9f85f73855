/*
 * Shows a doctor's weekly schedule as a grid of eight rows, followed by one row for each non-empty
 * notice field. Grid rows read scheduleData by day key "1" to "7", then by slot key "1" to "3";
 * each slot is a map holding type, fee and site. notifyDataSetInvalidatedByFetch has to run
 * whenever the data changes, because it rebuilds keys and exCount, and getSourceCount and the
 * notice rows depend on both. The fields obj and tmp are scratch values that the helper methods
 * overwrite on every call.
 */
package com.selvotec.android.platform.data.adapter.doctor;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.framework.utils.Utiles;
import com.selvotec.android.framework.utils.Utility;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DoctorScheduleAdapter extends SelvotecBaseAdapter {

	private Map<String, Object> scheduleData;
	
	/**
	 * Index 0 is blank so that the header row (day 0) gets an empty title, and indexes 1 to 7 line
	 * up with the day keys.
	 */
	private final static String days [] = { "","周一","周二","周三","周四","周五","周六","周日" };
	/**
	 * For the header row, type 0 reads titles[0], so the price views stay blank, while type 1
	 * reads titles[1], so the address views carry the morning, afternoon and evening labels.
	 */
	private final static String titles [][] = { {"","","",""},{"","上午","下午","晚上"} };
	/**
	 * The order of this array sets the order in which notice rows appear under the grid.
	 */
	private final static String temp [] = { "diagnosisNotice","adminComment","comment","hospitalAddress" };
	
	/**
	 * Static, so it is shared by every instance; each fetch rebuilds it, and
	 * rows 8 and later read it by index.
	 */
	private final static List<String> keys = new ArrayList<String>();
	/**
	 * Maps each notice key to the label shown in the name view of its notice row.
	 */
	private final static Map<String,String> metaTitles = new HashMap<String,String>();
	/**
	 * Holds the number of non-empty notice fields found at the last refresh; it sets the row count
	 * and is always equal to keys.size().
	 */
	private int exCount;
	
	static {
		metaTitles.put("diagnosisNotice", "出诊提示");
		metaTitles.put("adminComment", "管理员提示");
		metaTitles.put("comment", "备注");
		metaTitles.put("hospitalAddress", "地址");
	}
	
	
	public DoctorScheduleAdapter(Activity activity, ListView listView,
			Map<String, Object> scheduleData, PageEntity page, int ResLayout,
			String theme, boolean fetched, boolean senseLogin) {
		super();
		
		this.senseLogin = senseLogin;
		this.ResLayout = ResLayout;
		this.context = activity;
		this.scheduleData = scheduleData;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;
		EUtil.LogInit(this);
	}
	
	
	/**
	 * Because this is a field, a call with a null map or a null key returns the result of the
	 * previous call rather than an empty string.
	 */
	private String tmp = "";
	/**
	 * 取出map中key对应的值，fee带上"(元)"，空或0.00的fee返回空串
	 * @param charge
	 * @param type 字段名
	 * @return
	 */
	private String getMapValue(Map<?,?> charge,String type){
		if(charge!=null&&type!=null){
			// For example, fee "30" gives "(30元)" and fee "0.00" gives "". A non-fee key whose
			// value is "0.00" falls into the else branch and is returned unchanged.
			if(charge.get(type)!=null && charge.get(type).toString().length()>0 && !charge.get(type).toString().equals("0.00")){
				tmp = type.equals("fee")?"("+charge.get(type).toString()+"元)":charge.get(type).toString();
			}else{
				tmp = type.equals("fee")||charge.get(type)==null?"":charge.get(type).toString();
			}
		}
		return tmp;
	}
	
	/**
	 * 判断某天某时段是否没有出诊安排
	 * @param day
	 * @param time
	 * @return
	 */
	private boolean isNull(int day,int time){
		// A slot counts as booked only when both the day map and its slot map exist and the slot
		// map has a non-null "type".
		boolean isNull = true;
		if(scheduleData!=null&&scheduleData.size()>0){
			obj = scheduleData.get(""+day);
			if(obj!=null&&obj instanceof Map<?, ?>){
				obj = ((Map<?, ?>)obj).get(""+time);
				if(obj!=null&&obj instanceof Map<?, ?>){
					if(((Map<?, ?>)obj).get("type")!=null)isNull = false;
				}
			}
		}
		return isNull;
	}
	
	
	/**
	 * @param day
	 * @param time
	 * @param type  0 type|1 siteName 
	 * @return
	 */
	Object obj;
	/**
	 * Time 0 selects the day label, day 0 selects a header label, and any other cell reads its
	 * slot. For example, positionText(3,2,0) looks up scheduleData "3" and then "2" and returns
	 * type followed by fee, while any non-zero type returns site instead.
	 */
	private String positionText(int day,int time,int type) {
		String text = "";
		if(time==0){
			text = days[day];
		}else if(day==0){
			text = titles[type][time];
		}else if(!isNull(day, time)){
			obj = scheduleData.get(""+day);
			if(obj!=null&&obj instanceof Map<?, ?>){
				obj = ((Map<?, ?>)obj).get(""+time);
				if(obj!=null&&obj instanceof Map<?, ?>){
					text = type==0?getMapValue((Map<?, ?>)obj,"type")+getMapValue((Map<?, ?>)obj,"fee"):getMapValue((Map<?, ?>)obj,"site");
				}
			}
		}
		return text;
	}

	@Override
	public View getResView(int position, View view, ViewGroup parent) {
		
	
		// Rows 0 to 7 inflate a new layout on every call instead of reusing the view that is
		// passed in.
		if (position < 8) {
			view = context.getLayoutInflater().inflate(R.layout.item_doctor_schedule_day,	null);
			((TextView)view.findViewById(R.id.tv_doctor_schedule_title)).setText(Utility.stripHtml(positionText(position,0,0)));
			((TextView)view.findViewById(R.id.tv_doctor_schedule_forenoon_price)).setText(Utility.stripHtml(positionText(position,1,0)));
			((TextView)view.findViewById(R.id.tv_doctor_schedule_forenoon_addfress)).setText(Utility.stripHtml(positionText(position,1,1)));
			((TextView)view.findViewById(R.id.tv_doctor_schedule_afternoon_price)).setText(Utility.stripHtml(positionText(position,2,0)));
			((TextView)view.findViewById(R.id.tv_doctor_schedule_afternoon_address)).setText(Utility.stripHtml(positionText(position,2,1)));
			((TextView)view.findViewById(R.id.tv_doctor_schedule_night_price)).setText(Utility.stripHtml(positionText(position,3,0)));
			((TextView)view.findViewById(R.id.tv_doctor_schedule_night_address)).setText(Utility.stripHtml(positionText(position,3,1)));
		}else{
			// Row 8 reads keys[0], row 9 reads keys[1], and so on; a position past the notices
			// returns the incoming view untouched, without setting its id.
			if((position-8)<keys.size()){
				view = context.getLayoutInflater().inflate(R.layout.item_doctor_schedule_notice, null);
				((TextView)view.findViewById(R.id.tv_doctor_schedule_notice_name)).setText(metaTitles.get(keys.get(position-8)));
				((TextView)view.findViewById(R.id.tv_doctor_schedule_notice_value)).setText(Utiles.replaceOne(Utiles.replaceTwo(scheduleData.get(keys.get(position-8)).toString())));
			}else{
				return view;
			}
		}
		view.setId(-2);
		return view;
	}

	@Override
	public int getSourceCount() {
		// An empty or null map always gives 8 rows; otherwise two notices, for example, give 10.
		return scheduleData == null||scheduleData.size() == 0 ? 8 :  8+exCount;
	}
	
	@Override
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		
		// exCount and keys are reset, so each call counts the notices afresh.
		isNull = scheduleData==null||scheduleData.size()==0;
		keys.clear();
		exCount = 0;

		// Checking for null inside the loop condition skips the scan entirely when there is no
		// data, which leaves keys empty and exCount at 0.
		for(int i = 0 ;scheduleData!=null&&i<temp.length ;i++){
			obj = scheduleData.get(temp[i]);
			if(obj!=null&&obj.toString().length()!=0){
				// Inserting at index exCount appends to the end, since exCount always equals
				// keys.size() at this point.
				keys.add(exCount,temp[i]);
				exCount++;
			}
		}
		// Null data or fetched false keeps the previous dataSize. Otherwise, fewer than 8 map
		// entries give 8 and more give 8+exCount; for example, 7 days plus 2 notices is 9 entries,
		// which gives 10.
		dataSize  = scheduleData!=null?fetched?scheduleData.size()<8?8:8+exCount:dataSize:dataSize;
		
		this.fetched = fetched;
		notifyDataSetChanged();
	}

	@Override
	public void release() {
		// Once the map is null, getSourceCount falls back to 8 rows.
		this.scheduleData = null;
		EUtil.LogDestroy(this);
	}
}
