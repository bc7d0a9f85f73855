/*
 * Renders one related-medicine row. init injects three text views, and bindData fills them from an
 * entry's content. The entry arrives as a BaseCommonInfo and is cast to RelatedMedicine before its
 * fields are read. Empty values hide their view.
 */
package com.selvotec.android.posttreatment.treatdiary;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

/**
 * The list's element type is the base class, but bindData only accepts RelatedMedicine instances.
 */
public class TreatDiaryRelatedMedicineListItem extends AbsAdapterItem<TreatDiaryEntity.BaseCommonInfo> {
    @InjectView(R.id.tv_related_medicine_name)
    public TextView relatedMedicineName;
    @InjectView(R.id.tv_factory_name)
    public TextView factoryName;
    @InjectView(R.id.tv_specification)
    public TextView specification;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_a_list_item_treat_dairy_related_medicine;
    }

    @Override
    public void init(View view) {
        ButterKnife.inject(this, view);
    }

    @Override
    public void bindData(TreatDiaryEntity.BaseCommonInfo info) {
        if (info != null) {
            // Any other BaseCommonInfo subtype fails on this cast. content must also be non-null.
            TreatDiaryEntity.RelatedMedicine relatedMedicine = (TreatDiaryEntity.RelatedMedicine) info;
            String printContent = "";
            // Builds the name line. With common name "X" and medicine name "Y" the result is
            // "X(Y)". With both equal to "X" it is "X". With only "Y" present it is "Y".
            if (relatedMedicine.content.commonName != null && relatedMedicine.content.commonName.length() != 0) {
                printContent += relatedMedicine.content.commonName;
            }
            if (relatedMedicine.content.medicineName != null && relatedMedicine.content.medicineName.length() != 0 && !relatedMedicine.content.medicineName.equals(printContent)) {
                if (printContent.equals(""))
                    printContent += relatedMedicine.content.medicineName;
                else
                    printContent += "(" + relatedMedicine.content.medicineName + ")";
            }
            // When both names are null or empty the name line is hidden.
            if (printContent.length() != 0) {
                relatedMedicineName.setText(printContent);
                relatedMedicineName.setVisibility(View.VISIBLE);
            } else {
                relatedMedicineName.setVisibility(View.GONE);
            }

            // The empty check is exact, so a whitespace-only factory name or specification is
            // still shown.
            if (relatedMedicine.content.factoryName != null && !relatedMedicine.content.factoryName.equals("")) {
                factoryName.setText(relatedMedicine.content.factoryName);
                factoryName.setVisibility(View.VISIBLE);
            } else {
                factoryName.setVisibility(View.GONE);
            }

            if (relatedMedicine.content.specification != null && !relatedMedicine.content.specification.equals("")) {
                specification.setText(relatedMedicine.content.specification);
                specification.setVisibility(View.VISIBLE);
            } else
                specification.setVisibility(View.GONE);
        }
    }



}
