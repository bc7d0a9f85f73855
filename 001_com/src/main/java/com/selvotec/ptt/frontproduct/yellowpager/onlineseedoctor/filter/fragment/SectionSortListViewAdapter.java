/*
 * Adapter for the right-hand disease list: each row shows a disease name, blue when it is the row
 * at selectPosition and black otherwise. It keeps the list reference it is given, so the owner can
 * change that list and call notifyDataSetChanged to redraw.
 */
package com.selvotec.ptt.frontproduct.yellowpager.onlineseedoctor.filter.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.SectionSortEntity;

import java.util.List;

public class SectionSortListViewAdapter extends BaseAdapter
{
	private Context context;
	private List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> listEntity;
	/**
	 * -1 highlights nothing, since row positions start at 0.
	 */
	private int selectPosition = -1;

	public SectionSortListViewAdapter(Context context , List<SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean> list)
	{
		this.context = context;
		listEntity = list;
	}

	public void setSelectPosition(int pos)
	{
		selectPosition = pos;
	}

	@Override
	public int getCount()
	{
		return listEntity.size();
	}

	@Override
	public Object getItem(int position)
	{
		return listEntity.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@SuppressWarnings("ResourceType") @Override
	public View getView(int position , View convertView , ViewGroup parent)
	{

		// A fresh row view is inflated on every call; convertView is not reused.
		View view = View.inflate(context , R.layout.front_item_section_sort_disease , null);
		TextView textView = (TextView) view.findViewById(R.id.tv_disease_name);
		SectionSortEntity.ContentBean.SecondFacultyBean.DiseaseInfoBean mEntity = listEntity.get(position);
		textView.setText(mEntity.getDiseaseName());
		//点击的时候整体效果有些不一样  就是谁点击了，谁变色,其他恢复常态
		if(position==selectPosition)
		{
			textView.setTextColor(context.getResources().getColor(R.color.blue_title));
		}
		else
		{
			textView.setTextColor(context.getResources().getColor(com.example.payui.R.color.black));
		}
		return view;
	}
}
