/*
 * Renders one stopped-medicine entry as a list row: getItemLayout names the row layout, init binds
 * the annotated TextViews from the inflated view, and bindData fills them and shows or hides them
 * from a StopMedicineInList. init has to run before bindData, since bindData writes to the fields
 * init sets. Each optional text is shown only when non-empty and set to GONE otherwise.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

public class TreatDiaryStopMedicineListItem extends AbsAdapterItem<TreatDiaryListFragment.StopMedicineInList> {
    @InjectView(R.id.tv_stop_medicine)
    public TextView stopMedicine;
    @InjectView(R.id.tv_stop_medicine_name)
    public TextView medicineName;
    @InjectView(R.id.tv_stop_medicine_factory)
    public TextView medicineFactory;
    @InjectView(R.id.tv_stop_medicine_specification)
    public TextView medicineSpecification;
    @InjectView(R.id.tv_stop_medicine_reason)
    public TextView reason;
    @InjectView(R.id.tv_stop_medicine_line)
    public TextView bottomLine;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_a_list_item_treat_dairy_stop_medicine;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(TreatDiaryListFragment.StopMedicineInList stopMedicineInList) {
        // A null entry leaves every view as it was.
        if (stopMedicineInList != null) {
            // The section header appears only on the first entry, count 0.
            if (stopMedicineInList.count == 0) {
                stopMedicine.setVisibility(View.VISIBLE);
            } else {
                stopMedicine.setVisibility(View.GONE);
            }

            // The bottom line appears from position max - 1 onwards; with max 3, entries 0 and 1
            // hide it and entry 2 shows it.
            if (stopMedicineInList.count < stopMedicineInList.max - 1) {
                bottomLine.setVisibility(View.GONE);
            } else {
                bottomLine.setVisibility(View.VISIBLE);
            }

            // The displayed name starts from commonName; medicineName is added only when non-empty
            // and different from that text. With commonName "A" and medicineName "B" the result is
            // "A(B)"; with no commonName it is "B"; with both "A" it stays "A".
            String medicineNameString = "";

            if (stopMedicineInList.commonName != null && stopMedicineInList.commonName.length() != 0) {
                medicineNameString = medicineNameString + stopMedicineInList.commonName;
            }
            if (stopMedicineInList.medicineName != null &&
                    stopMedicineInList.medicineName.length() != 0 &&
                    !stopMedicineInList.medicineName.equals(medicineNameString)) {

                if (medicineNameString.equals("")) {
                    medicineNameString = medicineNameString + stopMedicineInList.medicineName;
                } else {
                    medicineNameString = medicineNameString + "(" + stopMedicineInList.medicineName + ")";
                }
            }

            // If neither name is present, the name view is removed instead of showing an empty
            // line.
            if (!medicineNameString.equals("")) {
                medicineName.setText(medicineNameString);
                medicineName.setVisibility(View.VISIBLE);
            } else {
                medicineName.setVisibility(View.GONE);
            }

            if (stopMedicineInList.factoryName != null && stopMedicineInList.factoryName.length() != 0) {
                medicineFactory.setText(stopMedicineInList.factoryName);
                medicineFactory.setVisibility(View.VISIBLE);
            } else {
                medicineFactory.setVisibility(View.GONE);
            }

            if (stopMedicineInList.specification != null && stopMedicineInList.specification.length() != 0) {
                medicineSpecification.setText(stopMedicineInList.specification);
                medicineSpecification.setVisibility(View.VISIBLE);
            } else {
                medicineSpecification.setVisibility(View.GONE);
            }

            if (stopMedicineInList.reason != null && stopMedicineInList.reason.length() != 0) {
                // The reason is shown after a fixed label prefix.
                reason.setText("停药原因：" + stopMedicineInList.reason);
                reason.setVisibility(View.VISIBLE);
            } else {
                reason.setVisibility(View.GONE);
            }
        }
    }
}
