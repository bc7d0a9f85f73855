/*
 * Supplies the fixed title row layout for the diary list; init binds through ButterKnife and
 * bindData does nothing, so the row looks the same for any data.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryTitleListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
	@Override
	public int getItemLayout() {
		return R.layout.ptt_a_list_item_treat_dairy_title;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(TreatDiaryEntity.BaseCommonInfo commonInfo) {
	}
}
