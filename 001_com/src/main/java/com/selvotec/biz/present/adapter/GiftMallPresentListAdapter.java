/*
 * Feeds a list view with PresentInfo rows, each showing an icon, a name and a price. The adapter
 * keeps a reference to the caller's list instead of a copy, so setData, addData and outside edits
 * all change the same list that getView reads. None of these methods calls notifyDataSetChanged,
 * so the caller has to refresh the view after changing data. getCount treats a null list as empty,
 * so getView is not asked for a row when there is no data.
 */
package com.selvotec.biz.present.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.entity.PresentInfo;

import java.util.ArrayList;
import java.util.List;

public class GiftMallPresentListAdapter extends BaseAdapter
{
	/**
	 * The constructor replaces this empty list, so data is null whenever the caller passes null.
	 */
	private List<PresentInfo> data = new ArrayList<PresentInfo>();
	private Context context;

	public GiftMallPresentListAdapter(Context context, List<PresentInfo> datas)
	{
		this.context = context;
		this.data = datas;
	}

	@Override
	public int getCount()
	{
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position)
	{
		// Returns null only when the list is null; an out-of-range position throws from List.get.
		return data == null ? null : data.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public List<PresentInfo> getData()
	{
		return data;
	}

	/**
	 * Clears the old list before swapping, unless it is the same list being passed in, so a list the
	 * caller passed in earlier is emptied too.
	 */
	public void setData(List<PresentInfo> data)
	{
		if (this.data != null && this.data != data)
		{
			this.data.clear();
		}
		this.data = data;
	}

	/**
	 * Appends to the current list in place and creates one only when none exists; a null argument
	 * makes addAll throw NullPointerException.
	 */
	public void addData(List<PresentInfo> data)
	{
		if (this.data == null)
		{
			this.data = new ArrayList<PresentInfo>();
		}
		this.data.addAll(data);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// always inflates a fresh item view
		if (0 == 0)
		{
			convertView = LayoutInflater.from(context)
					.inflate(R.layout.biz_present_presentinfo_item, null);
			viewHolder = new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// There is no null check here because getCount returned zero for a null list, so no row is
		// requested.
		PresentInfo presentInfo = data.get(position);
		if (TextUtils.isEmpty(presentInfo.icon))
		{
			viewHolder.imageView.setImageResource(R.drawable.biz_present_default_icon);
		} else
		{
			// The target ImageView is looked up again by the same id the holder uses, and the
			// default icon is passed to the loader as its fallback.
			HelperFactory
					.getInstance()
					.getImaghelper()
					.forceOrderLoad(
							presentInfo.icon,
							(ImageView) convertView
									.findViewById(R.id.iv_present_icon_one),
									R.drawable.biz_present_default_icon);
		}
		// Only a price string of "0" shows the free label; any other value gets the currency sign
		// in front, e.g. "12" becomes "￥12".
		if ("0".equalsIgnoreCase(presentInfo.price))
		{
			viewHolder.tvPrice.setText("免费");
		} else
		{
			viewHolder.tvPrice.setText("￥" + presentInfo.price);
		}
		viewHolder.tvName.setText(presentInfo.name);
		return convertView;
	}

	/**
	 * Holds the three child views of one inflated row so each is found once per row view.
	 */
	static class ViewHolder
	{
		public ImageView imageView;
		public TextView tvName;
		public TextView tvPrice;

		public ViewHolder(View convertView)
		{
			imageView = (ImageView) convertView
					.findViewById(R.id.iv_present_icon_one);
			tvPrice = (TextView) convertView
					.findViewById(R.id.tv_present_price_one);
			tvName = (TextView) convertView
					.findViewById(R.id.tv_present_name_one);
		}
	}
}
