/*
 * Shows one medicine as a checkbox row and writes the user's choice back into the bound
 * MedicineWithSelected. bindData copies the item's isSelected flag and medicine name onto the
 * checkbox, and a click stores the checkbox's new state in isSelected and sets haveChanged, so the
 * list data rather than the recycled view holds each selection.
 */
package com.selvotec.ptt.medical.diary.items;

import android.view.View;
import android.widget.CheckBox;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.medical.diary.entity.ChooseMedicineListInfo;
import com.selvotec.ptt.medical.diary.entity.MedicineWithSelected;

import org.apache.commons.lang.StringUtils;

public class ForgetMedicineListItem extends AbsAdapterItem<MedicineWithSelected> {
    @InjectView(R.id.cb_medicine)
    CheckBox mCbMedicine;
    /**
     * Set by bindData; a click before any bind would dereference null.
     */
    private MedicineWithSelected medicineWithSelected;

    @OnClick(R.id.cb_medicine)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cb_medicine:
                // The checkbox has already toggled when the click listener runs, so isChecked
                // returns the new state.
                medicineWithSelected.isSelected = mCbMedicine.isChecked();
                // haveChanged stays true even if a later click restores the original selection.
                medicineWithSelected.haveChanged = true;
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_medicine_check;
    }

    @Override
    public void init(View v) {
        ButterKnife.inject(this, v);
    }

    @Override
    public void bindData(MedicineWithSelected medicineWithSelected) {
        mCbMedicine.setChecked(false);
        this.medicineWithSelected = medicineWithSelected;
        ChooseMedicineListInfo.ForgetMedicine medicine = medicineWithSelected.medicine;
        // Restoring the stored flag on each bind keeps a recycled checkbox from showing another
        // medicine's tick.
        mCbMedicine.setChecked(this.medicineWithSelected.isSelected);
        // A blank name clears whatever text the recycled checkbox already had.
        if (StringUtils.isNotBlank(medicine.patientMedicineName)) {
            mCbMedicine.setText(medicine.patientMedicineName);
        } else {
            mCbMedicine.setText("");
        }
    }

}
