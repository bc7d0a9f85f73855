/*
 * Renders a medicine-feel row: init binds takeMedicineFeel from the row view, and bindData turns
 * the content of a CommonInfo into either plain text or one of three background drawables.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryTakeMedicineFeelListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
    @InjectView(R.id.tv_take_medicine_feel)
    public TextView takeMedicineFeel;

    public TreatDiaryTakeMedicineFeelListItem() {
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_a_list_item_treat_dairy_take_medicine_feel;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(TreatDiaryEntity.BaseCommonInfo commonInfo) {
        if (commonInfo != null) {
            // The argument must be a CommonInfo; any other BaseCommonInfo subtype makes this cast
            // throw ClassCastException.
            TreatDiaryEntity.CommonInfo commonInfoInList = (TreatDiaryEntity.CommonInfo) commonInfo;
            // Text and background are both cleared first. As a result, content that matches none
            // of the four fixed strings, or a null title or content, leaves the view blank.
            takeMedicineFeel.setText("");
            takeMedicineFeel.setBackground(null);
            if (commonInfoInList.title != null && commonInfoInList.content != null) {
                // One fixed value is shown as text; each of the other three picks a drawable and
                // leaves the text empty.
                if (commonInfoInList.content.equals("没有记录")) {
                    takeMedicineFeel.setText(commonInfoInList.content);
                } else if (commonInfoInList.content.equals("加重")) {
                    takeMedicineFeel.setBackgroundResource(R.drawable.ptt_treat_diary_heavy);
                } else if (commonInfoInList.content.equals("好转")) {
                    takeMedicineFeel.setBackgroundResource(R.drawable.ptt_treat_diary_improve);
                } else if (commonInfoInList.content.equals("无变化")) {
                    takeMedicineFeel.setBackgroundResource(R.drawable.ptt_treat_diary_nochange);
                }
            }

        }
    }
}
