/*
 * Renders unvisited booking orders as rows showing the doctor name, the reformatted appointment
 * date and a status badge, each read from the Map item by key. The page, bare and section hooks
 * are empty, and their view builders return null. getConverView writes into convertView without
 * inflating, so it needs a non-null row.
 */
package com.selvotec.android.adapter.bookingorder;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.platform.Const;
import com.selvotec.android.entity.PageEntity;
import com.selvotec.android.utils.Assertion;
import com.selvotec.android.utils.DateUtils;

import java.util.List;
import java.util.Map;

public class UnVisitBookingOrderListAdapter extends ListAdapter
{

	public UnVisitBookingOrderListAdapter(Activity activity, List<Object> list,
			int flag, PageEntity page, String tip, boolean isFetching)
	{
		super(activity, list, flag, page, tip,isFetching);
	}

	@Override
	public void onPageItem(AbaseAdapter.PageItem pageItem)
	{

	}

	@Override
	public void onBareItem(AbaseAdapter.BareItem bareItem)
	{

	}

	@Override
	public void onSectionItem(AbaseAdapter.SectionItem sectionItem)
	{

	}

	@Override
	protected View getPageConvertView(int position)
	{
		return null;
	}

	@Override
	protected View getSectionConvertView(int position)
	{
		return null;
	}

	@Override
	protected View getBareConvertView(int position)
	{
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	protected View getConverView(int position, View convertView,
			ViewGroup parent)
	{
		Map<String, Object> bookingOrder = (Map<String, Object>) getItem(position);
		((TextView) convertView.findViewById(R.id.tv_bookingorder_title))
				.setText(bookingOrder.get("doctorName").toString());
		((TextView) convertView.findViewById(R.id.tv_bookingorder_time))
				.setText("预约时间:"
						+ DateUtils.strToDate(bookingOrder.get("schedule")
								.toString(), "yyyy年MM月dd日"));
		// Stays 0 if parsing fails, so the badge below is still set.
		int stat = 0;

		try
		{
			stat = Integer.parseInt(bookingOrder.get("status").toString());
		} catch (Exception e)
		{
			e.printStackTrace();
			// The failure goes to the app's assertion reporter, and the row is still drawn.
			Assertion.reprotAssertException(e, null);
		} finally
		{
			// Any status below the colour table's length, including negative codes and the
			// fallback 0, shows the same green "awaiting follow-up" badge. The status value
			// selects no label of its own.
			if (stat < Const.bookingOrderStatuColors.length)
			{
				convertView.findViewById(R.id.tv_bookingorder_status)
						.setBackgroundResource(R.color.bookingorder_green);
				((TextView) convertView.findViewById(R.id.tv_bookingorder_status))
						.setText("等待回访");
			}
		}

		return convertView;
	}

	@Override
	protected String getNextPageTip()
	{
		// Uses the base class tip unchanged.
		return super.getNextPageTip();
	}

}
