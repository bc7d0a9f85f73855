/*
 * List row for one abnormal reaction. init fills the two view fields, so it must run before
 * bindData writes to them. bindData casts the generic item to
 * TreatDiaryListFragment.AbnormalInList, shows its text, and sets the divider from
 * isRelatedMedicineExist.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryAbnormalListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
    @InjectView(R.id.tv_abnormal)
    public TextView abnormal;
    @InjectView(R.id.tv_treat_diary_abnormal_line)
    public TextView bottomLine;

    @Override
    public int getItemLayout()
    {
        return R.layout.ptt_a_list_item_treat_dairy_abnormal;
    }

    @Override
    public void init(View convertView)
    {
        ButterKnife.inject(this,convertView);
    }

    @Override
    public void bindData(TreatDiaryEntity.BaseCommonInfo data)
    {
        if (data != null)
        {
            // The cast throws ClassCastException for any other BaseCommonInfo subtype, so only
            // AbnormalInList items may be bound here.
            TreatDiaryListFragment.AbnormalInList tmp=(TreatDiaryListFragment.AbnormalInList)data;

            // A null abnormal or null content leaves whatever text the view already had.
            if (tmp.abnormal != null){
                if (tmp.abnormal.content != null)
                {
                    abnormal.setText(tmp.abnormal.content);
                }
            }
            // The match is exact and case-sensitive: only "YES" hides the line, while null, "yes"
            // or any other value shows it.
            if (tmp.isRelatedMedicineExist != null && tmp.isRelatedMedicineExist.equals("YES"))
            {
                bottomLine.setVisibility(View.GONE);
            }
            else
            {
                bottomLine.setVisibility(View.VISIBLE);
            }

        }
    }
}
