/*
 * List row for one added medicine. init binds the views, and bindData casts the item to
 * TreatDiaryListFragment.AddedMedicineInList and fills the row from its count, max and content.
 * The header text shows only when count is 0, and the divider shows once count reaches max - 1.
 * Each detail view is hidden when its value is null or empty.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryAddMedicineListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
    @InjectView(R.id.tv_added_medicines)
    public TextView addedMedicines;
    @InjectView(R.id.tv_medicine_name)
    public TextView medicineName;
    @InjectView(R.id.tv_factory_name)
    public TextView factoryName;
    @InjectView(R.id.tv_specification)
    public TextView specification;
    @InjectView(R.id.tv_method)
    public TextView method;
    @InjectView(R.id.tv_line)
    public TextView bottomLine;

    /**
     * The constructor is package-private, so only code in this package can create these rows.
     */
    TreatDiaryAddMedicineListItem() {}

    @Override
    public int getItemLayout()
    {
        return R.layout.ptt_a_list_item_treat_dairy_add_medicine;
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
            // Throws ClassCastException for any other BaseCommonInfo subtype. content is read
            // below without a null check.
            TreatDiaryListFragment.AddedMedicineInList tmp=(TreatDiaryListFragment.AddedMedicineInList)data;

            if (tmp.count == 0)
            {
                addedMedicines.setVisibility(View.VISIBLE);
            }
            else
            {
                addedMedicines.setVisibility(View.GONE);
            }
            // With max 3, counts 0 and 1 hide the line and count 2 shows it; any count at or above
            // max - 1 also shows it.
            if (tmp.count < tmp.max - 1)
            {
                bottomLine.setVisibility(View.GONE);
            }
            else
            {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // commonName "A" with medicineName "B" gives "A(B)". Only medicineName "B" gives "B".
            // Both "A" gives "A", because a medicineName equal to the name so far is skipped.
            String name = "";
            if (tmp.content.commonName != null)
            {
                name += tmp.content.commonName;
            }
            if (tmp.content.medicineName != null && tmp.content.medicineName.length() != 0 && !tmp.content.medicineName.equals(name))
            {
                if (name.equals(""))
                    name += tmp.content.medicineName;
                else
                    name += "(" + tmp.content.medicineName + ")";
            }

            // An empty name hides the view instead of leaving a blank line.
            if (name.length() != 0)
            {
                medicineName.setText(name);
                medicineName.setVisibility(View.VISIBLE);
            }
            else
            {
                medicineName.setVisibility(View.GONE);
            }

            // factoryName, specification and method all follow one rule. The text is set and shown
            // only when it is non-empty; otherwise the view is hidden and its old text left
            // unchanged.
            if (tmp.content.factoryName != null && tmp.content.factoryName.length() != 0)
            {
                factoryName.setText(tmp.content.factoryName);
                factoryName.setVisibility(View.VISIBLE);
            }
            else
            {
                factoryName.setVisibility(View.GONE);
            }

            if (tmp.content.specification != null && tmp.content.specification.length() != 0)
            {
                specification.setText(tmp.content.specification);
                specification.setVisibility(View.VISIBLE);
            }
            else
            {
                specification.setVisibility(View.GONE);
            }
            if (tmp.content.method != null && tmp.content.method.length() != 0)
            {
                method.setText(tmp.content.method);
                method.setVisibility(View.VISIBLE);
            }
            else
            {
                method.setVisibility(View.GONE);
            }
        }

    }
}
