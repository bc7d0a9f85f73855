/*
 * Lists pairs of names two to a row, and each half of a row can be clicked. Each inner list holds
 * the left name at index 0 and the right name at index 1, and an empty right name hides the right
 * cell. On a click, the cell reads its name from datas by the row's position at that moment and
 * passes it to the OnclickCallback given at construction.
 */
package com.selvotec.biz.telorder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.biz.telorder.OnclickCallback;

import java.util.ArrayList;
import java.util.List;

public class HotLintPhontDepartmentAdapter extends BaseAdapter
{

	private Context context;
	private List<List<String>> datas;
	private String leftName;
	private String rightName;
	private OnclickCallback onclickCallback;

	public HotLintPhontDepartmentAdapter(Context context,
			List<List<String>> datas, OnclickCallback onclickCallback)
	{
		this.context = context;
		this.datas = datas;
		this.onclickCallback = onclickCallback;
	}
	@Override
	public int getCount()
	{
		// A null list gives zero rows; getView itself assumes datas is non-null, since it is asked
		// only for positions below this count.
		return datas == null ? 0 : datas.size();
	}
	@Override
	public Object getItem(int position)
	{
		return datas == null ? null : datas.get(position);
	}
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ViewHoler viewHoler = null;
		// A new row inflates the layout and caches its subviews in a holder kept as the view's
		// tag; a recycled row reuses that holder.
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotline_phone_department_dialog_item, null);
			viewHoler = new ViewHoler(convertView);
			convertView.setTag(viewHoler);
		}
		else
		{
			viewHoler = (ViewHoler) convertView.getTag();
		}
		// Each inner list needs at least two entries and a non-null second entry, otherwise get(1)
		// or equals throws.
		List<String> listData = datas.get(position);
		viewHoler.mName.setText(listData.get(0));
		// For example, ["A", ""] hides the right cell with INVISIBLE, which keeps its space in the
		// row, while ["A", "B"] shows both cells.
		if (listData.get(1).equals(""))
		{
			viewHoler.mRLright.setVisibility(View.INVISIBLE);
		}
		else
		{
			viewHoler.mRLright.setVisibility(View.VISIBLE);
		}
		viewHoler.mName1.setText(listData.get(1));
		// 设置点击监听事件
		viewHoler.mRLleft.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				// The clicked view and this listener's class and method descriptors go to
				// MobileDispatcher.monitorListener before the click is handled.
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/adapter/HotLintPhontDepartmentAdapter$1",
						"onClick", "onClick(Landroid/view/View;)V");
				// The name is read from datas at click time, not when the row was bound.
				List<String> listData = datas.get(position);
				leftName = listData.get(0);
				onclickCallback.onlickCallback(leftName);
			}
		});
		viewHoler.mRLright.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				List<Object> list = new ArrayList<>();
				list.add(v);
				MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/adapter/HotLintPhontDepartmentAdapter$2",
						"onClick", "onClick(Landroid/view/View;)V");
				List<String> listData = datas.get(position);
				// The right cell can be clicked only when it is visible, which means its name is
				// non-empty.
				rightName = listData.get(1);
				onclickCallback.onlickCallback(rightName);
			}
		});
		return convertView;
	}

	/**
	 * Holds the four subviews found once per inflated row, so later binds skip the findViewById
	 * calls.
	 */
	static class ViewHoler
	{
		public TextView mName;
		public TextView mName1;
		public RelativeLayout mRLright;
		public RelativeLayout mRLleft;
		public ViewHoler(View view)
		{
			mName = (TextView) view
					.findViewById(R.id.tv_hotline_phone_item_name);
			mName1 = (TextView) view
					.findViewById(R.id.tv_hotline_phone_item_name1);
			mRLright = (RelativeLayout) view
					.findViewById(R.id.hotline_phone_item_right);
			mRLleft = (RelativeLayout) view
					.findViewById(R.id.hotline_phone_item_left);
		}
	}

}
