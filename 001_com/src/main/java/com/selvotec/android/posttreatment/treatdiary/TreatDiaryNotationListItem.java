package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

/**
 * Shows the assistant's note text; the portrait view is injected but never set here.
 */
public class TreatDiaryNotationListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {

	@InjectView(R.id.iv_treat_diary_assistant_portrait)
	public ImageView assistantPortrait;

	@InjectView(R.id.tv_treat_diary_assistant_notation)
	public TextView assistantNotation;

	@Override
	public int getItemLayout() {
		return R.layout.ptt_a_list_item_treat_dairy_notation;
	}

	@Override
	public void init(View contentView) {
		ButterKnife.inject(this, contentView);
	}

	@Override
	public void bindData(TreatDiaryEntity.BaseCommonInfo commonInfo) {
		if (commonInfo != null) {
			// The cast assumes that every item routed to this row is a CommonInfo; any other
			// subtype throws ClassCastException.
			TreatDiaryEntity.CommonInfo notation = (TreatDiaryEntity.CommonInfo) commonInfo;
			// The text is set only when both title and content are present; otherwise it is
			// cleared so a recycled row does not keep its previous text.
			if (notation.title != null && notation.content != null) {
				assistantNotation.setText(notation.content);
			} else {
				assistantNotation.setText("");
			}
		}
	}
}
