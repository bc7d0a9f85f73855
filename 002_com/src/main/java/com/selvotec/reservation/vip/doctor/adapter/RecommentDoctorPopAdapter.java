/*
 * Adapts a list of filter options for a popup list in which one row is highlighted as selected.
 * The type passed to the constructor picks the row layout. getView then dispatches on each item's
 * class (faculty, consultation time, hospital, condition) to choose the text.
 * setCurrentSelectedIndex stores the highlighted position and triggers a redraw; the selected row
 * is drawn black and the rest grey.
 */
package com.selvotec.reservation.vip.doctor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;

import java.util.List;

public class RecommentDoctorPopAdapter extends BaseAdapter {

	public static class Holder{
		public TextView text;
		public TextView timeDesc;
	}
	
	/**
	 * Values 0, 2 and any other value inflate the faculty layout; only 1 uses the time layout with
	 * the extra time_desc view.
	 */
	private int mType;
	private Context mContext;
	/**
	 * Starts at 0, so the first row is drawn as selected until a caller sets another index.
	 */
	private int currentSelectedIndex;
	private List mList;
	
	public RecommentDoctorPopAdapter(Context context, int type ,List list){
		this.mContext = context;
		this.mType = type;
		this.mList = list;
	}
	
	public void setCurrentSelectedIndex(int index){
		currentSelectedIndex = index;
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		// With a null list getCount returns 0, so the list view asks for no items.
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Holder holder = null;
		if(convertView == null){
			holder = new Holder();
			switch(mType){
			case 0://科室列表
				convertView = View.inflate(mContext, R.layout.pediatrics_faculty_item, null);
				break;
			case 1://时间列表
				convertView = View.inflate(mContext, R.layout.pediatrics_time_item, null);
				// Only this layout binds timeDesc, and ConsultTimeList items write to it, so they
				// need an adapter created with type 1; otherwise holder.timeDesc is null.
				holder.timeDesc = (TextView) convertView.findViewById(R.id.time_desc);
				break;
			case 2:
				convertView = View.inflate(mContext, R.layout.pediatrics_faculty_item, null);
				break;
				default:
					convertView = View.inflate(mContext, R.layout.pediatrics_faculty_item, null);
					break;
			}
			holder.text = (TextView) convertView.findViewById(R.id.text);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		// The color is set on every bind, so a recycled row does not keep an old highlight.
		if(position == currentSelectedIndex){//选中项
			holder.text.setTextColor(mContext.getResources().getColor(R.color.black));
		}else{
			holder.text.setTextColor(mContext.getResources().getColor(R.color.common_g2));
		}
		
		Object obj = mList.get(position);
		if(obj instanceof RecommendDoctorListEntity.FacultyList){
			holder.text.setText(((RecommendDoctorListEntity.FacultyList)obj).facultyName);
		}else if(obj instanceof RecommendDoctorListEntity.ConsultTimeList){
			RecommendDoctorListEntity.ConsultTimeList con = (RecommendDoctorListEntity.ConsultTimeList) obj;
			holder.text.setText(con.timeDesc);
			// The icon key picks a day badge: "today", "tomorrow" and "after-tm" show a colored
			// label, while null, blank or any other key hides the badge and clears its text and
			// background.
			if(con.icon == null || con.icon.trim().length() == 0){
				holder.timeDesc.setText("");
				holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
				holder.timeDesc.setVisibility(View.GONE);
			}else if("today".equals(con.icon)){
				holder.timeDesc.setText(R.string.vip_tv_today);
				holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(R.color.blue_title));
				holder.timeDesc.setVisibility(View.VISIBLE);
			}else if("tomorrow".equals(con.icon)){
				holder.timeDesc.setText(R.string.vip_tv_tomorrow);
				holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(R.color.warm_heart_orange));
				holder.timeDesc.setVisibility(View.VISIBLE);
			}else if("after-tm".equals(con.icon)){
				holder.timeDesc.setText(R.string.vip_tv_today_after_tomorrow);
				holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(R.color.color_65d2d5));
				holder.timeDesc.setVisibility(View.VISIBLE);
			}else{
				holder.timeDesc.setText("");
				holder.timeDesc.setBackgroundColor(mContext.getResources().getColor(R.color.transparent));
				holder.timeDesc.setVisibility(View.GONE);
			}
		}else if(obj instanceof RecommendDoctorListEntity.HospitalList){
			holder.text.setText(((RecommendDoctorListEntity.HospitalList)obj).hospitalName);
		}else if(obj instanceof RecommendDoctorListEntity.ConditionList){
			// Items of none of these four classes leave the text a recycled row last showed.
			holder.text.setText(((RecommendDoctorListEntity.ConditionList)obj).condition);
		}
		
		return convertView;
	}

}
