/*
 * Supplies the fixed tail row layout for the diary list; init binds through ButterKnife and
 * bindData ignores its argument, so the row looks the same for any data.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryTailListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
	@Override
	public int getItemLayout() {
		return R.layout.ptt_a_list_item_treat_dairy_tail;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(TreatDiaryEntity.BaseCommonInfo commonInfo) {

	}
}
