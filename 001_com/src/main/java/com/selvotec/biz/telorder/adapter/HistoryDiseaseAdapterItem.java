/*
 * Renders one row of a disease list with a checked state. init binds the row's views from the
 * given content view. bindData shows the disease name and makes exactly one of two icons visible
 * according to the entry's isChecked flag.
 */
package com.selvotec.biz.telorder.adapter;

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

	private LayoutInflater mInflate;
	private Context mContext;

	public HistoryDiseaseAdapterItem(Context context)
	{
		mContext = context;
		mInflate = LayoutInflater.from(mContext);
	}
	/**
	 * When the base class permits cloning, the result is a shallow copy that shares the view
	 * fields and context with the original.
	 */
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
		// Must run before bindData, because bindData dereferences the injected views.
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(HistoryDiseaseEntity.DiseaseInfo data)
	{
		tvDiseaseName.setText(data.diseaseConditionName);
		// Both branches set both icons, so no earlier state lingers when bindData runs again with
		// different data.
		if (data.isChecked)
		{
			ivChecked.setVisibility(View.VISIBLE);
			ivUnchecked.setVisibility(View.GONE);
		}else
		{
			ivChecked.setVisibility(View.GONE);
			ivUnchecked.setVisibility(View.VISIBLE);
		}
	}

}
