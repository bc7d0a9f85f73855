/*
 * Renders one row of a list of medication standard changes. init binds the views once per row
 * view; bindData then fills or hides each text view from a ModifyStandardInList, using count and
 * max to decide the heading and the bottom line. A text view is hidden when its value is null or
 * empty, so a reused row shows no stale text in those views.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryModifyStandardListItem extends AbsAdapterItem<TreatDiaryListFragment.ModifyStandardInList> {

	@InjectView(R.id.tv_modify_standard)
	public TextView modifyStandard;

	@InjectView(R.id.tv_modify_standard_medicine_name)
	public TextView medicineName;

	@InjectView(R.id.tv_modify_standard_factory_name)
	public TextView factoryName;

	@InjectView(R.id.tv_modify_standard_specification)
	public TextView specification;

	@InjectView(R.id.tv_modify_standard_after_method)
	public TextView afterMethod;

	@InjectView(R.id.tv_modify_standard_method)
	public TextView method;

	@InjectView(R.id.tv_modify_standard_line)
	public TextView bottomLine;

	@Override
	public int getItemLayout() {
		return R.layout.ptt_a_list_item_treat_dairy_modify_standard;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(TreatDiaryListFragment.ModifyStandardInList modifyStandardInList) {

		// A null item leaves the row exactly as it was last bound.
		if (modifyStandardInList != null) {
			// The heading shows only on the first row (count 0).
			if (modifyStandardInList.count == 0) {
				modifyStandard.setVisibility(View.VISIBLE);
			} else {
				modifyStandard.setVisibility(View.GONE);
			}
			// The bottom line shows from count max-1 onward, that is on the last row; e.g. with
			// max 3, counts 0 and 1 hide it and count 2 shows it.
			if (modifyStandardInList.count < modifyStandardInList.max - 1) {
				bottomLine.setVisibility(View.GONE);
			} else {
				bottomLine.setVisibility(View.VISIBLE);
			}

			String tempName = "";
			if (modifyStandardInList.commonName != null && modifyStandardInList.commonName.length() != 0) {
				tempName += modifyStandardInList.commonName;
			}
			// The name is built as the common name plus the medicine name in parentheses, skipping
			// the medicine name when it equals the common name; e.g. common "A" and medicine "B"
			// give "A(B)", an empty common name and medicine "B" give "B", and both "A" give "A".
			if (modifyStandardInList.medicineName != null && modifyStandardInList.medicineName.length() != 0 && !modifyStandardInList.medicineName.equals(tempName)) {
				if (tempName.equals("")) {
					tempName += modifyStandardInList.medicineName;
				} else {
					tempName += "(" + modifyStandardInList.medicineName + ")";
				}
			}
			if (tempName.length() != 0) {
				medicineName.setText(tempName);
				medicineName.setVisibility(View.VISIBLE);
			} else {
				medicineName.setVisibility(View.GONE);
			}

			if (modifyStandardInList.factoryName != null && modifyStandardInList.factoryName.length() != 0) {
				factoryName.setText(modifyStandardInList.factoryName);
				factoryName.setVisibility(View.VISIBLE);
			} else {
				factoryName.setVisibility(View.GONE);
			}

			if (modifyStandardInList.specification != null && modifyStandardInList.specification.length() != 0) {
				specification.setText(modifyStandardInList.specification);
				specification.setVisibility(View.VISIBLE);
			} else {
				specification.setVisibility(View.GONE);
			}

			if (modifyStandardInList.method != null && modifyStandardInList.method.length() != 0) {
				method.setText(modifyStandardInList.method);
				method.setVisibility(View.VISIBLE);
			} else {
				method.setVisibility(View.GONE);
			}

			if (modifyStandardInList.afterMethod != null && modifyStandardInList.afterMethod.length() != 0) {
				afterMethod.setText("调整后：" + modifyStandardInList.afterMethod);
				afterMethod.setVisibility(View.VISIBLE);
			} else {
				afterMethod.setVisibility(View.GONE);
			}
		}
	}
}
