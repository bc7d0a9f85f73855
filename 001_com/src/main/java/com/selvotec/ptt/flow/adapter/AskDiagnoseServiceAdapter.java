/*
 * Renders the products of one service as grid cells, each showing a name and cost and styled by
 * its select flag. getView inflates or reuses a cell and caches its child views in a ViewHolder
 * stored in the view's tag. It then calls bindStateToView, which picks a state, and setViewState,
 * which applies the background and text colours. The product list is held by reference, so callers
 * that change select flags on it, or swap it with setmServiceList, must call notifyDataSetChanged
 * for cells to restyle.
 */
package com.selvotec.ptt.flow.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.flow.entity.AskDiagnoseProductEntity;

import java.util.List;

public class AskDiagnoseServiceAdapter extends BaseAdapter {

	public static final int STATE_NOT_CLICKABLE = 1;
	public static final int STATE_NORMAL = 2;
	public static final int STATE_SELECTED = 3;

	private Context mContext; //上下文
	/**
	 * Must be non-null before the adapter is attached, since getCount calls size() on it.
	 */
	private List<AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean> mServiceList; //数据


	public AskDiagnoseServiceAdapter(Context pContext, List<AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean> pServiceList) {
		this.mContext = pContext;
		this.mServiceList = pServiceList;
	}

	/**
	 * Returns the field itself, so select flags changed on its items show after the next
	 * notifyDataSetChanged.
	 */
	public List<AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean> getmServiceList() {
		return mServiceList;
	}

	public void setmServiceList(List<AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean> mServiceList) {
		this.mServiceList = mServiceList;
	}

	@Override
	public int getCount() {
		return mServiceList.size();
	}

	@Override
	public Object getItem(int position) {
		return mServiceList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// Only a freshly inflated cell looks up its child views; a recycled one reuses the holder
		// kept in its tag, avoiding repeated findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_ask_diagnose_product, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.llService = (LinearLayout) getViewById(convertView, R.id.ll_service);
			viewHolder.tvServiceName = (TextView) getViewById(convertView, R.id.tv_service_name);
			viewHolder.tvServicePrice = (TextView) getViewById(convertView, R.id.tv_service_price);
			//诊断说明
			viewHolder.productDesc = (TextView) getViewById(convertView, R.id.tv_ask_diagnose_product_desc);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean productsBean = mServiceList.get(position);
		//设置状态
		bindStateToView(viewHolder, productsBean);
		viewHolder.tvServiceName.setText(productsBean.getProductName());
		viewHolder.tvServicePrice.setText(productsBean.getCost());
		return convertView;
	}

	/**
	 * Maps isSelect() to STATE_SELECTED or STATE_NORMAL and leaves the styling to setViewState.
	 */
	public void bindStateToView(ViewHolder viewHolder, AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean service) {
		if (service.isSelect()) { //选中状态
			setViewState(viewHolder, AskDiagnoseServiceAdapter.STATE_SELECTED, service);
		} else {
			//正常状态
			setViewState(viewHolder, AskDiagnoseServiceAdapter.STATE_NORMAL, service);
		}
	}

	/**
	 * Each state sets the background and both text colours together, so switching states fully
	 * overwrites the previous look; an unknown state changes nothing.
	 */
	private void setViewState(ViewHolder viewHolder, int state,
							  AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean service) {
		switch (state) {
			case STATE_NOT_CLICKABLE:
				viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_unselected);
				viewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.common_split_line));
				viewHolder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.color_c8c8c8));
				break;
			case STATE_SELECTED:
				viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_selected);
				viewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.common_title_bg));
				viewHolder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.common_title_bg));
				break;
			case STATE_NORMAL:
				viewHolder.llService.setBackgroundResource(R.drawable.biz_doctor_service_product_unselected);
				viewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.gray_ninesix));
				viewHolder.tvServicePrice.setTextColor(mContext.getResources().getColor(R.color.gray_ninesix));
				break;
			default:
				break;
		}
	}

	private void setRecommendTagColor(ViewHolder viewHolder, int state,
									  AskDiagnoseProductEntity.ContentBean.ServicesBean.ProductsBean pService) {
	}

	@SuppressWarnings("unchecked")
	public <T extends View> T getViewById(View viewGroup, int viewId) {
		View view = viewGroup.findViewById(viewId);
		return (T) view;
	}

	static class ViewHolder {
		LinearLayout llService;
		TextView tvServiceName;
		TextView tvServicePrice;
		TextView productDesc;
	}
}
