/*
 * Shows a list of pharmacies, each row with its name, logo, total price or stock-out message, and
 * a nested list of its medicines that can be expanded. Two parallel boolean arrays, sized to the
 * pharmacy list at construction, hold per-row state, and the int selectIndex records the single
 * chosen row. Click handlers update that state, then setSelectStatusByPosition reports the choice
 * to the owning fragment and calls notifyDataSetChanged, so getView re-applies the checkbox and
 * expansion state on the next bind.
 */
package com.selvotec.biz.medicine.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.medicine.SelectDrugStoreFragment;
import com.selvotec.biz.medicine.entity.GetSelectDrugStoreResponseEntity.ContentEntity.PharmacyListEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DrugStoreAdapter extends BaseAdapter {

	/**
	 * Defaults to 0, so the first pharmacy is drawn as selected before any click; only one row
	 * shows the selected box at a time.
	 */
	private int selectIndex;
	private LayoutInflater mInflater;
	private List<PharmacyListEntity> pharmacyListEntities;
	private DrugStoreAdapter drugStoreAdapter;

	private Activity context;
	private SelectDrugStoreFragment drugConfirmFragment;
	/**
	 * Indexed by list position like isOpenArrow, so the pharmacy list must not change size after
	 * the adapter is built.
	 */
	private boolean[] isSelectedList;// 存储各药店的选择状态
	/**
	 * 各药店的药品列表是否展开
	 */
	private boolean[] isOpenArrow;

	public DrugStoreAdapter(Activity context,
			List<PharmacyListEntity> pharmacyListEntities,
			SelectDrugStoreFragment drugConfirmFragment) {

		this.context = context;
		// The anonymous click listeners call back through this field.
		drugStoreAdapter = this;
		this.drugConfirmFragment = drugConfirmFragment;
		this.pharmacyListEntities = pharmacyListEntities;
		isSelectedList = new boolean[pharmacyListEntities.size()];
		isOpenArrow = new boolean[pharmacyListEntities.size()];
		initData();

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Every pharmacy starts marked selected and every medicine list starts collapsed.
	 */
	private void initData() {
		// 初始化选择状态都为选中
		for (int i = 0; i < isSelectedList.length; i++) {
			isSelectedList[i] = true;
		}

		for (int i = 0; i < isOpenArrow.length; i++) {
			isOpenArrow[i] = false;
		}

	}

	@Override
	public int getCount() {
		return pharmacyListEntities.size();
	}

	@Override
	public Object getItem(int i) {
		return i;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		final PharmacyListEntity pharmacyListEntity = pharmacyListEntities.get(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
	        // Inflated without a parent, so the layout's root parameters are not resolved against
	        // the ListView.
	        convertView = mInflater.inflate(R.layout.biz_item_drugstore, null);
	        viewHolder.selectBox = (TextView) convertView.findViewById(R.id.cb_select);
	        viewHolder.storeName = (TextView) convertView
	                .findViewById(R.id.tv_store_name);
	        viewHolder.logoDrugstore = (ImageView) convertView.findViewById(R.id.logo_drugstore);
	        viewHolder.selectImage = (ImageView) convertView
	                .findViewById(R.id.iv_arrow);
	        viewHolder.selectLl = (LinearLayout) convertView
	                .findViewById(R.id.ll_arrow);
	        viewHolder.drugStore = (LinearLayout) convertView
	                .findViewById(R.id.ll_drugStore);
	
	        viewHolder.mTvTotalPrice = (TextView) convertView
	                .findViewById(R.id.total_price);
	
	        viewHolder.medicineListView = (ListView) convertView
	                .findViewById(R.id.lv_medicine);
	        viewHolder.medicineListView.setDivider(null);
	        convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// A new medicine adapter is built on every bind because a recycled row may have shown a
		// different pharmacy.
		DrugInfoAdapter adapter = new DrugInfoAdapter(context,pharmacyListEntity.medicineList);
		viewHolder.medicineListView.setAdapter(adapter);

		if (selectIndex == position) {
			viewHolder.selectBox.setBackgroundResource(R.drawable.ptt_selected);
		} else {
			viewHolder.selectBox.setBackgroundResource(R.drawable.ptt_unselected);
		}

		// Visibility and arrow are always reset from isOpenArrow, because a recycled view keeps
		// whatever state its last row left.
		if(isOpenArrow[position]){
			viewHolder.medicineListView.setVisibility(View.VISIBLE);
			viewHolder.selectImage.setBackgroundResource(R.drawable.biz_arrow_up);
		}else {
			viewHolder.medicineListView.setVisibility(View.GONE);
			viewHolder.selectImage.setBackgroundResource(R.drawable.biz_arrow_down);
		}


        // 选择药店
		viewHolder.drugStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                // Passes the clicked view with a class and method descriptor to MobileDispatcher
                // before the click is handled.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/DrugStoreAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                MobclickAgent.onEvent(context, "choosepharmacy_pharmacylist_click");
                // Example with three rows and row 0 selected: clicking row 2 clears
                // isSelectedList[0], opens row 2, collapses rows 0 and 1, then makes row 2 the
                // selection.
                if (selectIndex != -1 && selectIndex != position)
                    drugStoreAdapter.setSelected(selectIndex, false);

                // 如果当前药店已展开，就收起
                if(isOpenArrow[position]){
                    isOpenArrow[position] = false;
                    // 如果当前药店未展开，就展开
                }else{
                    isOpenArrow[position] = true;
                    // 收起其他所有
                    for (int i = 0; i < isOpenArrow.length; i++) {
                        if (i != position) {
                            isOpenArrow[i] = false;
                        }
                    }
                }

                // This path changes only the arrays, and the refresh inside
                // setSelectStatusByPosition redraws the rows from them.
                setSelectStatusByPosition(position);
            }
        });
		viewHolder.storeName.setText(pharmacyListEntity.pharmacyName);
		HelperFactory.getInstance().getImaghelper().load(pharmacyListEntity.pharmacyLogo,viewHolder.logoDrugstore,R.drawable.shape_square_bg_white);
        // The anonymous listener below needs a final reference to capture the holder.
        final ViewHolder viewHolder_show = viewHolder;
        // 药店详情列表
        viewHolder.selectLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/medicine/adapter/DrugStoreAdapter$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Unlike the row click, this handler sets visibility and arrow on the captured
                // holder at once; collapsing triggers no refresh and does not change the
                // selection.
                if (!isOpenArrow[position]) {
                    viewHolder_show.medicineListView.setVisibility(View.VISIBLE);
                    viewHolder_show.selectImage
                            .setBackgroundResource(R.drawable.biz_arrow_up);
                    isOpenArrow[position] = true;
                    // 收起其他所有
                    for (int i = 0; i < isOpenArrow.length; i++) {
                        if (i != position) {
                            isOpenArrow[i] = false;
                        }
                    }
                    // 如果已有其他选中的药店，取消其选中
                    if (selectIndex != -1 && selectIndex != position)
                        drugStoreAdapter.setSelected(selectIndex, false);

                    // 设置选中
                    setSelectStatusByPosition(position);

                } else {
                    viewHolder_show.medicineListView.setVisibility(View.GONE);
                    viewHolder_show.selectImage
                            .setBackgroundResource(R.drawable.biz_arrow_down);
                    isOpenArrow[position] = false;
                }
            }
        });
        // With no stock-out message, the total is shown as "(总计:¥money)" with the amount in red;
        // otherwise the message replaces the total.
        if (TextUtils.isEmpty(pharmacyListEntity.stockoutMsg)) {
            viewHolder.mTvTotalPrice.setText(Html.fromHtml("(总计:<font color='#ff0000'>¥"
                    + pharmacyListEntity.money + "</font>)"));
        } else {
            viewHolder.mTvTotalPrice.setText(pharmacyListEntity.stockoutMsg);
        }

		return convertView;
	}

	/**
	 * The order matters: the index and flag are set before the fragment reads selectIndex to
	 * update its bottom total, and the refresh runs last so the redrawn rows see the new state.
	 */
	private void setSelectStatusByPosition(int position) {

		drugStoreAdapter.setSelectIndex(position);
		drugStoreAdapter.setSelected(position, true);
		drugConfirmFragment.changeBottomMoney(selectIndex);
		drugStoreAdapter.notifyDataSetChanged();
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	/**
	 * Throws if position is outside the array size fixed at construction.
	 */
	public void setSelected(int position, boolean isSelected) {
		this.isSelectedList[position] = isSelected;
	}

	/**
	 * Caches the row's child views in the view's tag so recycled rows skip the findViewById
	 * lookups.
	 */
	public class ViewHolder {
		private TextView selectBox;
		private TextView storeName;
		private ImageView selectImage;
		private LinearLayout selectLl;
		private LinearLayout drugStore;
		private TextView mTvTotalPrice;
		private ListView medicineListView;
		private ImageView logoDrugstore;
	}

}
