/*
 * Renders a hospital's department list as a mix of three row kinds, chosen by each DivisionInfo's
 * type string. The kinds are group headings, clickable department rows with a doctor count, and
 * blank spacer rows. Tapping a department row logs an analytics event and opens the section detail
 * activity with the department's name and id. The list passed in is held by reference, so its
 * order is the display order.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.ptt.section.SectionDetailActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

public class DivisionAdapter extends BaseAdapter {

	private Context context;
	private List<DivisionInfo> divisionInfoList;
	private LayoutInflater inflater;
	private String hospitalName;

	public DivisionAdapter(Context context,
			List<DivisionInfo> divisionInfoList, String name2) {
		this.context = context;
		this.divisionInfoList = new ArrayList<DivisionInfo>();
		this.divisionInfoList = divisionInfoList;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.hospitalName = name2;
	}

	@Override
	public int getCount() {
		return divisionInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the DivisionInfo; callers that need the entry
		// must index the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// row type codes "1" to "3" are used directly as view type indexes
		return 4;
	}

	@Override
	public int getItemViewType(int position) {// 用来标记每一个条目的类型
		// The type string is parsed as an int, so every entry needs a numeric type below
		// getViewTypeCount, such as "2". A non-numeric value throws NumberFormatException.
		return Integer.parseInt(divisionInfoList.get(position).type);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ParentViewHolder mParentViewHolder;
		final ChildViewHolder mChildViewHolder;
		// Final so the click listener can read this row's name and id.
		final DivisionInfo mDivisionInfo = this.divisionInfoList.get(position);
		// each row type always inflates a fresh view; convertView is not reused
		if (mDivisionInfo.type.equals("1")) {
			if (true) {
				convertView = this.inflater.inflate(
						R.layout.ptt_division_list_item_parent, null);
				mParentViewHolder = new ParentViewHolder();
				mParentViewHolder.parentName = (TextView) convertView
						.findViewById(R.id.division_parent_name);
				convertView.setTag(mParentViewHolder);
			} else {
				mParentViewHolder = (ParentViewHolder) convertView.getTag();
			}
			// Heading rows get only their text and no click listener.
			mParentViewHolder.parentName.setText(mDivisionInfo.name);
		}
		if (mDivisionInfo.type.equals("2")) {
			if (true) {
				convertView = this.inflater.inflate(
						R.layout.ptt_division_list_item_children, null);
				mChildViewHolder = new ChildViewHolder();
				mChildViewHolder.childName = (TextView) convertView
						.findViewById(R.id.division_child_name);
				mChildViewHolder.doctorCount = (TextView) convertView
						.findViewById(R.id.division_doctor_count);
				convertView.setTag(mChildViewHolder);
			} else {
				mChildViewHolder = (ChildViewHolder) convertView.getTag();
			}
			mChildViewHolder.doctorCount.setText(mDivisionInfo.doctorCount
					+ "位");
			mChildViewHolder.childName.setText(mDivisionInfo.name);
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					NBSEventTrace.onClickEvent(v);
					UmengUtil.umengClick(context,
							"hospitalpage_departmentlistareaclick");
					// The context is cast to Activity, so clicks need the adapter to be built with
					// an Activity context.
					SectionDetailActivity.startSectionDetailActivity(
							(Activity) context, mDivisionInfo.name,
							mDivisionInfo.id);
				}
			});
		}
		// 空白条目
		if (mDivisionInfo.type.equals("3")) {
			convertView = this.inflater
					.inflate(R.layout.ptt_list_empty, null);
		}
		// For a type outside 1 to 3 no branch runs, and the convertView passed in is returned
		// unchanged, which may be null.
		return convertView;
	}

	static class ChildViewHolder {
		TextView childName;
		TextView doctorCount;
	}

	// 父类
	static class ParentViewHolder {
		TextView parentName;
	}
}
