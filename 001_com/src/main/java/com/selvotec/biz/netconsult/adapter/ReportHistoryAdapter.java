/*
 * Backs a list of report history rows for a CloseableByLineLayout, keeping the ReportHistoryData
 * items in mData, which callers fill through getData. Each row shows the item's title and a check
 * icon, and rows whose item canModify also get a delete area. Every tap lands in onClick, which
 * finds the item from the position stored in the tapped view's tag. The check icon toggles the
 * item's checked flag, the title is passed to the item click listener, and delete asks for
 * confirmation before removing the item. getCheckedDatas and resetChecks read and clear the
 * checked flags across all items.
 */
package com.selvotec.biz.netconsult.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.library.widget.AdapterView;
import com.selvotec.biz.netconsult.entity.ReportHistoryData;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportHistoryAdapter extends CloseableByLineLayout.SimpleAdapter implements View.OnClickListener
{
	/**
	 * getData returns this list itself, so callers change it in place and must refresh the adapter
	 * afterwards.
	 */
	private List<ReportHistoryData> mData = new ArrayList<ReportHistoryData>();
	private Context mContext;
	private final AdapterView.OnItemClickListener mOnItemClickListener;

	Dialog mDialog;


	public ReportHistoryAdapter(Context mContext, AdapterView.OnItemClickListener itemClickListener)
	{
		this.mContext = mContext;
		mOnItemClickListener = itemClickListener;
	}

	public List<ReportHistoryData> getData()
	{
		return mData;
	}


	/**
	 * Ids handed to the CloseableByLineLayout.SimpleAdapter base: the row's text view and its
	 * divider line.
	 */
	@Override
	public int getContentTextId()
	{
		return R.id.tv_detail;
	}

	@Override
	public int getBottomLineId()
	{
		return R.id.v_divider;
	}

	@Override
	public int getCount()
	{
		return mData.size();
	}

	@Override
	public ReportHistoryData getItem(int position)
	{
		return mData.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		View mConvertView;
		// The row layout depends on canModify. Modifiable items get the layout with the delete
		// area, whose tag holds the position for deleteReport. A new view is inflated on every
		// call.
		if (mData.get(position).canModify())
		{
			mConvertView = View.inflate(mContext, R.layout.adapter_report_history_can_delete, null);
			mConvertView.findViewById(R.id.ll_delete).setTag(position);
			mConvertView.findViewById(R.id.ll_delete).setOnClickListener(this);
		}
		else
		{
			mConvertView = View.inflate(mContext, R.layout.adapter_report_history, null);
		}
		final ReportHistoryData report = mData.get(position);

		ImageView ivCheck = (ImageView) mConvertView.findViewById(R.id.iv_check);
		TextView tvDetail = (TextView) mConvertView.findViewById(R.id.tv_detail);

		// The icon shows the item's current checked flag, and its tag carries the position so
		// onClick can find the item again.
		changeIvChecked(ivCheck, getItem(position).isChecked());
		ivCheck.setTag(position);
		ivCheck.setOnClickListener(this);

		tvDetail.setText(report.getTitle());

		tvDetail.setTag(position);
		tvDetail.setOnClickListener(this);

		return mConvertView;
	}

	@Override
	public void onClick(View v)
	{
		List<Object> list = new ArrayList<Object>();
		list.add(v);
		MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/adapter/ReportHistoryAdapter", "onClick",
				"onClick(Landroid/view/View;)V");
		switch (v.getId())
		{
		case R.id.iv_check:
			// Toggles the item's flag, then updates only the tapped icon in place rather than
			// rebuilding the rows.
			int position = (int) v.getTag();
			getItem(position).setChecked(!getItem(position).isChecked());
			changeIvChecked((ImageView) v, getItem(position).isChecked());
			break;
		case R.id.tv_detail:
			final int p = (int) v.getTag();
			// The parent argument is null, and the position is also passed as the id, matching
			// getItemId.
			mOnItemClickListener.onItemClick(null, v, p, p);
			break;
		case R.id.ll_delete:
			deleteReport((int) v.getTag());
			break;
		default:
			break;
		}
	}

	private void deleteReport(final int position)
	{
		final ReportHistoryData report = mData.get(position);
		// Only modifiable items can be removed, the same test getView uses to choose the layout
		// with the delete area.
		if (report.canModify())//可删除
		{
			// In this two-button confirm dialog, the left button keeps the item and the right one
			// deletes it. mDialog is kept so that either button can dismiss it and clear the
			// field.
			mDialog = DialogUtils.get2BtnDialog(mContext,
					"确定要删除吗？",
					"不删了",
					"删除",
					new DialogUtils.OnBtnClickListener()
					{
						@Override
						public void onRightClick()
						{
							if (mDialog != null)
							{
								mDialog.dismiss();
								mDialog = null;
							}
							// Removes the item at the position captured when delete was tapped,
							// then rebuilds the rows so their tags match the shifted indexes.
							mData.remove(position);

							notifyDataSetChanged();
						}

						@Override
						public void onLeftClick()
						{
							if (mDialog != null)
							{
								mDialog.dismiss();
								mDialog = null;
							}
						}
					});

			mDialog.show();
		}
	}


	/**
	 * Returns a new list of the checked items in list order; the list is empty when none are
	 * checked.
	 */
	public List<ReportHistoryData> getCheckedDatas()
	{
		List<ReportHistoryData> checkedDatas = new ArrayList<ReportHistoryData>();
		for (ReportHistoryData data : getData())
		{
			if (data.isChecked())
			{
				checkedDatas.add(data);
			}
		}
		return checkedDatas;
	}

	private void changeIvChecked(ImageView ivCheck, boolean isChecked)
	{
		if (isChecked)
		{
			ivCheck.setImageResource(R.drawable.ptt_selected);
		}
		else
		{
			ivCheck.setImageResource(R.drawable.ptt_unselected);
		}
	}

	/**
	 * No refresh is triggered here, so icons already on screen keep their old state until the rows
	 * are rebuilt.
	 */
	public void resetChecks()
	{
		for (ReportHistoryData data : mData)
		{
			data.setChecked(false);
		}
	}
}
