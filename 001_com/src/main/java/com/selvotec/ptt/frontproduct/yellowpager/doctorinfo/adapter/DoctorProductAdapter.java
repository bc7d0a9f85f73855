/*
 * Shows one product per row for a grid or list widget, working from a list the caller passes in.
 * getView inflates a row only when no recycled view is offered. It caches the row's four views in
 * a ViewHolder kept as the view's tag, then fills in the name, price and optional top title.
 * bindStateToView then picks the background and text colours. The list is kept by reference, so a
 * caller that changes a product's selection flag and calls notifyDataSetChanged sees the new state
 * on the next redraw.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceEntity.Product;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.view.StrokeTextView;

import java.util.ArrayList;

public class DoctorProductAdapter extends BaseAdapter {

	private ArrayList<Product> products;
	private Context context;

	public DoctorProductAdapter(Context context, ArrayList<Product> products )
	{
		this.context = context;
		this.products = products;
	}

	@Override
	public int getCount()
	{
		return products.size();
	}

	@Override
	public Object getItem(int position)
	{
		return products.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// The id is just the position, so ids follow the list order and do not stay with a product
		// if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder viewHolder;
		// A recycled view already has its ViewHolder in its tag, so the findViewById lookups run
		// once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_doctor_product_in_service, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.llService = getViewById(convertView, R.id.ll_service);
			viewHolder.tvServiceName = getViewById(convertView, R.id.tv_service_name);
			viewHolder.tvServicePrice = getViewById(convertView, R.id.tv_service_price);
			viewHolder.tvTopTitle = getViewById(convertView, R.id.tv_top_title);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		Product product = products.get(position);
		if(product != null){
			// Name and price are cleared when empty, so a recycled row does not keep the previous
			// product's text.
			if (!TextUtils.isEmpty(product.productName))
				viewHolder.tvServiceName.setText(product.productName);
			else
				viewHolder.tvServiceName.setText("");
			if (!TextUtils.isEmpty(product.cost))
				viewHolder.tvServicePrice.setText(product.cost);
			else
				viewHolder.tvServicePrice.setText("");
			// GONE rather than INVISIBLE, so a row without a top title leaves no empty space for
			// it.
			if (!TextUtils.isEmpty(product.topTitle)) {
				viewHolder.tvTopTitle.setVisibility(View.VISIBLE);
				viewHolder.tvTopTitle.setText(product.topTitle);
				viewHolder.tvTopTitle.setStrokeColor(Color.WHITE).setStrokeWidth(4);
			}else {
				viewHolder.tvTopTitle.setVisibility(View.GONE);
			}

			bindStateToView(viewHolder,product);
		}

		return convertView;
	}

	/**
	 * There are three states, and "cannot choose" is tested first, so it wins even over a product
	 * flagged "1". Otherwise only the exact string "1" counts as selected, and any other value,
	 * null included, counts as unselected. Each branch sets the background and all three text
	 * colours, so nothing carries over from a recycled row.
	 */
	private void bindStateToView(ViewHolder viewHolder, Product product)
	{
		if (!product.isCanChoose()) {
			viewHolder.llService.setBackgroundResource(R.drawable.shape_fillet_graysolid);
			viewHolder.tvTopTitle.setTextColor(0xffa0a0a0);
			viewHolder.tvServiceName.setTextColor(0xffc8c8c8);
			viewHolder.tvServicePrice.setTextColor(0xffc8c8c8);
		}else{
			if (TextUtils.equals(product.getIsSelected(), "1")) {
				viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_selected);
				viewHolder.tvServiceName.setTextColor(0xff46a0f0);
				viewHolder.tvServicePrice.setTextColor(0xff46a0f0);
				viewHolder.tvTopTitle.setTextColor(0xff46a0f0);
			}else {
				viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_unselected);
				viewHolder.tvServiceName.setTextColor(0xff4e4e4e);
				viewHolder.tvServicePrice.setTextColor(0xff646464);
				viewHolder.tvTopTitle.setTextColor(0xff4e4e4e);
			}
		}
	}

	/**
	 * The generic return lets a caller assign the result without a cast. If the view has a
	 * different type, a ClassCastException is thrown at the assignment.
	 */
	private <T extends View> T getViewById(View viewGroup, int id)
	{
		return (T) viewGroup.findViewById(id);
	}

	/**
	 * Holds the looked-up child views of one row. It is stored as the row's tag and read back in
	 * getView.
	 */
	static class ViewHolder
	{

		StrokeTextView tvTopTitle;
		TextView tvServiceName;
		LinearLayout llService;
		TextView tvServicePrice;
	}
}
