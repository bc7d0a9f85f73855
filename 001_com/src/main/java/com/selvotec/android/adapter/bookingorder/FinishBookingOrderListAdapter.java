/*
 * Renders finished booking orders from Map items into item_finishbookingorder rows. Each row shows
 * the bracketed disease in blue followed by the description, then the booking time, submission
 * time and status message. The page, bare and section hooks do nothing, and their view builders
 * return null.
 */
package com.selvotec.android.adapter.bookingorder;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.adapter.AbaseAdapter;
import com.selvotec.android.adapter.ListAdapter;
import com.selvotec.android.entity.PageEntity;

import java.util.List;
import java.util.Map;

/**
 * 获取列表数据并适配显示
 */
public class FinishBookingOrderListAdapter extends ListAdapter
{

	public FinishBookingOrderListAdapter(Activity activity, List<Object> list,
			int flag, PageEntity page, String tip, boolean isFetching)
	{
		super(activity, list, flag, page, tip, isFetching);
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
		// Only a null convertView is inflated. Every field below is then rewritten, so a recycled
		// row keeps none of its old text.
		if (convertView == null)
			convertView = inflateView(R.layout.item_finishbookingorder);
		Object temp = getItem(position);
		if (temp != null && temp instanceof Map<?, ?>)
		{
			Map<String, Object> item = (Map<String, Object>) temp;

			temp = item.get("disease");
			// Holds the bracketed disease value. For example, "flu" gives "[flu]", and a missing
			// disease gives "[]".
			String doctorName = "[" + (temp == null ? "" : temp) + "]";
			temp = item.get("description");
			String describe = "    " + (temp == null ? "" : temp.toString());

			SpannableString spannable = new SpannableString(doctorName
					+ describe);
			// Colours only the bracketed prefix. With "[flu]" followed by "    cough", the span
			// covers characters 0 to 5, and the four-space gap and description keep the default
			// colour.
			spannable.setSpan(
					new ForegroundColorSpan(getContext().getResources().getColor(
							R.color.blue)), 0, doctorName.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) convertView.findViewById(R.id.tvDieaseName))
					.setText(spannable);

			temp = item.get("bookingTime");
			((TextView) convertView.findViewById(R.id.tvBookingTime))
					.setText("预约就诊 " + (temp == null ? "" : temp));

			temp = item.get("ctime");
			((TextView) convertView.findViewById(R.id.tvCtime))
					.setText("提交申请 " + (temp == null ? "" : temp));

			temp = item.get("orderStatusMsg");
			((TextView) convertView.findViewById(R.id.tvOrderStatusMsg))
					.setText((temp == null ? "" : temp.toString()));

		}
		else
		{
			// Items that are null or not a Map yield a null view rather than an empty row.
			convertView = null;
		}
		return convertView;
	}

}
