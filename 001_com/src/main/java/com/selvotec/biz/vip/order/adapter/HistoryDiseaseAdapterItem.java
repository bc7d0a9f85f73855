/*
 * Shows one disease option in a list as a name with a checked or unchecked mark. init binds the
 * four view fields from the view inflated from getItemLayout's layout, so it must run before
 * bindData, which then fills those fields from each DiseaseInfo entry.
 */
package com.selvotec.biz.vip.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.vip.order.entity.HistoryDiseaseEntity;

public class HistoryDiseaseAdapterItem extends AbsAdapterItem<HistoryDiseaseEntity.DiseaseInfo>
{
	@InjectView(R.id.iv_checked)
	ImageView ivChecked;

	@InjectView(R.id.iv_unchecked)
	ImageView ivUnchecked;

	@InjectView(R.id.tv_disease_name)
	TextView tvDiseaseName;

	@InjectView(R.id.ll_item)
	LinearLayout llItem;

	private Context mContext;

	private LayoutInflater mInflate;

	public HistoryDiseaseAdapterItem(Context mContext)
	{
		this.mContext = mContext;
		mInflate = LayoutInflater.from(mContext);
	}

	@Override
	protected Object clone() throws CloneNotSupportedException
	{
		return super.clone();
	}

	@Override
	public int getItemLayout()
	{
		return R.layout.biz_history_disease_listview_item;
	}

	@Override
	public void init(View contentView)
	{
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(HistoryDiseaseEntity.DiseaseInfo diseaseInfo)
	{
		tvDiseaseName.setText(diseaseInfo.diseaseConditionName);
		// Exactly one of the two icons is visible: isChecked true shows ivChecked and hides
		// ivUnchecked. GONE rather than INVISIBLE means the hidden icon takes no space in the row.
		if (diseaseInfo.isChecked)
		{
			ivChecked.setVisibility(View.VISIBLE);
			ivUnchecked.setVisibility(View.GONE);
		} else
		{
			ivChecked.setVisibility(View.GONE);
			ivUnchecked.setVisibility(View.VISIBLE);
		}
	}
}
