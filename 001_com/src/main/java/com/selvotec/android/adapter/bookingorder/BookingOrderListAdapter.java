/*
 * Fills booking order list rows from Map items: the doctor name, the appointment date reformatted
 * by DateUtils, and a status badge whose colour and text come from parallel Const tables. The
 * page, bare and section hooks are empty overrides and their view builders return null, so only
 * ordinary rows are drawn here. getConverView writes into convertView without inflating, so it
 * needs a non-null row from the caller.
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

public class BookingOrderListAdapter extends ListAdapter
{

	public BookingOrderListAdapter(Activity activity, List<Object> list,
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
		// Defaults for failed parsing are status 0 and isCallBack -1, so the finally block can
		// still choose a badge.
		int stat = 0;
		int isCallBack = -1;

		try
		{
			// If status parses but isCallBack does not, stat keeps its parsed value while
			// isCallBack stays -1.
			stat = Integer.parseInt(bookingOrder.get("status").toString());
			isCallBack = Integer.parseInt(bookingOrder.get("isCallBack")
					.toString());
		} catch (Exception e)
		{
			e.printStackTrace();
			// The failure goes to the app's assertion reporter, and the row is still filled.
			Assertion.reprotAssertException(e, null);
		} finally
		{
			// A callback flag of 1 wins over any status and shows the green "awaiting follow-up"
			// badge.
			if (isCallBack == 1)
			{
				convertView.findViewById(R.id.tv_bookingorder_status)
						.setBackgroundResource(R.color.bookingorder_green);
				((TextView) convertView.findViewById(R.id.tv_bookingorder_status))
						.setText("等待回访");
			}
			else
			{
				// Codes at or past the colour table's length leave the badge unchanged, so a
				// recycled row keeps the previous row's badge.
				if( stat < Const.bookingOrderStatuColors.length )
				{
				convertView.findViewById(R.id.tv_bookingorder_status)
						.setBackgroundResource(
								Const.bookingOrderStatuColors[stat]);
				((TextView) convertView.findViewById(R.id.tv_bookingorder_status))
						.setText(Const.bookingOrderStatus[stat]);
				}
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
