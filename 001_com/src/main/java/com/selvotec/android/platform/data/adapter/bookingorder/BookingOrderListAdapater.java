/*
 * Binds booking-referral entries to list rows: the doctor's name, the schedule formatted as a
 * date, and a status label. The status string is parsed to an index into two parallel arrays in
 * Const, one for background colours and one for texts. getSourceCount never returns 0, and
 * getNullNotice supplies the message used when the list is empty. release drops the list, page and
 * context.
 */
package com.selvotec.android.platform.data.adapter.bookingorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.framework.utils.EUtil;
import com.selvotec.android.platform.Const;
import com.selvotec.android.platform.data.adapter.SelvotecBaseAdapter;
import com.selvotec.android.platform.data.entity.BookingOrderListEntity;
import com.selvotec.android.platform.data.entity.PageEntity;

import java.util.List;

public class BookingOrderListAdapater extends SelvotecBaseAdapter {
	private List<BookingOrderListEntity> bookingOrderList;

	public BookingOrderListAdapater(Activity context, ListView listView,
			List<BookingOrderListEntity> bookingOrderList, PageEntity page,
			int ResLayout, String theme, boolean fetched) {
		this.ResLayout = ResLayout;
		this.context = context;
		this.bookingOrderList = bookingOrderList;
		this.listView = listView;
		this.fetched = fetched;
		this.theme = theme;
		this.page = page;

		// LOG初始化
		EUtil.LogInit(this);
	}

	@Override
	public String getNullNotice() {
		// This is the message text for the case where the user has no booking referrals.
		return "您暂时没有预约转诊信息";
	}

	@Override
	public View getResView(int position, View convertView, ViewGroup parent) {
		TextView textView_Name = (TextView) convertView.findViewById(R.id.tv_bookingorderlist_name);
		textView_Name.setText(bookingOrderList.get(position).getDoctorName());

		TextView textView_Time = (TextView) convertView.findViewById(R.id.tv_bookingorderlist_time);
		// The schedule string is converted with the pattern yyyy年MM月dd日 and shown after a "booking
		// time" label.
		textView_Time.setText("预约时间:"+ EUtil.strToDate(bookingOrderList.get(position).getSchedule(), "yyyy年MM月dd日"));

		TextView textView_Status = (TextView) convertView.findViewById(R.id.tv_bookingorderlist_status);
		// 状态解析失败时按第一种状态显示
		int statusNumber = 0;
		try {
			// Example: status "2" picks index 2 in both Const arrays. A value that cannot be
			// parsed, such as "abc", leaves 0 and so shows the first status.
			statusNumber = Integer.parseInt(bookingOrderList.get(position).getStatus());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// A status at or past the array length leaves the label unchanged, so a recycled row
			// keeps its previous status text.
			if (statusNumber < Const.bookingOrderStatuColors.length) {
				textView_Status.setBackgroundResource(Const.bookingOrderStatuColors[statusNumber]);
				textView_Status.setText(Const.bookingOrderStatus[statusNumber]);
			}
		}

		return convertView;
	}

	/**
	 * 得到返回数据列表的大小值
	 */
	public int getSourceCount() {
		// The count is at least 1, so an empty or null list still produces one row.
		return (null == bookingOrderList || 0 == bookingOrderList.size()) ? 1
				: bookingOrderList.size();
	}

	/**
	 * 根据获取状态更新数据大小并通知数据变化
	 * 
	 * @param fetched
	 */
	public void notifyDataSetInvalidatedByFetch(boolean fetched) {
		this.isNull = (null == bookingOrderList || 0 == bookingOrderList.size()) ? true : false;
		// dataSize is updated only when fetched is true and the list exists.
		this.dataSize = (null != bookingOrderList) ? (fetched ?bookingOrderList.size() : dataSize) : dataSize;
		this.fetched = fetched;
		this.notifyDataSetChanged();
	}

	@Override
	public void release() {
		// getResView reads bookingOrderList directly, so the list must not be drawn after release.
		bookingOrderList = null;
		page = null;
		context = null;
		EUtil.LogDestroy(this);
	}
}
