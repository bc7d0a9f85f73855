/*
 * Renders one medicine row of a prescription list. init injects the row's text views, and bindData
 * fills them from a Medicine. The name line combines the trade name and the common name. The other
 * fields show their value, with a label for some, and are hidden when blank, so the row only
 * contains lines that carry data.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.posttreatment.mymedicinesbox.MedicineInfo;

import org.apache.commons.lang.StringUtils;

/**
 * The generic type ties this item to MedicineInfo.Medicines.Medicine, which is the type bindData
 * receives.
 */
public class TreatDiaryPrescriptionListItem extends AbsAdapterItem<MedicineInfo.Medicines.Medicine> {
    @InjectView(R.id.item_take_medicines_list_medicineName_and_commanName)
    public TextView medicineNameAndcommanName;
    @InjectView(R.id.item_take_medicines_list_medicineFactoryName)
    public TextView medicineFactoryName;
    @InjectView(R.id.item_take_medicines_list_specification)
    public TextView specification;
    @InjectView(R.id.item_take_medicines_list_medicineStandard)
    public TextView medicineStandard;
    @InjectView(R.id.item_take_medicines_list_medicineAbnormal)
    public TextView medicineAbnormal;
    @InjectView(R.id.item_take_medicines_list_takeMedicineDay)
    public TextView takeMedicineDay;
    @InjectView(R.id.item_take_medicines_list_stopMedicineReason)
    public TextView stopMedicineReason;
    @InjectView(R.id.item_take_medicines_list_noDescribe)
    public TextView noDescribe;



    @Override
    public int getItemLayout() {
        return R.layout.a_item_take_medicines_list;
    }

    @Override
    public void init(View view) {
        // Must run before bindData, which writes to the injected views.
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(MedicineInfo.Medicines.Medicine medicine) {

        // A null medicine changes nothing, so every view stays as it was.
        if (medicine != null) {
            // The combined name is shown when both names exist; with exactly one present that name
            // is shown alone.
            if (medicine.medicineName != null && medicine.commonName != null) {
                // The names are checked only for null, not for blank. A name "A" with an empty
                // common name therefore shows as "A()".
                medicineNameAndcommanName.setText(medicine.medicineName + "(" + medicine.commonName + ")");
                medicineNameAndcommanName.setVisibility(View.VISIBLE);
            } else if (medicine.medicineName == null && medicine.commonName == null) {
                // Hidden when neither name exists.
                medicineNameAndcommanName.setVisibility(View.GONE);
            } else {
                medicineNameAndcommanName.setText(medicine.medicineName != null ? medicine.medicineName : medicine.commonName);
                medicineNameAndcommanName.setVisibility(View.VISIBLE);
            }
            // Blank means null, empty or whitespace only. Such values hide the view instead of
            // leaving an empty line.
            if (medicine.medicineFactoryName != null && StringUtils.isNotBlank(medicine.medicineFactoryName)) {
                medicineFactoryName.setText(medicine.medicineFactoryName);
                medicineFactoryName.setVisibility(View.VISIBLE);
            } else {
                medicineFactoryName.setVisibility(View.GONE);
            }
            if (medicine.specification != null && StringUtils.isNotBlank(medicine.specification)) {
                specification.setText(medicine.specification);
                specification.setVisibility(View.VISIBLE);
            } else {
                specification.setVisibility(View.GONE);
            }
            if (medicine.medicineStandard != null && StringUtils.isNotBlank(medicine.medicineStandard)) {
                medicineStandard.setText(medicine.medicineStandard);
                medicineStandard.setVisibility(View.VISIBLE);
            } else {
                medicineStandard.setVisibility(View.GONE);
            }
            if (medicine.medicineAbnormal != null && StringUtils.isNotBlank(medicine.medicineAbnormal)) {
                // This line and the next two are prefixed with a label: abnormal reaction, taking
                // record and stop reason. The first three fields are shown bare.
                medicineAbnormal.setText("服药异常：" + medicine.medicineAbnormal);
                medicineAbnormal.setVisibility(View.VISIBLE);
            } else {
                medicineAbnormal.setVisibility(View.GONE);
            }
            if (medicine.takeMedicineDay != null && StringUtils.isNotBlank(medicine.takeMedicineDay)) {
                takeMedicineDay.setText("服用记录：" + medicine.takeMedicineDay);
                takeMedicineDay.setVisibility(View.VISIBLE);
            } else {
                takeMedicineDay.setVisibility(View.GONE);
            }
            if (medicine.stopMedicineReason != null && StringUtils.isNotBlank(medicine.stopMedicineReason)) {
                stopMedicineReason.setText("停药原因：" + medicine.stopMedicineReason);
                stopMedicineReason.setVisibility(View.VISIBLE);
            } else {
                stopMedicineReason.setVisibility(View.GONE);
            }
        }
    }
}
