/*
 * Renders a list of string-keyed records, with id, status, doctor, price, call time and assistant
 * fields, into rows, and draws entries carrying an "emptyLine" key as blank spacer rows.
 * getItemViewType and getConverView apply the same "emptyLine" test, so spacers and record rows
 * never share recycled views. For a record row the code fills the text fields, colours the status
 * badge, shows or hides the doctor, pay and comment blocks from flags in the map, and stores the
 * row position as the tag of the clickable views.
 */
package com.selvotec.android.adapter.myservice;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.comm.adapter.ListAdapter;
import com.selvotec.base.entity.PageEntity;
import com.selvotec.android.R;

import java.util.List;
import java.util.Map;

public class MyTelListAdapter extends ListAdapter {

	public MyTelListAdapter(Activity activity, List<Object> entity,
			PageEntity pageEntity) {
		super(activity, entity, pageEntity);
	}
	
	/**
	 * Must stay below the 3 returned by getViewTypeCount, since Android requires item view types
	 * in the range 0 to count minus 1.
	 */
	public static final int ITEM_VIEW_TYPE_LINE = 2;

	@Override
	public int getViewTypeCount() {
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// A spacer row always gets its own type, so its plain view is never reused for a record
		// row; the next-page row past the list keeps the parent's type.
		if (position < getList().size() && getEntity(position) != null && getEntity(position).containsKey("emptyLine")) {
			return ITEM_VIEW_TYPE_LINE;
		} else {
			return super.getItemViewType(position);
		}
	}

	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent) {
		Map<String, Object> map = getEntity(position);
		if (map != null && map.containsKey("emptyLine")) {
			// Spacer rows get a fresh empty TextView on each call and ignore convertView; because
			// they have their own view type, no record layout is thrown away here.
			return new TextView(getActivity());
		} else {
			if (convertView == null) {
				convertView = getActivity()
						.getLayoutInflater()
						.inflate(R.layout.new_item_mytel_list, null);
			}
			// A null entry returns the inflated or recycled layout with its contents unchanged.
			if (map != null) {
				((TextView) convertView.findViewById(R.id.tel_id))
						.setText(map.get("id").toString());
				// statusDesc picks the badge colour below: three strings map to orange, three to
				// green, "已取消" to gray and any other value to the default colour. Every branch
				// sets a colour, so a recycled row never keeps the previous row's colour.
				String status = map.get("statusDesc").toString();
				((TextView) convertView.findViewById(R.id.tel_status))
						.setText(status);
				//颜色
				if (status.equals("未付费") || status.equals("联系管理员") || status.equals("待评价")) {
					((TextView) convertView.findViewById(R.id.tel_status))
							.setBackgroundColor(getActivity().getResources().getColor(R.color.service_orange));
				} else if (status.equals("已支付") || status.equals("等待通话") || status.equals("已完成")) {
					((TextView) convertView.findViewById(R.id.tel_status))
							.setBackgroundColor(getActivity().getResources().getColor(R.color.service_green));
				} else if (status.equals("已取消")) {
					((TextView) convertView.findViewById(R.id.tel_status))
							.setBackgroundColor(getActivity().getResources().getColor(R.color.service_gray));
				} else {
					((TextView) convertView.findViewById(R.id.tel_status))
						.setBackgroundColor(getActivity()
								.getResources()
								.getColor(
										R.color.service_default_color));
				}
				
				// The comparison is with the String "0", so only a string value hides the doctor
				// line and its label textView6.
				if (map.get("spaceId").equals("0")) {
					((TextView) convertView.findViewById(R.id.tel_doctor))
							.setVisibility(View.GONE);
					convertView.findViewById(R.id.textView6).setVisibility(View.GONE);
				} else {					
					((TextView) convertView.findViewById(R.id.tel_doctor))
							.setVisibility(View.VISIBLE);
					convertView.findViewById(R.id.textView6).setVisibility(View.VISIBLE);
					((TextView) convertView.findViewById(R.id.tel_doctor))
							.setText(map.get("doctorName") +"（"+map.get("hospitalName")
									.toString() + map.get("hospitalFacultyName")+"）");
				}
				((TextView) convertView.findViewById(R.id.tel_money))
						.setText(map.get("price").toString());
				((TextView) convertView.findViewById(R.id.tel_time))
						.setText(map.get("telTime").toString());
				// A missing assistant name falls back to "联系医生助理".
				String tel_helper = map.get("doctorAssistant") == null ? null : map.get("doctorAssistant").toString();
				((TextView) convertView.findViewById(R.id.tel_helper))
						.setText(tel_helper == null?"联系医生助理":tel_helper);
				((TextView) convertView.findViewById(R.id.tel_helper_phone))
						.setText(map.get("doctorAssistantTel").toString());
				((TextView) convertView.findViewById(R.id.tel_helper_phone))
						.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); // 下划线
				((TextView) convertView.findViewById(R.id.tel_helper_phone))
						.setTag(position);
				//判断是否显示支付相关
				if (map.get("needPay").equals("1")
						&& !map.containsKey("payed")) {
					// The pay block shows only when needPay is "1" and the map has no "payed" key
					// at all; any value stored under "payed" hides it.
					convertView.findViewById(R.id.line_layout).setVisibility(
							View.VISIBLE);
					((TextView) convertView.findViewById(R.id.tel_pay_btn))
							.setVisibility(View.VISIBLE);
					((TextView) convertView.findViewById(R.id.tel_pay_btn))
							.setTag(position);
				} else {
					convertView.findViewById(R.id.line_layout).setVisibility(
							View.GONE);
					((TextView) convertView.findViewById(R.id.tel_pay_btn))
							.setVisibility(View.GONE);
				}
				//判断是否显示评论相关
				if (map.get("needComment").equals("1")) {
					// line_layout is shared with the pay block, so it stays visible while either
					// the pay or the comment block is shown.
					convertView.findViewById(R.id.line_layout).setVisibility(
							View.VISIBLE);
					((LinearLayout) convertView
							.findViewById(R.id.tel_comment_layout))
							.setVisibility(View.VISIBLE);
					((TextView) convertView.findViewById(R.id.tel_comment_btn))
							.setTag(position);
				} else {
					// line_layout copies the pay button's visibility set just above, so the pay
					// block must be decided first. For example, needPay "1" with no "payed" key
					// keeps it VISIBLE, while needPay "0" makes it GONE.
					convertView.findViewById(R.id.line_layout).setVisibility(
							convertView.findViewById(R.id.tel_pay_btn).getVisibility());
					((LinearLayout) convertView
							.findViewById(R.id.tel_comment_layout))
							.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}

}
