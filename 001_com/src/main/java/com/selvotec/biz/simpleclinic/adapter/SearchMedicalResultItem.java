/*
 * Renders one drug search result: init binds the text views under root, and bindData then fills
 * them, marking the owning fragment's current search string in blue inside the joined common and
 * drug names. init has to run before bindData, since the fields stay null until bound.
 */
package com.selvotec.biz.simpleclinic.adapter;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.simpleclinic.MedicalSearchFragment;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;

public class SearchMedicalResultItem extends AbsAdapterItem<DrugListEntity.DrugEntity> {

	@InjectView(R.id.tv_common_name)
	TextView tv_common_name;
	@InjectView(R.id.tv_standard)
	TextView tv_standard;
	@InjectView(R.id.tv_manufacturer)
	TextView tvManufacturer;
	private MedicalSearchFragment fragment;

	public SearchMedicalResultItem(MedicalSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getItemLayout() {
		return R.layout.item_common_medicine;
	}

	@Override
	public void init(View root) {
		ButterKnife.inject(this, root);
	}

	@Override
	public void bindData(DrugListEntity.DrugEntity itemData) {
		String temp = itemData.commonName + itemData.drugName;

		// highlight the search keyword in the displayed name
		temp = temp.replace(fragment.searchStr, "<font color=\"#008eff\">" + fragment.searchStr + "</font>");
		tv_common_name.setText(Html.fromHtml(temp));
		tv_standard.setText(itemData.specification);
		tvManufacturer.setText(itemData.describe);
	}
}
