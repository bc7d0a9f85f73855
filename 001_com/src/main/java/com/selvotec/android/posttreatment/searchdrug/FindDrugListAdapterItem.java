/*
 * Renders one row of drug search results. getItemLayout names the row layout, init injects its
 * four TextViews through ButterKnife, and bindData fills them from one MedicineDetail, hiding the
 * company and packing texts when they are empty.
 */
package com.selvotec.android.posttreatment.searchdrug;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.log.L;

public class FindDrugListAdapterItem extends AbsAdapterItem<FindDrugEntity.Detail.MedicineDetail> {
	@InjectView(R.id.add_drug_name)
	public TextView tv_drug_name;
	@InjectView(R.id.add_drug_company)
	public TextView tv_drug_company;
	@InjectView(R.id.add_drug_specification)
	public TextView tv_drug_specification;
	@InjectView(R.id.add_drug_packing)
	public TextView tv_drug_packing;
	public TextView tv_drug_medicinename;

	public FindDrugListAdapterItem() {
	}

	@Override
	public int getItemLayout() {
		return R.layout.ppt_find_drug_list_item;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this,contentView);
	}

	@Override
	public void bindData(FindDrugEntity.Detail.MedicineDetail medicineDetail) {
		// A null item is logged and the row's views are left unchanged.
		if (medicineDetail == null)	{
			L.e("bindData: myDoctorEntity is null");
			return;
		}
		// medicineName, commonName, companyName and packingSpecification must be non-null here.
		// Example: commonName "A" with medicineName "B" shows "A(B)"; an empty medicineName or one
		// equal to "A" shows just "A".
		if (medicineDetail.medicineName.equals("")||medicineDetail.medicineName.equals(medicineDetail.commonName)){
			tv_drug_name.setText(medicineDetail.commonName);
		}else {
			tv_drug_name.setText(medicineDetail.commonName + "("+medicineDetail.medicineName+")");
		}
		if (medicineDetail.companyName.equals("")){
			// INVISIBLE rather than GONE, so the row keeps the space for the text.
			tv_drug_company.setVisibility(View.INVISIBLE);
		}else {
			tv_drug_company.setVisibility(View.VISIBLE);
			tv_drug_company.setText(medicineDetail.companyName);
		}
		tv_drug_specification.setText(medicineDetail.specification);
		if (medicineDetail.packingSpecification.equals("")){
			tv_drug_packing.setVisibility(View.INVISIBLE);
		}else {
			tv_drug_packing.setVisibility(View.VISIBLE);
			// Example: packing "10 tablets" shows as "*   10 tablets".
			tv_drug_packing.setText("*   " + medicineDetail.packingSpecification);
		}
	}
}
