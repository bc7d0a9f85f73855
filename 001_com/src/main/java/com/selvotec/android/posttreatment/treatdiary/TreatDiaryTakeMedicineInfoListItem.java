/*
 * Renders a medicine-taking summary row. The fragment passed to the constructor supplies the
 * Resources used for colour lookups, init binds takeMedicineInfo, and bindData shows the content
 * in a colour chosen by its value.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryTakeMedicineInfoListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
    /**
     * Used by bindData only to reach getResources for colour lookups, so it must be non-null
     * whenever a row with data is bound.
     */
    private TreatDiaryListFragment treatDiaryListFragment;
    @InjectView(R.id.tv_take_medicine_info)
    public TextView takeMedicineInfo;

    public TreatDiaryTakeMedicineInfoListItem(TreatDiaryListFragment treatDiaryListFragment) {
        this.treatDiaryListFragment = treatDiaryListFragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_a_list_item_treat_dairy_take_medicine_info;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(TreatDiaryEntity.BaseCommonInfo commonInfo) {
        if (commonInfo != null) {
            // A BaseCommonInfo that is not a CommonInfo makes this cast throw ClassCastException.
            TreatDiaryEntity.CommonInfo commonInfoInList = (TreatDiaryEntity.CommonInfo) commonInfo;

            // With a null title or content the text is cleared and the colour reset to the
            // default black.
            if (commonInfoInList.title != null && commonInfoInList.content != null) {
                takeMedicineInfo.setText(commonInfoInList.content);
                // Two fixed content strings get their own colours. Any other content is drawn in
                // the default black, which also replaces a colour left by an earlier bind.
                if (commonInfoInList.content.equals("全部正常服用")) {
                    takeMedicineInfo.setTextColor(treatDiaryListFragment.getResources().getColor(R.color.ptt_usedrug_diary_today_text));
                } else if (commonInfoInList.content.equals("有些药物忘记服用了")) {
                    takeMedicineInfo.setTextColor(treatDiaryListFragment.getResources().getColor(R.color.ppt_btn_txt_forget));
                } else {
                    takeMedicineInfo.setTextColor(treatDiaryListFragment.getResources().getColor(R.color.time_black));
                }
            } else {
                takeMedicineInfo.setText("");
                takeMedicineInfo.setTextColor(treatDiaryListFragment.getResources().getColor(R.color.time_black));
            }

        }
    }
}
